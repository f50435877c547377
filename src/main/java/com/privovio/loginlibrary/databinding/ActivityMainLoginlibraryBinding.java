/*
 * Binds the login library's main activity layout, exposing one child ConstraintLayout alongside
 * the root. inflate builds the view tree and hands it to bind, which performs the single lookup
 * and builds the holder.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class ActivityMainLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainerConstraintLayout;

  private ActivityMainLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainerConstraintLayout) {
    this.rootView = rootView;
    this.fragmentContainerConstraintLayout = fragmentContainerConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLoginlibraryBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed; the missing case throws on the
    // spot.
    int id = R.id.fragment_container_constraintLayout;
    ConstraintLayout fragmentContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainerConstraintLayout == null) {
      // The message carries the full resource name, ending in
      // ":id/fragment_container_constraintLayout".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ActivityMainLoginlibraryBinding((ConstraintLayout) rootView,
        fragmentContainerConstraintLayout);
  }
}
