/*
 * Button that reads its enabled state and two text appearances from styled attributes, then
 * applies the appearance matching that state. Setting isEnabled later does not swap the
 * appearance, so callers must also call setTextAppearanceBy with the new state.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.privovio.loginlibrary.R

class ResendButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginResendButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Zero here means the styles supplied no appearance resource.
     */
    private var enableTextAppearance: Int = 0
    private var unableTextAppearance: Int = 0

    init {
        // The given style resource is the fallback when neither the layout nor the theme attribute
        // sets a value; enabled defaults to false.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CMoneyLoginVerifyResendButton,
            defStyleAttr,
            R.style.Theme_CMoney_Login_Bind_Cellphone_Verify
        ).run {
            try {
                isEnabled = getBoolean(R.styleable.CMoneyLoginVerifyResendButton_android_enabled, false)
                enableTextAppearance = getResourceId(R.styleable.CMoneyLoginVerifyResendButton_enableTextAppearance, 0)
                unableTextAppearance = getResourceId(R.styleable.CMoneyLoginVerifyResendButton_unableTextAppearance, 0)
            } finally {
                // Runs even if a read throws, so the typed array is always returned.
                recycle()
            }
        }

        setTextAppearanceBy(isEnabled)
    }

    fun setTextAppearanceBy(enabled: Boolean) {
        if (enabled) {
            setTextAppearance(context, enableTextAppearance)
        } else {
            setTextAppearance(context, unableTextAppearance)
        }
    }
}
