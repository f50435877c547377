/*
 * Gives typed access to the views of the activity_shared_friend layout. A caller either calls
 * inflate, which inflates the layout and passes the new root to bind, or calls bind on a root it
 * already holds. bind looks up fourteen required views under the root in a fixed order. Seven of
 * them, the six icons and include_share_image, are wrapped in nested bindings built by
 * ItemIconBinding.bind and ItemShareInfoIgBinding.bind instead of being stored as plain views. If
 * any lookup fails, no instance is built, and a NullPointerException names the id that was not
 * found.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

/**
 * Every field is final and is set only by the private constructor, so instances come only from
 * bind and never change after that.
 */
public final class ActivitySharedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  /**
   * Each of the six icon fields holds the nested ItemIconBinding made from the view found under
   * its id, not that view itself.
   */
  @NonNull
  public final ItemIconBinding iconFb;

  @NonNull
  public final ItemIconBinding iconIg;

  @NonNull
  public final ItemIconBinding iconIgStory;

  @NonNull
  public final ItemIconBinding iconLine;

  @NonNull
  public final ItemIconBinding iconMessage;

  @NonNull
  public final ItemIconBinding iconMore;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * This is a nested binding over the view found under include_share_image, made by
   * ItemShareInfoIgBinding.bind.
   */
  @NonNull
  public final ItemShareInfoIgBinding includeShareImage;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final Toolbar toolbar3;

  /**
   * The constructor is private so that every instance passes through the lookups and null checks
   * in bind.
   */
  private ActivitySharedFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout18,
      @NonNull ItemIconBinding iconFb, @NonNull ItemIconBinding iconIg,
      @NonNull ItemIconBinding iconIgStory, @NonNull ItemIconBinding iconLine,
      @NonNull ItemIconBinding iconMessage, @NonNull ItemIconBinding iconMore,
      @NonNull ImageView imageViewBack, @NonNull ItemShareInfoIgBinding includeShareImage,
      @NonNull ProgressBar progressBar3, @NonNull TextView textView18,
      @NonNull TextView textView21, @NonNull Toolbar toolbar3) {
    this.rootView = rootView;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout18 = constraintLayout18;
    this.iconFb = iconFb;
    this.iconIg = iconIg;
    this.iconIgStory = iconIgStory;
    this.iconLine = iconLine;
    this.iconMessage = iconMessage;
    this.iconMore = iconMore;
    this.imageViewBack = imageViewBack;
    this.includeShareImage = includeShareImage;
    this.progressBar3 = progressBar3;
    this.textView18 = textView18;
    this.textView21 = textView21;
    this.toolbar3 = toolbar3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySharedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the inflated layout itself
    // rather than parent. parent is still passed so that its layout params are applied. Attaching
    // by hand afterwards keeps the returned root pointing at this layout.
    View root = inflater.inflate(R.layout.activity_shared_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before it looks the view up, so after a break, id still holds the id
    // that failed. For example, if icon_line is missing, id is left as R.id.icon_line, and the
    // lookups after it never run.
    missingId: {
      id = R.id.constraintLayout15;
      // findChildViewById searches below rootView and casts the result to the declared type at
      // this assignment. A view that has the right id but the wrong class throws
      // ClassCastException instead of producing null.
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.icon_fb;
      View iconFb = ViewBindings.findChildViewById(rootView, id);
      if (iconFb == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their view is found, so a later missing view throws
      // after earlier nested bindings already exist. Those earlier bindings are then dropped.
      ItemIconBinding binding_iconFb = ItemIconBinding.bind(iconFb);

      id = R.id.icon_ig;
      View iconIg = ViewBindings.findChildViewById(rootView, id);
      if (iconIg == null) {
        break missingId;
      }
      ItemIconBinding binding_iconIg = ItemIconBinding.bind(iconIg);

      id = R.id.icon_ig_story;
      View iconIgStory = ViewBindings.findChildViewById(rootView, id);
      if (iconIgStory == null) {
        break missingId;
      }
      ItemIconBinding binding_iconIgStory = ItemIconBinding.bind(iconIgStory);

      id = R.id.icon_line;
      View iconLine = ViewBindings.findChildViewById(rootView, id);
      if (iconLine == null) {
        break missingId;
      }
      ItemIconBinding binding_iconLine = ItemIconBinding.bind(iconLine);

      id = R.id.icon_message;
      View iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }
      ItemIconBinding binding_iconMessage = ItemIconBinding.bind(iconMessage);

      id = R.id.icon_more;
      View iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }
      ItemIconBinding binding_iconMore = ItemIconBinding.bind(iconMore);

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.include_share_image;
      View includeShareImage = ViewBindings.findChildViewById(rootView, id);
      if (includeShareImage == null) {
        break missingId;
      }
      ItemShareInfoIgBinding binding_includeShareImage = ItemShareInfoIgBinding.bind(includeShareImage);

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups succeed. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySharedFriendBinding((ConstraintLayout) rootView, constraintLayout15,
          constraintLayout18, binding_iconFb, binding_iconIg, binding_iconIgStory, binding_iconLine,
          binding_iconMessage, binding_iconMore, imageViewBack, binding_includeShareImage,
          progressBar3, textView18, textView21, toolbar3);
    }
    // getResourceName turns the failed id into a package:type/name string, so a missing icon_fb
    // produces a message ending in id/icon_fb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
