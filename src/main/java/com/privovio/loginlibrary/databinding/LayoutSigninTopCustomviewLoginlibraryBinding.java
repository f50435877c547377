/*
 * Holds typed references to the sign-in top layout: a ConstraintLayout root, an ImageView and a
 * Guideline. The inflate methods build the view tree and pass its root to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find. The root
 * ConstraintLayout is exposed both through getRoot and as loginCustomTopConstrainLayout.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutSigninTopCustomviewLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching its children
   * for it.
   */
  @NonNull
  public final ConstraintLayout loginCustomTopConstrainLayout;

  @NonNull
  public final ImageView signInCustomTopImageView;

  @NonNull
  public final Guideline signInImageViewTopGuideline;

  private LayoutSigninTopCustomviewLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginCustomTopConstrainLayout,
      @NonNull ImageView signInCustomTopImageView, @NonNull Guideline signInImageViewTopGuideline) {
    this.rootView = rootView;
    this.loginCustomTopConstrainLayout = loginCustomTopConstrainLayout;
    this.signInCustomTopImageView = signInCustomTopImageView;
    this.signInImageViewTopGuideline = signInImageViewTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is told not to attach, so it returns
    // the new root instead of parent, which is what bind needs. Attaching is done just below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_signin_top_customview_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding bind(@NonNull View rootView) {
    ConstraintLayout loginCustomTopConstrainLayout = (ConstraintLayout) rootView;

    int id;
    // Each step writes its id into id before searching. On a break, id therefore holds the id that
    // was missing, and the message after the block names it. Lookups run in order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.signIn_customTop_imageView;
      ImageView signInCustomTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (signInCustomTopImageView == null) {
        break missingId;
      }

      id = R.id.signIn_imageView_top_guideline;
      Guideline signInImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInImageViewTopGuideline == null) {
        break missingId;
      }

      return new LayoutSigninTopCustomviewLoginlibraryBinding((ConstraintLayout) rootView,
          loginCustomTopConstrainLayout, signInCustomTopImageView, signInImageViewTopGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
