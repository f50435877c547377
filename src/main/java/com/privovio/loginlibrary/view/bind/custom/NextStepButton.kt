/*
 * Button whose default style is resolved from a theme attribute; the class adds no behaviour
 * beyond that styling hook.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.privovio.loginlibrary.R

class NextStepButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginNextStepButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
