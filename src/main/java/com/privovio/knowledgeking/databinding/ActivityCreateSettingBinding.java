/*
 * Holds typed references to the views of the create-setting screen layout, ten children besides
 * the root. Either inflate overload inflates the layout and passes its root to bind, and bind can
 * also be called on an existing root. bind resolves every child in a fixed order and throws naming
 * the first missing ID. Otherwise it builds the binding through the private constructor, so every
 * public field is non-null.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ActivityCreateSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutToolBar;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewUpload;

  @NonNull
  public final RecyclerView recyclerViewSettingQuestionGroup;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textViewCreateBattleTitle;

  @NonNull
  public final TextView textViewCreator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, after all ten lookups returned non-null.
   */
  private ActivityCreateSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutToolBar, @NonNull ImageView imageView13,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewUpload,
      @NonNull RecyclerView recyclerViewSettingQuestionGroup, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textViewCreateBattleTitle,
      @NonNull TextView textViewCreator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayoutToolBar = constraintLayoutToolBar;
    this.imageView13 = imageView13;
    this.imageViewBack = imageViewBack;
    this.imageViewUpload = imageViewUpload;
    this.recyclerViewSettingQuestionGroup = recyclerViewSettingQuestionGroup;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textViewCreateBattleTitle = textViewCreateBattleTitle;
    this.textViewCreator = textViewCreator;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityCreateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns this layout's root, not parent; parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_create_setting, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id set to the ID that
    // failed.
    missingId: {
      id = R.id.constraintLayout_tool_bar;
      // Returns null when no view below rootView has this ID; the unchecked generic result throws
      // ClassCastException if that view is not a ConstraintLayout.
      ConstraintLayout constraintLayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolBar == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_upload;
      ImageView imageViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUpload == null) {
        break missingId;
      }

      id = R.id.recyclerView_setting_question_group;
      RecyclerView recyclerViewSettingQuestionGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSettingQuestionGroup == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView_create_battle_title;
      TextView textViewCreateBattleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateBattleTitle == null) {
        break missingId;
      }

      id = R.id.textView_creator;
      TextView textViewCreator = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ActivityCreateSettingBinding((ConstraintLayout) rootView, constraintLayoutToolBar,
          imageView13, imageViewBack, imageViewUpload, recyclerViewSettingQuestionGroup, textView23,
          textView24, textViewCreateBattleTitle, textViewCreator, toolbar);
    }
    // Example: if imageView_upload is absent but the three lookups before it succeed, id holds
    // R.id.imageView_upload and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
