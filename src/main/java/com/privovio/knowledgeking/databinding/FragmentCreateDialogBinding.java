/*
 * Gives typed access to the views of the fragment_create_dialog layout. inflate inflates it and
 * hands the root to bind. bind finds five required views by id and returns an instance, or throws
 * a NullPointerException that names the first missing id.
 */
package com.privovio.knowledgeking.databinding;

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

import com.privovio.knowledgeking.R;

public final class FragmentCreateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout16;

  /**
   * divider is typed as plain View, so any widget class under the divider id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textViewCustom;

  @NonNull
  public final TextView textViewTemplate;

  private FragmentCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout16, @NonNull View divider,
      @NonNull ImageView imageView10, @NonNull TextView textViewCustom,
      @NonNull TextView textViewTemplate) {
    this.rootView = rootView;
    this.constraintLayout16 = constraintLayout16;
    this.divider = divider;
    this.imageView10 = imageView10;
    this.textViewCustom = textViewCustom;
    this.textViewTemplate = textViewTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The layout is inflated unattached and
   * then added, so the return value wraps the inflated root and not parent.
   */
  @NonNull
  public static FragmentCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order constraintLayout16, divider, imageView10, textView_custom,
    // textView_template. A break leaves id at the first one that returned null.
    missingId: {
      id = R.id.constraintLayout16;
      ConstraintLayout constraintLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout16 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView10;
      // A view under imageView10 that is not an ImageView throws ClassCastException at this
      // assignment instead of reaching the null check.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView_custom;
      TextView textViewCustom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustom == null) {
        break missingId;
      }

      id = R.id.textView_template;
      TextView textViewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemplate == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five views are found.
      return new FragmentCreateDialogBinding((ConstraintLayout) rootView, constraintLayout16,
          divider, imageView10, textViewCustom, textViewTemplate);
    }
    // For example, if textView_custom is missing, the first three lookups succeed,
    // textView_template is never searched, and the message ends with id/textView_custom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
