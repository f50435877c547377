/*
 * Gives typed access to the one FragmentContainerView in the activity_web_loginlibrary layout.
 * inflate builds the view tree and calls bind. bind checks that the container exists, then stores
 * it and the root, cast to ConstraintLayout, in final fields. A missing container makes bind throw
 * NullPointerException naming its id.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class ActivityWebLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFragmentContainerView;

  private ActivityWebLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFragmentContainerView) {
    this.rootView = rootView;
    this.containerFragmentContainerView = containerFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params. The root is
    // attached below only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so the block exits straight to the throw when
    // container_fragmentContainerView is absent.
    missingId: {
      id = R.id.container_fragmentContainerView;
      FragmentContainerView containerFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentContainerView == null) {
        break missingId;
      }

      return new ActivityWebLoginlibraryBinding((ConstraintLayout) rootView,
          containerFragmentContainerView);
    }
    // Resolves the id to its full resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
