/*
 * Wraps the country-code spinner's item layout, whose sole view is a CountryCodeSpinnerTextView
 * acting as the root. inflate builds it and passes it to bind. bind casts that root and records it
 * as both rootView and text1, so no id search takes place and no missing-id error can arise.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.CountryCodeSpinnerTextView;

public final class TextviewCountrycodeSpinnerItemLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final CountryCodeSpinnerTextView rootView;

  /**
   * Refers to the root view itself, not to a child of it.
   */
  @NonNull
  public final CountryCodeSpinnerTextView text1;

  private TextviewCountrycodeSpinnerItemLoginlibraryBinding(
      @NonNull CountryCodeSpinnerTextView rootView, @NonNull CountryCodeSpinnerTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CountryCodeSpinnerTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewCountrycodeSpinnerItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated text view, not parent, is returned and handed
    // to bind.
    View root = inflater.inflate(R.layout.textview_countrycode_spinner_item_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerItemLoginlibraryBinding bind(@NonNull View rootView) {
    // Null is rejected here by hand, because the cast below would let a null through unchanged. A
    // null would then reach a binding whose fields are declared non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CountryCodeSpinnerTextView text1 = (CountryCodeSpinnerTextView) rootView;

    return new TextviewCountrycodeSpinnerItemLoginlibraryBinding((CountryCodeSpinnerTextView) rootView, text1);
  }
}
