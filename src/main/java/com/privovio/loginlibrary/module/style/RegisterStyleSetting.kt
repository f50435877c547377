/*
 * Holds the resource IDs and nested button styles that skin the registration screen, and carries
 * them between Android components as a Parcelable. Callers assemble a value through the nested
 * Builder, whose setters change builder state and return the same builder for chaining. build()
 * then copies every field and asks each nested button builder for its own result. Every setter
 * also clears the builder's default flag, so the built object can report through isDefault whether
 * anything was customised. writeToParcel and the parcel constructor must walk the fields in
 * exactly the same order, because the parcel stores values by position with no keys.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.loginlibrary.R

/**
 * Fields hold resource IDs rather than resolved colours, dimensions or strings, so a Context must
 * resolve them before use. The constructor is private, so instances come only from Builder.build()
 * or from CREATOR reading a parcel. The internal visibility keeps the values readable only inside
 * this module.
 */
class RegisterStyleSetting private constructor(
    @ColorRes internal val backgroundColor: Int,
    @ColorRes internal val titleTextColor: Int,
    @ColorRes internal val pageInfoTextColor: Int,
    @ColorRes internal val countryCodeTextColor: Int,
    @ColorRes internal val countryCodeSeparateLineColor: Int,
    @ColorRes internal val editTextTitleInfoTextColor: Int,
    @ColorRes internal val editTextTextColor: Int,
    @ColorRes internal val editTextHintTextColor: Int,
    @ColorRes internal val editTextBorderColor: Int,
    @DimenRes internal val editTextBorderWidth: Int,
    @ColorRes internal val editTextBackgroundColor: Int,
    @ColorRes internal val editTextInvalidBorderColor: Int,
    @ColorRes internal val editTextInvalidTextColor: Int,
    @ColorRes internal val separateLineColor: Int,
    @ColorRes internal val separateTextColor: Int,
    @DrawableRes internal val cellphoneToEmailButtonImage: Int,
    @DrawableRes internal val emailToCellphoneButtonImage: Int,
    @ColorRes internal val guestIconColor: Int,
    @ColorRes internal val policyTextColor: Int,
    @ColorRes internal val policyCheckedColor: Int,
    internal val registerButtonStyleSetting: ButtonStyleSetting,
    internal val cellphoneToEmailButtonStyleSetting: ButtonStyleSetting,
    internal val emailToCellphoneButtonStyleSetting: ButtonStyleSetting,
    internal val guestButtonStyleSetting: ButtonStyleSetting,
    internal val registerIsNeedGuest: Boolean,
    @StringRes internal val registryCellphoneSuggestText: Int,
    @ColorRes internal val registryCellphoneSuggestTextColor: Int,
    private val settingIsDefault: Boolean,
    internal val borderForGoogleLoginButton: Boolean,
    @ColorRes internal val alreadyHasAccountHintTextColor: Int,
) : Parcelable {

    // Rebuilds an instance by reading values in the order writeToParcel wrote them: twenty ints,
    // four nested button styles, a flag, two ints, two flags and a final int. Adding, removing or
    // reordering a field on one side without the other shifts every later read and yields wrong
    // values, so both sides must change together. Flags read as true only for the value 1, so any
    // other int becomes false.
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
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        readButtonStyleSetting(parcel),
        readButtonStyleSetting(parcel),
        readButtonStyleSetting(parcel),
        readButtonStyleSetting(parcel),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt()
    )

    // Writes fields by position, and the order here defines the layout the parcel constructor
    // reads back. For example, editTextBorderWidth is the tenth int written, so it must also be
    // the tenth int read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(backgroundColor)
        parcel?.writeInt(titleTextColor)
        parcel?.writeInt(pageInfoTextColor)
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
        parcel?.writeInt(separateLineColor)
        parcel?.writeInt(separateTextColor)
        parcel?.writeInt(cellphoneToEmailButtonImage)
        parcel?.writeInt(emailToCellphoneButtonImage)
        parcel?.writeInt(guestIconColor)
        parcel?.writeInt(policyTextColor)
        parcel?.writeInt(policyCheckedColor)
        // Each nested style is written with flags 0 and read back through readButtonStyleSetting,
        // which passes the ButtonStyleSetting class loader so the type can be resolved when
        // unparcelling.
        parcel?.writeParcelable(registerButtonStyleSetting, 0)
        parcel?.writeParcelable(cellphoneToEmailButtonStyleSetting, 0)
        parcel?.writeParcelable(emailToCellphoneButtonStyleSetting, 0)
        parcel?.writeParcelable(guestButtonStyleSetting, 0)
        // Booleans are encoded as 1 for true and 0 for false, matching the parcel constructor's
        // equality test against 1.
        parcel?.writeInt(if (registerIsNeedGuest) 1 else 0)
        parcel?.writeInt(registryCellphoneSuggestText)
        parcel?.writeInt(registryCellphoneSuggestTextColor)
        // The default flag is written as well, so an unparcelled copy reports the same isDefault
        // as the instance that was sent.
        parcel?.writeInt(if (settingIsDefault) 1 else 0)
        parcel?.writeInt(if (borderForGoogleLoginButton) 1 else 0)
        parcel?.writeInt(alreadyHasAccountHintTextColor)
    }

    // True only when the Builder that produced this value never had a setter called. Setters that
    // re-apply a value equal to the default still count as a call. The value survives parcelling
    // unchanged.
    internal val isDefault: Boolean
        get() = settingIsDefault

    // Returns 0 because no field holds a file descriptor, which is the special content this method
    // reports to the platform.
    override fun describeContents(): Int = 0

    // Accumulates style choices, starting from defaults taken from library and platform resources.
    // Each public setter stores its argument, then returns through baseSetting, which marks the
    // builder as customised. The four nested button builders are fixed val instances changed in
    // place, so their changes persist across repeated build() calls on the same Builder.
    class Builder {

        @ColorRes
        private var backgroundColor: Int = R.color.loginlibrary_normal_backgroundColor

        @ColorRes
        private var titleTextColor: Int = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var pageInfoTextColor: Int = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var countryCodeTextColor: Int = R.color.loginlibrary_countryCode_spinner_textColor

        @ColorRes
        private var countryCodeSeparateLineColor: Int =
            R.color.loginlibrary_cellphone_divideLineColor

        @ColorRes
        private var editTextTitleInfoTextColor: Int = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var editTextTextColor: Int = android.R.color.black

        /**
         * The default border colour is transparent, so the default border width has no visible
         * effect until a border colour is set.
         */
        @ColorRes
        private var editTextBorderColor: Int = android.R.color.transparent

        @DimenRes
        private var editTextBorderWidth: Int = R.dimen.loginlibrary_editText_borderWidth

        @ColorRes
        private var editTextBackgroundColor: Int = android.R.color.white

        @ColorRes
        private var editTextHintTextColor: Int = R.color.loginlibrary_editText_hint_textColor

        @ColorRes
        private var editTextInvalidBorderColor: Int = R.color.loginlibrary_editText_error_color

        @ColorRes
        private var editTextInvalidTextColor: Int = R.color.loginlibrary_editText_error_color

        @ColorRes
        private var separateLineColor: Int = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var separateTextColor: Int = R.color.loginlibrary_generalTextColor

        @DrawableRes
        private var cellphoneToEmailButtonImage: Int = R.drawable.icon_signup_email

        @DrawableRes
        private var emailToCellphoneButtonImage: Int =
            R.drawable.icon_signup_cellphone

        /**
         * guestIconColor has no direct setter. It changes only through setGuestButtonStyle, which
         * keeps it matched to the guest button's light or dark style.
         */
        @ColorRes
        private var guestIconColor: Int = R.color.loginlibrary_guest_button_light_textColor

        @ColorRes
        private var policyTextColor: Int = R.color.loginlibrary_cellphone_divideLineColor

        @ColorRes
        private var policyCheckedColor: Int = R.color.loginlibrary_sendRequest_button_enable_color

        /**
         * Starts from plain ButtonStyleSetting.Builder defaults. The deprecated register button
         * setters and setRegisterButtonStyleSettingBuilder all edit this one instance.
         */
        private val registerButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
        /**
         * The switch button differs from the plain default only by its secondary enable and active
         * background colours, which are set here before any caller change.
         */
        private val cellphoneToEmailButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_active_color)
        /**
         * Has the same secondary starting colours as the cellphone-to-email builder. It is kept as
         * a separate instance, so customising one switch button leaves the other untouched.
         */
        private val emailToCellphoneButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_active_color)

        /**
         * Begins in the light guest style, matching the light default of guestIconColor. Passing
         * true to setGuestButtonStyle switches both to the dark pair.
         */
        private val guestButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.getGuestStyleBuilder(false)

        @StringRes
        private var registryCellphoneSuggestText: Int =
            R.string.loginlibrary_registry_cellphone_suggestion_word

        @ColorRes
        private var registryCellphoneSuggestTextColor: Int =
            R.color.loginlibrary_registry_cellphone_suggest_textColor

        private var registerIsNeedGuest: Boolean = true

        /**
         * Starts true and is cleared only by baseSetting. Nothing sets it back to true on the same
         * Builder, so one customisation marks every later build() as non-default.
         */
        private var settingIsDefault: Boolean = true

        private var borderForGoogleLoginButton: Boolean = false

        @ColorRes
        private var alreadyHasAccountHintTextColor: Int = R.color.loginlibrary_registry_divideLine_color

        fun setBackgroundColor(@ColorRes backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return baseSetting()
        }

        fun setTitleTextColor(@ColorRes titleTextColor: Int): Builder {
            this.titleTextColor = titleTextColor
            return baseSetting()
        }

        fun setPageInfoTextColor(@ColorRes pageInfoTextColor: Int): Builder {
            this.pageInfoTextColor = pageInfoTextColor
            return baseSetting()
        }

        fun setCountryCodeTextColor(@ColorRes countryCodeTextColor: Int): Builder {
            this.countryCodeTextColor = countryCodeTextColor
            return baseSetting()
        }

        fun setCountryCodeSeparateLineColor(@ColorRes countryCodeSeparateLineColor: Int): Builder {
            this.countryCodeSeparateLineColor = countryCodeSeparateLineColor
            return baseSetting()
        }

        fun setEditTextTitleInfoTextColor(@ColorRes editTextTitleInfoTextColor: Int): Builder {
            this.editTextTitleInfoTextColor = editTextTitleInfoTextColor
            return baseSetting()
        }

        fun setEditTextTextColor(@ColorRes editTextTextColor: Int): Builder {
            this.editTextTextColor = editTextTextColor
            return baseSetting()
        }

        fun setEditTextHintTextColor(@ColorRes editTextHintTextColor: Int): Builder {
            this.editTextHintTextColor = editTextHintTextColor
            return baseSetting()
        }

        /**
         * EditText邊框顏色
         */
        fun setEditTextBorderColor(@ColorRes editTextBorderColor: Int): Builder {
            this.editTextBorderColor = editTextBorderColor
            return baseSetting()
        }

        fun setEditTextBorderWidth(@DimenRes editTextBorderWidth: Int): Builder {
            this.editTextBorderWidth = editTextBorderWidth
            return baseSetting()
        }

        fun setEditTextBackgroundColor(@ColorRes editTextBackgroundColor: Int): Builder {
            this.editTextBackgroundColor = editTextBackgroundColor
            return baseSetting()
        }

        /**
         * EditText邊框在錯誤狀態顏色
         */
        fun setEditTextInvalidBorderColor(@ColorRes editTextInvalidBorderColor: Int): Builder {
            this.editTextInvalidBorderColor = editTextInvalidBorderColor
            return baseSetting()
        }

        fun setEditTextInvalidTextColor(@ColorRes editTextInvalidTextColor: Int): Builder {
            this.editTextInvalidTextColor = editTextInvalidTextColor
            return baseSetting()
        }

        /**
         * The deprecated register button setters forward a single attribute to the shared nested
         * builder instead of keeping their own field. They and
         * setRegisterButtonStyleSettingBuilder therefore act on the same state.
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonBackgroundColor(@ColorRes registerButtonBackgroundColor: Int): Builder {
            registerButtonStyleSettingBuilder.setEnableBackgroundColor(
                registerButtonBackgroundColor
            )
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonActiveColor(@ColorRes registerButtonActiveColor: Int): Builder {
            registerButtonStyleSettingBuilder.setActiveBackgroundColor(registerButtonActiveColor)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonUnableColor(@ColorRes registerButtonUnableColor: Int): Builder {
            registerButtonStyleSettingBuilder.setUnableBackgroundColor(registerButtonUnableColor)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonTextColor(@ColorRes registerButtonTextColor: Int): Builder {
            registerButtonStyleSettingBuilder.setEnableTextColor(registerButtonTextColor)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonActiveTextColor(@ColorRes registerButtonActiveTextColor: Int): Builder {
            registerButtonStyleSettingBuilder.setActiveTextColor(registerButtonActiveTextColor)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonUnableTextColor(@ColorRes registerButtonUnableTextColor: Int): Builder {
            registerButtonStyleSettingBuilder.setUnableTextColor(registerButtonUnableTextColor)
            return baseSetting()
        }

        fun setSeparateLineColor(@ColorRes separateLineColor: Int): Builder {
            this.separateLineColor = separateLineColor
            return baseSetting()
        }

        fun setSeparateTextColor(@ColorRes separateTextColor: Int): Builder {
            this.separateTextColor = separateTextColor
            return baseSetting()
        }

        /**
         * Like the register button setters, these edit the nested cellphone-to-email builder in
         * place, on top of its secondary starting colours.
         */
        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
        fun setCellphoneToEmailButtonBackgroundColor(@ColorRes cellphoneToEmailButtonBackgroundColor: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setEnableBackgroundColor(
                cellphoneToEmailButtonBackgroundColor
            )
            return baseSetting()
        }

        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
        fun setCellphoneToEmailButtonActiveColor(@ColorRes cellphoneToEmailButtonActiveColor: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setActiveBackgroundColor(
                cellphoneToEmailButtonActiveColor
            )
            return baseSetting()
        }

        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
        fun setCellphoneToEmailButtonTextColor(@ColorRes cellphoneToEmailButtonTextColor: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setEnableTextColor(
                cellphoneToEmailButtonTextColor
            )
            return baseSetting()
        }

        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
        fun setCellphoneToEmailButtonActiveTextColor(@ColorRes cellphoneToEmailButtonActiveTextColor: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setActiveTextColor(
                cellphoneToEmailButtonActiveTextColor
            )
            return baseSetting()
        }

        fun setCellphoneToEmailButtonImage(@DrawableRes cellphoneToEmailButtonImage: Int): Builder {
            this.cellphoneToEmailButtonImage = cellphoneToEmailButtonImage
            return baseSetting()
        }

        /**
         * These edit the email-to-cellphone builder in place and leave the cellphone-to-email
         * builder unchanged.
         */
        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
        fun setEmailToCellphoneButtonBackgroundColor(@ColorRes emailToCellphoneButtonBackgroundColor: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setEnableBackgroundColor(
                emailToCellphoneButtonBackgroundColor
            )
            return baseSetting()
        }

        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
        fun setEmailToCellphoneButtonActiveColor(@ColorRes emailToCellphoneButtonActiveColor: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setActiveBackgroundColor(
                emailToCellphoneButtonActiveColor
            )
            return baseSetting()
        }

        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
        fun setEmailToCellphoneButtonTextColor(@ColorRes emailToCellphoneButtonTextColor: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setEnableTextColor(
                emailToCellphoneButtonTextColor
            )
            return baseSetting()
        }

        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
        fun setEmailToCellphoneButtonActiveTextColor(@ColorRes emailToCellphoneButtonActiveTextColor: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setActiveTextColor(
                emailToCellphoneButtonActiveTextColor
            )
            return baseSetting()
        }

        fun setEmailToCellphoneButtonImage(@DrawableRes emailToCellphoneButtonImage: Int): Builder {
            this.emailToCellphoneButtonImage = emailToCellphoneButtonImage
            return baseSetting()
        }

        fun setPolicyTextColor(@ColorRes policyTextColor: Int): Builder {
            this.policyTextColor = policyTextColor
            return baseSetting()
        }

        fun setPolicyCheckedColor(@ColorRes policyCheckedColor: Int): Builder {
            this.policyCheckedColor = policyCheckedColor
            return baseSetting()
        }

        /**
         * Hands the caller's builder to update on the held builder instead of replacing the field,
         * which is a val. How the two sets of values combine is decided by
         * ButtonStyleSetting.Builder.update. The held instance remains the one read by build().
         */
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            registerButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * Follows the same pattern as setRegisterButtonStyleSettingBuilder, applied to the
         * cellphone-to-email builder and its secondary starting colours.
         */
        fun setCellphoneToEmailButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        fun setEmailToCellphoneButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            emailToCellphoneButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * Applies the guest preset for the chosen theme and the matching icon colour together. For
         * example, setGuestButtonStyle(true) updates the guest builder from
         * getGuestStyleBuilder(true) and sets guestIconColor to the dark text colour. Calling it
         * with false restores the light pair but still clears the default flag.
         */
        fun setGuestButtonStyle(isDarkStyle: Boolean): Builder {
            guestButtonStyleSettingBuilder.update(
                ButtonStyleSetting.getGuestStyleBuilder(isDarkStyle)
            )
            this.guestIconColor =
                if (isDarkStyle) {
                    R.color.loginlibrary_guest_button_dark_textColor
                } else {
                    R.color.loginlibrary_guest_button_light_textColor
                }
            return baseSetting()
        }

        /**
         * Only stores the choice. build() still produces guestButtonStyleSetting whether or not
         * the guest option is wanted.
         */
        fun setRegisterIsNeedGuest(isNeed: Boolean): Builder {
            registerIsNeedGuest = isNeed
            return baseSetting()
        }

        fun setRegistryCellphoneSuggestText(@StringRes resId: Int): Builder {
            registryCellphoneSuggestText = resId
            return baseSetting()
        }

        fun setRegistryCellphoneSuggestTextColor(@ColorRes resId: Int): Builder {
            registryCellphoneSuggestTextColor = resId
            return baseSetting()
        }

        /**
         * 是否要顯示 Google login button border
         */
        fun setBorderForGoogleLoginButton(showBorder: Boolean): Builder {
            borderForGoogleLoginButton = showBorder
            return baseSetting()
        }

        fun setAlreadyHasAccountHintTextColor(@ColorRes alreadyHasAccountHintTextColor: Int): Builder {
            this.alreadyHasAccountHintTextColor = alreadyHasAccountHintTextColor
            return baseSetting()
        }

        /**
         * Shared tail of every setter: marks the builder as customised and returns it for
         * chaining. A setter that skipped this call would leave isDefault true despite having
         * changed a value.
         */
        private fun baseSetting(): Builder {
            settingIsDefault = false
            return this
        }

        /**
         * Int and Boolean fields are copied by value, so later setter calls do not change them in
         * an object already returned. Each nested style comes from a build() call made at this
         * moment on its builder.
         */
        fun build(): RegisterStyleSetting {
            return RegisterStyleSetting(
                backgroundColor = backgroundColor,
                titleTextColor = titleTextColor,
                pageInfoTextColor = pageInfoTextColor,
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
                separateLineColor = separateLineColor,
                separateTextColor = separateTextColor,
                cellphoneToEmailButtonImage = cellphoneToEmailButtonImage,
                emailToCellphoneButtonImage = emailToCellphoneButtonImage,
                guestIconColor = guestIconColor,
                policyTextColor = policyTextColor,
                policyCheckedColor = policyCheckedColor,
                registerButtonStyleSetting = registerButtonStyleSettingBuilder.build(),
                cellphoneToEmailButtonStyleSetting = cellphoneToEmailButtonStyleSettingBuilder.build(),
                emailToCellphoneButtonStyleSetting = emailToCellphoneButtonStyleSettingBuilder.build(),
                guestButtonStyleSetting = guestButtonStyleSettingBuilder.build(),
                registerIsNeedGuest = registerIsNeedGuest,
                registryCellphoneSuggestText = registryCellphoneSuggestText,
                registryCellphoneSuggestTextColor = registryCellphoneSuggestTextColor,
                settingIsDefault = settingIsDefault,
                borderForGoogleLoginButton = borderForGoogleLoginButton,
                alreadyHasAccountHintTextColor = alreadyHasAccountHintTextColor,
            )
        }
    }

    companion object {

        // Falls back to a default style when the parcel holds none
        private fun readButtonStyleSetting(parcel: Parcel): ButtonStyleSetting {
            // The fallback uses plain builder defaults, not the secondary or guest presets that
            // the Builder starts with. A missing switch or guest style therefore comes back with
            // different colours than a freshly built setting would have.
            return (parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
                ?: ButtonStyleSetting.Builder().build())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RegisterStyleSetting> =
            object : Parcelable.Creator<RegisterStyleSetting> {
                // Delegates to the private parcel constructor, which owns the read order.
                override fun createFromParcel(source: Parcel): RegisterStyleSetting =
                    RegisterStyleSetting(source)

                // Returns an array of the requested size filled with nulls, as the
                // Parcelable.Creator contract expects.
                override fun newArray(size: Int): Array<RegisterStyleSetting?> = arrayOfNulls(size)
            }
    }
}
