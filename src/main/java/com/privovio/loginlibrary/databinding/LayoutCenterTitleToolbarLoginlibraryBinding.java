/*
 * Binds the centered-title toolbar layout, whose ConstraintLayout root holds an AppCompat Toolbar
 * and a TitleTextView. Besides its own inflate overloads, its bind is called by the verify and web
 * fragment bindings on their toolbar_include view. Any error it throws therefore also surfaces
 * from their bind calls.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.TitleTextView;

/**
 * Used both on its own and as the toolbarInclude field of other bindings. In the latter case
 * rootView is the view those bindings found by toolbar_include.
 */
public final class LayoutCenterTitleToolbarLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar normalToolbar;

  /**
   * Typed as the library's TitleTextView, so the lookup result is cast to that type; a plain
   * TextView under this id fails with ClassCastException.
   */
  @NonNull
  public final TitleTextView toolbarTitleTextView;

  private LayoutCenterTitleToolbarLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar normalToolbar, @NonNull TitleTextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.normalToolbar = normalToolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_center_title_toolbar_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * normal_toolbar is checked before toolbar_title_textView, so when both are missing the error
   * names normal_toolbar.
   */
  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.normal_toolbar;
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TitleTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The passed view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCenterTitleToolbarLoginlibraryBinding((ConstraintLayout) rootView,
          normalToolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
