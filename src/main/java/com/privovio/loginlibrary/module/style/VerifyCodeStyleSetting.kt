/*
 * Holds the resource ids that style the verification-code screen, including its colours, a border
 * width dimension, a success image and three nested button styles, and carries them across Android
 * Parcels. Callers configure a Builder, whose every setter also clears a "still default" flag,
 * then call build() to get an immutable snapshot. The nested button styles are kept as
 * ButtonStyleSetting builders inside the Builder and are built only when build() runs. Parcel
 * writing and reading must follow one fixed field order: fifteen ints, two button styles, the
 * default flag as an int, then the unfocus button style.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.privovio.loginlibrary.R

/**
 * The constructor is private, so instances come only from Builder.build() or from a Parcel through
 * CREATOR. Every Int field is a resource id (colour, dimension or drawable), not a resolved colour
 * or pixel value.
 */
class VerifyCodeStyleSetting private constructor(
    internal val titleTextColor: Int,
    internal val backgroundColor: Int,
    internal val verifyCodeDurationTextColor: Int,
    internal val verifyCodeSendHasDoneInfoTextColor: Int,
    internal val cellphoneTextColor: Int,
    internal val editTextInputInfoTextColor: Int,
    internal val editTextBackgroundColor: Int,
    internal val editTextTextColor: Int,
    internal val editTextHintTextColor: Int,
    internal val editTextBorderColor: Int,
    internal val editTextBorderWidth: Int,
    internal val resendButtonEnableTextColor: Int,
    internal val resendButtonUnableTextColor: Int,

    internal val verifySuccessImage: Int,
    internal val verifySuccessInfoTextColor: Int,

    internal val requestButtonStyleSetting: ButtonStyleSetting,
    internal val successAndUseAppButtonStyleSetting: ButtonStyleSetting,
    private val settingIsDefault: Boolean,
    internal val unFocusButtonStyleSetting: ButtonStyleSetting
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reorder or insertion on one
     * side and not the other shifts every later value. If a nested button style reads back as
     * null, it falls back to the output of a fresh ButtonStyleSetting.Builder. For
     * unFocusButtonStyleSetting, that fallback differs from the unfocus defaults the Builder
     * starts from. The flag is decoded by comparing with 1, so only a written 1 yields true.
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
        parcel.readInt(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readInt() == 1,
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build()
    )

    /**
     * The write order here is the contract the Parcel constructor relies on; keep the two in step
     * when adding or removing a field. Nested styles are written with flags 0 rather than the
     * incoming flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleTextColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(verifyCodeDurationTextColor)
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
        parcel.writeParcelable(requestButtonStyleSetting, 0)
        parcel.writeParcelable(successAndUseAppButtonStyleSetting, 0)
        // Parcels have no plain boolean write here, so the flag goes out as an int. For example, a
        // Builder on which any setter was called writes 0, which reads back as 0 == 1, false.
        parcel.writeInt(if (settingIsDefault) 1 else 0)
        parcel.writeParcelable(unFocusButtonStyleSetting, 0)
    }

    /**
     * Exposes the private constructor flag read-only within the module. It is true only when
     * build() ran without any Builder setter having been called first.
     */
    internal val isDefault: Boolean get() = settingIsDefault

    /**
     * Zero means the parcelled form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All defaults are library or platform resource ids. Every setter returns the same Builder
     * through baseSetting(), so calls chain, and any call clears the default flag. This includes a
     * call that passes the value already held, such as
     * setEditTextTextColor(android.R.color.black).
     */
    class Builder {
        private var titleTextColor: Int = R.color.loginlibrary_generalTextColor
        private var backgroundColor: Int = R.color.loginlibrary_normal_backgroundColor
        private var verifyCodeDurationTextColor: Int = R.color.loginlibrary_generalTextColor
        private var verifyCodeSendHasDoneInfoTextColor: Int = R.color.loginlibrary_generalTextColor
        private var cellphoneTextColor: Int = R.color.loginlibrary_verify_account_textColor
        private var editTextInputInfoTextColor: Int = R.color.loginlibrary_generalTextColor
        private var editTextBackgroundColor: Int = android.R.color.white
        private var editTextTextColor: Int = android.R.color.black
        private var editTextHintTextColor: Int = R.color.loginlibrary_editText_hint_textColor
        private var editTextBorderColor: Int = android.R.color.transparent
        /**
         * A dimension resource id; the actual width is resolved from resources by whoever reads
         * it.
         */
        private var editTextBorderWidth: Int = R.dimen.loginlibrary_editText_borderWidth
        private var resendButtonEnableTextColor: Int = R.color.loginlibrary_reSend_verifyCode_textColor
        private var resendButtonUnableTextColor: Int =
            R.color.loginlibrary_reSend_verifyCode_waiting_textColor

        private var verifySuccessImage: Int = R.drawable.img_singup_ok
        private var verifySuccessInfoTextColor: Int = R.color.loginlibrary_generalTextColor

        /**
         * The deprecated request-button setters and setRequestButtonStyleSettingBuilder all mutate
         * this one builder object in place, and it is turned into a ButtonStyleSetting only inside
         * build().
         */
        private var requestButtonStyleSettingBuilder = ButtonStyleSetting.Builder()
        private val successAndUseAppButtonStyleSettingBuilder = ButtonStyleSetting.Builder()

        /**
         * Starts from ButtonStyleSetting's unfocus preset instead of a plain
         * ButtonStyleSetting.Builder like the other two button styles.
         */
        private var unFocusButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.getUnFocusStyleBuilder()

        /**
         * Stays true until the first setter call goes through baseSetting(); nothing in this
         * Builder sets it back to true.
         */
        private var settingIsDefault = true

        fun setTitleTextColor(@ColorRes resId: Int): Builder {
            this.titleTextColor = resId
            return baseSetting()
        }

        fun setBackgroundColor(@ColorRes resId: Int): Builder {
            this.backgroundColor = resId
            return baseSetting()
        }

        fun setVerifyCodeDurationTextColor(@ColorRes resId: Int): Builder {
            this.verifyCodeDurationTextColor = resId
            return baseSetting()
        }

        fun setVerifyCodeSendHasDoneInfoTextColor(@ColorRes resId: Int): Builder {
            this.verifyCodeSendHasDoneInfoTextColor = resId
            return baseSetting()
        }

        fun setCellphoneTextColor(@ColorRes resId: Int): Builder {
            this.cellphoneTextColor = resId
            return baseSetting()
        }

        fun setEditTextInputInfoTextColor(@ColorRes resId: Int): Builder {
            this.editTextInputInfoTextColor = resId
            return baseSetting()
        }

        fun setEditTextBackgroundColor(@ColorRes resId: Int): Builder {
            this.editTextBackgroundColor = resId
            return baseSetting()
        }

        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            this.editTextTextColor = resId
            return baseSetting()
        }

        fun setEditTextHintTextColor(@ColorRes resId: Int): Builder {
            this.editTextHintTextColor = resId
            return baseSetting()
        }

        fun setEditTextBorderColor(@ColorRes resId: Int): Builder {
            this.editTextBorderColor = resId
            return baseSetting()
        }

        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            this.editTextBorderWidth = resId
            return baseSetting()
        }

        fun setResendButtonEnableTextColor(@ColorRes resId: Int): Builder {
            this.resendButtonEnableTextColor = resId
            return baseSetting()
        }

        fun setResendButtonUnableTextColor(@ColorRes resId: Int): Builder {
            this.resendButtonUnableTextColor = resId
            return baseSetting()
        }

        /**
         * Each deprecated request-button setter forwards one value into
         * requestButtonStyleSettingBuilder. Mixing these with setRequestButtonStyleSettingBuilder
         * affects the same builder, so call order can decide which value ends up in the built
         * style.
         */
        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonColor(@ColorRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveColor(@ColorRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableColor(@ColorRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setUnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableBorderWidth(@DrawableRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setBorderWidth(resId)
            return baseSetting()
        }

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonTextColor(@ColorRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveTextColor(@ColorRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableTextColor(@ColorRes resId: Int): Builder {
            this.requestButtonStyleSettingBuilder.setUnableTextColor(resId)
            return baseSetting()
        }

        fun setVerifySuccessImage(@DrawableRes resId: Int): Builder {
            this.verifySuccessImage = resId
            return baseSetting()
        }

        fun setVerifySuccessInfoTextColor(@ColorRes resId: Int): Builder {
            this.verifySuccessInfoTextColor = resId
            return baseSetting()
        }

        /**
         * Each deprecated success-button setter writes into
         * successAndUseAppButtonStyleSettingBuilder, the same object that
         * setSuccessAndUseAppButtonStyleSettingBuilder updates.
         */
        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonColor(@ColorRes resId: Int): Builder {
            this.successAndUseAppButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveColor(@ColorRes resId: Int): Builder {
            this.successAndUseAppButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonTextColor(@ColorRes resId: Int): Builder {
            this.successAndUseAppButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveTextColor(@ColorRes resId: Int): Builder {
            this.successAndUseAppButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        /**
         * Passes the given builder to update() on the held builder instead of replacing the
         * reference. What gets copied, and whether earlier values survive, is decided by
         * ButtonStyleSetting.Builder.update.
         */
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            this.requestButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            this.successAndUseAppButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * Like the other two builder setters, this updates the held unfocus builder in place, so
         * the unfocus preset it started from is the base the update applies to.
         */
        fun setUnFocusButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            this.unFocusButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * Shared tail of every setter: marks the configuration as customised and returns this
         * Builder so calls can chain.
         */
        private fun baseSetting(): Builder {
            this.settingIsDefault = false
            return this
        }

        /**
         * Copies the current Int fields and the flag into a new instance, and calls build() on
         * each nested button builder. Setter calls made afterwards change only what later build()
         * calls produce, not the Int fields of instances already built.
         */
        fun build() = VerifyCodeStyleSetting(
            titleTextColor = titleTextColor,
            backgroundColor = backgroundColor,
            verifyCodeDurationTextColor = verifyCodeDurationTextColor,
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
            settingIsDefault = settingIsDefault,
            unFocusButtonStyleSetting = unFocusButtonStyleSettingBuilder.build()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeStyleSetting> =
            object : Parcelable.Creator<VerifyCodeStyleSetting> {
                override fun createFromParcel(parcel: Parcel): VerifyCodeStyleSetting {
                    return VerifyCodeStyleSetting(parcel)
                }

                // Supplies a null-filled array of the requested size, as Parcel needs when
                // unparcelling typed arrays of this class.
                override fun newArray(size: Int): Array<VerifyCodeStyleSetting?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
