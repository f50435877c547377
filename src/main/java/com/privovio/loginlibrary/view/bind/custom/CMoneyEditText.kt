/*
 * Edit text that takes its default style from a theme attribute, letting a theme restyle all
 * instances together.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import com.privovio.loginlibrary.R

class CMoneyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginEditTextStyle
) : androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyleAttr) {
}
