/*
 * Binds the login screen layout to typed view references. inflate turns the layout resource into a
 * view tree, and bind looks up each required child by id, returning an instance only when all are
 * present. If any view is missing, bind throws with the first missing id. The account, password
 * and captcha inputs, the sign-in areas, the divider pieces and the close controls become final
 * fields. Two included layouts, the custom top area and the loading overlay, are exposed through
 * their own binding objects. The instance keeps no other state and is read by callers after
 * construction.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.captcha.CaptchaView;
import com.privovio.loginlibrary.R;

/**
 * An instance exists only after bind has checked every field's view. Code holding one never needs
 * to null-check a field.
 */
public final class FragmentLoginLoginlibraryBinding implements ViewBinding {
  /**
   * This is the same object as loginPageContainerConstrainLayout, since bind assigns the root to
   * both. It is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEditText;

  @NonNull
  public final ImageButton accountShowHideButton;

  /**
   * This is a ConstraintLayout Group, so setting its visibility changes every view it references
   * at once. That is how the captcha pieces can be toggled together.
   */
  @NonNull
  public final Group captchaGroup;

  @NonNull
  public final EditText captchaInputEditText;

  @NonNull
  public final ImageButton captchaReloadImageButton;

  /**
   * The view is typed as CaptchaView, so its own methods can be called without a cast.
   */
  @NonNull
  public final CaptchaView captchaView;

  @NonNull
  public final Guideline customBottomGuideLine;

  /**
   * This holds a binding for the included top layout, not the include's View. Its children are
   * reached through that binding's fields.
   */
  @NonNull
  public final LayoutLoginTopCustomviewLoginlibraryBinding customTopLayoutInclude;

  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView fbSignInTextView;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  @NonNull
  public final TextView googleSignInTextView;

  /**
   * This is also a binding for an included layout. The overlay's views come through its fields,
   * and its root comes through its getRoot.
   */
  @NonNull
  public final LoginLibraryLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Guideline loginAccountTopGuideLine;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Guideline loginLeftGuideLine;

  @NonNull
  public final View loginMethodDividerLeftView;

  /**
   * Despite its name, this is held as a plain View because bind looks it up as View. Only View
   * methods are available without a cast.
   */
  @NonNull
  public final View loginMethodDividerRightTextView;

  @NonNull
  public final TextView loginMethodDividerTextView;

  @NonNull
  public final View loginOperationAreaView;

  @NonNull
  public final ConstraintLayout loginPageContainerConstrainLayout;

  @NonNull
  public final Guideline loginRightGuideLine;

  @NonNull
  public final ImageView pageCloseImageView;

  @NonNull
  public final Guideline pageCloseImageViewEndGuideline;

  @NonNull
  public final Guideline pageCloseImageViewTopGuideline;

  /**
   * This is held as a plain View and sits separately from pageCloseImageView. Listeners must be
   * set on whichever of the two the caller means to react.
   */
  @NonNull
  public final View pageCloseTouchView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView registryTextView;

  @NonNull
  public final TextView rememberPasswordInfoTextView;

  @NonNull
  public final SwitchCompat rememberPasswordSwitch;

