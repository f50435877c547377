/*
 * View that draws nothing itself; with defStyleRes left at 0, its look comes only from layout
 * attributes and the theme's style attribute.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.privovio.loginlibrary.R

class EditTextBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginEditTextBackgroundViewStyle,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes)
