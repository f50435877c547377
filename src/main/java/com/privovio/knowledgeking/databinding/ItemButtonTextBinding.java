/*
 * Binds the item_button_text layout, a ConstraintLayout row holding a number field, a radio button
 * and two text views. inflate builds the row and calls bind. bind looks up the four views in a
 * fixed order, editText_num first and textView_calender_date last. The first missing view ends the
 * search with a NullPointerException naming its ID; otherwise all four go into a new binding.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemButtonTextBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; filled from the view passed to bind, which must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextNum;

  @NonNull
  public final RadioButton radioButtonTitle;

  @NonNull
  public final TextView textViewButtonDes;

  @NonNull
  public final TextView textViewCalenderDate;

  private ItemButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextNum,
      @NonNull RadioButton radioButtonTitle, @NonNull TextView textViewButtonDes,
      @NonNull TextView textViewCalenderDate) {
    this.rootView = rootView;
    this.editTextNum = editTextNum;
    this.radioButtonTitle = radioButtonTitle;
    this.textViewButtonDes = textViewButtonDes;
    this.textViewCalenderDate = textViewCalenderDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes because there is no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always detaches, so root is the row's own top view; when attachToParent is
    // true, it is added to parent below.
    View root = inflater.inflate(R.layout.item_button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break here skips construction. For example, if only radioButton_title is absent,
    // editText_num passes and id is left at radioButton_title for the error.
    missingId: {
      id = R.id.editText_num;
      EditText editTextNum = ViewBindings.findChildViewById(rootView, id);
      if (editTextNum == null) {
        break missingId;
      }

      id = R.id.radioButton_title;
      RadioButton radioButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTitle == null) {
        break missingId;
      }

      id = R.id.textView_button_des;
      TextView textViewButtonDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewButtonDes == null) {
        break missingId;
      }

      id = R.id.textView_calender_date;
      TextView textViewCalenderDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalenderDate == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field of the binding is non-null.
      return new ItemButtonTextBinding((ConstraintLayout) rootView, editTextNum, radioButtonTitle,
          textViewButtonDes, textViewCalenderDate);
    }
    // Resolves the failing id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
