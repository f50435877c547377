/*
 * Holds one quiz question (its texts, options, answer, type and order number) and converts it to
 * and from an Android Parcel. writeToParcel writes the four strings first, then each nullable
 * non-string field behind an int flag (0 for null, 1 for present), and problemId last.
 * createFromParcel reads the values back in exactly that order, so any change to one side must be
 * matched on the other. When problemId is not passed, it defaults to the current time in
 * milliseconds as a string.
 */
package com.privovio.knowledgeking.view.create.data

import android.os.Parcel
import android.os.Parcelable

data class Problem(
    var answerExplanation: String?,
    var correctAnswer: String?,
    var creatorUserId: String?,
    var problemDescription: String?,
    var questionOptions: List<Choice?>?,
    var questionType: QuestionType?,
    var sequenceNumber: Int?,
    val problemId: String = System.currentTimeMillis().toString()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answerExplanation)
        parcel.writeString(correctAnswer)
        parcel.writeString(creatorUserId)
        parcel.writeString(problemDescription)

        // Presence flag, size, then a presence flag before each option
        questionOptions.let { list ->
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, options [A, null] are written as 1, 2, 1, A's own fields, then 0.
                parcel.writeInt(list.size)
                for (choice in list) {
                    if (choice == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // A Choice's fields go inline here, so reading works only if
                        // Choice.CREATOR consumes exactly what this call writes.
                        choice.writeToParcel(parcel, flags)
                    }
                }
            }

        }

        questionType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is stored by name, not by its value field, so renaming a constant makes
                // older parcels unreadable.
                parcel.writeString(it.name)
            }
        }

        sequenceNumber.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                // The flag keeps a null sequenceNumber distinct from a stored 0.
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeString(problemId)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Problem> {
        override fun createFromParcel(parcel: Parcel): Problem {
            return Problem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The size is read only after a nonzero presence flag, mirroring the write
                    // side.
                    val size = parcel.readInt()
                    ArrayList<Choice?>(size).apply {
                        repeat(size) {
                            // Each element has its own presence flag, so null entries keep their
                            // positions in the list.
                            add(if (parcel.readInt() == 0) null else Choice.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // A missing name throws here because of the !!, and a name with no matching
                    // constant makes valueOf throw IllegalArgumentException.
                    QuestionType.valueOf(parcel.readString()!!)
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString()!!
            )
        }

        /**
         * Required by the Parcelable.Creator contract for building typed arrays.
         */
        override fun newArray(size: Int): Array<Problem?> {
            return arrayOfNulls(size)
        }
    }
}