  /**
   * The constructor is private, so bind is the only creator. It copies each argument into the
   * matching final field unchanged.
   */
  private FragmentLoginLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountEditText, @NonNull ImageButton accountShowHideButton,
      @NonNull Group captchaGroup, @NonNull EditText captchaInputEditText,
      @NonNull ImageButton captchaReloadImageButton, @NonNull CaptchaView captchaView,
      @NonNull Guideline customBottomGuideLine,
      @NonNull LayoutLoginTopCustomviewLoginlibraryBinding customTopLayoutInclude,
      @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
      @NonNull TextView forgotPasswordTextView,
      @NonNull ConstraintLayout googleSignInConstraintLayout,
      @NonNull TextView googleSignInTextView,
      @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
      @NonNull Guideline loginAccountTopGuideLine, @NonNull Button loginButton,
      @NonNull Guideline loginLeftGuideLine, @NonNull View loginMethodDividerLeftView,
      @NonNull View loginMethodDividerRightTextView, @NonNull TextView loginMethodDividerTextView,
      @NonNull View loginOperationAreaView,
      @NonNull ConstraintLayout loginPageContainerConstrainLayout,
      @NonNull Guideline loginRightGuideLine, @NonNull ImageView pageCloseImageView,
      @NonNull Guideline pageCloseImageViewEndGuideline,
      @NonNull Guideline pageCloseImageViewTopGuideline, @NonNull View pageCloseTouchView,
      @NonNull EditText passwordEditText, @NonNull TextView registryTextView,
      @NonNull TextView rememberPasswordInfoTextView,
      @NonNull SwitchCompat rememberPasswordSwitch) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.accountShowHideButton = accountShowHideButton;
    this.captchaGroup = captchaGroup;
    this.captchaInputEditText = captchaInputEditText;
    this.captchaReloadImageButton = captchaReloadImageButton;
    this.captchaView = captchaView;
    this.customBottomGuideLine = customBottomGuideLine;
    this.customTopLayoutInclude = customTopLayoutInclude;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.fbSignInTextView = fbSignInTextView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.googleSignInConstraintLayout = googleSignInConstraintLayout;
    this.googleSignInTextView = googleSignInTextView;
    this.loadingInclude = loadingInclude;
    this.loginAccountTopGuideLine = loginAccountTopGuideLine;
    this.loginButton = loginButton;
    this.loginLeftGuideLine = loginLeftGuideLine;
    this.loginMethodDividerLeftView = loginMethodDividerLeftView;
    this.loginMethodDividerRightTextView = loginMethodDividerRightTextView;
    this.loginMethodDividerTextView = loginMethodDividerTextView;
    this.loginOperationAreaView = loginOperationAreaView;
    this.loginPageContainerConstrainLayout = loginPageContainerConstrainLayout;
    this.loginRightGuideLine = loginRightGuideLine;
    this.pageCloseImageView = pageCloseImageView;
    this.pageCloseImageViewEndGuideline = pageCloseImageViewEndGuideline;
    this.pageCloseImageViewTopGuideline = pageCloseImageViewTopGuideline;
    this.pageCloseTouchView = pageCloseTouchView;
    this.passwordEditText = passwordEditText;
    this.registryTextView = registryTextView;
    this.rememberPasswordInfoTextView = rememberPasswordInfoTextView;
    this.rememberPasswordSwitch = rememberPasswordSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentLoginLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // bind depends on receiving that root. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login_loginlibrary, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written. When several views are missing, the exception reports the
   * earliest in this list. For example, with both the captcha view and the login button absent,
   * only the captcha view's id appears.
   */
  @NonNull
  public static FragmentLoginLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // The code after the block relies on that.
      id = R.id.account_editText;
      EditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.account_show_hide_button;
      ImageButton accountShowHideButton = ViewBindings.findChildViewById(rootView, id);
      if (accountShowHideButton == null) {
        break missingId;
      }

      id = R.id.captcha_group;
      Group captchaGroup = ViewBindings.findChildViewById(rootView, id);
      if (captchaGroup == null) {
        break missingId;
      }

      id = R.id.captcha_input_editText;
      EditText captchaInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputEditText == null) {
        break missingId;
      }

      id = R.id.captcha_reload_imageButton;
      ImageButton captchaReloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captchaReloadImageButton == null) {
        break missingId;
      }

      id = R.id.captcha_view;
      CaptchaView captchaView = ViewBindings.findChildViewById(rootView, id);
      if (captchaView == null) {
        break missingId;
      }

      id = R.id.custom_bottom_guideLine;
      Guideline customBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (customBottomGuideLine == null) {
        break missingId;
      }

      // The include is first found as a plain View by its include id. Only then is it wrapped in
      // its own binding below.
      id = R.id.custom_top_layout_include;
      View customTopLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (customTopLayoutInclude == null) {
        break missingId;
      }
      // The included layout's bind runs here, in the middle of the sequence. Any failure it raises
      // comes before the later lookups in this method are tried.
      LayoutLoginTopCustomviewLoginlibraryBinding binding_customTopLayoutInclude = LayoutLoginTopCustomviewLoginlibraryBinding.bind(customTopLayoutInclude);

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

      id = R.id.forgot_password_textView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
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

      // The loading include follows the same two steps as the top include. It is found as a View,
      // then wrapped by LoginLibraryLayoutLoadingBinding.bind.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      LoginLibraryLayoutLoadingBinding binding_loadingInclude = LoginLibraryLayoutLoadingBinding.bind(loadingInclude);

      id = R.id.login_account_top_guideLine;
      Guideline loginAccountTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountTopGuideLine == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_left_guideLine;
      Guideline loginLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.login_method_divider_left_view;
      View loginMethodDividerLeftView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodDividerLeftView == null) {
        break missingId;
      }

      // The lookup is typed as View to match the field. So no cast to a text view is attempted
      // here, even if the layout defines one.
      id = R.id.login_method_divider_right_textView;
      View loginMethodDividerRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodDividerRightTextView == null) {
        break missingId;
      }

      id = R.id.login_method_divider_textView;
      TextView loginMethodDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodDividerTextView == null) {
        break missingId;
      }

      id = R.id.login_operation_area_view;
      View loginOperationAreaView = ViewBindings.findChildViewById(rootView, id);
      if (loginOperationAreaView == null) {
        break missingId;
      }

      // No id lookup happens here; the root itself is reused. rootView must therefore be a
      // ConstraintLayout, or this cast fails with ClassCastException before any missing-view
      // message.
      ConstraintLayout loginPageContainerConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.login_right_guideLine;
      Guideline loginRightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginRightGuideLine == null) {
        break missingId;
      }

      id = R.id.page_close_imageView;
      ImageView pageCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageView == null) {
        break missingId;
      }

      id = R.id.page_close_imageView_end_guideline;
      Guideline pageCloseImageViewEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageViewEndGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_imageView_top_guideline;
      Guideline pageCloseImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_touch_view;
      View pageCloseTouchView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseTouchView == null) {
        break missingId;
      }

      id = R.id.password_editText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.registry_textView;
      TextView registryTextView = ViewBindings.findChildViewById(rootView, id);
      if (registryTextView == null) {
        break missingId;
      }

      id = R.id.remember_password_info_textView;
      TextView rememberPasswordInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (rememberPasswordInfoTextView == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all lookups succeeded.
      id = R.id.remember_password_switch;
      SwitchCompat rememberPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rememberPasswordSwitch == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The two includes are passed as
      // their binding objects, not as their raw views.
      return new FragmentLoginLoginlibraryBinding((ConstraintLayout) rootView, accountEditText,
          accountShowHideButton, captchaGroup, captchaInputEditText, captchaReloadImageButton,
          captchaView, customBottomGuideLine, binding_customTopLayoutInclude, fbSignInConstraintLayout,
          fbSignInTextView, forgotPasswordTextView, googleSignInConstraintLayout,
          googleSignInTextView, binding_loadingInclude, loginAccountTopGuideLine, loginButton,
          loginLeftGuideLine, loginMethodDividerLeftView, loginMethodDividerRightTextView,
          loginMethodDividerTextView, loginOperationAreaView, loginPageContainerConstrainLayout,
          loginRightGuideLine, pageCloseImageView, pageCloseImageViewEndGuideline,
          pageCloseImageViewTopGuideline, pageCloseTouchView, passwordEditText, registryTextView,
          rememberPasswordInfoTextView, rememberPasswordSwitch);
    }
    // getResourceName returns the package:type/entry form. A missing login button would read like
    // "com.privovio.loginlibrary:id/login_button" in the thrown NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
