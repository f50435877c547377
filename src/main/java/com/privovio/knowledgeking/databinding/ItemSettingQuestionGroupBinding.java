/*
 * Binds the question-group settings row item_setting_question_group. Its root ConstraintLayout
 * contains a nested ConstraintLayout, a button RecyclerView, and title and description TextViews.
 * inflate builds the row and calls bind, which fetches the four children in a fixed order. Only
 * when every one is present does bind construct the binding; otherwise it throws naming the first
 * absent ID. The nested constraintLayout9 is a real child found by ID, separate from rootView.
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

public final class ItemSettingQuestionGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant of rootView found by ID, not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final RecyclerView recyclerViewButton;

  @NonNull
  public final TextView textViewDescriptionSetting;

  @NonNull
  public final TextView textViewTitleSetting;

  private ItemSettingQuestionGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout9, @NonNull RecyclerView recyclerViewButton,
      @NonNull TextView textViewDescriptionSetting, @NonNull TextView textViewTitleSetting) {
    this.rootView = rootView;
    this.constraintLayout9 = constraintLayout9;
    this.recyclerViewButton = recyclerViewButton;
    this.textViewDescriptionSetting = textViewDescriptionSetting;
    this.textViewTitleSetting = textViewTitleSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingQuestionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingQuestionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned View is the row and not parent. Attaching is done just
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_question_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingQuestionGroupBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    // Order matters only for error reporting. If both the RecyclerView and a TextView are missing,
    // the message names recyclerView_button because it is checked first.
    missingId: {
      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.recyclerView_button;
      RecyclerView recyclerViewButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewButton == null) {
        break missingId;
      }

      id = R.id.textView_description_setting;
      TextView textViewDescriptionSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionSetting == null) {
        break missingId;
      }

      id = R.id.textView_title_setting;
      TextView textViewTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSetting == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new ItemSettingQuestionGroupBinding((ConstraintLayout) rootView, constraintLayout9,
          recyclerViewButton, textViewDescriptionSetting, textViewTitleSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
