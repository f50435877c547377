/*
 * Binds a spinner row layout whose root is a single TextView, exposed both as the root and as
 * text1. bind needs no id lookup: after a null check it casts the given view, so any TextView root
 * is accepted.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;

public final class VisitBindTextviewCountrycodeSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same view object as rootView.
   */
  @NonNull
  public final TextView text1;

  private VisitBindTextviewCountrycodeSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can supply layout parameters; addView attaches when
    // requested and throws on a null parent.
    View root = inflater.inflate(R.layout.visit_bind_textview_countrycode_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would let a null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new VisitBindTextviewCountrycodeSpinnerItemBinding((TextView) rootView, text1);
  }
}
