/*
 * Gives typed, non-null access to the views of the fragment_create_question layout. The static
 * inflate methods build the view tree and pass its root to bind. bind looks up each required child
 * by ID in a fixed order and hands them all to the private constructor. The first lookup that
 * returns null jumps to a NullPointerException naming that ID, so a binding object exists only
 * when every view was found. The included correct-choice row is wrapped in its own
 * ItemCreateChoiceBinding, and frameLayout3 is the root itself rather than a looked-up child.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class FragmentCreateQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final EditText editTextQuestionTitle;

  /**
   * Same object as rootView, because bind stores the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView imageViewMoreDelete;

  /**
   * Nested binding over the included correct-choice view, giving typed access to that row's own
   * children.
   */
  @NonNull
  public final ItemCreateChoiceBinding includeCorrectChoice;

  @NonNull
  public final RecyclerView recyclerViewOtherChoice;

  @NonNull
  public final TextView textViewCorrectChoiceTitle;

  @NonNull
  public final TextView textViewItherChoicesTitle;

  @NonNull
  public final TextView textViewStar2;

  @NonNull
  public final TextView textViewStar3;

  @NonNull
  public final TextView textViewStar4;

  @NonNull
  public final TextView textViewWordCountInputQuestion;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is set once to a
   * non-null view.
   */
  private FragmentCreateQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout8, @NonNull EditText editTextQuestionTitle,
      @NonNull ConstraintLayout frameLayout3, @NonNull ImageView imageViewMoreDelete,
      @NonNull ItemCreateChoiceBinding includeCorrectChoice,
      @NonNull RecyclerView recyclerViewOtherChoice,
      @NonNull TextView textViewCorrectChoiceTitle, @NonNull TextView textViewItherChoicesTitle,
      @NonNull TextView textViewStar2, @NonNull TextView textViewStar3,
      @NonNull TextView textViewStar4, @NonNull TextView textViewWordCountInputQuestion) {
    this.rootView = rootView;
    this.constraintLayout8 = constraintLayout8;
    this.editTextQuestionTitle = editTextQuestionTitle;
    this.frameLayout3 = frameLayout3;
    this.imageViewMoreDelete = imageViewMoreDelete;
    this.includeCorrectChoice = includeCorrectChoice;
    this.recyclerViewOtherChoice = recyclerViewOtherChoice;
    this.textViewCorrectChoiceTitle = textViewCorrectChoiceTitle;
    this.textViewItherChoicesTitle = textViewItherChoicesTitle;
    this.textViewStar2 = textViewStar2;
    this.textViewStar3 = textViewStar3;
    this.textViewStar4 = textViewStar4;
    this.textViewWordCountInputQuestion = textViewWordCountInputQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, so it drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params and the call returns
    // this layout's own root rather than the parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_create_question, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break skips the return and lands on the throw below, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.editText_question_title;
      EditText editTextQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuestionTitle == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so id keeps its previous value and this step cannot
      // produce the missing-view error.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.imageView_more_delete;
      ImageView imageViewMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoreDelete == null) {
        break missingId;
      }

      id = R.id.include_correct_choice;
      View includeCorrectChoice = ViewBindings.findChildViewById(rootView, id);
      if (includeCorrectChoice == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view.
      ItemCreateChoiceBinding binding_includeCorrectChoice = ItemCreateChoiceBinding.bind(includeCorrectChoice);

      id = R.id.recyclerView_other_choice;
      RecyclerView recyclerViewOtherChoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOtherChoice == null) {
        break missingId;
      }

      id = R.id.textView_correct_choice_title;
      TextView textViewCorrectChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCorrectChoiceTitle == null) {
        break missingId;
      }

      id = R.id.textView_ither_choices_title;
      TextView textViewItherChoicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItherChoicesTitle == null) {
        break missingId;
      }

      id = R.id.textView_star2;
      TextView textViewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar2 == null) {
        break missingId;
      }

      id = R.id.textView_star3;
      TextView textViewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar3 == null) {
        break missingId;
      }

      id = R.id.textView_star4;
      TextView textViewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStar4 == null) {
        break missingId;
      }

      id = R.id.textView_word_count_input_question;
      TextView textViewWordCountInputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewWordCountInputQuestion == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. rootView is cast again for the root field
      // and is the same object as frameLayout3.
      return new FragmentCreateQuestionBinding((ConstraintLayout) rootView, constraintLayout8,
          editTextQuestionTitle, frameLayout3, imageViewMoreDelete, binding_includeCorrectChoice,
          recyclerViewOtherChoice, textViewCorrectChoiceTitle, textViewItherChoicesTitle,
          textViewStar2, textViewStar3, textViewStar4, textViewWordCountInputQuestion);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing
    // textView_star3 gives a name ending in id/textView_star3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
