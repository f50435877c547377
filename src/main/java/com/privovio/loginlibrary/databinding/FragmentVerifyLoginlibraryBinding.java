/*
 * Binds the views of the fragment_verify_loginlibrary layout to typed final fields, so callers
 * reach each button, text field, guideline and group without their own lookups. The two inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required child by id
 * in a fixed order and builds the nested toolbar binding. It then either returns an instance with
 * every field set or throws, naming the first id it could not find. An instance only holds
 * references and keeps no other state.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Instances are made only through bind, since the constructor is private. Each field is assigned
 * once and is non-null when bind returns.
 */
public final class FragmentVerifyLoginlibraryBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot. It is the same object as
   * verifyPageConstraintLayout, because bind casts the one root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backToLoginButton;

  @NonNull
  public final Button reSendVerifyCodeButton;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  /**
   * Held as a nested binding rather than a raw view, so the toolbar's children are reached as
   * toolbarInclude.normalToolbar and toolbarInclude.toolbarTitleTextView.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final TextView verifyAccountTextView;

  @NonNull
  public final EditText verifyCodeEditText;

  @NonNull
  public final Guideline verifyCodeEditTextTopGuideline;

  @NonNull
  public final TextView verifyCodeInputInfoTextView;

  @NonNull
  public final TextView verifyEditTextBackgroundTextView;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group verifyInputGroup;

  @NonNull
  public final TextView verifyMessageInfoTextView;

  @NonNull
  public final Guideline verifyMessageInfoTopGuideline;

  /**
   * Same object as rootView, so the root can be reached through a public field as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout verifyPageConstraintLayout;

  /**
   * Only stores references; the lookups and null checks all happen in bind before this runs.
   */
  private FragmentVerifyLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backToLoginButton, @NonNull Button reSendVerifyCodeButton,
      @NonNull Button sendRequestButton, @NonNull Guideline sendRequestButtonTopGuideLine,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull TextView verifyAccountTextView, @NonNull EditText verifyCodeEditText,
      @NonNull Guideline verifyCodeEditTextTopGuideline,
      @NonNull TextView verifyCodeInputInfoTextView,
      @NonNull TextView verifyEditTextBackgroundTextView, @NonNull Group verifyInputGroup,
      @NonNull TextView verifyMessageInfoTextView,
      @NonNull Guideline verifyMessageInfoTopGuideline,
      @NonNull ConstraintLayout verifyPageConstraintLayout) {
    this.rootView = rootView;
    this.backToLoginButton = backToLoginButton;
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
    this.verifyEditTextBackgroundTextView = verifyEditTextBackgroundTextView;
    this.verifyInputGroup = verifyInputGroup;
    this.verifyMessageInfoTextView = verifyMessageInfoTextView;
    this.verifyMessageInfoTopGuideline = verifyMessageInfoTopGuideline;
    this.verifyPageConstraintLayout = verifyPageConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static FragmentVerifyLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build the root's layout params without
   * attaching. attachToParent true then adds the root through parent.addView, so it needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentVerifyLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself (with true, LayoutInflater
    // returns the parent), and bind needs that root to find the children.
    View root = inflater.inflate(R.layout.fragment_verify_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, or the casts near the end
   * throw ClassCastException.
   */
  @NonNull
  public static FragmentVerifyLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id always holds the id last tried, so a break reports exactly that one. For example, if
    // verify_code_editText is absent, everything checked before it was found and the message names
    // verify_code_editText.
    missingId: {
      id = R.id.back_to_login_button;
      Button backToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginButton == null) {
        break missingId;
      }

      id = R.id.reSend_verifyCode_button;
      Button reSendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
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
      // The nested bind throws its own NullPointerException if the included view lacks
      // normal_toolbar or toolbar_title_textView. That message then names the toolbar's child id,
      // not the id tracked here.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      id = R.id.verify_account_textView;
      TextView verifyAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountTextView == null) {
        break missingId;
      }

      id = R.id.verify_code_editText;
      EditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_code_editText_top_guideline;
      Guideline verifyCodeEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_code_input_info_textView;
      TextView verifyCodeInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_editText_background_textView;
      TextView verifyEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.verify_input_group;
      Group verifyInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputGroup == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_textView;
      TextView verifyMessageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_top_guideline;
      Guideline verifyMessageInfoTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTopGuideline == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, which makes this field and rootView the same
      // object.
      ConstraintLayout verifyPageConstraintLayout = (ConstraintLayout) rootView;

      return new FragmentVerifyLoginlibraryBinding((ConstraintLayout) rootView, backToLoginButton,
          reSendVerifyCodeButton, sendRequestButton, sendRequestButtonTopGuideLine,
          successLeftGuideline, successRightGuideline, binding_toolbarInclude, verifyAccountTextView,
          verifyCodeEditText, verifyCodeEditTextTopGuideline, verifyCodeInputInfoTextView,
          verifyEditTextBackgroundTextView, verifyInputGroup, verifyMessageInfoTextView,
          verifyMessageInfoTopGuideline, verifyPageConstraintLayout);
    }
    // getResourceName gives the full package:type/entry form, e.g. a string ending in
    // id/verify_input_group, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every required view is checked before construction, so a mismatch between layout and binding
    // fails here rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
