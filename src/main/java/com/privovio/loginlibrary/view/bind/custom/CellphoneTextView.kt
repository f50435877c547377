/*
 * Text view whose default style is read from a theme attribute; @JvmOverloads supplies the
 * two-argument constructor that layout inflation calls.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import com.privovio.loginlibrary.R

class CellphoneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginCellphoneTextViewStyle
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr)
