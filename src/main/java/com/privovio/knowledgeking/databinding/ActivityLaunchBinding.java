/*
 * Holds typed references to the launch screen's three views: two images and a progress bar.
 * inflate inflates the layout and hands its root to bind, which looks up each view by ID in order
 * and throws naming the first one absent. Otherwise bind builds the binding, so each field is
 * non-null.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAppLogo;

  @NonNull
  public final ImageView imageViewLogoCmoney;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Private; bind calls it only once all three lookups have succeeded.
   */
  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAppLogo, @NonNull ImageView imageViewLogoCmoney,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.imageViewAppLogo = imageViewAppLogo;
    this.imageViewLogoCmoney = imageViewLogoCmoney;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root; attaching, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, with id still set to
    // that view's ID.
    missingId: {
      id = R.id.imageView_app_logo;
      ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppLogo == null) {
        break missingId;
      }

      id = R.id.imageView_logo_cmoney;
      ImageView imageViewLogoCmoney = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoCmoney == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
      // element is of another type.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, imageViewAppLogo,
          imageViewLogoCmoney, loadingProgressBar);
    }
    // Translates the failing numeric ID to its resource name, for example one ending in
    // :id/loadingProgressBar when only the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
