/*
 * Holds typed references to the four child views of the item_template_create_question_group
 * layout, so callers never repeat view lookups. Both inflate overloads build the view tree and
 * hand it to bind. Callers can also call bind directly on a view that is already inflated. bind
 * resolves the children in a fixed order and passes them with the root to the private constructor,
 * so every reference is final and non-null once an instance exists.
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

public final class ItemTemplateCreateQuestionGroupBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final TextView editTextTitle;

  @NonNull
  public final ImageView imageViewBoxerSmall;

  @NonNull
  public final TextView textViewTakeTitle;

  private ItemTemplateCreateQuestionGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout7, @NonNull TextView editTextTitle,
      @NonNull ImageView imageViewBoxerSmall, @NonNull TextView textViewTakeTitle) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.editTextTitle = editTextTitle;
    this.imageViewBoxerSmall = imageViewBoxerSmall;
    this.textViewTakeTitle = textViewTakeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCreateQuestionGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateCreateQuestionGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout parameters; attaching is left to addView below, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_template_create_question_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateCreateQuestionGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // child that was not found.
      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.editText_title;
      TextView editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.imageView_boxer_small;
      ImageView imageViewBoxerSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoxerSmall == null) {
        break missingId;
      }

      id = R.id.textView_take_title;
      TextView textViewTakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTakeTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemTemplateCreateQuestionGroupBinding((ConstraintLayout) rootView, constraintLayout7,
          editTextTitle, imageViewBoxerSmall, textViewTakeTitle);
    }
    // getResourceName returns the full resource name, so a missing editText_title gives a message
    // ending in ":id/editText_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
