/*
 * Holds the colors, dimension, drawable and two nested button styles for the visitor verify-code
 * screen, and carries them across Android component boundaries as a Parcelable. Callers create it
 * only through Builder, since the primary constructor is private. Builder starts every value at a
 * library or framework resource, and each setter routes through baseSetting, which clears the
 * default flag. build() turns the collected ids and the two nested ButtonStyleSetting builders
 * into one instance. writeToParcel and the Parcel constructor must agree on field order, and
 * isDefault tells readers whether any setter was ever called.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.privovio.loginlibrary.R

/**
 * 遊客輸入驗證碼頁面 樣式設置
 */
class VisitRegisterVerifyCodeStyleSetting private constructor(
    /**
     * 標題顏色
     */
    @ColorRes internal val titleTextColor: Int,
    /**
     * 背景顏色
     */
    @ColorRes internal val backgroundColor: Int,
    /**
     * 已發送驗證碼訊息 字體顏色
     */
    @ColorRes internal val verifyCodeSendHasDoneInfoTextColor: Int,
    /**
     * 電話字體顏色
     */
    @ColorRes internal val cellphoneTextColor: Int,
    /**
     * 用戶輸入帳號資訊 相關text color
     */
    @ColorRes internal val editTextInputInfoTextColor: Int,
    /**
     * 用戶輸入帳號 背景顏色 相關設定
     */
    @ColorRes internal val editTextBackgroundColor: Int,
    /**
     * 用戶輸入帳號 文字顏色 相關設定
     */
    @ColorRes internal val editTextTextColor: Int,
    /**
     * 用戶輸入帳號 提示文字顏色 相關設定
     */
    @ColorRes internal val editTextHintTextColor: Int,
    /**
     * 編輯文字框 外框 顏色
     */
    @ColorRes internal val editTextBorderColor: Int,
    /**
     * 編輯文字框 外框寬度
     */
    @DimenRes internal val editTextBorderWidth: Int,
    /**
     * 可重新發送驗證碼 相關設定
     */
    @ColorRes internal val resendButtonEnableTextColor: Int,
    /**
     * 等待下次發送驗證碼 相關設定
     */
    @ColorRes internal val resendButtonUnableTextColor: Int,
    /**
     * 驗證成功圖片
     */
    @DrawableRes internal val verifySuccessImage: Int,
    /**
     * 驗證成功訊息字體顏色
     */
    @ColorRes internal val verifySuccessInfoTextColor: Int,
    /**
     * 驗證帳號按鈕 相關設定
     */
    internal val requestButtonStyleSetting: ButtonStyleSetting,
    /**
     * 驗證成功並開始使用按鈕 相關設定
     */
    internal val successAndUseAppButtonStyleSetting: ButtonStyleSetting,
    private val settingIsDefault: Boolean
) : Parcelable {
    /**
     * Reads the values back in exactly the order writeToParcel wrote them: 14 ints, two
     * ButtonStyleSetting parcelables, then the flag. Adding, removing or reordering a field on one
     * side without the other shifts every later read onto the wrong value. A null parcelable is
     * replaced by a button style built from a fresh ButtonStyleSetting.Builder, so both button
     * properties are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readInt() == 1
    )

    /**
     * The write order here is the contract for the Parcel constructor above. For example,
     * titleTextColor is the first int and settingIsDefault is the last int after the two
     * parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleTextColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(verifyCodeSendHasDoneInfoTextColor)
        parcel.writeInt(cellphoneTextColor)
        parcel.writeInt(editTextInputInfoTextColor)
        parcel.writeInt(editTextBackgroundColor)
        parcel.writeInt(editTextTextColor)
        parcel.writeInt(editTextHintTextColor)
        parcel.writeInt(editTextBorderColor)
        parcel.writeInt(editTextBorderWidth)
        parcel.writeInt(resendButtonEnableTextColor)
        parcel.writeInt(resendButtonUnableTextColor)
        parcel.writeInt(verifySuccessImage)
        parcel.writeInt(verifySuccessInfoTextColor)
        // Each nested style is written with flags 0 and read back through ButtonStyleSetting's own
        // class loader in the constructor.
        parcel.writeParcelable(requestButtonStyleSetting, 0)
        parcel.writeParcelable(successAndUseAppButtonStyleSetting, 0)
        // Parcel has no direct Kotlin Boolean write here, so the flag is stored as 1 or 0. The
        // reader treats only 1 as true, so any other int decodes as false.
        parcel.writeInt(if (settingIsDefault) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are among the flattened
     * values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 是否是預設的設定
     */
    internal val isDefault: Boolean
        get() = settingIsDefault

    /**
     * Builder
     */
    class Builder {
        /**
         * Every Builder field starts at a resource id, so build() with no setter calls gives a
         * complete style with settingIsDefault still true.
         */
        @ColorRes
        private var titleTextColor: Int = R.color.visit_bind_generalTextColor

        @ColorRes
        private var backgroundColor: Int = R.color.visit_bind_normal_backgroundColor

        @ColorRes
        private var verifyCodeSendHasDoneInfoTextColor: Int =
            R.color.visit_bind_generalTextColor

        @ColorRes
        private var cellphoneTextColor: Int = R.color.visit_bind_verify_account_textColor

        @ColorRes
        private var editTextInputInfoTextColor: Int =
            R.color.visit_bind_generalTextColor

        /**
         * This default and the next two point at framework resources from android.R rather than
         * the library's own R.
         */
        @ColorRes
        private var editTextBackgroundColor: Int = android.R.color.white

        @ColorRes
        private var editTextTextColor: Int = android.R.color.black

        @ColorRes
        private var editTextHintTextColor: Int = R.color.visit_bind_editText_hint_textColor

        @ColorRes
        private var editTextBorderColor: Int = android.R.color.transparent

        @DimenRes
        private var editTextBorderWidth: Int = R.dimen.visit_bind_editText_borderWidth

        @ColorRes
        private var resendButtonEnableTextColor: Int =
            R.color.visit_bind_reSend_verifyCode_textColor

        @ColorRes
        private var resendButtonUnableTextColor: Int =
            R.color.visit_bind_reSend_verifyCode_waiting_textColor

        @DrawableRes
        private var verifySuccessImage: Int = R.drawable.img_singup_ok

        @ColorRes
        private var verifySuccessInfoTextColor: Int =
            R.color.visit_bind_generalTextColor

        /**
         * Both nested builders are created once per Builder and mutated in place by the setters
         * below; build() calls build() on them to produce the two ButtonStyleSetting values.
         */
        private var requestButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
        private val successAndUseAppButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()

        /**
         * Starts true and is only ever set to false, by baseSetting. Calling any setter, even with
         * the value that is already the default, marks the whole setting as customised.
         */
        private var settingIsDefault: Boolean = true

        /**
         * 設置標題顏色
         */
        fun setTitleTextColor(@ColorRes titleTextColor: Int) =
            apply { this.titleTextColor = titleTextColor }.baseSetting()

        /**
         * 設置背景顏色
         */
        fun setBackgroundColor(@ColorRes backgroundColor: Int) =
            apply { this.backgroundColor = backgroundColor }.baseSetting()

        /**
         * 已發送驗證碼訊息 字體顏色
         */
        fun setVerifyCodeSendHasDoneInfoTextColor(@ColorRes verifyCodeSendHasDoneInfoTextColor: Int) =
            apply { this.verifyCodeSendHasDoneInfoTextColor = verifyCodeSendHasDoneInfoTextColor }
                .baseSetting()

        /**
         * 畫面電話字體顏色
         */
        fun setCellphoneTextColor(@ColorRes cellphoneTextColor: Int) =
            apply { this.cellphoneTextColor = cellphoneTextColor }.baseSetting()

        /**
         * 用戶輸入帳號資訊相關text color
         */
        fun setEditTextInputInfoTextColor(@ColorRes editTextInputInfoTextColor: Int) =
            apply { this.editTextInputInfoTextColor = editTextInputInfoTextColor }.baseSetting()

        /**
         * 用戶輸入帳號資訊 背景顏色
         */
        fun setEditTextBackgroundColor(@ColorRes editTextBackgroundColor: Int) =
            apply { this.editTextBackgroundColor = editTextBackgroundColor }.baseSetting()

        /**
         * 用戶輸入帳號資訊 文字顏色
         */
        fun setEditTextTextColor(@ColorRes editTextTextColor: Int) =
            apply { this.editTextTextColor = editTextTextColor }.baseSetting()

        /**
         * 用戶輸入帳號資訊 提示字體顏色
         */
        fun setEditTextHintTextColor(@ColorRes editTextHintTextColor: Int) =
            apply { this.editTextHintTextColor = editTextHintTextColor }.baseSetting()

        /**
         * 編輯文字框 外框 顏色
         */
        fun setEditTextBorderColor(@ColorRes editTextBorderColor: Int) =
            apply { this.editTextBorderColor = editTextBorderColor }.baseSetting()

        /**
         * 編輯文字框 外框寬度
         */
        fun setEditTextBorderWidth(@DimenRes editTextBorderWidth: Int) =
            apply { this.editTextBorderWidth = editTextBorderWidth }.baseSetting()

        /**
         * 可重新發送驗證碼 相關設定
         */
        fun setResendButtonEnableTextColor(@ColorRes resendButtonEnableTextColor: Int) =
            apply { this.resendButtonEnableTextColor = resendButtonEnableTextColor }.baseSetting()

        /**
         * 等待下次發送驗證碼 相關設定
         */
        fun setResendButtonUnableTextColor(@ColorRes resendButtonUnableTextColor: Int) =
            apply { this.resendButtonUnableTextColor = resendButtonUnableTextColor }.baseSetting()

        // region 驗證帳號按鈕 相關設定
        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonColor(@ColorRes requestButtonColor: Int) =
            apply {
                // Inside apply the receiver is already the Builder, so this@Builder and plain this
                // refer to the same object, as in the setters that follow. The value is written
                // into the nested request-button builder, not into a field of this Builder.
                this@Builder.requestButtonStyleSettingBuilder.setEnableBackgroundColor(
                    requestButtonColor
                )
            }
                .baseSetting()

        /**
         * These deprecated setters and setRequestButtonStyleSettingBuilder all act on the same
         * requestButtonStyleSettingBuilder instance. Both routes therefore feed the single
         * request-button style that build() produces.
         */
        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveColor(@ColorRes requestButtonActiveColor: Int) =
            apply {
                this.requestButtonStyleSettingBuilder.setActiveBackgroundColor(
                    requestButtonActiveColor
                )
            }
                .baseSetting()

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableColor(@ColorRes requestButtonUnableColor: Int) =
            apply {
                this.requestButtonStyleSettingBuilder.setUnableBackgroundColor(
                    requestButtonUnableColor
                )
            }
                .baseSetting()

        /**
         * Although the method name says unable, the value is passed to the nested builder's
         * setBorderWidth, the same setter the other routes reach.
         */
        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableBorderWidth(@DimenRes requestButtonUnableBorderWidth: Int) =
            apply {
                this.requestButtonStyleSettingBuilder.setBorderWidth(requestButtonUnableBorderWidth)
            }
                .baseSetting()

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonTextColor(@ColorRes requestButtonTextColor: Int) =
            apply {
                this.requestButtonStyleSettingBuilder.setEnableTextColor(requestButtonTextColor)
            }
                .baseSetting()

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveTextColor(@ColorRes requestButtonActiveTextColor: Int) =
            apply {
                this.requestButtonStyleSettingBuilder.setActiveTextColor(
                    requestButtonActiveTextColor
                )
            }
                .baseSetting()

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableTextColor(@ColorRes requestButtonUnableTextColor: Int) =
            apply {
                this.requestButtonStyleSettingBuilder.setUnableTextColor(
                    requestButtonUnableTextColor
                )
            }
                .baseSetting()

        // endregion

        /**
         * 驗證成功圖片 相關設定
         */
        fun setVerifySuccessImage(@DrawableRes verifySuccess: Int) = apply {
            // The parameter is named verifySuccess, so the unqualified verifySuccessImage here
            // resolves to the Builder field without needing this.
            verifySuccessImage = verifySuccess
        }.baseSetting()

        /**
         * 驗證成功訊息字體顏色
         */
        fun setVerifySuccessInfoTextColor(@ColorRes verifySuccessInfoTextColor: Int) =
            apply { this.verifySuccessInfoTextColor = verifySuccessInfoTextColor }.baseSetting()

        // region 驗證成功並開始使用按鈕 相關設定
        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonColor(@ColorRes successAndUseAppButtonColor: Int) =
            apply {
                // Only four deprecated shortcuts exist for this button: enable and active
                // background color, and enable and active text color. Any other attribute of it
                // can be set only through setSuccessAndUseAppButtonStyleSettingBuilder.
                this.successAndUseAppButtonStyleSettingBuilder.setEnableBackgroundColor(
                    successAndUseAppButtonColor
                )
            }
                .baseSetting()

        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveColor(@ColorRes successAndUseAppButtonActiveColor: Int) =
            apply {
                this.successAndUseAppButtonStyleSettingBuilder.setActiveBackgroundColor(
                    successAndUseAppButtonActiveColor
                )
            }
                .baseSetting()

        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonTextColor(@ColorRes successAndUseAppButtonTextColor: Int) =
            apply {
                this.successAndUseAppButtonStyleSettingBuilder.setEnableTextColor(
                    successAndUseAppButtonTextColor
                )
            }
                .baseSetting()

        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveTextColor(@ColorRes successAndUseAppButtonActiveTextColor: Int) =
            apply {
                this.successAndUseAppButtonStyleSettingBuilder.setActiveTextColor(
                    successAndUseAppButtonActiveTextColor
                )
            }
                .baseSetting()

        /**
         * Hands the caller's builder to update on the held nested builder, so the held instance
         * stays the same one that the deprecated request-button setters modify. Like every other
         * setter, it marks the setting as non-default.
         */
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) =
            apply {
                requestButtonStyleSettingBuilder.update(builder)
            }.baseSetting()

        /**
         * Does the same as the request-button variant, but for the success-and-use-app button
         * builder.
         */
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) =
            apply {
                successAndUseAppButtonStyleSettingBuilder.update(builder)
            }.baseSetting()
        // endregion

        private fun baseSetting() = apply {
            // This is the single place the flag changes; each public setter chains through here,
            // so the flag flips even for setters that only touch a nested builder. Because apply
            // returns this, every setter still returns the Builder for chaining.
            settingIsDefault = false
        }

        /**
         * 建立
         */
        fun build(): VisitRegisterVerifyCodeStyleSetting {
            // Reads the current field values and builds both nested styles at call time. Calling
            // build() again after more setter calls yields a new instance that reflects those
            // calls, while earlier built instances keep the values they were given.
            return VisitRegisterVerifyCodeStyleSetting(
                titleTextColor = titleTextColor,
                backgroundColor = backgroundColor,
                verifyCodeSendHasDoneInfoTextColor = verifyCodeSendHasDoneInfoTextColor,
                cellphoneTextColor = cellphoneTextColor,
                editTextInputInfoTextColor = editTextInputInfoTextColor,
                editTextBackgroundColor = editTextBackgroundColor,
                editTextTextColor = editTextTextColor,
                editTextHintTextColor = editTextHintTextColor,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                resendButtonEnableTextColor = resendButtonEnableTextColor,
                resendButtonUnableTextColor = resendButtonUnableTextColor,
                verifySuccessImage = verifySuccessImage,
                verifySuccessInfoTextColor = verifySuccessInfoTextColor,
                requestButtonStyleSetting = requestButtonStyleSettingBuilder.build(),
                successAndUseAppButtonStyleSetting = successAndUseAppButtonStyleSettingBuilder.build(),
                settingIsDefault = settingIsDefault
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitRegisterVerifyCodeStyleSetting> =
            object : Parcelable.Creator<VisitRegisterVerifyCodeStyleSetting> {
                override fun createFromParcel(parcel: Parcel): VisitRegisterVerifyCodeStyleSetting {
                    // Delegates to the secondary constructor, which holds all of the read-order
                    // logic.
                    return VisitRegisterVerifyCodeStyleSetting(parcel)
                }

                override fun newArray(size: Int): Array<VisitRegisterVerifyCodeStyleSetting?> {
                    // Returns an array of the requested size filled with nulls, as the
                    // Parcelable.Creator contract allows.
                    return arrayOfNulls(size)
                }
            }
    }
}
