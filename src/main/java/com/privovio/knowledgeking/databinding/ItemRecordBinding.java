/*
 * Binds the record row layout item_record, whose ConstraintLayout root holds a choices
 * RecyclerView and two TextViews. inflate creates the row and defers to bind. bind looks up each
 * child in a fixed order and builds the binding only when all three exist; otherwise it throws
 * with the missing view's resource name. Callers then read the public fields and use getRoot() as
 * the row's view.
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

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewChoices;

  @NonNull
  public final TextView textViewAllCorrectRate;

  @NonNull
  public final TextView textViewProblemTitle;

  private ItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewChoices, @NonNull TextView textViewAllCorrectRate,
      @NonNull TextView textViewProblemTitle) {
    this.rootView = rootView;
    this.recyclerViewChoices = recyclerViewChoices;
    this.textViewAllCorrectRate = textViewAllCorrectRate;
    this.textViewProblemTitle = textViewProblemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned View as the row root instead of
    // parent, which bind needs. parent still contributes layout parameters.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing ID for the message
    // below. The search covers only descendants of rootView.
    missingId: {
      id = R.id.recycler_view_choices;
      RecyclerView recyclerViewChoices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChoices == null) {
        break missingId;
      }

      id = R.id.textView_all_correct_rate;
      TextView textViewAllCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllCorrectRate == null) {
        break missingId;
      }

      id = R.id.textView_problem_title;
      TextView textViewProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProblemTitle == null) {
        break missingId;
      }

      // The root cast is unchecked until here: a root that is not a ConstraintLayout throws
      // ClassCastException even after all children were found.
      return new ItemRecordBinding((ConstraintLayout) rootView, recyclerViewChoices,
          textViewAllCorrectRate, textViewProblemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
