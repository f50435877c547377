/*
 * Text view styled by default through a theme attribute, so layouts need not set its style
 * explicitly.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import com.privovio.loginlibrary.R

class InfoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginInfoTextViewStyle
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr)
