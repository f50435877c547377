/*
 * Gives typed access to the views of the fragment_my_test layout: a button, an image, a text view,
 * a list and a nested ConstraintLayout. inflate builds the tree and calls bind. bind finds each
 * child by ID in a fixed order and either returns a fully filled binding or throws a
 * NullPointerException naming the first ID it could not find. frameLayout holds the root itself,
 * so it needs no lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMyTestBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCreateTest;

  @NonNull
  public final ConstraintLayout constraintLayoutNoCreate;

  /**
   * Alias of rootView, because bind stores the cast root here.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RecyclerView recyclerViewMyTest;

  @NonNull
  public final TextView textView16;

  private FragmentMyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCreateTest,
      @NonNull ConstraintLayout constraintLayoutNoCreate, @NonNull ConstraintLayout frameLayout,
      @NonNull ImageView imageView9, @NonNull RecyclerView recyclerViewMyTest,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.buttonCreateTest = buttonCreateTest;
    this.constraintLayoutNoCreate = constraintLayoutNoCreate;
    this.frameLayout = frameLayout;
    this.imageView9 = imageView9;
    this.recyclerViewMyTest = recyclerViewMyTest;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and its layout_ params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned View is this layout's root and not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_my_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      id = R.id.button_create_test;
      MaterialButton buttonCreateTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateTest == null) {
        break missingId;
      }

      id = R.id.constraintLayout_no_create;
      ConstraintLayout constraintLayoutNoCreate = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNoCreate == null) {
        break missingId;
      }

      // Comes from the root, not from a search, so it cannot raise the missing-view error. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.recyclerView_my_test;
      RecyclerView recyclerViewMyTest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyTest == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view.
      return new FragmentMyTestBinding((ConstraintLayout) rootView, buttonCreateTest,
          constraintLayoutNoCreate, frameLayout, imageView9, recyclerViewMyTest, textView16);
    }
    // Converts the integer id to its resource name, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
