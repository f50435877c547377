/*
 * Binds a screen for entering a password and repeating it, which has a next-step button, input and
 * error text views for each field, layout guidelines and an included toolbar. Callers get an
 * instance from one of the inflate methods or from bind on an existing view. bind looks up every
 * required child by id, wraps the toolbar include in its own binding and hands everything to the
 * private constructor. If any required view is missing, no instance is made and a
 * NullPointerException names the first id that was not found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Each public field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class FragmentRegistryCellphonePasswordLoginlibraryBinding implements ViewBinding {
  /**
   * This is the same object as registryCellphoneFullConstraintLayout, because bind passes the one
   * cast root view to both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline cellphonePasswordAgainEditTextTopGuideline;

  @NonNull
  public final Guideline cellphonePasswordEditTextTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView passwordAgainErrorInfoTextView;

  @NonNull
  public final TextView passwordAgainInputInfoTextView;

  @NonNull
  public final TextView passwordErrorInfoTextView;

  @NonNull
  public final TextView passwordInputInfoTextView;

  @NonNull
  public final ConstraintLayout registryCellphoneFullConstraintLayout;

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

  /**
   * This holds a nested binding, not a View; its own fields reach the toolbar's children, and its
   * root is the included view.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded.
   */
  private FragmentRegistryCellphonePasswordLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cellphonePasswordAgainEditTextTopGuideline,
      @NonNull Guideline cellphonePasswordEditTextTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView passwordAgainErrorInfoTextView,
      @NonNull TextView passwordAgainInputInfoTextView, @NonNull TextView passwordErrorInfoTextView,
      @NonNull TextView passwordInputInfoTextView,
      @NonNull ConstraintLayout registryCellphoneFullConstraintLayout,
      @NonNull Guideline registryFullLeftGuideline, @NonNull Guideline registryFullRightGuideline,
      @NonNull EditText registryPasswordAgainEditText, @NonNull EditText registryPasswordEditText,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphonePasswordAgainEditTextTopGuideline = cellphonePasswordAgainEditTextTopGuideline;
    this.cellphonePasswordEditTextTopGuideline = cellphonePasswordEditTextTopGuideline;
    this.nextStepButton = nextStepButton;
    this.passwordAgainErrorInfoTextView = passwordAgainErrorInfoTextView;
    this.passwordAgainInputInfoTextView = passwordAgainInputInfoTextView;
    this.passwordErrorInfoTextView = passwordErrorInfoTextView;
    this.passwordInputInfoTextView = passwordInputInfoTextView;
    this.registryCellphoneFullConstraintLayout = registryCellphoneFullConstraintLayout;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.registryPasswordAgainEditText = registryPasswordAgainEditText;
    this.registryPasswordEditText = registryPasswordEditText;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, the top of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no parent to build LayoutParams from; the
   * caller adds the view itself, as a fragment does with the returned root.
   */
  @NonNull
  public static FragmentRegistryCellphonePasswordLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistryCellphonePasswordLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. With true, LayoutInflater would
    // return the parent instead of the new root, and bind would search the wrong view. When
    // attachToParent is true, parent must be non-null, because the code calls addView on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_registry_cellphone_password_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistryCellphonePasswordLoginlibraryBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after an early exit it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The lookups run in a
    // fixed order, so when several views are absent, only the first one checked is reported.
    missingId: {
      id = R.id.cellphone_password_again_editText_top_guideline;
      Guideline cellphonePasswordAgainEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphonePasswordAgainEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_password_editText_top_guideline;
      Guideline cellphonePasswordEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphonePasswordEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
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

      // The root is taken as this layout without a lookup. If the inflated root is not a
      // ConstraintLayout, the cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout registryCellphoneFullConstraintLayout = (ConstraintLayout) rootView;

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

      // The include is first found as a plain View so that its absence is reported under this id,
      // like any other missing view.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the included layout and may throw its own
      // missing-view error for a child of the toolbar.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      return new FragmentRegistryCellphonePasswordLoginlibraryBinding((ConstraintLayout) rootView,
          cellphonePasswordAgainEditTextTopGuideline, cellphonePasswordEditTextTopGuideline,
          nextStepButton, passwordAgainErrorInfoTextView, passwordAgainInputInfoTextView,
          passwordErrorInfoTextView, passwordInputInfoTextView,
          registryCellphoneFullConstraintLayout, registryFullLeftGuideline,
          registryFullRightGuideline, registryPasswordAgainEditText, registryPasswordEditText,
          sendRequestButtonTopGuideline, binding_toolbarInclude);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing next button
    // yields a message ending in id/next_step_button, which is easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
