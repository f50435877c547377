/*
 * Binds the fragment_template_dialog layout, whose ConstraintLayout root holds two required image
 * views. inflate creates the tree and passes its root to bind. bind checks imageView_back and then
 * imageView_template_popup, and throws a NullPointerException naming the first one absent;
 * otherwise it returns a binding holding both views.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class FragmentTemplateDialogBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTemplatePopup;

  private FragmentTemplateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewTemplatePopup) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewTemplatePopup = imageViewTemplatePopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's top view; when attachToParent is
    // true, the view is added to parent below.
    View root = inflater.inflate(R.layout.fragment_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaks here on the first null lookup; if both views are missing, only imageView_back is
    // reported, because it is checked first.
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_template_popup;
      ImageView imageViewTemplatePopup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTemplatePopup == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast assumes the root is a ConstraintLayout.
      return new FragmentTemplateDialogBinding((ConstraintLayout) rootView, imageViewBack,
          imageViewTemplatePopup);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
