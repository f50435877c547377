/*
 * Holds typed references to the views of the create-battle screen layout, so callers reach them
 * without their own ID lookups. Either inflate overload inflates the layout and hands its root to
 * bind, and bind can also be called directly on a root view that already exists. bind looks up
 * every required child by ID in a fixed order. On the first one missing it throws with that ID's
 * resource name; otherwise it passes all found views to the private constructor. Two of the
 * children are included layouts, kept as their own binding objects rather than as plain views.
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

public final class ActivityCreateBattleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it is given to
   * ConstraintLayout, so this is always that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayoutGuide;

  @NonNull
  public final ConstraintLayout constraintLayoutNoProblem;

  @NonNull
  public final ConstraintLayout constraintLayoutToolBar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewAddProblem;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewHand;

  @NonNull
  public final ImageView imageViewNextStep;

  /**
   * Not a view but the binding object that bind builds from the included layout's root view.
   */
  @NonNull
  public final ItemTemplateCreateQuestionGroupBinding includeTemplateGuideTitle;

  @NonNull
  public final ItemTemplateCreateQuestionBinding includeTemplateProblem;

  @NonNull
  public final RecyclerView recyclerViewProblem;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewCreateBattleTitle;

  @NonNull
  public final TextView textViewCreator;

  @NonNull
  public final TextView textViewGuide;

  @NonNull
  public final TextView textViewNextStep;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned non-null; that is what lets callers use each public field without a null check.
   */
  private ActivityCreateBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayoutGuide,
      @NonNull ConstraintLayout constraintLayoutNoProblem,
      @NonNull ConstraintLayout constraintLayoutToolBar, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewAddProblem, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewHand, @NonNull ImageView imageViewNextStep,
      @NonNull ItemTemplateCreateQuestionGroupBinding includeTemplateGuideTitle,
      @NonNull ItemTemplateCreateQuestionBinding includeTemplateProblem,
      @NonNull RecyclerView recyclerViewProblem, @NonNull TextView textView10,
      @NonNull TextView textViewCreateBattleTitle, @NonNull TextView textViewCreator,
      @NonNull TextView textViewGuide, @NonNull TextView textViewNextStep,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayoutGuide = constraintLayoutGuide;
    this.constraintLayoutNoProblem = constraintLayoutNoProblem;
    this.constraintLayoutToolBar = constraintLayoutToolBar;
    this.imageView3 = imageView3;
    this.imageViewAddProblem = imageViewAddProblem;
    this.imageViewBack = imageViewBack;
    this.imageViewHand = imageViewHand;
    this.imageViewNextStep = imageViewNextStep;
    this.includeTemplateGuideTitle = includeTemplateGuideTitle;
    this.includeTemplateProblem = includeTemplateProblem;
    this.recyclerViewProblem = recyclerViewProblem;
    this.textView10 = textView10;
    this.textViewCreateBattleTitle = textViewCreateBattleTitle;
    this.textViewCreator = textViewCreator;
    this.textViewGuide = textViewGuide;
    this.textViewNextStep = textViewNextStep;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the layout's
   * root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * parameters are not derived from any parent.
   */
  @NonNull
  public static ActivityCreateBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns this layout's own root rather
    // than parent; parent, when given, still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_create_battle, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBattleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup jumps past the return to the throw below, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.constraintLayout17;
      // Returns null when no view below rootView has this ID; the generic result is cast on
      // assignment, so a view of another type with this ID throws ClassCastException.
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_guide;
      ConstraintLayout constraintLayoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuide == null) {
        break missingId;
      }

      id = R.id.constraintLayout_no_problem;
      ConstraintLayout constraintLayoutNoProblem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNoProblem == null) {
        break missingId;
      }

      id = R.id.constraintLayout_tool_bar;
      ConstraintLayout constraintLayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolBar == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_add_problem;
      ImageView imageViewAddProblem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddProblem == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_hand;
      ImageView imageViewHand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHand == null) {
        break missingId;
      }

      id = R.id.imageView_next_step;
      ImageView imageViewNextStep = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNextStep == null) {
        break missingId;
      }

      // The include is looked up as a plain View because that view is the included layout's root;
      // the typed wrapper is built from it only after the null check.
      id = R.id.include_template_guide_title;
      View includeTemplateGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTemplateGuideTitle == null) {
        break missingId;
      }
      // Builds the nested binding from the included root; an exception thrown inside that bind
      // propagates out of this one.
      ItemTemplateCreateQuestionGroupBinding binding_includeTemplateGuideTitle = ItemTemplateCreateQuestionGroupBinding.bind(includeTemplateGuideTitle);

      id = R.id.include_template_problem;
      View includeTemplateProblem = ViewBindings.findChildViewById(rootView, id);
      if (includeTemplateProblem == null) {
        break missingId;
      }
      ItemTemplateCreateQuestionBinding binding_includeTemplateProblem = ItemTemplateCreateQuestionBinding.bind(includeTemplateProblem);

      id = R.id.recyclerView_problem;
      RecyclerView recyclerViewProblem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProblem == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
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

      id = R.id.textView_guide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      id = R.id.textView_next_step;
      TextView textViewNextStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewNextStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new ActivityCreateBattleBinding((ConstraintLayout) rootView, constraintLayout17,
          constraintLayoutGuide, constraintLayoutNoProblem, constraintLayoutToolBar, imageView3,
          imageViewAddProblem, imageViewBack, imageViewHand, imageViewNextStep,
          binding_includeTemplateGuideTitle, binding_includeTemplateProblem, recyclerViewProblem,
          textView10, textViewCreateBattleTitle, textViewCreator, textViewGuide, textViewNextStep,
          toolbar);
    }
    // getResourceName turns the integer ID into its full name of the form package:id/entry, so if
    // textView10 is the first lookup to fail, the message ends in :id/textView10.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partial binding; only the
    // first missing ID in lookup order is reported, even when later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
