/*
 * Holds the resource IDs (colors and one dimension) that style a register screen, plus a nested
 * ButtonStyleSetting for its register button. Instances come only from the Builder or from a
 * Parcel. The Builder starts from library defaults, and each setter overwrites one value and
 * clears a shared "still default" flag that build() copies into the result. The Parcelable code
 * writes the fields in a fixed order and the private Parcel constructor reads them back in that
 * same order, so the two lists must stay aligned when a field is added or moved.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R

/**
 * The primary constructor is private, so callers must go through Builder.build() or CREATOR. Every
 * Int stores a resource ID, not a resolved ARGB color or pixel size, so it must be resolved
 * against a Context before use.
 */
class VisitRegisterStyleSetting private constructor(
    @ColorRes
    @get:ColorRes
    internal val backgroundColor: Int,
    @ColorRes
    @get:ColorRes
    internal val titleTextColor: Int,
    @ColorRes
    @get:ColorRes
    internal val countryCodeTextColor: Int,
    @ColorRes
    @get:ColorRes
    internal val countryCodeSeparateLineColor: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextTitleInfoTextColor: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextTextColor: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextHintTextColor: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextBorderColor: Int,
    @DimenRes
    @get:DimenRes
    internal val editTextBorderWidth: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextBackgroundColor: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextInvalidBorderColor: Int,
    @ColorRes
    @get:ColorRes
    internal val editTextInvalidTextColor: Int,
    @ColorRes
    @get:ColorRes
    internal val policyTextColor: Int,
    internal val registerButtonStyleSetting: ButtonStyleSetting,
    private val settingIsDefault: Boolean
) : Parcelable {

    /**
     * This is true only when build() ran with no setter ever called on that Builder. It is carried
     * through a Parcel as a 1/0 int.
     */
    internal val isDefault: Boolean
        get() = settingIsDefault

    /**
     * Reads the 13 ints in exactly the order writeToParcel writes them, then the nested button
     * setting, then the flag. Named arguments do not change read order, because the arguments are
     * evaluated top to bottom. If two writes were swapped, for example border color and border
     * width, each value would land in the other field without any error.
     */
    private constructor(parcel: Parcel) : this(
        backgroundColor = parcel.readInt(),
        titleTextColor = parcel.readInt(),
        countryCodeTextColor = parcel.readInt(),
        countryCodeSeparateLineColor = parcel.readInt(),
        editTextTitleInfoTextColor = parcel.readInt(),
        editTextTextColor = parcel.readInt(),
        editTextHintTextColor = parcel.readInt(),
        editTextBorderColor = parcel.readInt(),
        editTextBorderWidth = parcel.readInt(),
        editTextBackgroundColor = parcel.readInt(),
        editTextInvalidBorderColor = parcel.readInt(),
        editTextInvalidTextColor = parcel.readInt(),
        policyTextColor = parcel.readInt(),
        registerButtonStyleSetting = parcel.readRegisterButtonStyleSetting(),
        settingIsDefault = parcel.readInt() == 1
    )

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 13 resource-ID ints, then the button setting as a nested Parcelable, then the
     * boolean. This sequence is the format the private Parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(backgroundColor)
        parcel?.writeInt(titleTextColor)
        parcel?.writeInt(countryCodeTextColor)
        parcel?.writeInt(countryCodeSeparateLineColor)
        parcel?.writeInt(editTextTitleInfoTextColor)
        parcel?.writeInt(editTextTextColor)
        parcel?.writeInt(editTextHintTextColor)
        parcel?.writeInt(editTextBorderColor)
        parcel?.writeInt(editTextBorderWidth)
        parcel?.writeInt(editTextBackgroundColor)
        parcel?.writeInt(editTextInvalidBorderColor)
        parcel?.writeInt(editTextInvalidTextColor)
        parcel?.writeInt(policyTextColor)
        // The nested setting is written with flags 0. On the reading side it is restored with
        // ButtonStyleSetting's own class loader.
        parcel?.writeParcelable(registerButtonStyleSetting, 0)
        // Parcel has no plain boolean write here, so the flag is encoded as 1 or 0. The reader
        // treats only 1 as true, so any other value reads back as a customized setting.
        parcel?.writeInt(if (settingIsDefault) 1 else 0)
    }

    companion object {
        /**
         * If the Parcel yields null for the nested value, the result falls back to a
         * ButtonStyleSetting built from an untouched Builder. This keeps the non-null
         * registerButtonStyleSetting property satisfied.
         */
        private fun Parcel.readRegisterButtonStyleSetting(): ButtonStyleSetting {
            return readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
                ?: ButtonStyleSetting.Builder().build()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitRegisterStyleSetting> {
            override fun createFromParcel(source: Parcel): VisitRegisterStyleSetting {
                return VisitRegisterStyleSetting(source)
            }

            // Required by Parcelable.Creator to allocate typed arrays. The slots start as null.
            override fun newArray(size: Int): Array<VisitRegisterStyleSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field below starts at a library or framework default, so build() always has a complete
     * set of values. Setters return this Builder through apply, so they can be chained in any
     * order, and a later call to the same setter replaces the earlier value.
     */
    class Builder {
        @ColorRes
        private var backgroundColor: Int = R.color.visit_bind_normal_backgroundColor
        @ColorRes
        private var titleTextColor: Int = R.color.visit_bind_generalTextColor
        @ColorRes
        private var countryCodeTextColor: Int = R.color.visit_bind_countryCode_spinner_textColor
        @ColorRes
        private var countryCodeSeparateLineColor: Int = R.color.visit_bind_cellphone_divideLineColor
        /**
         * This uses the same default resource as titleTextColor, so both texts match until one of
         * them is changed.
         */
        @ColorRes
        private var editTextTitleInfoTextColor: Int = R.color.visit_bind_generalTextColor
        /**
         * The defaults here come from android.R framework colors rather than library resources.
         */
        @ColorRes
        private var editTextTextColor: Int = android.R.color.black
        @ColorRes
        private var editTextBorderColor: Int = android.R.color.transparent
        @DimenRes
        private var editTextBorderWidth: Int = R.dimen.visit_bind_editText_borderWidth
        @ColorRes
        private var editTextBackgroundColor: Int = android.R.color.white
        @ColorRes
        private var editTextHintTextColor: Int = R.color.visit_bind_editText_hint_textColor
        @ColorRes
        private var editTextInvalidBorderColor: Int = R.color.visit_bind_editText_error_color
        @ColorRes
        private var editTextInvalidTextColor: Int = R.color.visit_bind_editText_error_color
        /**
         * This defaults to the same resource as countryCodeSeparateLineColor.
         */
        @ColorRes
        private var policyTextColor: Int = R.color.visit_bind_cellphone_divideLineColor

        /**
         * This is a val that is changed in place. The deprecated button setters and
         * setRegisterButtonStyleSettingBuilder all write into this one builder, so both ways of
         * setting the button affect a single ButtonStyleSetting.
         */
        private val registerButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
        /**
         * Starts true and is set to false by the first setter call. The new value is not compared
         * with the default, so setBackgroundColor(R.color.visit_bind_normal_backgroundColor) still
         * makes isDefault false.
         */
        private var settingIsDefault: Boolean = true


        /**
         * 設置註冊頁面的背景顏色
         * @param color ID
         * @return Builder
         */
        fun setBackgroundColor(@ColorRes color: Int) = apply {
            backgroundColor = color
            // Each setter ends with this call, so any customization, even one that repeats a
            // default, marks the result as non-default.
            baseSetting()
        }

        /**
         * 設置註冊頁面的標題的文字顏色
         * @param color ID
         * @return Builder
         */
        fun setTitleTextColor(@ColorRes color: Int) = apply {
            titleTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的國碼文字顏色
         * @param color ID
         * @return Builder
         */
        fun setCountryCodeTextColor(@ColorRes color: Int) = apply {
            countryCodeTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的國碼底下線段的顏色
         * @param color ID
         * @return Builder
         */
        fun setCountryCodeSeparateLineColor(@ColorRes color: Int) = apply {
            countryCodeSeparateLineColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框見上面說明文字顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextTitleInfoTextColor(@ColorRes color: Int) = apply {
            editTextTitleInfoTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框內文字的顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextTextColor(@ColorRes color: Int) = apply {
            editTextTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框內提示文字的顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextHintTextColor(@ColorRes color: Int) = apply {
            editTextHintTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框線條的顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextBorderColor(@ColorRes color: Int) = apply {
            editTextBorderColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框線條的寬度
         * @param dimen ID
         * @return Builder
         */
        fun setEditTextBorderWidth(@DimenRes dimen: Int) = apply {
            editTextBorderWidth = dimen
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框背景顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextBackgroundColor(@ColorRes color: Int) = apply {
            editTextBackgroundColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框輸入錯誤時的線條顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextInvalidBorderColor(@ColorRes color: Int) = apply {
            editTextInvalidBorderColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的信箱等編輯框輸入錯誤時的文字顏色
         * @param color ID
         * @return Builder
         */
        fun setEditTextInvalidTextColor(@ColorRes color: Int) = apply {
            editTextInvalidTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的註冊按鈕的背景顏色(enable)
         * @param color ID
         * @return Builder
         */
        @Deprecated(message = "Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonBackgroundColor(@ColorRes color: Int) = apply {
            // Forwards the value to the shared nested button builder rather than to a field of
            // this class, then marks the setting as non-default.
            registerButtonStyleSettingBuilder.setEnableBackgroundColor(color)
            baseSetting()
        }

        /**
         * 設置註冊頁面的註冊按鈕的背景顏色(active)
         *
         * @param color ID
         * @return Builder
         */
        @Deprecated(message = "Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonActiveColor(@ColorRes color: Int) = apply {
            // Like the other deprecated button setters, this changes only the nested builder's
            // state for this color.
            registerButtonStyleSettingBuilder.setActiveBackgroundColor(color)
            baseSetting()
        }

        /**
         * 設置註冊頁面的註冊按鈕的背景顏色(unable)
         *
         * @param color ID
         * @return Builder
         */
        @Deprecated(message = "Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonUnableColor(@ColorRes color: Int) = apply {
            registerButtonStyleSettingBuilder.setUnableBackgroundColor(color)
            baseSetting()
        }

        /**
         * 設置註冊頁面的註冊按鈕的文字顏色
         * @param color ID
         * @return Builder
         */
        @Deprecated(message = "Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonTextColor(@ColorRes color: Int) = apply {
            registerButtonStyleSettingBuilder.setEnableTextColor(color)
            baseSetting()
        }

        /**
         * 設置註冊頁面的註冊按鈕的文字顏色(active)
         *
         * @param color ID
         * @return Builder
         */
        @Deprecated(message = "Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonActiveTextColor(@ColorRes color: Int) = apply {
            registerButtonStyleSettingBuilder.setActiveTextColor(color)
            baseSetting()
        }

        /**
         * 設置註冊頁面的註冊按鈕的文字顏色(unable)
         *
         * @param color ID
         * @return Builder
         */
        @Deprecated(message = "Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonUnableTextColor(@ColorRes color: Int) = apply {
            registerButtonStyleSettingBuilder.setUnableTextColor(color)
            baseSetting()
        }

        /**
         * 設置註冊頁面的使用條款文字顏色
         * @param color ID
         * @return Builder
         */
        fun setPolicyTextColor(@ColorRes color: Int) = apply {
            policyTextColor = color
            baseSetting()
        }

        /**
         * 設置註冊頁面的 Button
         * @param builder ButtonStyleSettingBuilder
         * @return Builder
         * @sample setRegisterButtonStyleSettingBuilder(ButtonStyleSetting.Builder().setEnableBackgroundColor(android.R.color.black).setActiveBackgroundColor(R.color.register_button_default_activeBackgroundColor))
         */
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply {
            // Because the nested builder is a val, the argument is merged through update rather
            // than assigned to the field. Any earlier deprecated-setter changes therefore live in
            // the same builder that update receives.
            registerButtonStyleSettingBuilder.update(builder)
            baseSetting()
        }

        /**
         * The returned Builder is ignored by every caller. This helper exists only to clear
         * settingIsDefault.
         */
        private fun baseSetting() = apply {
            settingIsDefault = false
        }

        /**
         * 實體化
         * @return VisitRegisterStyleSetting
         */
        fun build(): VisitRegisterStyleSetting {
            // Each call creates a new instance from the Builder's current values and calls build()
            // on the nested button builder again. Setter calls made after build() therefore do not
            // affect an instance that was already built, because its Int fields are copied values.
            return VisitRegisterStyleSetting(
                backgroundColor = backgroundColor,
                titleTextColor = titleTextColor,
                countryCodeTextColor = countryCodeTextColor,
                countryCodeSeparateLineColor = countryCodeSeparateLineColor,
                editTextTitleInfoTextColor = editTextTitleInfoTextColor,
                editTextTextColor = editTextTextColor,
                editTextHintTextColor = editTextHintTextColor,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                editTextBackgroundColor = editTextBackgroundColor,
                editTextInvalidBorderColor = editTextInvalidBorderColor,
                editTextInvalidTextColor = editTextInvalidTextColor,
                policyTextColor = policyTextColor,
                registerButtonStyleSetting = registerButtonStyleSettingBuilder.build(),
                settingIsDefault = settingIsDefault
            )
        }
    }
}
