/*
 * Binds the single-choice row item_template_create_choice, exposing its root ConstraintLayout and
 * one TextView. inflate builds the row and calls bind. bind requires only textView_choice, so it
 * checks that single lookup directly and needs no labeled block to track which ID failed.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemTemplateCreateChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewChoice;

  private ItemTemplateCreateChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewChoice) {
    this.rootView = rootView;
    this.textViewChoice = textViewChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCreateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateCreateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_create_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateCreateChoiceBinding bind(@NonNull View rootView) {
    // Searches only the root's descendants; a null result means the layout has no view with this
    // ID.
    TextView textViewChoice = ViewBindings.findChildViewById(rootView, R.id.textView_choice);
    if (textViewChoice == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView_choice);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast without a check, so a root of another type throws ClassCastException.
    return new ItemTemplateCreateChoiceBinding((ConstraintLayout) rootView, textViewChoice);
  }
}
