/*
 * Holds typed references to the views of R.layout.fragment_registry_email_loginlinbrary, so
 * callers use fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required id under that root, stops at the first
 * one missing, and otherwise hands every view to the private constructor. The two included layouts
 * are wrapped in their own binding objects rather than exposed as bare views. An instance keeps
 * nothing beyond these final references, and getRoot returns the same root that bind received.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Instances can only come from bind, because the constructor is private; both inflate overloads
 * end in bind as well.
 */
public final class FragmentRegistryEmailLoginlinbraryBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyHasAccountTextView;

  /**
   * Guideline fields like this one are invisible ConstraintLayout anchors that position other
   * views. They are still required: a missing guideline fails bind just as a missing button does.
   */
  @NonNull
  public final Guideline divideLineTopGuideline;

  @NonNull
  public final Guideline emailAccountEditTextTopGuideline;

  @NonNull
  public final TextView emailAccountErrorInfoTextView;

  @NonNull
  public final TextView emailAccountInputInfoTextView;

  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView fbSignInTextView;

  @NonNull
  public final Button goToCellphoneButton;

  @NonNull
  public final ImageView goToCellphoneButtonIconImageView;

  @NonNull
  public final TextView goToCellphoneButtonInfoTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  @NonNull
  public final TextView googleSignInTextView;

  @NonNull
  public final Button guestButton;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references in
   * the layout, not to a single view.
   */
  @NonNull
  public final Group guestButtonGroup;

  @NonNull
  public final TextView guestButtonTextTextView;

  @NonNull
  public final ImageView guestIconImageView;

  /**
   * Binding for the included loading layout. It is built by passing the view found under
   * loading_include to that binding's bind, so the include must exist in this layout.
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
   * Held as a plain View, so only View methods are available on it without a cast.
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
  public final EditText registryEmailAccountEditText;

  /**
   * Same object as rootView. bind casts the root itself for this field instead of searching for an
   * id, so it covers the whole layout and not a child.
   */
  @NonNull
  public final ConstraintLayout registryEmailConstraintLayout;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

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
   * Binding for the included toolbar layout, built from the view found under toolbar_include. That
   * lookup is the last one bind makes.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  /**
   * Only stores references. Every null check and cast happens in bind before this runs, which is
   * what lets every parameter be marked NonNull.
   */
  private FragmentRegistryEmailLoginlinbraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyHasAccountTextView, @NonNull Guideline divideLineTopGuideline,
      @NonNull Guideline emailAccountEditTextTopGuideline,
      @NonNull TextView emailAccountErrorInfoTextView,
      @NonNull TextView emailAccountInputInfoTextView,
      @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
      @NonNull Button goToCellphoneButton, @NonNull ImageView goToCellphoneButtonIconImageView,
      @NonNull TextView goToCellphoneButtonInfoTextView,
      @NonNull ConstraintLayout googleSignInConstraintLayout, @NonNull TextView googleSignInTextView,
      @NonNull Button guestButton, @NonNull Group guestButtonGroup,
      @NonNull TextView guestButtonTextTextView, @NonNull ImageView guestIconImageView,
      @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
      @NonNull Guideline moreActionButtonFirstTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView, @NonNull CheckBox policyApproveCheckBox,
      @NonNull TextView privacyLicenseTextTextView,
      @NonNull TextView privacyServiceStartTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull EditText registryEmailAccountEditText,
      @NonNull ConstraintLayout registryEmailConstraintLayout,
      @NonNull Guideline registryFullLeftGuideline,
      @NonNull Guideline registryFullRightGuideline,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull TextView suggestionWordTextView,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.alreadyHasAccountTextView = alreadyHasAccountTextView;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.emailAccountEditTextTopGuideline = emailAccountEditTextTopGuideline;
    this.emailAccountErrorInfoTextView = emailAccountErrorInfoTextView;
    this.emailAccountInputInfoTextView = emailAccountInputInfoTextView;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.fbSignInTextView = fbSignInTextView;
    this.goToCellphoneButton = goToCellphoneButton;
    this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
    this.goToCellphoneButtonInfoTextView = goToCellphoneButtonInfoTextView;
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
    this.registryEmailAccountEditText = registryEmailAccountEditText;
    this.registryEmailConstraintLayout = registryEmailConstraintLayout;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextView = suggestionWordTextView;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Returns the stored root: the view inflate produced, or the view bind was given. This is the
   * view to place on screen, not one of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root comes back unattached. With a null parent, LayoutInflater
   * cannot build layout params from the root's layout attributes, so the caller must supply params
   * when adding the view.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
   * than the parent, which is the view bind needs. A given parent still supplies layout params. If
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registry_email_loginlinbrary, parent, false);
    // The view is attached by hand after inflation, so root stays the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and reports only the first one missing. A layout lacking
   * several views therefore fails on the earliest in this sequence. ViewBindings.findChildViewById
   * searches the views under rootView by id and returns null when none matches. A root that is not
   * a ConstraintLayout fails with a ClassCastException at the cast, not with the missing-id
   * message.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is declared outside the labeled block so the code after it can still read the last id
    // assigned.
    missingId: {
      // Example: if already_has_account_textView is absent, this first check breaks out with id
      // still set to it, and the thrown message names that resource.
      id = R.id.already_has_account_textView;
      TextView alreadyHasAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHasAccountTextView == null) {
        break missingId;
      }

      id = R.id.divideLine_top_guideline;
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.email_account_editText_top_guideline;
      Guideline emailAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.email_account_error_Info_textView;
      TextView emailAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.email_account_input_info_textView;
      TextView emailAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountInputInfoTextView == null) {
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

      id = R.id.go_to_cellphone_button;
      Button goToCellphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButton == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_icon_imageView;
      ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_info_textView;
      TextView goToCellphoneButtonInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonInfoTextView == null) {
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
      // A Group is looked up like any other view, so it needs an id under the root too.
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

      // The include's id is located as a plain View first and only then handed to the included
      // layout's binding.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested binding exists before any later lookup in
      // this block.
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

      // If this lookup fails, the cast of the root just below is never reached.
      id = R.id.registry_email_account_editText;
      EditText registryEmailAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryEmailAccountEditText == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is used. This step cannot break out of the block,
      // but the cast throws a ClassCastException if the root is some other view type.
      ConstraintLayout registryEmailConstraintLayout = (ConstraintLayout) rootView;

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
      // Like the loading include, the toolbar include is found as a plain View and then wrapped.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as registryEmailConstraintLayout.
      return new FragmentRegistryEmailLoginlinbraryBinding((ConstraintLayout) rootView,
          alreadyHasAccountTextView, divideLineTopGuideline, emailAccountEditTextTopGuideline,
          emailAccountErrorInfoTextView, emailAccountInputInfoTextView, fbSignInConstraintLayout,
          fbSignInTextView, goToCellphoneButton, goToCellphoneButtonIconImageView,
          goToCellphoneButtonInfoTextView, googleSignInConstraintLayout, googleSignInTextView,
          guestButton, guestButtonGroup, guestButtonTextTextView, guestIconImageView,
          binding_loadingInclude, moreActionButtonFirstTopGuideline, nextStepButton,
          otherWayInfoTextView, otherWayLeftDivideLineView, otherWayRightDivideLineView,
          policyApproveCheckBox, privacyLicenseTextTextView, privacyServiceStartTextView,
          privacyTopGuideline, registryEmailAccountEditText, registryEmailConstraintLayout,
          registryFullLeftGuideline, registryFullRightGuideline, sendRequestButtonTopGuideline,
          serviceLicenseTextTextView, servicePrivacyAndTextView, suggestionWordTextView,
          suggestionWordTextViewTopGuideline, binding_toolbarInclude);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, including package, type and entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
