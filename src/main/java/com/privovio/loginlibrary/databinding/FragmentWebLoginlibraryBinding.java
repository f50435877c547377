/*
 * Binds the fragment_web_loginlibrary layout: a WebView plus the centered-title toolbar, reached
 * through a nested binding. The inflate overloads create the view tree and pass its root to bind.
 * bind looks up the WebView, then the toolbar include, and throws naming the first id not found.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class FragmentWebLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id show_url_webView; this binding only holds it and loads nothing into it.
   */
  @NonNull
  public final WebView showUrlWebView;

  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  private FragmentWebLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView showUrlWebView, @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.showUrlWebView = showUrlWebView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than parent.
    // Attachment, when asked for, is done by addView next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.show_url_webView;
      WebView showUrlWebView = ViewBindings.findChildViewById(rootView, id);
      if (showUrlWebView == null) {
        break missingId;
      }

      // The same toolbar_include id is used by the verify binding, and both wrap the found view
      // through LayoutCenterTitleToolbarLoginlibraryBinding.bind, which throws for its own missing
      // children.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentWebLoginlibraryBinding((ConstraintLayout) rootView, showUrlWebView,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
