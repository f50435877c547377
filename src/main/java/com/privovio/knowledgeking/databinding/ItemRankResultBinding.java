/*
 * Wraps the rank-result row layout and exposes its views as final fields, either by inflating
 * R.layout.item_rank_result or by binding an already inflated root. Both inflate overloads end in
 * bind. bind resolves each required child by ID and passes them all to the private constructor, so
 * a binding exists only once every view was found. The root ConstraintLayout is returned by
 * getRoot() and is also stored as constraintlayoutRankResult, since both are the same object.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemRankResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutRankResult;

  @NonNull
  public final ImageFilterView imageFilterViewRankPhoto;

  @NonNull
  public final ImageView imageViewRank;

  @NonNull
  public final TextView textViewRankName;

  private ItemRankResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutRankResult,
      @NonNull ImageFilterView imageFilterViewRankPhoto, @NonNull ImageView imageViewRank,
      @NonNull TextView textViewRankName) {
    this.rootView = rootView;
    this.constraintlayoutRankResult = constraintlayoutRankResult;
    this.imageFilterViewRankPhoto = imageFilterViewRankPhoto;
    this.imageViewRank = imageViewRank;
    this.textViewRankName = textViewRankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching. Attaching happens
    // separately below, so bind always receives the inflated row and not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankResultBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so the root's own view is
      // taken by casting. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintlayoutRankResult = (ConstraintLayout) rootView;

      id = R.id.imageFilterView_rank_photo;
      ImageFilterView imageFilterViewRankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterViewRankPhoto == null) {
        break missingId;
      }

      id = R.id.imageView_rank;
      ImageView imageViewRank = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRank == null) {
        break missingId;
      }

      id = R.id.textView_rank_name;
      TextView textViewRankName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRankName == null) {
        break missingId;
      }

      return new ItemRankResultBinding((ConstraintLayout) rootView, constraintlayoutRankResult,
          imageFilterViewRankPhoto, imageViewRank, textViewRankName);
    }
    // Reached only through a break. id then names the first lookup that failed: a layout lacking
    // imageView_rank yields that resource name, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
