/*
 * Builds and applies styled backgrounds and text colors for the login module's inputs and buttons
 * from color, dimension and drawable resource ids. Each drawable is loaded, mutated so edits don't
 * reach other users of the same resource's shared state, cast to GradientDrawable and recolored.
 * The button helpers join three such shapes into a StateListDrawable keyed on the enabled and
 * pressed states, and matching ColorStateList builders handle the text. Overloads that take a
 * ButtonStyleSetting only unpack its fields into the resource-id versions.
 */
package com.privovio.loginlibrary.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

/**
 * 設置註冊登入模組輸入框背景(一般狀態)
 */
fun EditText.setRegistryNormalBackgroundDrawable(
    @ColorRes backgroundColorRes: Int,
    @ColorRes borderColorRes: Int,
    @DimenRes borderWidthRes: Int
) {
    (this.context.getDrawableCompat(R.drawable.login_library_shape_registry_input_background_normal)
        ?.mutate() as? GradientDrawable)?.apply {
        // Inside apply, context and resources resolve to the EditText's, while setColor and
        // setStroke act on the drawable.
        setColor(context.getColorCompat(backgroundColorRes))
        // Uses system display metrics, so at density 2.0 the radius is 8px.
        cornerRadius = 4.dpToPx()
        // getDimension returns pixels as a float, and toInt truncates it, so 1.5px becomes a 1px
        // stroke.
        setStroke(resources.getDimension(borderWidthRes).toInt(), context.getColorCompat(borderColorRes))
        // GradientDrawable has no background property, so this sets the EditText's background to
        // the recolored drawable.
        background = this
    }
}

/**
 * 設置註冊登入模組輸入框背景(錯誤狀態)
 */
fun EditText.setRegistryErrorBackgroundDrawable(
    @ColorRes backgroundColorRes: Int,
    @ColorRes borderColorRes: Int
) {
    (this.context.getDrawableCompat(R.drawable.login_library_shape_registry_input_background_error)
        ?.mutate() as? GradientDrawable)?.apply {
        setColor(context.getColorCompat(backgroundColorRes))
        cornerRadius = 4.dpToPx()
        // The error stroke is a fixed 2dp rather than a dimension resource, and it is truncated to
        // whole pixels.
        setStroke(2.dpToPx().toInt(), context.getColorCompat(borderColorRes))
        background = this
    }
}

/**
 * 取得 GradientDrawable
 * backgroundShapeResId 是提供 GradientDrawable 的一個 xml，如果無值，則回傳一個新的 GradientDrawable
 * @param backgroundShapeResId 提供 GradientDrawable 的一個 xml
 * @param backgroundColorResId 背景顏色
 */
fun Context.getEditTextBackgroundDrawable(
    @DrawableRes backgroundShapeResId: Int,
    @ColorRes backgroundColorResId: Int
): GradientDrawable {
    // If the resource is missing or isn't a GradientDrawable, a new GradientDrawable with no fill
    // color is returned.
    return (getDrawable(backgroundShapeResId)?.mutate() as? GradientDrawable)?.apply {
        setColor(getColorCompat(backgroundColorResId))
    } ?: GradientDrawable()
}

/**
 * 生成按鈕背景 Drawable
 */
