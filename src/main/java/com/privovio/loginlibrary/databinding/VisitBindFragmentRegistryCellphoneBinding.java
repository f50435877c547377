/*
 * Gives typed access to the cellphone registration screen. Its ConstraintLayout root holds a
 * country-code Spinner, an EditText for the number, info and error TextViews, privacy and service
 * text, a send Button, several Guidelines and two included layouts exposed as nested bindings.
 * inflate builds the tree and passes the root to bind. bind looks up twenty child views by id in a
 * fixed order, wraps the two include roots with their own binding classes and creates the binding
 * in one constructor call. The first id not found stops the search and is reported in a
 * NullPointerException.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class VisitBindFragmentRegistryCellphoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellphoneAccountEditTextBackgroundTextView;

  @NonNull
  public final Guideline cellphoneAccountEditTextTopGuideline;

  @NonNull
  public final TextView cellphoneAccountErrorInfoTextView;

  @NonNull
  public final TextView cellphoneAccountInputInfoTextView;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  /**
   * Declared as TextView, so the view carrying this id in the layout must be a TextView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final Guideline fbRegistryButtonTopGuideline;

  /**
   * A nested binding rather than a View. bind builds it by calling
   * VisitBindLayoutLoadingBinding.bind on the include's root view.
   */
  @NonNull
  public final VisitBindLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Button nextStepSendRequestButton;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacySecviceStartTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final EditText registryCellphoneAccountEditText;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

  /**
   * Same object as rootView. bind casts the root instead of searching for it, so this field can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout registryPhoneConstraintLayout;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  @NonNull
  public final Guideline suggestionWordTextViewTopGuideline;

  /**
   * A nested binding for the included toolbar layout, built the same way as loadingInclude.
   */
  @NonNull
  public final VisitBindLayoutCenterTitleToolbarBinding toolbarInclude;

  /**
   * Parameters follow the field order, and bind passes them positionally. Adding or removing a
   * view means changing the field, this list and the call in bind together.
   */
  private VisitBindFragmentRegistryCellphoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellphoneAccountEditTextBackgroundTextView,
      @NonNull Guideline cellphoneAccountEditTextTopGuideline,
      @NonNull TextView cellphoneAccountErrorInfoTextView,
      @NonNull TextView cellphoneAccountInputInfoTextView,
      @NonNull Spinner cellphoneCountryCodeSpinner,
      @NonNull TextView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline fbRegistryButtonTopGuideline,
      @NonNull VisitBindLayoutLoadingBinding loadingInclude,
      @NonNull Button nextStepSendRequestButton, @NonNull TextView privacyLicenseTextTextView,
      @NonNull TextView privacySecviceStartTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull EditText registryCellphoneAccountEditText,
      @NonNull Guideline registryFullLeftGuideline,
      @NonNull Guideline registryFullRightGuideline,
      @NonNull ConstraintLayout registryPhoneConstraintLayout,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull VisitBindLayoutCenterTitleToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
    this.cellphoneAccountEditTextTopGuideline = cellphoneAccountEditTextTopGuideline;
    this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.fbRegistryButtonTopGuideline = fbRegistryButtonTopGuideline;
    this.loadingInclude = loadingInclude;
    this.nextStepSendRequestButton = nextStepSendRequestButton;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacySecviceStartTextView = privacySecviceStartTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.registryPhoneConstraintLayout = registryPhoneConstraintLayout;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that registryPhoneConstraintLayout holds.
    return rootView;
  }

  @NonNull
  public static VisitBindFragmentRegistryCellphoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentRegistryCellphoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not parent, for bind to search.
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.visit_bind_fragment_registry_cellphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentRegistryCellphoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking it up. On a break, id names the view that was missing,
    // and the code after this block builds the message from it. Steps run in the order written, so
    // only the first absent view is reported even if several are missing.
    missingId: {
      id = R.id.cellphone_account_editText_background_textView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here.
      TextView cellphoneAccountEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_top_guideline;
      Guideline cellphoneAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_account_error_info_textView;
      TextView cellphoneAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_input_info_textView;
      TextView cellphoneAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      TextView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.fb_registry_button_top_guideline;
      Guideline fbRegistryButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // The include's root is fetched as a plain View, because its own binding class, not this
      // one, knows its type and children.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Binds the include's contents. Any exception thrown by that nested bind passes straight out
      // of this method rather than through the missing-id message below.
      VisitBindLayoutLoadingBinding binding_loadingInclude = VisitBindLayoutLoadingBinding.bind(loadingInclude);

      id = R.id.nextStep_sendRequest_button;
      Button nextStepSendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepSendRequestButton == null) {
        break missingId;
      }

      id = R.id.privacy_license_text_textView;
      TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.privacy_secvice_start_textView;
      TextView privacySecviceStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacySecviceStartTextView == null) {
        break missingId;
      }

      id = R.id.privacy_top_guideline;
      Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (privacyTopGuideline == null) {
        break missingId;
      }

      id = R.id.registry_cellphone_account_editText;
      EditText registryCellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryCellphoneAccountEditText == null) {
        break missingId;
      }

      id = R.id.registry_full_left_guideline;
      Guideline registryFullLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registryFullLeftGuideline == null) {
        break missingId;
      }

      id = R.id.registry_full_right_guideline;
      Guideline registryFullRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registryFullRightGuideline == null) {
        break missingId;
      }

      // No lookup is needed because the root is itself this ConstraintLayout, so this step cannot
      // fail and leaves id unchanged.
      ConstraintLayout registryPhoneConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.send_request_button_top_guideline;
      Guideline sendRequestButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.service_license_text_textView;
      TextView serviceLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.service_privacy_and_textView;
      TextView servicePrivacyAndTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicePrivacyAndTextView == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView_top_guideline;
      Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wraps the toolbar include the same way loadingInclude was wrapped, after its root was
      // confirmed present.
      VisitBindLayoutCenterTitleToolbarBinding binding_toolbarInclude = VisitBindLayoutCenterTitleToolbarBinding.bind(toolbarInclude);

      // Reached only when all twenty lookups succeeded. The root is cast again for the rootView
      // argument, so it and registryPhoneConstraintLayout are the same instance.
      return new VisitBindFragmentRegistryCellphoneBinding((ConstraintLayout) rootView,
          cellphoneAccountEditTextBackgroundTextView, cellphoneAccountEditTextTopGuideline,
          cellphoneAccountErrorInfoTextView, cellphoneAccountInputInfoTextView,
          cellphoneCountryCodeSpinner, divideLineCellphoneCountryCodeDivideLineView,
          fbRegistryButtonTopGuideline, binding_loadingInclude, nextStepSendRequestButton,
          privacyLicenseTextTextView, privacySecviceStartTextView, privacyTopGuideline,
          registryCellphoneAccountEditText, registryFullLeftGuideline, registryFullRightGuideline,
          registryPhoneConstraintLayout, sendRequestButtonTopGuideline, serviceLicenseTextTextView,
          servicePrivacyAndTextView, suggestionWordTextViewTopGuideline, binding_toolbarInclude);
    }
    // Example: if privacy_top_guideline is absent, id still holds R.id.privacy_top_guideline from
    // its step. getResourceName then yields its package:type/name string, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and other callers pass it upward without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
