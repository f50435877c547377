/*
 * Holds the ten resource ids that style a button in its enable, active and unable states, and
 * travels between components as a Parcelable. A mutable Builder starts from library default colors
 * and a default border width, and each setter returns the builder for chaining. build copies the
 * current values into a new immutable instance. Two internal presets start from those defaults and
 * override only some fields, and update copies every field from another builder. writeToParcel and
 * the Parcel constructor handle the ten ints in one fixed order, and both must keep that order in
 * step.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import com.privovio.loginlibrary.R

/**
 * Every field holds a resource id, not a resolved color or pixel value. The constructor is
 * private, so instances come only from Builder.build or from a Parcel.
 */
class ButtonStyleSetting private constructor(
    internal val enableBackgroundColor: Int,
    internal val activeBackgroundColor: Int,
    internal val unableBackgroundColor: Int,
    internal val enableTextColor: Int,
    internal val activeTextColor: Int,
    internal val unableTextColor: Int,
    internal val enableBorderColor: Int,
    internal val activeBorderColor: Int,
    internal val unableBorderColor: Int,
    internal val borderWidth: Int
) : Parcelable {

    /**
     * Later setter calls do not change instances that were already built, because build copies the
     * values at call time.
     */
    class Builder {
        private var enableBackgroundColor: Int = R.color.loginlibrary_sendRequest_button_enable_color
        private var activeBackgroundColor: Int = R.color.loginlibrary_sendRequest_button_active_color
        private var unableBackgroundColor: Int = android.R.color.transparent
        private var enableTextColor: Int = R.color.loginlibrary_generalTextColor
        private var activeTextColor: Int = R.color.loginlibrary_generalTextColor
        private var unableTextColor: Int = R.color.loginlibrary_sendRequest_button_unable_color
        /**
         * The enable and active borders default to transparent while the unable border has a
         * color, so with the defaults a border shows only in the unable state.
         */
        private var enableBorderColor: Int = android.R.color.transparent
        private var activeBorderColor: Int = android.R.color.transparent
        private var unableBorderColor: Int = R.color.loginlibrary_sendRequest_button_unable_color
        /**
         * This is the only field that is not a color id. It defaults to the library's unable-state
         * border width dimen.
         */
        private var borderWidth: Int = R.dimen.loginlibrary_sendRequest_button_unable_borderWidth

        fun setEnableBackgroundColor(color: Int): Builder {
            enableBackgroundColor = color
            return this
        }

        fun setActiveBackgroundColor(color: Int): Builder {
            activeBackgroundColor = color
            return this
        }

        fun setUnableBackgroundColor(color: Int): Builder {
            unableBackgroundColor = color
            return this
        }

        fun setEnableTextColor(color: Int): Builder {
            enableTextColor = color
            return this
        }

        fun setActiveTextColor(color: Int): Builder {
            activeTextColor = color
            return this
        }

        fun setUnableTextColor(color: Int): Builder {
            unableTextColor = color
            return this
        }

        fun setEnableBorderColor(color: Int): Builder {
            enableBorderColor = color
            return this
        }

        fun setActiveBorderColor(color: Int): Builder {
            activeBorderColor = color
            return this
        }

        fun setUnableBorderColor(color: Int): Builder {
            unableBorderColor = color
            return this
        }

        /**
         * dimen resource id
         * @param dimen Int
         * @return Builder
         */
        fun setBorderWidth(dimen: Int): Builder {
            borderWidth = dimen
            return this
        }

        /**
         * Overwrites all ten fields with the other builder's values, with no field-by-field merge.
         * After update(other), build() gives the same values as other.build().
         */
        internal fun update(builder: Builder) {
            this.enableBackgroundColor = builder.enableBackgroundColor
            this.activeBackgroundColor = builder.activeBackgroundColor
            this.unableBackgroundColor = builder.unableBackgroundColor
            this.enableTextColor = builder.enableTextColor
            this.activeTextColor = builder.activeTextColor
            this.unableTextColor = builder.unableTextColor
            this.enableBorderColor = builder.enableBorderColor
            this.activeBorderColor = builder.activeBorderColor
            this.unableBorderColor = builder.unableBorderColor
            this.borderWidth = builder.borderWidth
        }

        fun build(): ButtonStyleSetting {
            return ButtonStyleSetting(
                enableBackgroundColor = enableBackgroundColor,
                activeBackgroundColor = activeBackgroundColor,
                unableBackgroundColor = unableBackgroundColor,
                enableTextColor = enableTextColor,
                activeTextColor = activeTextColor,
                unableTextColor = unableTextColor,
                enableBorderColor = enableBorderColor,
                activeBorderColor = activeBorderColor,
                unableBorderColor = unableBorderColor,
                borderWidth = borderWidth
            )
        }
    }

    /**
     * The object is named CREATOR, the name Android looks up for a Parcelable's creator. It also
     * holds the internal preset builders.
     */
    companion object CREATOR : Parcelable.Creator<ButtonStyleSetting> {
        override fun createFromParcel(parcel: Parcel): ButtonStyleSetting {
            return ButtonStyleSetting(parcel)
        }

        override fun newArray(size: Int): Array<ButtonStyleSetting?> {
            return arrayOfNulls(size)
        }

        /**
         * isBlack chooses the dark or light guest palette. Only the enable and active background
         * and text colors change, so the unable colors and all border settings keep the Builder
         * defaults.
         */
        internal fun getGuestStyleBuilder(isBlack: Boolean): Builder {
            return Builder().apply {
                if (isBlack) {
                    setActiveBackgroundColor(R.color.loginlibrary_guest_button_dark_active_backgroundColor)
                    setEnableBackgroundColor(R.color.loginlibrary_guest_button_dark_enable_backgroundColor)
                    setActiveTextColor(R.color.loginlibrary_guest_button_dark_textColor)
                    setEnableTextColor(R.color.loginlibrary_guest_button_dark_textColor)
                } else {
                    setActiveBackgroundColor(R.color.loginlibrary_guest_button_light_active_backgroundColor)
                    setEnableBackgroundColor(R.color.loginlibrary_guest_button_light_enable_backgroundColor)
                    setActiveTextColor(R.color.loginlibrary_guest_button_light_textColor)
                    setEnableTextColor(R.color.loginlibrary_guest_button_light_textColor)
                }
            }
        }

        /**
         * The unable and enable backgrounds share one color, and all three text colors share
         * another. The border width comes from a separate dimen, and the border colors keep their
         * defaults.
         */
        internal fun getUnFocusStyleBuilder(): Builder {
            return Builder().apply {
                setActiveBackgroundColor(R.color.login_library_color_9E9E9E)
                setUnableBackgroundColor(R.color.login_library_color_757575)
                setEnableBackgroundColor(R.color.login_library_color_757575)
                setActiveTextColor(R.color.login_library_color_FFFFFF)
                setEnableTextColor(R.color.login_library_color_FFFFFF)
                setUnableTextColor(R.color.login_library_color_FFFFFF)
                setBorderWidth(R.dimen.loginlibrary_un_focus_button_borderWidth)
            }
        }
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them. If either side is reordered,
     * fields are swapped silently: the first int written, enableBackgroundColor, must also be the
     * first one read.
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
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(enableBackgroundColor)
        parcel.writeInt(activeBackgroundColor)
        parcel.writeInt(unableBackgroundColor)
        parcel.writeInt(enableTextColor)
        parcel.writeInt(activeTextColor)
        parcel.writeInt(unableTextColor)
        parcel.writeInt(enableBorderColor)
        parcel.writeInt(activeBorderColor)
        parcel.writeInt(unableBorderColor)
        parcel.writeInt(borderWidth)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
