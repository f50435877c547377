/*
 * Binds the views of the fragment_registry_cellphone_loginlibrary layout to typed fields. Both
 * inflate methods inflate that layout and pass its root to bind. bind looks up every required
 * child by resource id, in a fixed order. It also turns the two included layouts into nested
 * binding objects through their own bind methods, then hands everything to the private
 * constructor. If any id is absent, bind throws instead of returning a partly filled object. Every
 * field is final, so an instance stays tied to the one view hierarchy it was built from.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
 * Instances come only from bind, because the constructor is private. Each public field is a direct
 * reference into the bound hierarchy, so calling setters on a field changes the live view.
 */
public final class FragmentRegistryCellphoneLoginlibraryBinding implements ViewBinding {
  /**
   * Holds the same object as registryPhoneConstraintLayout, because bind casts the single rootView
   * argument into both slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyHasAccountTextView;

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

  @NonNull
  public final Button cellphoneGoToEmailButton;

  @NonNull
  public final TextView divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final Guideline divideLineTopGuideline;

  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView fbSignInTextView;

  @NonNull
  public final ImageView goToCellphoneButtonIconImageView;

  @NonNull
  public final TextView goToEmailInfoTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  @NonNull
  public final TextView googleSignInTextView;

  @NonNull
  public final Button guestButton;

  /**
   * A ConstraintLayout Group holds no children of its own. Changing its visibility applies to the
   * views it references, so toggling this can hide several views at once.
   */
  @NonNull
  public final Group guestButtonGroup;

  @NonNull
  public final TextView guestButtonTextTextView;

  @NonNull
  public final ImageView guestIconImageView;

  /**
   * Unlike the fields above, this is a nested binding object, not a view. Its own fields reach the
   * views inside the included layout.
   */
  @NonNull
  public final LoginLibraryLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Guideline moreActionButtonFirstTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

  /**
   * Kept as a plain View, so anything beyond View methods needs a cast at the call site.
   */
  @NonNull
  public final View otherWayLeftDivideLineView;

  @NonNull
  public final View otherWayRightDivideLineView;

  @NonNull
  public final CheckBox policyApproveCheckBox;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacyServiceStartTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final EditText registryCellphoneAccountEditText;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

