/*
 * Holds typed references to the views of R.layout.fragment_success_use_loginlibrary. inflate
 * builds the tree, bind finds each required id under the root, and the private constructor stores
 * the results. Lookups stop at the first missing id, which is reported by name through a
 * NullPointerException, so no partly filled binding is ever returned. The included toolbar layout
 * gets its own binding, and the root is exposed a second time as successUsePageConstraintLayout.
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

public final class FragmentSuccessUseLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView flowSuccessTextView;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  @NonNull
  public final Guideline successSignUpButtonTopGuideline;

  /**
   * Same object as rootView. bind takes it from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout successUsePageConstraintLayout;

  /**
   * Built by passing the view found under toolbar_include to the toolbar binding's own bind.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final ImageView verifySuccessImageView;

  @NonNull
  public final Guideline verifySuccessImgaeViewTopGuideline;

  private FragmentSuccessUseLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull TextView flowSuccessTextView,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull Guideline successSignUpButtonTopGuideline,
      @NonNull ConstraintLayout successUsePageConstraintLayout,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull ImageView verifySuccessImageView,
      @NonNull Guideline verifySuccessImgaeViewTopGuideline) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.flowSuccessTextView = flowSuccessTextView;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.successSignUpButtonTopGuideline = successSignUpButtonTopGuideline;
    this.successUsePageConstraintLayout = successUsePageConstraintLayout;
    this.toolbarInclude = toolbarInclude;
    this.verifySuccessImageView = verifySuccessImageView;
    this.verifySuccessImgaeViewTopGuideline = verifySuccessImgaeViewTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned unattached and the caller must add it with its own
   * layout params.
   */
  @NonNull
  public static FragmentSuccessUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it by
   * hand. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentSuccessUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_success_use_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is named when several are missing. A root that is not a
   * ConstraintLayout throws a ClassCastException at the cast instead.
   */
  @NonNull
  public static FragmentSuccessUseLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.complete_button;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.flow_success_textView;
      TextView flowSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowSuccessTextView == null) {
        break missingId;
      }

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

      // No lookup here, so this step never breaks out of the block.
      ConstraintLayout successUsePageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested binding is built before the image lookups below run.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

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

      // Reached only when all lookups succeed. The root goes in twice, as rootView and as
      // successUsePageConstraintLayout.
      return new FragmentSuccessUseLoginlibraryBinding((ConstraintLayout) rootView, completeButton,
          flowSuccessTextView, successLeftGuideline, successRightGuideline,
          successSignUpButtonTopGuideline, successUsePageConstraintLayout, binding_toolbarInclude,
          verifySuccessImageView, verifySuccessImgaeViewTopGuideline);
    }
    // Reached only through a break. The resource name, not the integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
