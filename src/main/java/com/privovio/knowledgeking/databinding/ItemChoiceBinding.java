/*
 * Binds the item_choice layout, a row whose ConstraintLayout root contains nested
 * ConstraintLayouts, a state image and a choice text. inflate creates the row and passes its root
 * to bind. bind searches for five children in a fixed order and fills a sixth field from the root
 * itself. The first child not found causes a NullPointerException naming its ID. The root appears
 * in the result twice: as rootView and as constraintLayoutItemChoice.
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

public final class ItemChoiceBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind requires a ConstraintLayout here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChoice;

  @NonNull
  public final ConstraintLayout constraintLayoutInnerBackground;

  /**
   * Same object as rootView, because bind assigns the cast root to it instead of searching.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemChoice;

  @NonNull
  public final ConstraintLayout constraintLayoutRipple;

  @NonNull
  public final ImageView imageViewChoiceState;

  @NonNull
  public final TextView textViewChoice;

  /**
   * Called only from bind, once every lookup found a view, so no field is null.
   */
  private ItemChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChoice,
      @NonNull ConstraintLayout constraintLayoutInnerBackground,
      @NonNull ConstraintLayout constraintLayoutItemChoice,
      @NonNull ConstraintLayout constraintLayoutRipple, @NonNull ImageView imageViewChoiceState,
      @NonNull TextView textViewChoice) {
    this.rootView = rootView;
    this.constraintLayoutChoice = constraintLayoutChoice;
    this.constraintLayoutInnerBackground = constraintLayoutInnerBackground;
    this.constraintLayoutItemChoice = constraintLayoutItemChoice;
    this.constraintLayoutRipple = constraintLayoutRipple;
    this.imageViewChoiceState = imageViewChoiceState;
    this.textViewChoice = textViewChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, so root is the row itself and not the parent; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks here with id left at that lookup, so the error names exactly one
    // missing view.
    missingId: {
      id = R.id.constraintLayout_choice;
      ConstraintLayout constraintLayoutChoice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChoice == null) {
        break missingId;
      }

      id = R.id.constraintLayout_inner_background;
      ConstraintLayout constraintLayoutInnerBackground = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutInnerBackground == null) {
        break missingId;
      }

      // No search and no null check: the root fills this slot, and id keeps the value from the
      // previous lookup. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout constraintLayoutItemChoice = (ConstraintLayout) rootView;

      id = R.id.constraintLayout_ripple;
      ConstraintLayout constraintLayoutRipple = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRipple == null) {
        break missingId;
      }

      id = R.id.imageView_choice_state;
      ImageView imageViewChoiceState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChoiceState == null) {
        break missingId;
      }

      id = R.id.textView_choice;
      TextView textViewChoice = ViewBindings.findChildViewById(rootView, id);
      if (textViewChoice == null) {
        break missingId;
      }

      // Reached only when all five searched children exist.
      return new ItemChoiceBinding((ConstraintLayout) rootView, constraintLayoutChoice,
          constraintLayoutInnerBackground, constraintLayoutItemChoice, constraintLayoutRipple,
          imageViewChoiceState, textViewChoice);
    }
    // Converts the failing numeric id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
