/*
 * Binds a layout of an ImageView and a TextView positioned against two Guideline views inside a
 * ConstraintLayout root. inflate creates the views, and bind finds the four children in order:
 * fb_imageView, fb_textView, icon_fb_left_guideLine, login_fb_textView_left_guideLine. It returns
 * a binding only when all four are present and otherwise throws with the first missing id's name.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Fields are set once in the private constructor, and each is non-null once bind returns.
 */
public final class LayoutFbButtonLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fbImageView;

  @NonNull
  public final TextView fbTextView;

  /**
   * Guidelines are ConstraintLayout positioning helpers that are not drawn. Exposing them lets
   * callers move them, for example with setGuidelinePercent, which shifts the views constrained to
   * them.
   */
  @NonNull
  public final Guideline iconFbLeftGuideLine;

  @NonNull
  public final Guideline loginFbTextViewLeftGuideLine;

  private LayoutFbButtonLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fbImageView, @NonNull TextView fbTextView,
      @NonNull Guideline iconFbLeftGuideLine, @NonNull Guideline loginFbTextViewLeftGuideLine) {
    this.rootView = rootView;
    this.fbImageView = fbImageView;
    this.fbTextView = fbTextView;
    this.iconFbLeftGuideLine = iconFbLeftGuideLine;
    this.loginFbTextViewLeftGuideLine = loginFbTextViewLeftGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. attachToParent then decides whether
    // addView is called, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fb_button_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if only the two guidelines are missing, the
      // message names icon_fb_left_guideLine, because it is checked first.
      id = R.id.fb_imageView;
      ImageView fbImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbImageView == null) {
        break missingId;
      }

      id = R.id.fb_textView;
      TextView fbTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbTextView == null) {
        break missingId;
      }

      id = R.id.icon_fb_left_guideLine;
      Guideline iconFbLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (iconFbLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.login_fb_textView_left_guideLine;
      Guideline loginFbTextViewLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginFbTextViewLeftGuideLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new LayoutFbButtonLoginlibraryBinding((ConstraintLayout) rootView, fbImageView,
          fbTextView, iconFbLeftGuideLine, loginFbTextViewLeftGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
