/*
 * Wraps a country-code dropdown item whose whole layout is one CountryCodeCheckedTextView, so the
 * binding needs no child lookups. inflate builds the view and passes it to bind. bind casts the
 * root and stores the same instance twice, as rootView and as text1.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.CountryCodeCheckedTextView;

public final class TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final CountryCodeCheckedTextView rootView;

  /**
   * Same instance as rootView, since the layout's root is the text view itself.
   */
  @NonNull
  public final CountryCodeCheckedTextView text1;

  private TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding(
      @NonNull CountryCodeCheckedTextView rootView, @NonNull CountryCodeCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CountryCodeCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding bind(
      @NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is the only guard against a null
    // root. Casting null succeeds in Java, so without it a null would reach fields declared
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a CountryCodeCheckedTextView.
    CountryCodeCheckedTextView text1 = (CountryCodeCheckedTextView) rootView;

    return new TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding((CountryCodeCheckedTextView) rootView, text1);
  }
}