  /**
   * The layout root itself, not a child. It is the same object that getRoot returns.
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
  public final TextView suggestionWordTextView;

  @NonNull
  public final Guideline suggestionWordTextViewTopGuideline;

  /**
   * A second nested binding for an included layout, built the same way as loadingInclude.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  /**
   * The argument list has many parameters of the same type, above all TextView and Guideline.
   * Swapping two of them in bind's call would still compile but would put views in the wrong
   * fields, so the order must match the call in bind exactly.
   */
  private FragmentRegistryCellphoneLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyHasAccountTextView,
      @NonNull TextView cellphoneAccountEditTextBackgroundTextView,
      @NonNull Guideline cellphoneAccountEditTextTopGuideline,
      @NonNull TextView cellphoneAccountErrorInfoTextView,
      @NonNull TextView cellphoneAccountInputInfoTextView,
      @NonNull Spinner cellphoneCountryCodeSpinner, @NonNull Button cellphoneGoToEmailButton,
      @NonNull TextView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline divideLineTopGuideline,
      @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
      @NonNull ImageView goToCellphoneButtonIconImageView, @NonNull TextView goToEmailInfoTextView,
      @NonNull ConstraintLayout googleSignInConstraintLayout,
      @NonNull TextView googleSignInTextView, @NonNull Button guestButton,
      @NonNull Group guestButtonGroup, @NonNull TextView guestButtonTextTextView,
      @NonNull ImageView guestIconImageView,
      @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
      @NonNull Guideline moreActionButtonFirstTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView, @NonNull CheckBox policyApproveCheckBox,
      @NonNull TextView privacyLicenseTextTextView,
      @NonNull TextView privacyServiceStartTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull EditText registryCellphoneAccountEditText,
      @NonNull Guideline registryFullLeftGuideline,
      @NonNull Guideline registryFullRightGuideline,
      @NonNull ConstraintLayout registryPhoneConstraintLayout,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull TextView suggestionWordTextView,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    // No null checks happen here, because bind has already rejected every missing view before it
    // calls this constructor.
    this.rootView = rootView;
    this.alreadyHasAccountTextView = alreadyHasAccountTextView;
    this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
    this.cellphoneAccountEditTextTopGuideline = cellphoneAccountEditTextTopGuideline;
    this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.cellphoneGoToEmailButton = cellphoneGoToEmailButton;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.fbSignInTextView = fbSignInTextView;
    this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
    this.goToEmailInfoTextView = goToEmailInfoTextView;
    this.googleSignInConstraintLayout = googleSignInConstraintLayout;
    this.googleSignInTextView = googleSignInTextView;
    this.guestButton = guestButton;
    this.guestButtonGroup = guestButtonGroup;
    this.guestButtonTextTextView = guestButtonTextTextView;
    this.guestIconImageView = guestIconImageView;
    this.loadingInclude = loadingInclude;
    this.moreActionButtonFirstTopGuideline = moreActionButtonFirstTopGuideline;
    this.nextStepButton = nextStepButton;
    this.otherWayInfoTextView = otherWayInfoTextView;
    this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
    this.otherWayRightDivideLineView = otherWayRightDivideLineView;
    this.policyApproveCheckBox = policyApproveCheckBox;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacyServiceStartTextView = privacyServiceStartTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.registryPhoneConstraintLayout = registryPhoneConstraintLayout;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextView = suggestionWordTextView;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Meets the ViewBinding contract by returning the layout root captured in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means no parent is involved. LayoutInflater then does not create layout
   * params from the root element's layout attributes, and the caller gets a detached view.
   */
  @NonNull
  public static FragmentRegistryCellphoneLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistryCellphoneLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attachment. With true it would return the parent
    // instead of the inflated root, and bind would then search the wrong view. Attaching is done
    // by hand afterwards instead. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registry_cellphone_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the bound result whether or not the root was attached. Any missing-view exception
    // from bind reaches the caller here.
    return bind(root);
  }

  /**
   * rootView must be the inflated layout root, and it must be a ConstraintLayout. The casts for
   * the root happen only after all earlier lookups succeed, so a wrong root type shows up as a
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static FragmentRegistryCellphoneLoginlibraryBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being tried. After a break it therefore names the view
    // that was not found, which the error message after the block relies on.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path, and the return at its
    // end runs only when all lookups succeed. Because the order is fixed, only the first missing
    // id is reported. For example, if guest_button and next_step_button were both absent, id would
    // still equal R.id.guest_button at the break.
    missingId: {
      id = R.id.already_has_account_textView;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      // That is why the root is taken by a cast further down rather than by a lookup.
      TextView alreadyHasAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHasAccountTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_background_textView;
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

      id = R.id.cellphone_goTo_email_button;
      Button cellphoneGoToEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneGoToEmailButton == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      // The field is typed as TextView here, so a view of another class at this id would fail with
      // a ClassCastException on assignment rather than with the missing-id error.
      TextView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.divideLine_top_guideline;
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.fb_sign_in_constraintLayout;
      ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fb_sign_in_textView;
      TextView fbSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInTextView == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_icon_imageView;
      ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.goTo_email_info_textView;
      TextView goToEmailInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goToEmailInfoTextView == null) {
        break missingId;
      }

      id = R.id.google_sign_in_constraintLayout;
      ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInConstraintLayout == null) {
        break missingId;
      }

      id = R.id.google_sign_in_textView;
      TextView googleSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInTextView == null) {
        break missingId;
      }

      id = R.id.guest_button;
      Button guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.guest_button_group;
      Group guestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestButtonGroup == null) {
        break missingId;
      }

      id = R.id.guest_button_text_textView;
      TextView guestButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestButtonTextTextView == null) {
        break missingId;
      }

      id = R.id.guest_icon_imageView;
      ImageView guestIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestIconImageView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // An include is found by its id as a plain View first. Its nested binding is built from that
      // view in the next step.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, the ids after this point
      // are never checked.
      LoginLibraryLayoutLoadingBinding binding_loadingInclude = LoginLibraryLayoutLoadingBinding.bind(loadingInclude);

      id = R.id.more_action_button_first_top_guideline;
      Guideline moreActionButtonFirstTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionButtonFirstTopGuideline == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.other_way_info_textView;
      TextView otherWayInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayInfoTextView == null) {
        break missingId;
      }

      id = R.id.other_way_left_divideLine_view;
      // Looked up as a plain View, so any view class at this id is accepted.
      View otherWayLeftDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayLeftDivideLineView == null) {
        break missingId;
      }

      id = R.id.other_way_right_divideLine_view;
      View otherWayRightDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayRightDivideLineView == null) {
        break missingId;
      }

      id = R.id.policy_approve_checkBox;
      CheckBox policyApproveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (policyApproveCheckBox == null) {
        break missingId;
      }

      id = R.id.privacy_license_text_textView;
      TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.privacy_service_start_textView;
      TextView privacyServiceStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyServiceStartTextView == null) {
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

      // The root needs no lookup or null check, because rootView is the argument itself. It fills
      // the registryPhoneConstraintLayout slot that sits between the guideline lookups in
      // alphabetical order.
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

      id = R.id.suggestion_word_textView;
      TextView suggestionWordTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextView == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView_top_guideline;
      Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Same pattern as loading_include: the included root is located first and then wrapped by
      // its own binding class.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // The argument order follows the constructor's parameter list, which is alphabetical by
      // field name apart from the leading root. The two includes are passed as their binding
      // objects, not as the raw views found above.
      return new FragmentRegistryCellphoneLoginlibraryBinding((ConstraintLayout) rootView,
          alreadyHasAccountTextView, cellphoneAccountEditTextBackgroundTextView,
          cellphoneAccountEditTextTopGuideline, cellphoneAccountErrorInfoTextView,
          cellphoneAccountInputInfoTextView, cellphoneCountryCodeSpinner, cellphoneGoToEmailButton,
          divideLineCellphoneCountryCodeDivideLineView, divideLineTopGuideline,
          fbSignInConstraintLayout, fbSignInTextView, goToCellphoneButtonIconImageView,
          goToEmailInfoTextView, googleSignInConstraintLayout, googleSignInTextView, guestButton,
          guestButtonGroup, guestButtonTextTextView, guestIconImageView, binding_loadingInclude,
          moreActionButtonFirstTopGuideline, nextStepButton, otherWayInfoTextView,
          otherWayLeftDivideLineView, otherWayRightDivideLineView, policyApproveCheckBox,
          privacyLicenseTextTextView, privacyServiceStartTextView, privacyTopGuideline,
          registryCellphoneAccountEditText, registryFullLeftGuideline, registryFullRightGuideline,
          registryPhoneConstraintLayout, sendRequestButtonTopGuideline, serviceLicenseTextTextView,
          servicePrivacyAndTextView, suggestionWordTextView, suggestionWordTextViewTopGuideline,
          binding_toolbarInclude);
    }
    // Reached only through a break, with id set to the id that failed. getResourceName turns that
    // numeric id into its full package:type/entry name so the message is readable. If the id is
    // not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised because a required view resolved to null. The message names
    // the failing resource, for example a name ending in id/guest_button when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
