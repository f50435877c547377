/*
 * Binds the item_add_choice layout: a ConstraintLayout root with one required text view, which
 * bind finds right after inflate creates the tree.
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

public final class ItemAddChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although its ID reads editText_choice. The lookup casts to TextView, and an
   * EditText also fits because EditText extends TextView.
   */
  @NonNull
  public final TextView editTextChoice;

  private ItemAddChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editTextChoice) {
    this.rootView = rootView;
    this.editTextChoice = editTextChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives this layout's root; attaching is done below only when
    // requested.
    View root = inflater.inflate(R.layout.item_add_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddChoiceBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the null check throws directly and names
    // this ID through its resource name.
    int id = R.id.editText_choice;
    TextView editTextChoice = ViewBindings.findChildViewById(rootView, id);
    if (editTextChoice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ItemAddChoiceBinding((ConstraintLayout) rootView, editTextChoice);
  }
}
