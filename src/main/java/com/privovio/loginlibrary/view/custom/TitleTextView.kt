/*
 * Text view whose constructor defaults its style to a library theme attribute, so themes restyle
 * it without layout changes.
 */
package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.loginlibrary.R

internal class TitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.cmoneyLoginTitleTextViewStyle): AppCompatTextView(context, attrs, defStyleAttr)