fun Context.getRequestButtonBackground(
    @ColorRes backgroundColorResId: Int,
    @ColorRes backgroundActiveColorResId: Int,
    @ColorRes backgroundUnableColorResId: Int,
    @ColorRes enableBorderColor: Int,
    @ColorRes activeBorderColor: Int,
    @ColorRes unableBorderColor: Int,
    @DimenRes unableBorderWidthResId: Int
): StateListDrawable {
    (getDrawable(R.drawable.visit_bind_shape_send_request_button_enable_background)?.mutate() as? GradientDrawable).apply {
        // apply is called without ?., so its block runs even when the cast gives null; each level
        // stores its this in a local so the innermost block can test all three.
        val defaultDrawable: GradientDrawable? = this
        (getDrawable(R.drawable.visit_bind_shape_send_request_button_active_background)?.mutate() as? GradientDrawable).apply {
            val activeDrawable: GradientDrawable? = this
            (getDrawable(R.drawable.visit_bind_shape_send_request_button_unable_background)?.mutate() as? GradientDrawable).apply {
                val unableDrawable: GradientDrawable? = this
                // A StateListDrawable is built only when all three shapes load as
                // GradientDrawable; otherwise control falls through to the empty one at the end.
                if (defaultDrawable != null && activeDrawable != null && unableDrawable != null) {

                    // One width, taken from unableBorderWidthResId, is used for the strokes of all
                    // three states.
                    val strokeWidth = resources.getDimension(unableBorderWidthResId).toInt()

                    defaultDrawable.setColor(getColorCompat(backgroundColorResId))
                    activeDrawable.setColor(getColorCompat(backgroundActiveColorResId))
                    unableDrawable.setColor(getColorCompat(backgroundUnableColorResId))

                    //stroke
                    if (enableBorderColor != android.R.color.transparent) {
                        defaultDrawable.setStroke(strokeWidth, ColorStateList.valueOf(getColorCompat(enableBorderColor)))
                    }
                    if (activeBorderColor != android.R.color.transparent) {
                        activeDrawable.setStroke(strokeWidth, ColorStateList.valueOf(getColorCompat(activeBorderColor)))
                    }
                    if (unableBorderColor != android.R.color.transparent) {
                        unableDrawable.setStroke(strokeWidth, ColorStateList.valueOf(getColorCompat(unableBorderColor)))
                    }


                    // A StateListDrawable uses the first entry that matches. An enabled, pressed
                    // button gets activeDrawable, an enabled button that isn't pressed gets
                    // defaultDrawable, and a disabled one gets unableDrawable.
                    return StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), activeDrawable)
                        addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), defaultDrawable)
                        addState(intArrayOf(-android.R.attr.state_enabled), unableDrawable)
                    }
                }
            }
        }
    }
    // This empty StateListDrawable has no states, so the button shows no background.
    return StateListDrawable()
}

fun Context.getRequestButtonBackground(
    buttonStyleSetting: ButtonStyleSetting
): StateListDrawable {
    return getRequestButtonBackground(
        backgroundColorResId = buttonStyleSetting.enableBackgroundColor,
        backgroundActiveColorResId = buttonStyleSetting.activeBackgroundColor,
        backgroundUnableColorResId = buttonStyleSetting.unableBackgroundColor,
        enableBorderColor = buttonStyleSetting.enableBorderColor,
        activeBorderColor = buttonStyleSetting.activeBorderColor,
        unableBorderColor = buttonStyleSetting.unableBorderColor,
        unableBorderWidthResId = buttonStyleSetting.borderWidth
    )
}

/**
 * 生成按鈕文字顏色，因為有 enable, active, unable 三種狀態，所以需要三個顏色
 */
fun Context.getRequestButtonTextColor(
    @ColorRes normalTextColor: Int,
    @ColorRes activeTextColor: Int,
    @ColorRes unableTextColor: Int
): ColorStateList {
    // States and colors pair by index: pressed with active, unpressed with normal, disabled with
    // unable, in the same order as the background states.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
        getColorCompat(activeTextColor),
        getColorCompat(normalTextColor),
        getColorCompat(unableTextColor)
    )
    return ColorStateList(states, colors)
}

/**
 * 生成文字顏色，只有按下與未按下總共兩種狀態
 */
fun Context.getCanActiveButtonTextColor(
    @ColorRes normalTextColor: Int,
    @ColorRes activeTextColor: Int
): ColorStateList {
    // Only enabled states are listed, so a disabled view matches neither entry.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
    )
    val colors = intArrayOf(
        getColorCompat(activeTextColor),
        getColorCompat(normalTextColor)
    )
    return ColorStateList(states, colors)
}

fun Context.getCanActiveButtonTextColor(buttonStyleSetting: ButtonStyleSetting): ColorStateList {
    return getCanActiveButtonTextColor(
        normalTextColor = buttonStyleSetting.enableTextColor,
        activeTextColor = buttonStyleSetting.activeTextColor
    )
}

fun Context.getRequestButtonTextColor(buttonStyleSetting: ButtonStyleSetting): ColorStateList {
    return getRequestButtonTextColor(
        normalTextColor = buttonStyleSetting.enableTextColor,
        activeTextColor = buttonStyleSetting.activeTextColor,
        unableTextColor = buttonStyleSetting.unableTextColor
    )
}

/**
 * 設置 EditText 錯誤與未錯誤的邊框顏色 & 寬度，直接修改 View 背景的 GradientDrawable
 */
fun Context.setEditTextBorderColorAndWidth(view: View, @ColorRes borderColor: Int, @DimenRes borderWidth: Int) {
    (view.background.mutate() as? GradientDrawable)?.apply {
        // Changes only the stroke of the view's existing background; fill and corners stay.
        // Backgrounds that aren't a GradientDrawable are left unchanged.
        setStroke(resources.getDimension(borderWidth).toInt(), getColorCompat(borderColor))
    }
}
