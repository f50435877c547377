/*
 * Binds the account-manage layout. inflate builds the view tree and passes its root to bind, which
 * looks up each required child by id and wraps the included setting row in its own
 * ItemSettingBinding. The private constructor is reached only after every lookup succeeds;
 * otherwise bind throws NullPointerException naming the missing id. Callers keep the returned
 * object and reach views through its public fields and getRoot.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

/**
 * Holds the back button and the included setting row of the account layout.
 */
public final class ActivityAccountManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ItemSettingBinding includeSetting;

  private ActivityAccountManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBack, @NonNull ItemSettingBinding includeSetting) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.includeSetting = includeSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while the
    // caller decides on attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A null lookup leaves this labeled block through break, so id still holds the id of that view
    // when the code after the block runs.
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.include_setting;
      View includeSetting = ViewBindings.findChildViewById(rootView, id);
      if (includeSetting == null) {
        break missingId;
      }
      // The included row is bound through ItemSettingBinding, so its own required children are
      // checked by the same rules.
      ItemSettingBinding binding_includeSetting = ItemSettingBinding.bind(includeSetting);

      // The cast requires the layout's top view to be a ConstraintLayout; any other root makes
      // bind throw ClassCastException.
      return new ActivityAccountManageBinding((ConstraintLayout) rootView, imageViewBack, binding_includeSetting);
    }
    // Runs only after a break; getResourceName turns the numeric id into the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
