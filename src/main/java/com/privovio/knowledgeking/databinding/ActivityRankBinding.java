/*
 * Gives typed access to the views of the activity_rank layout, including a nested binding for the
 * included rank item. Inflation hands the root to bind. bind resolves the nine required children
 * by id in field order and constructs the binding only when all of them exist. Otherwise it throws
 * with the name of the first missing id.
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

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout20;

  @NonNull
  public final ConstraintLayout constraintLayoutSharedFriend;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Wraps the included layout in its own binding, so its children are reached as fields of
   * includeRank.
   */
  @NonNull
  public final ItemRankBinding includeRank;

  @NonNull
  public final RecyclerView recyclerViewRank;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Private; bind passes in views it has already checked for null.
   */
  private ActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout20,
      @NonNull ConstraintLayout constraintLayoutSharedFriend, @NonNull ImageView imageView2,
      @NonNull ImageView imageViewBack, @NonNull ItemRankBinding includeRank,
      @NonNull RecyclerView recyclerViewRank, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.constraintLayout20 = constraintLayout20;
    this.constraintLayoutSharedFriend = constraintLayoutSharedFriend;
    this.imageView2 = imageView2;
    this.imageViewBack = imageViewBack;
    this.includeRank = includeRank;
    this.recyclerViewRank = recyclerViewRank;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_rank and a ConstraintLayout. Otherwise the lookups break
   * out with a missing id, or the final cast throws.
   */
  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.constraintLayout20;
      ConstraintLayout constraintLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout20 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_shared_friend;
      ConstraintLayout constraintLayoutSharedFriend = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSharedFriend == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.include_rank;
      // Only presence is checked here. The nested bind then resolves the children inside the
      // included layout, and any exception it throws propagates straight out.
      View includeRank = ViewBindings.findChildViewById(rootView, id);
      if (includeRank == null) {
        break missingId;
      }
      ItemRankBinding binding_includeRank = ItemRankBinding.bind(includeRank);

      id = R.id.recycler_view_rank;
      RecyclerView recyclerViewRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRank == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityRankBinding((ConstraintLayout) rootView, constraintLayout20,
          constraintLayoutSharedFriend, imageView2, imageViewBack, binding_includeRank,
          recyclerViewRank, textView6, textView7, textView8);
    }
    // For example, if recycler_view_rank is absent, id was left at R.id.recycler_view_rank and
    // that name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
