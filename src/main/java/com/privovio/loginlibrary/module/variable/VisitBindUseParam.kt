/*
 * Bundles an app id with visitor-register and verify-code style settings so they can travel in a
 * Parcel. When a setting isn't given, a fresh default is built through its Builder. writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.privovio.loginlibrary.module.variable

import android.os.Parcel
import android.os.Parcelable
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting

data class VisitBindUseParam(
    val appId: Int,
    val visitRegisterStyleSetting: VisitRegisterStyleSetting = VisitRegisterStyleSetting.Builder().build(),
    val verifyCodeStyleSetting: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().build(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(appId)
        // Written inline rather than through writeParcelable, so no class name precedes these
        // fields and the reader must call this setting's CREATOR at exactly this point.
        visitRegisterStyleSetting.writeToParcel(dest, flags)
        verifyCodeStyleSetting.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<VisitBindUseParam> {
        override fun createFromParcel(parcel: Parcel): VisitBindUseParam {
            return VisitBindUseParam(
                appId = parcel.readInt(),
                visitRegisterStyleSetting = VisitRegisterStyleSetting.CREATOR.createFromParcel(parcel),
                verifyCodeStyleSetting = VerifyCodeStyleSetting.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<VisitBindUseParam?> {
            return arrayOfNulls(size)
        }
    }
}
