/*
 * Holds one ranking entry and implements Parcelable so it can travel in a Parcel, such as a Bundle
 * or Intent.
 */
package com.privovio.knowledgeking.view.rank.data

import android.os.Parcel
import android.os.Parcelable

data class Rank(val rank: Int, val name: String, val photo: String? = null, val score: Double, val userId: String) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them: int, name, photo, double,
     * userId. Name and userId are asserted non-null, while photo may be null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readDouble(),
            source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * The with(dest) receiver goes unused. The trailing Unit makes the expression body return
     * Unit, as writeToParcel requires.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(rank)
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeDouble(score)
        dest.writeString(userId)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rank> = object : Parcelable.Creator<Rank> {
            override fun createFromParcel(source: Parcel): Rank = Rank(source)
            // Creates an array of the given size with every slot null.
            override fun newArray(size: Int): Array<Rank?> = arrayOfNulls(size)
        }
    }
}
