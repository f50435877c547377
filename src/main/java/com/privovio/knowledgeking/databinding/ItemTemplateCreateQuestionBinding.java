/*
 * Binds the question editor row item_template_create_question. It exposes the root
 * ConstraintLayout, a nested ConstraintLayout, a question title TextView, a RecyclerView of other
 * choices and that list's heading TextView. inflate creates the row and hands it to bind, which
 * finds the children in a fixed order and only then calls the private constructor. frameLayout3 is
 * not a separate view: it is the root, cast and stored alongside rootView.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemTemplateCreateQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  /**
   * Typed as TextView, so the view with this ID must be a TextView or a subclass of it, or bind
   * fails on assignment.
   */
  @NonNull
  public final TextView editTextQuestionTitle;

  /**
   * Same object as rootView despite its name; bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final RecyclerView recyclerViewOtherChoice;

  @NonNull
  public final TextView textViewItherChoicesTitle;

  private ItemTemplateCreateQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout8, @NonNull TextView editTextQuestionTitle,
      @NonNull ConstraintLayout frameLayout3, @NonNull RecyclerView recyclerViewOtherChoice,
      @NonNull TextView textViewItherChoicesTitle) {
    this.rootView = rootView;
    this.constraintLayout8 = constraintLayout8;
    this.editTextQuestionTitle = editTextQuestionTitle;
    this.frameLayout3 = frameLayout3;
    this.recyclerViewOtherChoice = recyclerViewOtherChoice;
    this.textViewItherChoicesTitle = textViewItherChoicesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCreateQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateCreateQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_create_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateCreateQuestionBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    // Lookup order is constraintLayout8, editText_question_title, recyclerView_other_choice, then
    // textView_ither_choices_title. The first one missing decides the ID shown in the message.
    missingId: {
      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.editText_question_title;
      TextView editTextQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuestionTitle == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so id is not updated here and this step
      // cannot break. A root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.recyclerView_other_choice;
      RecyclerView recyclerViewOtherChoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOtherChoice == null) {
        break missingId;
      }

      id = R.id.textView_ither_choices_title;
      TextView textViewItherChoicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItherChoicesTitle == null) {
        break missingId;
      }

      return new ItemTemplateCreateQuestionBinding((ConstraintLayout) rootView, constraintLayout8,
          editTextQuestionTitle, frameLayout3, recyclerViewOtherChoice, textViewItherChoicesTitle);
    }
    // id still holds the last ID assigned before the break, for example recyclerView_other_choice
    // when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
