/*
 * Binds the template card layout item_template: a ConstraintLayout root containing a
 * MaterialCardView, a background ImageView, and name and subtitle TextViews. The inflate overloads
 * build the layout and pass the root to bind. bind looks up the four children in order and
 * constructs the binding only when all are present, throwing with the first missing ID otherwise.
 * Callers keep the binding and reach the views through its public final fields.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialCardView comes from the Material Components library. The child with this ID must be of
   * that class, or bind fails on assignment.
   */
  @NonNull
  public final MaterialCardView cardViewTemplate;

  @NonNull
  public final ImageView imageViewTemplateBackground;

  @NonNull
  public final TextView textViewTemplateName;

  @NonNull
  public final TextView textViewTemplateSubtitle;

  private ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewTemplate,
      @NonNull ImageView imageViewTemplateBackground, @NonNull TextView textViewTemplateName,
      @NonNull TextView textViewTemplateSubtitle) {
    this.rootView = rootView;
    this.cardViewTemplate = cardViewTemplate;
    this.imageViewTemplateBackground = imageViewTemplateBackground;
    this.textViewTemplateName = textViewTemplateName;
    this.textViewTemplateSubtitle = textViewTemplateSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the result is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template, parent, false);
    // Requires a non-null parent. The row is attached only after inflate returns, so bind receives
    // the row's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    // If the card view is missing, id already equals cardView_template when the break fires, so
    // that is the name in the message.
    missingId: {
      id = R.id.cardView_template;
      MaterialCardView cardViewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTemplate == null) {
        break missingId;
      }

      id = R.id.imageView_template_background;
      ImageView imageViewTemplateBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTemplateBackground == null) {
        break missingId;
      }

      id = R.id.textView_template_name;
      TextView textViewTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemplateName == null) {
        break missingId;
      }

      id = R.id.textView_template_subtitle;
      TextView textViewTemplateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemplateSubtitle == null) {
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout throw ClassCastException.
      return new ItemTemplateBinding((ConstraintLayout) rootView, cardViewTemplate,
          imageViewTemplateBackground, textViewTemplateName, textViewTemplateSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
