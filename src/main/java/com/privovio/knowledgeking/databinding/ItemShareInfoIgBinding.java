/*
 * Binds the layout item_share_info_ig, a ConstraintLayout root holding four nested
 * ConstraintLayouts, three ImageViews and three TextViews, all exposed as public final fields.
 * inflate creates the layout and delegates to bind. bind resolves the ten children one by one and
 * builds the binding only after every lookup succeeds. Because the constructor receives views that
 * were already found, a binding never holds a null field; a layout missing any of the ten IDs
 * makes bind throw instead.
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

public final class ItemShareInfoIgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout21;

  @NonNull
  public final ConstraintLayout constraintLayoutShareBackground;

  @NonNull
  public final ConstraintLayout constraintLayoutShareBackgroundHasText;

  @NonNull
  public final ConstraintLayout constraintLayoutTemplate;

  @NonNull
  public final ImageView imageViewImageViewBackground;

  @NonNull
  public final ImageView imageViewImageViewBackground2;

  @NonNull
  public final ImageView imageViewTemplate;

  @NonNull
  public final TextView textView232;

  @NonNull
  public final TextView textView242;

  @NonNull
  public final TextView textViewTemplateSubtitlePhoto;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * parameter order must match the call at the end of bind, since several arguments share a type
   * and a swap would still compile.
   */
  private ItemShareInfoIgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout21,
      @NonNull ConstraintLayout constraintLayoutShareBackground,
      @NonNull ConstraintLayout constraintLayoutShareBackgroundHasText,
      @NonNull ConstraintLayout constraintLayoutTemplate,
      @NonNull ImageView imageViewImageViewBackground,
      @NonNull ImageView imageViewImageViewBackground2, @NonNull ImageView imageViewTemplate,
      @NonNull TextView textView232, @NonNull TextView textView242,
      @NonNull TextView textViewTemplateSubtitlePhoto) {
    this.rootView = rootView;
    this.constraintLayout21 = constraintLayout21;
    this.constraintLayoutShareBackground = constraintLayoutShareBackground;
    this.constraintLayoutShareBackgroundHasText = constraintLayoutShareBackgroundHasText;
    this.constraintLayoutTemplate = constraintLayoutTemplate;
    this.imageViewImageViewBackground = imageViewImageViewBackground;
    this.imageViewImageViewBackground2 = imageViewImageViewBackground2;
    this.imageViewTemplate = imageViewTemplate;
    this.textView232 = textView232;
    this.textView242 = textView242;
    this.textViewTemplateSubtitlePhoto = textViewTemplateSubtitlePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareInfoIgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root parameters get no container to resolve
    // against, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareInfoIgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the inflated root and not parent. Attaching follows
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_info_ig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareInfoIgBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    // The ten lookups run in sequence, and each failure breaks to the throw with id set to that
    // view. For example, with textView232 absent the first seven lookups succeed and the message
    // names textView232.
    missingId: {
      id = R.id.constraintLayout21;
      ConstraintLayout constraintLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_share_background;
      // findChildViewById returns the view cast to the target type. A view with this ID but of
      // another class therefore fails with ClassCastException on assignment rather than returning
      // null.
      ConstraintLayout constraintLayoutShareBackground = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutShareBackground == null) {
        break missingId;
      }

      id = R.id.constraintLayout_share_background_has_text;
      ConstraintLayout constraintLayoutShareBackgroundHasText = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutShareBackgroundHasText == null) {
        break missingId;
      }

      id = R.id.constraintLayout_template;
      ConstraintLayout constraintLayoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTemplate == null) {
        break missingId;
      }

      id = R.id.imageView_imageView_background;
      ImageView imageViewImageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageView_imageView_background2;
      ImageView imageViewImageViewBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageViewBackground2 == null) {
        break missingId;
      }

      id = R.id.imageView_template;
      ImageView imageViewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTemplate == null) {
        break missingId;
      }

      id = R.id.textView232;
      TextView textView232 = ViewBindings.findChildViewById(rootView, id);
      if (textView232 == null) {
        break missingId;
      }

      id = R.id.textView242;
      TextView textView242 = ViewBindings.findChildViewById(rootView, id);
      if (textView242 == null) {
        break missingId;
      }

      id = R.id.textView_template_subtitle_photo;
      TextView textViewTemplateSubtitlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemplateSubtitlePhoto == null) {
        break missingId;
      }

      // rootView is cast last, so a root of another type throws ClassCastException after all
      // lookups have passed.
      return new ItemShareInfoIgBinding((ConstraintLayout) rootView, constraintLayout21,
          constraintLayoutShareBackground, constraintLayoutShareBackgroundHasText,
          constraintLayoutTemplate, imageViewImageViewBackground, imageViewImageViewBackground2,
          imageViewTemplate, textView232, textView242, textViewTemplateSubtitlePhoto);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
