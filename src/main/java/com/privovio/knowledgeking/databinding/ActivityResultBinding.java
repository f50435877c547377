/*
 * Turns the activity_result layout into typed references to its views. Callers either use one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required view under the root in a fixed order and wraps the four
 * included layouts in their own binding classes. Only after that does it call the private
 * constructor, so an instance is never built with a null field. If any lookup fails, nothing is
 * returned and the first missing id is reported by resource name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.privovio.knowledgeking.R;

/**
 * Instances hold their references without changing them: every field is final and set once by the
 * constructor, so a binding stays tied to the view tree it was built from, and a fresh tree needs
 * a new inflate or bind.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it is
   * given to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field from here on holds a view found under the root by the matching layout
   * id, and none is null, because bind returns a binding only after every lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayoutRankResult;

  @NonNull
  public final ConstraintLayout constraintLayoutResultBattle;

  @NonNull
  public final ConstraintLayout constraintLayoutResultNoAnswer;

  @NonNull
  public final ConstraintLayout constraintLayoutResultNoBattle;

  @NonNull
  public final ConstraintLayout constraintLayoutSharedFriend;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewForward;

  /**
   * The three include fields hold nested bindings rather than raw views, each built by
   * ItemRankResultBinding.bind on the included layout's root, so the views inside each included
   * layout are reached through these objects.
   */
  @NonNull
  public final ItemRankResultBinding includeNo1;

  @NonNull
  public final ItemRankResultBinding includeNo2;

  @NonNull
  public final ItemRankResultBinding includeNo3;

  /**
   * Nested binding for the include_rank layout, built with ItemRankBinding.bind in the same way as
   * the three ItemRankResultBinding fields above.
   */
  @NonNull
  public final ItemRankBinding includeRank;

  /**
   * Kept as the Lottie view type so callers can drive its animation directly; nothing in this
   * class starts or configures it.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Only the reference is held here; this class attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView recyclerViewBattleRecord;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewAverageRate;

  @NonNull
  public final TextView textViewCorrectRate;

  @NonNull
  public final TextView textViewRecord;

  @NonNull
  public final TextView textViewScoreMine;

  @NonNull
  public final TextView textViewSharedFriend;

  /**
   * Private so that bind is the only way to create an instance; the arguments are positional and
   * many share a type, so a swap between this list and the call at the end of bind would still
   * compile but wire the wrong views.
   */
  private ActivityResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout11, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayoutRankResult,
      @NonNull ConstraintLayout constraintLayoutResultBattle,
      @NonNull ConstraintLayout constraintLayoutResultNoAnswer,
      @NonNull ConstraintLayout constraintLayoutResultNoBattle,
      @NonNull ConstraintLayout constraintLayoutSharedFriend, @NonNull ImageView imageView12,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewForward, @NonNull ItemRankResultBinding includeNo1,
      @NonNull ItemRankResultBinding includeNo2, @NonNull ItemRankResultBinding includeNo3,
      @NonNull ItemRankBinding includeRank, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RecyclerView recyclerViewBattleRecord, @NonNull TextView textView17,
      @NonNull TextView textView19, @NonNull TextView textView2, @NonNull TextView textView25,
      @NonNull TextView textView4, @NonNull TextView textView7,
      @NonNull TextView textViewAverageRate, @NonNull TextView textViewCorrectRate,
      @NonNull TextView textViewRecord, @NonNull TextView textViewScoreMine,
      @NonNull TextView textViewSharedFriend) {
    this.rootView = rootView;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayoutRankResult = constraintLayoutRankResult;
    this.constraintLayoutResultBattle = constraintLayoutResultBattle;
    this.constraintLayoutResultNoAnswer = constraintLayoutResultNoAnswer;
    this.constraintLayoutResultNoBattle = constraintLayoutResultNoBattle;
    this.constraintLayoutSharedFriend = constraintLayoutSharedFriend;
    this.imageView12 = imageView12;
    this.imageView2 = imageView2;
    this.imageViewClose = imageViewClose;
    this.imageViewForward = imageViewForward;
    this.includeNo1 = includeNo1;
    this.includeNo2 = includeNo2;
    this.includeNo3 = includeNo3;
    this.includeRank = includeRank;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerViewBattleRecord = recyclerViewBattleRecord;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView25 = textView25;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.textViewAverageRate = textViewAverageRate;
    this.textViewCorrectRate = textViewCorrectRate;
    this.textViewRecord = textViewRecord;
    this.textViewScoreMine = textViewScoreMine;
    this.textViewSharedFriend = textViewSharedFriend;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent, the layout_ attributes on the
   * XML root produce no LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so LayoutParams are generated for the root, and attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; every required id must exist beneath it, and the root
   * itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path, so no later lookup is attempted once one view is missing.
    missingId: {
      id = R.id.constraintLayout11;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and yields null when no view carries the id.
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_rank_result;
      ConstraintLayout constraintLayoutRankResult = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRankResult == null) {
        break missingId;
      }

      id = R.id.constraintLayout_result_battle;
      ConstraintLayout constraintLayoutResultBattle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutResultBattle == null) {
        break missingId;
      }

      id = R.id.constraintLayout_result_no_answer;
      ConstraintLayout constraintLayoutResultNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutResultNoAnswer == null) {
        break missingId;
      }

      id = R.id.constraintLayout_result_no_battle;
      ConstraintLayout constraintLayoutResultNoBattle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutResultNoBattle == null) {
        break missingId;
      }

      id = R.id.constraintLayout_shared_friend;
      ConstraintLayout constraintLayoutSharedFriend = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSharedFriend == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_forward;
      ImageView imageViewForward = ViewBindings.findChildViewById(rootView, id);
      if (imageViewForward == null) {
        break missingId;
      }

      id = R.id.include_no1;
      // An included layout is first found as a plain View under the include's id and only then
      // handed to the nested binding class.
      View includeNo1 = ViewBindings.findChildViewById(rootView, id);
      if (includeNo1 == null) {
        break missingId;
      }
      // The nested binding is built from the included root alone, so it works only within that
      // subtree.
      ItemRankResultBinding binding_includeNo1 = ItemRankResultBinding.bind(includeNo1);

      id = R.id.include_no2;
      View includeNo2 = ViewBindings.findChildViewById(rootView, id);
      if (includeNo2 == null) {
        break missingId;
      }
      ItemRankResultBinding binding_includeNo2 = ItemRankResultBinding.bind(includeNo2);

      id = R.id.include_no3;
      View includeNo3 = ViewBindings.findChildViewById(rootView, id);
      if (includeNo3 == null) {
        break missingId;
      }
      ItemRankResultBinding binding_includeNo3 = ItemRankResultBinding.bind(includeNo3);

      id = R.id.include_rank;
      View includeRank = ViewBindings.findChildViewById(rootView, id);
      if (includeRank == null) {
        break missingId;
      }
      ItemRankBinding binding_includeRank = ItemRankBinding.bind(includeRank);

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recyclerView_battle_record;
      RecyclerView recyclerViewBattleRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBattleRecord == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView_average_rate;
      TextView textViewAverageRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageRate == null) {
        break missingId;
      }

      id = R.id.textView_correct_rate;
      TextView textViewCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCorrectRate == null) {
        break missingId;
      }

      id = R.id.textView_record;
      TextView textViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecord == null) {
        break missingId;
      }

      id = R.id.textView_score_mine;
      TextView textViewScoreMine = ViewBindings.findChildViewById(rootView, id);
      if (textViewScoreMine == null) {
        break missingId;
      }

      id = R.id.textView_shared_friend;
      TextView textViewSharedFriend = ViewBindings.findChildViewById(rootView, id);
      if (textViewSharedFriend == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeeded; the cast throws ClassCastException if bind
      // was given a root that is not a ConstraintLayout.
      return new ActivityResultBinding((ConstraintLayout) rootView, constraintLayout11,
          constraintLayout3, constraintLayoutRankResult, constraintLayoutResultBattle,
          constraintLayoutResultNoAnswer, constraintLayoutResultNoBattle,
          constraintLayoutSharedFriend, imageView12, imageView2, imageViewClose, imageViewForward,
          binding_includeNo1, binding_includeNo2, binding_includeNo3, binding_includeRank,
          lottieAnimationView, recyclerViewBattleRecord, textView17, textView19, textView2,
          textView25, textView4, textView7, textViewAverageRate, textViewCorrectRate,
          textViewRecord, textViewScoreMine, textViewSharedFriend);
    }
    // For example, if constraintLayout11 and constraintLayout3 are found but
    // constraintLayout_rank_result is not, id is left at R.id.constraintLayout_rank_result and the
    // message gives that entry's full name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller always gets either a complete binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
