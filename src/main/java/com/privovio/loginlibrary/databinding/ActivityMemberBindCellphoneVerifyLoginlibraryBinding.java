/*
 * Gives typed, final references to the views of the
 * activity_member_bind_cellphone_verify_loginlibrary layout, so callers need no id lookups of
 * their own. Either inflate overload creates the view tree and hands its root to bind. bind finds
 * every required child by id, wraps the included toolbar in its own binding class and passes them
 * all to the private constructor. A layout that lacks any looked-up id makes bind throw instead of
 * returning a partly filled binding.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.CellphoneTextView;
import com.privovio.loginlibrary.view.bind.custom.EditTextBackgroundView;
import com.privovio.loginlibrary.view.bind.custom.InfoTextView;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.ResendButton;

public final class ActivityMemberBindCellphoneVerifyLoginlibraryBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the given view to ConstraintLayout
   * only after every lookup succeeds, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ResendButton reSendVerifyCodeButton;

  @NonNull
  public final NextStepButton sendRequestButton;

  /**
   * Guidelines only position other views, yet bind still requires each of them, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  /**
   * Holds a nested binding rather than a raw View. bind builds it from the view that carries the
   * include's id.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final CellphoneTextView verifyAccountTextView;

  @NonNull
  public final CMoneyEditText verifyCodeEditText;

  @NonNull
  public final Guideline verifyCodeEditTextTopGuideline;

  @NonNull
  public final InfoTextView verifyCodeInputInfoTextView;

  @NonNull
  public final EditTextBackgroundView verifyEditTextBackgroundView;

  @NonNull
  public final InfoTextView verifyMessageInfoTextView;

  @NonNull
  public final Guideline verifyMessageInfoTopGuideline;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for every
   * argument.
   */
  private ActivityMemberBindCellphoneVerifyLoginlibraryBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ResendButton reSendVerifyCodeButton,
      @NonNull NextStepButton sendRequestButton,
      @NonNull Guideline sendRequestButtonTopGuideLine,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull CellphoneTextView verifyAccountTextView,
      @NonNull CMoneyEditText verifyCodeEditText,
      @NonNull Guideline verifyCodeEditTextTopGuideline,
      @NonNull InfoTextView verifyCodeInputInfoTextView,
      @NonNull EditTextBackgroundView verifyEditTextBackgroundView,
      @NonNull InfoTextView verifyMessageInfoTextView,
      @NonNull Guideline verifyMessageInfoTopGuideline) {
    this.rootView = rootView;
    this.reSendVerifyCodeButton = reSendVerifyCodeButton;
    this.sendRequestButton = sendRequestButton;
    this.sendRequestButtonTopGuideLine = sendRequestButtonTopGuideLine;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.toolbarInclude = toolbarInclude;
    this.verifyAccountTextView = verifyAccountTextView;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeEditTextTopGuideline = verifyCodeEditTextTopGuideline;
    this.verifyCodeInputInfoTextView = verifyCodeInputInfoTextView;
    this.verifyEditTextBackgroundView = verifyEditTextBackgroundView;
    this.verifyMessageInfoTextView = verifyMessageInfoTextView;
    this.verifyMessageInfoTopGuideline = verifyMessageInfoTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build the root's layout params from, so
   * the root has none until it is added to a container.
   */
  @NonNull
  public static ActivityMemberBindCellphoneVerifyLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBindCellphoneVerifyLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and attaching is
    // done by hand below. Passing attachToParent as true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_member_bind_cellphone_verify_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first absent one. The labeled
   * block lets every failed lookup share the single throw at the end. Example: if
   * reSend_verifyCode_button is found but sendRequest_button is not, id still holds
   * R.id.sendRequest_button when the break fires. The message then names that view, and no later
   * view is searched.
   */
  @NonNull
  public static ActivityMemberBindCellphoneVerifyLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.reSend_verifyCode_button;
      ResendButton reSendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button;
      NextStepButton sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button_top_guideLine;
      Guideline sendRequestButtonTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideLine == null) {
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

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Only the included layout's root is found here. Its own children are resolved by the nested
      // binding's bind.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      id = R.id.verify_account_textView;
      CellphoneTextView verifyAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountTextView == null) {
        break missingId;
      }

      id = R.id.verify_code_editText;
      CMoneyEditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_code_editText_top_guideline;
      Guideline verifyCodeEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_code_input_info_textView;
      InfoTextView verifyCodeInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_editText_background_view;
      EditTextBackgroundView verifyEditTextBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditTextBackgroundView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_textView;
      InfoTextView verifyMessageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_top_guideline;
      Guideline verifyMessageInfoTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTopGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no argument passed here is null.
      return new ActivityMemberBindCellphoneVerifyLoginlibraryBinding((ConstraintLayout) rootView,
          reSendVerifyCodeButton, sendRequestButton, sendRequestButtonTopGuideLine,
          successLeftGuideline, successRightGuideline, binding_toolbarInclude,
          verifyAccountTextView, verifyCodeEditText, verifyCodeEditTextTopGuideline,
          verifyCodeInputInfoTextView, verifyEditTextBackgroundView, verifyMessageInfoTextView,
          verifyMessageInfoTopGuideline);
    }
    // Turns the numeric id into its full resource name for the message, which then ends in a form
    // such as id/verify_code_editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
