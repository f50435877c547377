package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import com.privovio.loginlibrary.R

class TermsTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginTermsTextViewStyle
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr)
