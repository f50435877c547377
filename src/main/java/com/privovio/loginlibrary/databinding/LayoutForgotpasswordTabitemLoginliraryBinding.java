/*
 * Binds a tab-item layout made of an icon and a text label inside a ConstraintLayout root. Its two
 * children are looked up by the platform ids android.R.id.icon and android.R.id.text1 rather than
 * by library ids. The root itself is exposed a second time as
 * forgotPasswordTabCustomViewConstraintLayout. bind returns the binding when both children exist
 * and otherwise throws, naming the missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutForgotpasswordTabitemLoginliraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root into this field rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordTabCustomViewConstraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  private LayoutForgotpasswordTabitemLoginliraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout forgotPasswordTabCustomViewConstraintLayout,
      @NonNull ImageView icon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.forgotPasswordTabCustomViewConstraintLayout = forgotPasswordTabCustomViewConstraintLayout;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_forgotpassword_tabitem_loginlirary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Taken before any lookup and with no null check: the root is the passed view itself, so
      // only the cast can fail, with ClassCastException.
      ConstraintLayout forgotPasswordTabCustomViewConstraintLayout = (ConstraintLayout) rootView;

      // Because platform ids are used, getResourceName for a missing child gives a name in the
      // android package, e.g. android:id/icon.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      // text1 is checked after icon, so if both are missing the error names icon.
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new LayoutForgotpasswordTabitemLoginliraryBinding((ConstraintLayout) rootView,
          forgotPasswordTabCustomViewConstraintLayout, icon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
