/*
 * Gives typed access to the views of the activity_web_view layout: a toolbar area, a back image, a
 * title, a Toolbar and a WebView. inflate builds the layout and passes the root to bind. bind
 * resolves each view by id in order and returns an instance only if all five exist.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutToolBar;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * The WebView is stored exactly as found. This binding applies no settings and loads no content
   * into it.
   */
  @NonNull
  public final WebView webview;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutToolBar, @NonNull ImageView imageViewBack,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar2, @NonNull WebView webview) {
    this.rootView = rootView;
    this.constraintLayoutToolBar = constraintLayoutToolBar;
    this.imageViewBack = imageViewBack;
    this.textViewTitle = textViewTitle;
    this.toolbar2 = toolbar2;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional unless attachToParent is true, when addView is called on it. Attaching
   * manually keeps the return value bound to the inflated layout rather than to parent.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes id first, so a break leaves id naming the failed view. For example, a
    // missing webview leaves id as R.id.webview after the first four lookups succeed.
    missingId: {
      id = R.id.constraintLayout_tool_bar;
      ConstraintLayout constraintLayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolBar == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, constraintLayoutToolBar,
          imageViewBack, textViewTitle, toolbar2, webview);
    }
    // The failed id is turned into its resource name, and the lookup fails with a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
