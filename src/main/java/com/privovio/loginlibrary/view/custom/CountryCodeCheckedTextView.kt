/*
 * Checked text view whose constructor defaults its style to a library theme attribute, so a theme
 * can restyle it without touching layouts.
 */
package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.privovio.loginlibrary.R

internal class CountryCodeCheckedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.cmoneyLoginCountryCodeCheckedTextViewStyle): AppCompatCheckedTextView(context, attrs, defStyleAttr)
