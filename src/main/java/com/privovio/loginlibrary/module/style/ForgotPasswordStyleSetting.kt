/*
 * Holds resource ids for the forgot-password page's colors and dimensions plus its next-step
 * button style, made through Builder and carried between components as a hand-written Parcelable.
 * Builder starts every field at a library default; each public setter changes one field and clears
 * the default flag, which build copies in and isDefault exposes. writeToParcel and the parcel
 * constructor must list fields in the same order, since a Parcel is read back by position. Fields
 * such as titleColor, the edit-text background, text and hint colors, both border widths and the
 * country-code colors have no setter, so Builder always leaves them at their defaults.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R

/**
 * 忘記密碼頁面的樣式
 */
class ForgotPasswordStyleSetting private constructor(
    @ColorRes internal val backgroundColor: Int,
    @ColorRes internal val titleColor: Int,
    @ColorRes internal val pageInfoTextColor: Int,
    @ColorRes internal val editTextBackgroundColor: Int,
    @ColorRes internal val editTextTextColor: Int,
    @ColorRes internal val editTextHintTextColor: Int,
    @ColorRes internal val editTextBorderColor: Int,
    @DimenRes internal val editTextBorderWidth: Int,
    @ColorRes internal val tabBorderColor: Int,
    @DimenRes internal val tabBorderWidth: Int,
    @ColorRes internal val tabIndicatorColor: Int,
    @ColorRes internal val unselectedTabBackground: Int,
    @ColorRes internal val selectedTabTextColor: Int,
    @ColorRes internal val unselectedTabTextColor: Int,
    @ColorRes internal val countryCodeTextColor: Int,
    @ColorRes internal val countryCodeSeparateLineColor: Int,
    internal val nextStepButtonStyleSetting: ButtonStyleSetting,
    private val settingIsDefault: Boolean
) : Parcelable {

    // Reads follow the order of writeToParcel: 16 resource ints, the button style, the default flag.
    private constructor(parcel: Parcel) : this(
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
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readInt() == 1
    )

    /**
     * Writes the 16 ints in declaration order, then the button style, then the flag; a new field
     * must go at the same position here and in the parcel constructor, or every later value
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // First int written, so the first readInt maps back to backgroundColor.
        parcel.writeInt(backgroundColor)
        parcel.writeInt(titleColor)
        parcel.writeInt(pageInfoTextColor)
        parcel.writeInt(editTextBackgroundColor)
        parcel.writeInt(editTextTextColor)
        parcel.writeInt(editTextHintTextColor)
        parcel.writeInt(editTextBorderColor)
        // Written like the colors, but it holds a dimension resource id, not a pixel size.
        parcel.writeInt(editTextBorderWidth)
        parcel.writeInt(tabBorderColor)
        parcel.writeInt(tabBorderWidth)
        parcel.writeInt(tabIndicatorColor)
        parcel.writeInt(unselectedTabBackground)
        parcel.writeInt(selectedTabTextColor)
        parcel.writeInt(unselectedTabTextColor)
        parcel.writeInt(countryCodeTextColor)
        // Sixteenth and last int; the reader's sixteenth readInt maps here.
        parcel.writeInt(countryCodeSeparateLineColor)
        // Nested Parcelable; if it reads back as null, the constructor falls back to a default
        // ButtonStyleSetting.
        parcel.writeParcelable(nextStepButtonStyleSetting, 0)
        // Stored as 1 or 0; the reader treats only 1 as true.
        parcel.writeInt(if (settingIsDefault) 1 else 0)
    }

    /**
     * True only when no Builder setter was called before build().
     */
    internal val isDefault: Boolean
        get() = settingIsDefault

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Mutable defaults for every field; each build call makes a new setting from the current
     * values, so one Builder can produce several settings.
     */
    class Builder {
        @ColorRes
        private var backgroundColor: Int = R.color.loginlibrary_normal_backgroundColor

        @ColorRes
        private var titleColor: Int = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var pageInfoTextColor: Int = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var editTextBackgroundColor: Int = android.R.color.white

        @ColorRes
        private var editTextTextColor: Int = android.R.color.black

        @ColorRes
        private var editTextHintTextColor: Int = R.color.loginlibrary_editText_hint_textColor

        @ColorRes
        private var editTextBorderColor: Int = android.R.color.transparent

        /**
         * A dimension resource id, not a pixel width; no setter changes it.
         */
        @DimenRes
        private var editTextBorderWidth: Int = R.dimen.loginlibrary_editText_borderWidth

        @ColorRes
        private var tabBorderColor: Int = R.color.loginlibrary_sendRequest_button_enable_color

        /**
         * Also a dimension resource id, and no setter changes it.
         */
        @DimenRes
        private var tabBorderWidth: Int = R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth

        @ColorRes
        private var tabIndicatorColor: Int = R.color.loginlibrary_sendRequest_button_enable_color

        @ColorRes
        private var unselectedTabBackground: Int = android.R.color.white

        @ColorRes
        private var selectedTabTextColor: Int = R.color.loginlibrary_forgot_password_selected_tabTextColor

        @ColorRes
        private var unselectedTabTextColor: Int = R.color.loginlibrary_forgot_password_unselected_tabTextColor

        @ColorRes
        private var countryCodeTextColor: Int = R.color.loginlibrary_countryCode_spinner_textColor

        @ColorRes
        private var countryCodeSeparateLineColor: Int = R.color.loginlibrary_cellphone_divideLineColor

        /**
         * No setter touches this builder, so the next-step button always uses the defaults of
         * ButtonStyleSetting.Builder.
         */
        private val nextStepButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()

        /**
         * Starts true; only baseSetting writes it, and always to false, so it never turns back to
         * true.
         */
        private var settingIsDefault: Boolean = true

        /**
         * Returns this Builder so calls chain:
         * Builder().setBackgroundColor(a).setTabBorderColor(b).build() has isDefault false and
         * keeps every other default.
         */
        fun setBackgroundColor(@ColorRes backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return baseSetting()
        }

        /**
         * Changes only the page info text; titleColor keeps its own default.
         */
        fun setPageInfoTextColor(@ColorRes pageInfoTextColor: Int): Builder {
            this.pageInfoTextColor = pageInfoTextColor
            return baseSetting()
        }

        /**
         * EditText邊框顏色
         */
        fun setEditTextBorderColor(@ColorRes editTextBorderColor: Int): Builder {
            this.editTextBorderColor = editTextBorderColor
            return baseSetting()
        }

        /**
         * Sets the tab border color; the border width stays at its default.
         */
        fun setTabBorderColor(@ColorRes tabBorderColor: Int): Builder {
            this.tabBorderColor = tabBorderColor
            return baseSetting()
        }

        /**
         * The indicator and border colors share a default but are set apart, so changing one
         * leaves the other as it was.
         */
        fun setTabIndicatorColor(@ColorRes tabIndicatorColor: Int): Builder {
            this.tabIndicatorColor = tabIndicatorColor
            return baseSetting()
        }

        /**
         * The selected and unselected text colors are independent; set both to restyle the tabs
         * fully.
         */
        fun setUnselectedTabTextColor(@ColorRes unselectedTabTextColor: Int): Builder {
            this.unselectedTabTextColor = unselectedTabTextColor
            return baseSetting()
        }

        /**
         * Like every setter, returns through baseSetting.
         */
        fun setSelectedTabTextColor(@ColorRes selectedTabTextColor: Int): Builder {
            this.selectedTabTextColor = selectedTabTextColor
            return baseSetting()
        }

        /**
         * Every setter ends here, so calling any setter marks the result as non-default.
         */
        private fun baseSetting(): Builder {
            // One-way: passing a value equal to the default still clears the flag, so
            // setBackgroundColor(R.color.loginlibrary_normal_backgroundColor) yields isDefault
            // false though every field equals its default.
            settingIsDefault = false
            return this
        }

        /**
         * Copies the current ints and flag into a new setting, so setter calls after build leave
         * earlier results unchanged.
         */
        fun build(): ForgotPasswordStyleSetting {
            return ForgotPasswordStyleSetting(
                backgroundColor = backgroundColor,
                titleColor = titleColor,
                pageInfoTextColor = pageInfoTextColor,
                editTextBackgroundColor = editTextBackgroundColor,
                editTextTextColor = editTextTextColor,
                editTextHintTextColor = editTextHintTextColor,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                tabBorderColor = tabBorderColor,
                tabBorderWidth = tabBorderWidth,
                tabIndicatorColor = tabIndicatorColor,
                unselectedTabBackground = unselectedTabBackground,
                selectedTabTextColor = selectedTabTextColor,
                unselectedTabTextColor = unselectedTabTextColor,
                countryCodeTextColor = countryCodeTextColor,
                countryCodeSeparateLineColor = countryCodeSeparateLineColor,
                nextStepButtonStyleSetting = nextStepButtonStyleSettingBuilder.build(),
                settingIsDefault = settingIsDefault
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordStyleSetting> =
            object : Parcelable.Creator<ForgotPasswordStyleSetting> {
                // Delegates to the private parcel constructor, which reads in write order.
                override fun createFromParcel(source: Parcel): ForgotPasswordStyleSetting =
                    ForgotPasswordStyleSetting(source)

                // Array of nulls of the requested size, as Parcelable.Creator expects.
                override fun newArray(size: Int): Array<ForgotPasswordStyleSetting?> = arrayOfNulls(size)
            }
    }
}
