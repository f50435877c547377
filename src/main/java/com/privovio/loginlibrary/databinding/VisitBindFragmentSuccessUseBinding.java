/*
 * Binds the success page layout to typed references for its guidelines, start button, success
 * image, message text and included toolbar. inflate inflates the layout and delegates to bind, or
 * a caller binds an existing view tree directly. bind checks each required child in a fixed order
 * and builds the toolbar include through its own binding class. It then either returns a complete
 * instance or throws, naming the first ID it could not find.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Instances come only from bind, which returns one only after all required views were found, so no
 * field is null.
 */
public final class VisitBindFragmentSuccessUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  @NonNull
  public final Guideline successSignUpButtonTopGuideline;

  @NonNull
  public final Button successStartButton;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout successUsePageConstraintLayout;

  /**
   * Nested binding of the included toolbar layout, so its children are reached through it.
   */
  @NonNull
  public final VisitBindLayoutCenterTitleToolbarBinding toolbarInclude;

  @NonNull
  public final ImageView verifySuccessImageView;

  @NonNull
  public final Guideline verifySuccessImgaeViewTopGuideline;

  @NonNull
  public final TextView verifySuccessTextView;

  private VisitBindFragmentSuccessUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull Guideline successSignUpButtonTopGuideline, @NonNull Button successStartButton,
      @NonNull ConstraintLayout successUsePageConstraintLayout,
      @NonNull VisitBindLayoutCenterTitleToolbarBinding toolbarInclude,
      @NonNull ImageView verifySuccessImageView,
      @NonNull Guideline verifySuccessImgaeViewTopGuideline,
      @NonNull TextView verifySuccessTextView) {
    this.rootView = rootView;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.successSignUpButtonTopGuideline = successSignUpButtonTopGuideline;
    this.successStartButton = successStartButton;
    this.successUsePageConstraintLayout = successUsePageConstraintLayout;
    this.toolbarInclude = toolbarInclude;
    this.verifySuccessImageView = verifySuccessImageView;
    this.verifySuccessImgaeViewTopGuideline = verifySuccessImgaeViewTopGuideline;
    this.verifySuccessTextView = verifySuccessTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.visit_bind_fragment_success_use, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so when a break leaves the block, id names the
    // view that was missing. For example, if success_start_button is absent, the three guidelines
    // resolve first and the error reports success_start_button.
    missingId: {
      id = R.id.success_left_guideline;
      Guideline successLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successLeftGuideline == null) {
        break missingId;
      }

      id = R.id.success_right_guideline;
      Guideline successRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successRightGuideline == null) {
        break missingId;
      }

      id = R.id.success_sign_up_button_top_guideline;
      Guideline successSignUpButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successSignUpButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.success_start_button;
      Button successStartButton = ViewBindings.findChildViewById(rootView, id);
      if (successStartButton == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException before the
      // toolbar is checked.
      ConstraintLayout successUsePageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its view is found, so an error inside the included
      // layout surfaces before the image and text views are checked.
      VisitBindLayoutCenterTitleToolbarBinding binding_toolbarInclude = VisitBindLayoutCenterTitleToolbarBinding.bind(toolbarInclude);

      id = R.id.verify_success_imageView;
      ImageView verifySuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImageView == null) {
        break missingId;
      }

      id = R.id.verify_success_imgaeView_top_guideline;
      Guideline verifySuccessImgaeViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImgaeViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_success_textView;
      TextView verifySuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessTextView == null) {
        break missingId;
      }

      return new VisitBindFragmentSuccessUseBinding((ConstraintLayout) rootView, successLeftGuideline,
          successRightGuideline, successSignUpButtonTopGuideline, successStartButton,
          successUsePageConstraintLayout, binding_toolbarInclude, verifySuccessImageView,
          verifySuccessImgaeViewTopGuideline, verifySuccessTextView);
    }
    // Only the break path reaches here; getResourceName converts the int ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
