/*
 * Binds the registration screen layout: a ConstraintLayout root with password fields and their
 * info and error texts, a next-step button, a second registration button with its icon and label,
 * divider lines, license texts, guidelines and an included centered-title toolbar. The inflate
 * overloads hand the root to bind. bind looks up every child by id in a fixed order, binds the
 * included toolbar through VisitBindLayoutCenterTitleToolbarBinding.bind and passes all results to
 * the private constructor. A missing id ends in a NullPointerException naming the first one not
 * found, so no instance holds a null field.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class VisitBindLayoutRegistryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline fields are looked up like every other child, so a guideline removed from the layout
   * makes bind fail just as a missing button would.
   */
  @NonNull
  public final Guideline cellphonePasswordAgainEditTextTopGuideline;

  @NonNull
  public final Guideline cellphonePasswordEditTextTopGuideline;

  @NonNull
  public final Guideline divideLineTopGuideline;

  @NonNull
  public final ImageView fbIconImageView;

  @NonNull
  public final Button fbRegistryButton;

  @NonNull
  public final TextView fbRegistryButtonTextTextView;

  @NonNull
  public final Guideline fbRegistryButtonTopGuideline;

  @NonNull
  public final Guideline goToEmailButtonTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

  /**
   * The two divider lines are held as plain View, matching how bind looks them up, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View otherWayLeftDivideLineView;

  @NonNull
  public final View otherWayRightDivideLineView;

  @NonNull
  public final TextView passwordAgainErrorInfoTextView;

  @NonNull
  public final TextView passwordAgainInputInfoTextView;

  @NonNull
  public final TextView passwordErrorInfoTextView;

  @NonNull
  public final TextView passwordInputInfoTextView;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacySecviceStartTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

  @NonNull
  public final EditText registryPasswordAgainEditText;

  @NonNull
  public final EditText registryPasswordEditText;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  /**
   * This is the nested binding for the included toolbar rather than a view; its Toolbar and title
   * TextView are reached through it, and its root is the view found under toolbar_include.
   */
  @NonNull
  public final VisitBindLayoutCenterTitleToolbarBinding toolbarInclude;

  private VisitBindLayoutRegistryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cellphonePasswordAgainEditTextTopGuideline,
      @NonNull Guideline cellphonePasswordEditTextTopGuideline,
      @NonNull Guideline divideLineTopGuideline, @NonNull ImageView fbIconImageView,
      @NonNull Button fbRegistryButton, @NonNull TextView fbRegistryButtonTextTextView,
      @NonNull Guideline fbRegistryButtonTopGuideline,
      @NonNull Guideline goToEmailButtonTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView,
      @NonNull TextView passwordAgainErrorInfoTextView,
      @NonNull TextView passwordAgainInputInfoTextView,
      @NonNull TextView passwordErrorInfoTextView, @NonNull TextView passwordInputInfoTextView,
      @NonNull TextView privacyLicenseTextTextView, @NonNull TextView privacySecviceStartTextView,
      @NonNull Guideline privacyTopGuideline,
      @NonNull Guideline registryFullLeftGuideline,
      @NonNull Guideline registryFullRightGuideline,
      @NonNull EditText registryPasswordAgainEditText,
      @NonNull EditText registryPasswordEditText,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull VisitBindLayoutCenterTitleToolbarBinding toolbarInclude) {
    // Fields are assigned straight from the arguments; nothing is checked again here.
    this.rootView = rootView;
    this.cellphonePasswordAgainEditTextTopGuideline = cellphonePasswordAgainEditTextTopGuideline;
    this.cellphonePasswordEditTextTopGuideline = cellphonePasswordEditTextTopGuideline;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.fbIconImageView = fbIconImageView;
    this.fbRegistryButton = fbRegistryButton;
    this.fbRegistryButtonTextTextView = fbRegistryButtonTextTextView;
    this.fbRegistryButtonTopGuideline = fbRegistryButtonTopGuideline;
    this.goToEmailButtonTopGuideline = goToEmailButtonTopGuideline;
    this.nextStepButton = nextStepButton;
    this.otherWayInfoTextView = otherWayInfoTextView;
    this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
    this.otherWayRightDivideLineView = otherWayRightDivideLineView;
    this.passwordAgainErrorInfoTextView = passwordAgainErrorInfoTextView;
    this.passwordAgainInputInfoTextView = passwordAgainInputInfoTextView;
    this.passwordErrorInfoTextView = passwordErrorInfoTextView;
    this.passwordInputInfoTextView = passwordInputInfoTextView;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacySecviceStartTextView = privacySecviceStartTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.registryPasswordAgainEditText = registryPasswordAgainEditText;
    this.registryPasswordEditText = registryPasswordEditText;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, the view a caller adds to a window
   * or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindLayoutRegistryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout parameters and is attached
    // nowhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindLayoutRegistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent create the root's layout parameters without
    // attaching it, so attaching happens once, below, and only when asked.
    View root = inflater.inflate(R.layout.visit_bind_layout_registry, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindLayoutRegistryBinding bind(@NonNull View rootView) {
    // Each lookup writes its id into this variable before searching, so when a search fails the
    // error below names exactly the view that was missing.
    int id;
    // Every null check breaks out of this labelled block. Only a run where all lookups succeed
    // reaches the return at its end; any other run falls through to the error.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if several ids are absent only
      // the earliest one here is reported. For example, with both the next-step button and the
      // toolbar include missing, the message names the next_step_button id.
      id = R.id.cellphone_password_again_editText_top_guideline;
      // ViewBindings.findChildViewById searches the views under the root for the id and returns
      // null when nothing matches; the result type comes from the variable it is assigned to.
      Guideline cellphonePasswordAgainEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphonePasswordAgainEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_password_editText_top_guideline;
      Guideline cellphonePasswordEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphonePasswordEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.divideLine_top_guideline;
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.fb_icon_imageView;
      ImageView fbIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbIconImageView == null) {
        break missingId;
      }

      id = R.id.fb_registry_button;
      Button fbRegistryButton = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButton == null) {
        break missingId;
      }

      id = R.id.fb_registry_button_text_textView;
      TextView fbRegistryButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButtonTextTextView == null) {
        break missingId;
      }

      id = R.id.fb_registry_button_top_guideline;
      Guideline fbRegistryButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.goTo_email_button_top_guideline;
      Guideline goToEmailButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (goToEmailButtonTopGuideline == null) {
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
      // Looked up as plain View, so any view type with this id is accepted; the typed lookups
      // instead throw ClassCastException when the found view has an unexpected class.
      View otherWayLeftDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayLeftDivideLineView == null) {
        break missingId;
      }

      id = R.id.other_way_right_divideLine_view;
      View otherWayRightDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayRightDivideLineView == null) {
        break missingId;
      }

      id = R.id.password_again_error_info_textView;
      TextView passwordAgainErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.password_again_input_info_textView;
      TextView passwordAgainInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.password_error_info_textView;
      TextView passwordErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.password_input_info_textView;
      TextView passwordInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputInfoTextView == null) {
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

      id = R.id.registry_password_again_editText;
      // Both password fields are typed as EditText here; a layout that used another widget class
      // for these ids would fail with ClassCastException rather than the missing-id error.
      EditText registryPasswordAgainEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryPasswordAgainEditText == null) {
        break missingId;
      }

      id = R.id.registry_password_editText;
      EditText registryPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryPasswordEditText == null) {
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

      // The included toolbar is found by the id given to the include, and its subtree is then
      // bound separately below.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // If the included toolbar lacks normal_toolbar or toolbar_title_textView, the nested bind
      // throws its own NullPointerException, which passes straight out of this method without
      // going through the missingId path. An include root that is not a ConstraintLayout fails
      // there with ClassCastException.
      VisitBindLayoutCenterTitleToolbarBinding binding_toolbarInclude = VisitBindLayoutCenterTitleToolbarBinding.bind(toolbarInclude);

      // The cast to ConstraintLayout throws ClassCastException if bind is handed a different root
      // type, and by then all child lookups have already succeeded.
      return new VisitBindLayoutRegistryBinding((ConstraintLayout) rootView,
          cellphonePasswordAgainEditTextTopGuideline, cellphonePasswordEditTextTopGuideline,
          divideLineTopGuideline, fbIconImageView, fbRegistryButton, fbRegistryButtonTextTextView,
          fbRegistryButtonTopGuideline, goToEmailButtonTopGuideline, nextStepButton,
          otherWayInfoTextView, otherWayLeftDivideLineView, otherWayRightDivideLineView,
          passwordAgainErrorInfoTextView, passwordAgainInputInfoTextView, passwordErrorInfoTextView,
          passwordInputInfoTextView, privacyLicenseTextTextView, privacySecviceStartTextView,
          privacyTopGuideline, registryFullLeftGuideline, registryFullRightGuideline,
          registryPasswordAgainEditText, registryPasswordEditText, sendRequestButtonTopGuideline,
          serviceLicenseTextTextView, servicePrivacyAndTextView, binding_toolbarInclude);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message;
    // an id unknown to the resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
