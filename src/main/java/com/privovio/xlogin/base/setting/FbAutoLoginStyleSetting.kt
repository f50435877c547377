package com.privovio.xlogin.base.setting

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Facebook's auto login UI style setting.
 */
class FbAutoLoginStyleSetting private constructor(
    /**
     * Background code of auto login background, color value.
     */
    @ColorInt val backgroundColor: Int?,

    /**
     * Background path of auto login background，drawable id.
     */
    @DrawableRes val backgroundSrc: Int?,

    /**
     * Show a photo when auto login.
     */
    @DrawableRes val loadingImg: Int?,

    /**
     * Set ProgressBar style for auto sign in
     *
     * 請使用 drawable 資料夾中聲明之 progressbar 的 xml 文件.
     */
    @DrawableRes val loadingProgressBarResource: Int?
) : Parcelable {

    /**
     * Reads the four fields in the same order writeToParcel writes them; reordering either side
     * shifts every value into the wrong field. readValue returns null where null was written, so
     * an unset field stays unset.
     */
    private constructor(parcel: Parcel) : this(
        backgroundColor = parcel.readValue(Int::class.java.classLoader) as Int?,
        backgroundSrc = parcel.readValue(Int::class.java.classLoader) as Int?,
        loadingImg = parcel.readValue(Int::class.java.classLoader) as Int?,
        loadingProgressBarResource = parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Nullable values are written with a marker so every field is read back in place
        parcel.writeValue(backgroundColor)
        // Each value carries its own type marker, so a null here does not consume or skip the slot
        // of the next field.
        parcel.writeValue(backgroundSrc)
        parcel.writeValue(loadingImg)
        parcel.writeValue(loadingProgressBarResource)
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Facebook's auto login UI style setting builder.
     */
    data class Builder(
        /**
         * Background code of auto login background.
         */
        @ColorInt private val backgroundColor: Int? = null,

        /**
         * Background path of auto login background.
         */
        @DrawableRes private val backgroundSrc: Int? = null,

        /**
         * Show a photo when auto login.
         */
        @DrawableRes private val loadingImg: Int? = null,

        /**
         * Set ProgressBar style for auto sign in
         *
         * 請使用 drawable 資料夾中聲明之 progressbar 的 xml 文件.
         */
        @DrawableRes private val loadingProgressBarResource: Int? = null
    ) {

        /**
         * Create [FbAutoLoginStyleSetting] by [Builder] setting
         */
        fun build() = FbAutoLoginStyleSetting(
            backgroundColor = backgroundColor,
            backgroundSrc = backgroundSrc,
            loadingImg = loadingImg,
            loadingProgressBarResource = loadingProgressBarResource
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FbAutoLoginStyleSetting> =
            object : Parcelable.Creator<FbAutoLoginStyleSetting> {
                override fun createFromParcel(source: Parcel): FbAutoLoginStyleSetting {
                    return FbAutoLoginStyleSetting(source)
                }

                // Returns empty slots; the platform fills them while unpacking an array of
                // settings.
                override fun newArray(size: Int): Array<FbAutoLoginStyleSetting?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
