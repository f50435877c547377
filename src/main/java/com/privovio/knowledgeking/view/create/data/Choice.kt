/*
 * Carries one choice entry, with id, text, deletable flag, ChoiceType and optional click flag, and
 * converts it to and from an Android Parcel; writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.privovio.knowledgeking.view.create.data

import android.os.Parcel
import android.os.Parcelable

data class Choice(
    val id:Int,
    var text:String = "",
    var isCanDelete:Boolean = false,
    val type:ChoiceType,
    var icClick:Boolean? = null,
) : Parcelable {
    /**
     * Parcels store the constant's name, not its value, so createFromParcel relies on valueOf
     * matching the names.
     */
    enum class ChoiceType(val value: Int) {
        INPUT(0),
        ADD(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeInt(if (isCanDelete) 1 else 0)
        parcel.writeString(type.name)
        // A presence flag precedes the nullable value
        icClick?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel): Choice {
            // A leading 0 yields a null icClick, while a written 1 followed by 0 reads back as
            // false.
            return Choice(
                id = parcel.readInt(),
                text = parcel.readString()!!,
                isCanDelete = parcel.readInt() != 0,
                type = ChoiceType.valueOf(parcel.readString()!!),
                icClick = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Choice?> {
            return arrayOfNulls(size)
        }
    }
}
