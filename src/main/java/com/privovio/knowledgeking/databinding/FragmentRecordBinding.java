/*
 * Gives typed access to the views of the fragment_record layout: a challenge button, an image, a
 * text view, a list and a nested ConstraintLayout. The inflate methods create the tree and call
 * bind. bind checks each required child in a fixed order and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing ID. frameLayout2
 * refers to the root view rather than a searched child.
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

public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; bind casts the incoming view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChallenge;

  @NonNull
  public final ConstraintLayout constraintLayoutNoRecord;

  /**
   * Same object as rootView, because it is assigned from the cast root, not found by ID.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RecyclerView recyclerViewRecord;

  @NonNull
  public final TextView textView16;

  private FragmentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChallenge,
      @NonNull ConstraintLayout constraintLayoutNoRecord, @NonNull ConstraintLayout frameLayout2,
      @NonNull ImageView imageView9, @NonNull RecyclerView recyclerViewRecord,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.buttonChallenge = buttonChallenge;
    this.constraintLayoutNoRecord = constraintLayoutNoRecord;
    this.frameLayout2 = frameLayout2;
    this.imageView9 = imageView9;
    this.recyclerViewRecord = recyclerViewRecord;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so root is always this layout's top view. This keeps the
    // value passed to bind correct whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks to the throw below, and id still holds that lookup's ID.
    missingId: {
      id = R.id.button_challenge;
      MaterialButton buttonChallenge = ViewBindings.findChildViewById(rootView, id);
      if (buttonChallenge == null) {
        break missingId;
      }

      id = R.id.constraintLayout_no_record;
      ConstraintLayout constraintLayoutNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNoRecord == null) {
        break missingId;
      }

      // Uses the root directly, so this slot has no null check and keeps id unchanged.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.recyclerView_record;
      RecyclerView recyclerViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecord == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // Reached only after all five searched views were found; frameLayout2 and the root field are
      // the same object.
      return new FragmentRecordBinding((ConstraintLayout) rootView, buttonChallenge,
          constraintLayoutNoRecord, frameLayout2, imageView9, recyclerViewRecord, textView16);
    }
    // Looks up the resource name of the failing id to put a readable name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
