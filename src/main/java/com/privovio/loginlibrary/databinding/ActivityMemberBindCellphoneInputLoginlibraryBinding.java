/*
 * Binds the login library's cellphone input screen. It holds an account edit text with its
 * background view and info text, a country code spinner and its divider, six guidelines, four
 * terms text views, a next-step button and an included toolbar. Callers reach bind through inflate
 * or call it directly. bind looks up each child in a fixed order and stops at the first one that
 * is absent. Otherwise it passes the seventeen references plus the root to the private
 * constructor. The toolbar alone is bound in two steps: first found as a plain View, then wrapped
 * by the toolbar binding's own bind.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.CountryCodeDivideLineView;
import com.privovio.loginlibrary.view.bind.custom.EditTextBackgroundView;
import com.privovio.loginlibrary.view.bind.custom.InfoTextView;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.TermsTextView;

public final class ActivityMemberBindCellphoneInputLoginlibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so the layout root must
   * have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CMoneyEditText cellphoneAccountEditText;

  @NonNull
  public final EditTextBackgroundView cellphoneAccountEditTextBackgroundView;

  /**
   * Guideline is an invisible ConstraintLayout helper, yet it is required here like any visible
   * child; removing any of the six guidelines from the layout makes bind throw.
   */
  @NonNull
  public final Guideline cellphoneAccountEditTextTopGuideline;

  @NonNull
  public final InfoTextView cellphoneAccountInputInfoTextView;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  @NonNull
  public final CountryCodeDivideLineView divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final Guideline fullLeftGuideline;

  @NonNull
  public final Guideline fullRightGuideline;

  @NonNull
  public final NextStepButton nextStepSendRequestButton;

  @NonNull
  public final TermsTextView privacyPolicyTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final Guideline suggestionWordTextViewTopGuideline;

  @NonNull
  public final TermsTextView termsAndTextView;

  @NonNull
  public final TermsTextView termsOfServiceTextView;

  @NonNull
  public final TermsTextView termsStartTextView;

  /**
   * A nested binding rather than a view: the toolbar's children are reached through its own
   * fields, and its root is the view found under toolbar_include.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMemberBindCellphoneInputLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CMoneyEditText cellphoneAccountEditText,
      @NonNull EditTextBackgroundView cellphoneAccountEditTextBackgroundView,
      @NonNull Guideline cellphoneAccountEditTextTopGuideline,
      @NonNull InfoTextView cellphoneAccountInputInfoTextView,
      @NonNull Spinner cellphoneCountryCodeSpinner,
      @NonNull CountryCodeDivideLineView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline fullLeftGuideline, @NonNull Guideline fullRightGuideline,
      @NonNull NextStepButton nextStepSendRequestButton,
      @NonNull TermsTextView privacyPolicyTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull TermsTextView termsAndTextView, @NonNull TermsTextView termsOfServiceTextView,
      @NonNull TermsTextView termsStartTextView,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneAccountEditText = cellphoneAccountEditText;
    this.cellphoneAccountEditTextBackgroundView = cellphoneAccountEditTextBackgroundView;
    this.cellphoneAccountEditTextTopGuideline = cellphoneAccountEditTextTopGuideline;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.fullLeftGuideline = fullLeftGuideline;
    this.fullRightGuideline = fullRightGuideline;
    this.nextStepSendRequestButton = nextStepSendRequestButton;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.termsAndTextView = termsAndTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.termsStartTextView = termsStartTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBindCellphoneInputLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout parameters and
    // are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBindCellphoneInputLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; addView does it afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_bind_cellphone_input_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBindCellphoneInputLoginlibraryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both the spinner and the next-step
      // button are missing, only the spinner is named, because it is checked first and the later
      // lookups never run.
      id = R.id.cellphone_account_editText;
      CMoneyEditText cellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditText == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_background_view;
      EditTextBackgroundView cellphoneAccountEditTextBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextBackgroundView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_top_guideline;
      Guideline cellphoneAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_account_input_info_textView;
      InfoTextView cellphoneAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      CountryCodeDivideLineView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.full_left_guideline;
      Guideline fullLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fullLeftGuideline == null) {
        break missingId;
      }

      id = R.id.full_right_guideline;
      Guideline fullRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fullRightGuideline == null) {
        break missingId;
      }

      id = R.id.nextStep_sendRequest_button;
      NextStepButton nextStepSendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepSendRequestButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_textView;
      TermsTextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.privacy_top_guideline;
      Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (privacyTopGuideline == null) {
        break missingId;
      }

      id = R.id.send_request_button_top_guideline;
      Guideline sendRequestButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView_top_guideline;
      Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.terms_and_textView;
      TermsTextView termsAndTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_service_textView;
      TermsTextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.terms_start_textView;
      TermsTextView termsStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsStartTextView == null) {
        break missingId;
      }

      // Fetched as a plain View because the include's id labels the root of the included layout;
      // the toolbar's own children are resolved in the next step.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs only after every earlier child was found. Whatever the toolbar binding's bind does on
      // failure passes straight out of this method rather than through the missingId path below.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityMemberBindCellphoneInputLoginlibraryBinding((ConstraintLayout) rootView,
          cellphoneAccountEditText, cellphoneAccountEditTextBackgroundView,
          cellphoneAccountEditTextTopGuideline, cellphoneAccountInputInfoTextView,
          cellphoneCountryCodeSpinner, divideLineCellphoneCountryCodeDivideLineView,
          fullLeftGuideline, fullRightGuideline, nextStepSendRequestButton, privacyPolicyTextView,
          privacyTopGuideline, sendRequestButtonTopGuideline, suggestionWordTextViewTopGuideline,
          termsAndTextView, termsOfServiceTextView, termsStartTextView, binding_toolbarInclude);
    }
    // id still names the child whose lookup failed. For example, a layout without toolbar_include
    // gives a message ending in ":id/toolbar_include".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
