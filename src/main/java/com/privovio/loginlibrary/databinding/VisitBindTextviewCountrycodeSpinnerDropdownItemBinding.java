/*
 * Binds a dropdown row layout whose root is itself a CheckedTextView. There is no id lookup: bind
 * checks for null, casts the root and uses that same view both as the root and as text1.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;

public final class VisitBindTextviewCountrycodeSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final CheckedTextView text1;

  private VisitBindTextviewCountrycodeSpinnerDropdownItemBinding(
      @NonNull CheckedTextView rootView, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the casts below would let a null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new VisitBindTextviewCountrycodeSpinnerDropdownItemBinding((CheckedTextView) rootView,
        text1);
  }
}
