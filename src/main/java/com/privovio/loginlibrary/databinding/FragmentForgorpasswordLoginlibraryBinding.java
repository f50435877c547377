/*
 * Binds the forgot-password screen layout to typed view references. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each required child by id,
 * then either returns an instance holding them all or throws naming the first id it could not
 * find. An instance keeps no state beyond these final references, which are fixed at construction.
 * The included toolbar is exposed through its own binding object rather than as a raw view.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every public field is non-null once an instance exists, because the only way to create one is
 * through bind, which rejects any missing view first.
 */
public final class FragmentForgorpasswordLoginlibraryBinding implements ViewBinding {
  /**
   * This is the same object as forgotPasswordPageConstraintLayout, since bind reuses the root for
   * both. It is kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner cellphoneCountryCodeSpinner;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references in the layout. That lets the cellphone input pieces be shown or hidden together.
   */
  @NonNull
  public final Group cellphoneEditGroup;

  @NonNull
  public final TextView divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final Guideline editTextTopGuideLine;

  @NonNull
  public final AppCompatEditText forgotPasswordCellphoneEditText;

  @NonNull
  public final TextView forgotPasswordCellphoneEditTextBackgroundTextView;

  @NonNull
  public final AppCompatEditText forgotPasswordEmailEditText;

  @NonNull
  public final ConstraintLayout forgotPasswordPageConstraintLayout;

  @NonNull
  public final TabLayout forgotPasswordTabLayout;

  @NonNull
  public final Guideline infoMessageTopGuideLine;

  @NonNull
  public final TextView pageInfoTextView;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  /**
   * This holds a binding, not a View. The included layout's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final Guideline typingTypeTabTopGuideLine;

  /**
   * The constructor is private, so bind is the only place that creates instances. It stores the
   * references exactly as bind passes them, with no checks of its own.
   */
  private FragmentForgorpasswordLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner cellphoneCountryCodeSpinner, @NonNull Group cellphoneEditGroup,
      @NonNull TextView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline editTextTopGuideLine,
      @NonNull AppCompatEditText forgotPasswordCellphoneEditText,
      @NonNull TextView forgotPasswordCellphoneEditTextBackgroundTextView,
      @NonNull AppCompatEditText forgotPasswordEmailEditText,
      @NonNull ConstraintLayout forgotPasswordPageConstraintLayout,
      @NonNull TabLayout forgotPasswordTabLayout, @NonNull Guideline infoMessageTopGuideLine,
      @NonNull TextView pageInfoTextView, @NonNull Button sendRequestButton,
      @NonNull Guideline sendRequestButtonTopGuideLine,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull Guideline typingTypeTabTopGuideLine) {
    this.rootView = rootView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.cellphoneEditGroup = cellphoneEditGroup;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.editTextTopGuideLine = editTextTopGuideLine;
    this.forgotPasswordCellphoneEditText = forgotPasswordCellphoneEditText;
    this.forgotPasswordCellphoneEditTextBackgroundTextView = forgotPasswordCellphoneEditTextBackgroundTextView;
    this.forgotPasswordEmailEditText = forgotPasswordEmailEditText;
    this.forgotPasswordPageConstraintLayout = forgotPasswordPageConstraintLayout;
    this.forgotPasswordTabLayout = forgotPasswordTabLayout;
    this.infoMessageTopGuideLine = infoMessageTopGuideLine;
    this.pageInfoTextView = pageInfoTextView;
    this.sendRequestButton = sendRequestButton;
    this.sendRequestButtonTopGuideLine = sendRequestButtonTopGuideLine;
    this.toolbarInclude = toolbarInclude;
    this.typingTypeTabTopGuideLine = typingTypeTabTopGuideLine;
  }

  /**
   * Returns the root view stored at construction. It is what a caller attaches to the screen or
   * hands to the framework as the fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller is then responsible for adding
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentForgorpasswordLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgorpasswordLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater would otherwise return the parent instead
    // of the layout's own root, and bind needs that root. Passing parent still lets layout params
    // be built from it.
    View root = inflater.inflate(R.layout.fragment_forgorpassword_loginlibrary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. If several views are missing, the exception names the first one
   * in this sequence. For example, if both the tab layout and the send button are absent, only the
   * tab layout's id is reported.
   */
  @NonNull
  public static FragmentForgorpasswordLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cellphone_countryCode_spinner;
      AppCompatSpinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.cellphone_edit_group;
      Group cellphoneEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneEditGroup == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      TextView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.editText_top_guideLine;
      Guideline editTextTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTopGuideLine == null) {
        break missingId;
      }

      id = R.id.forgotPassword_cellphone_editText;
      AppCompatEditText forgotPasswordCellphoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCellphoneEditText == null) {
        break missingId;
      }

      id = R.id.forgotPassword_cellphone_editText_background_textView;
      TextView forgotPasswordCellphoneEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCellphoneEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.forgotPassword_email_editText;
      AppCompatEditText forgotPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailEditText == null) {
        break missingId;
      }

      // No lookup happens here. The root itself is used, so rootView must be a ConstraintLayout,
      // or the cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout forgotPasswordPageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.forgotPassword_tabLayout;
      TabLayout forgotPasswordTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTabLayout == null) {
        break missingId;
      }

      id = R.id.info_message_top_guideLine;
      Guideline infoMessageTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTopGuideLine == null) {
        break missingId;
      }

      id = R.id.pageInfo_textView;
      TextView pageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoTextView == null) {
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

      // The include's root view is found by its include id, then wrapped by the toolbar binding's
      // own bind. Whatever that bind checks happens before the remaining lookups.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      id = R.id.typingType_tab_top_guideLine;
      Guideline typingTypeTabTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (typingTypeTabTopGuideLine == null) {
        break missingId;
      }

      // This is reached only when every lookup above found its view. Any null breaks out before
      // construction.
      return new FragmentForgorpasswordLoginlibraryBinding((ConstraintLayout) rootView,
          cellphoneCountryCodeSpinner, cellphoneEditGroup,
          divideLineCellphoneCountryCodeDivideLineView, editTextTopGuideLine,
          forgotPasswordCellphoneEditText, forgotPasswordCellphoneEditTextBackgroundTextView,
          forgotPasswordEmailEditText, forgotPasswordPageConstraintLayout, forgotPasswordTabLayout,
          infoMessageTopGuideLine, pageInfoTextView, sendRequestButton,
          sendRequestButtonTopGuideLine, binding_toolbarInclude, typingTypeTabTopGuideLine);
    }
    // getResourceName gives the full package:type/entry form, so a missing send button would be
    // reported as something like "com.privovio.loginlibrary:id/sendRequest_button". The exception
    // thrown is a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
