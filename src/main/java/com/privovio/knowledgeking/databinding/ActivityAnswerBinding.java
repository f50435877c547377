/*
 * Binds the battle (answer) layout: the inflate overloads build the tree and hand its root to
 * bind, which resolves nine required children in a fixed order. The lookups stop at the first view
 * that is absent, and bind then throws NullPointerException with that view's resource name, so a
 * partly matching layout never yields a binding. The result exposes every view as a public final
 * field plus the ConstraintLayout root, which the screen passes to setContentView. Because the
 * fields are typed to concrete classes such as CircleProgressBar and LottieAnimationView, the XML
 * must use those classes at these ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.privovio.knowledgeking.R;
import com.privovio.knowledgeking.view.CircleProgressBar;

/**
 * Holds the required views of the battle (answer) layout, typed to their layout classes.
 */
public final class ActivityAnswerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView boomLottie;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final CircleProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBarScore;

  @NonNull
  public final RecyclerView recyclerViewChoice;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewProblemIndex;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final TextView textViewScore;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets is a view already
   * found in the tree.
   */
  private ActivityAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView boomLottie, @NonNull ImageView imageViewPhoto, @NonNull CircleProgressBar progressBar2, @NonNull ProgressBar progressBarScore, @NonNull RecyclerView recyclerViewChoice, @NonNull TextView textViewCountdown, @NonNull TextView textViewProblemIndex, @NonNull TextView textViewQuestion, @NonNull TextView textViewScore) {
    this.rootView = rootView;
    this.boomLottie = boomLottie;
    this.imageViewPhoto = imageViewPhoto;
    this.progressBar2 = progressBar2;
    this.progressBarScore = progressBarScore;
    this.recyclerViewChoice = recyclerViewChoice;
    this.textViewCountdown = textViewCountdown;
    this.textViewProblemIndex = textViewProblemIndex;
    this.textViewQuestion = textViewQuestion;
    this.textViewScore = textViewScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the root, e.g. through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done just below so that bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order: if textView_question and textView_score are both absent, the
    // message names textView_question, because the block is left at the first null.
    missingId: {
      id = R.id.boom_lottie;
      LottieAnimationView boomLottie = ViewBindings.findChildViewById(rootView, id);
      if (boomLottie == null) {
        break missingId;
      }

      id = R.id.imageView_photo;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      // findChildViewById is generic, so the declared type is assumed; a view of another class at
      // progressBar2 fails here with ClassCastException, not with the missing-view message.
      CircleProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar_score;
      ProgressBar progressBarScore = ViewBindings.findChildViewById(rootView, id);
      if (progressBarScore == null) {
        break missingId;
      }

      id = R.id.recyclerView_choice;
      // The RecyclerView is only found here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView recyclerViewChoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChoice == null) {
        break missingId;
      }

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textView_problem_index;
      TextView textViewProblemIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewProblemIndex == null) {
        break missingId;
      }

      id = R.id.textView_question;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.textView_score;
      TextView textViewScore = ViewBindings.findChildViewById(rootView, id);
      if (textViewScore == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, so every field of the new binding is
      // non-null.
      return new ActivityAnswerBinding((ConstraintLayout) rootView, boomLottie, imageViewPhoto, progressBar2, progressBarScore, recyclerViewChoice, textViewCountdown, textViewProblemIndex, textViewQuestion, textViewScore);
    }
    // id now holds the first id whose lookup returned null; the exception message names it as a
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
