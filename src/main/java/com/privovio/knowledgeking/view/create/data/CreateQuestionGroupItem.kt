/*
 * Holds the settings of a question group (its time window, public and repeat flags, name, id,
 * problem list, per-problem time limit and type) and converts it to and from an Android Parcel.
 * startTime defaults to the start of today in UTC milliseconds via MaterialDatePicker. Reading
 * must mirror writing field by field. Problems are nested by delegating to Problem's own parcel
 * code after a count.
 */
package com.privovio.knowledgeking.view.create.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.MaterialDatePicker

data class CreateQuestionGroupItem(
    var endTime: Long? = null,  //  結束時間
    var isPublic: Boolean = true,   // 誰可以作答
    var isRepeated: Boolean = true, // 一個題目重複答題
    var questionGroupName: String = "", // 題庫名稱
    var startTime: Long = MaterialDatePicker.todayInUtcMilliseconds(),
    val questionGroupId: String?, // 題庫 id
    var problemList: List<Problem> = emptyList(), // 問題列表
    var timeLimitSecondPerProblem: Int = 10,    // 時間限制
    val questionGroupType: Int = 0  // 題庫格式
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null endTime writes only 0; otherwise it writes 1 and then the long, and
        // createFromParcel checks that flag before reading a long.
        endTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeInt(if (isRepeated) 1 else 0)
        parcel.writeString(questionGroupName)
        parcel.writeLong(startTime)
        parcel.writeString(questionGroupId)

        // The count tells the reader how many Problem blocks follow: two problems write 2 and then
        // both blocks, and an empty list writes just 0.
        parcel.writeInt(problemList.size)
        problemList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(timeLimitSecondPerProblem)
        parcel.writeInt(questionGroupType)
    }

    companion object CREATOR : Parcelable.Creator<CreateQuestionGroupItem> {
        override fun createFromParcel(parcel: Parcel): CreateQuestionGroupItem {
            val endTime = parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            val isPublic = parcel.readInt() != 0
            val isRepeated = parcel.readInt() != 0
            val questionGroupName = parcel.readString()!!
            val startTime = parcel.readLong()
            val questionGroupId = parcel.readString()

            // If Problem's reader consumes a different amount than its writer produced, the two
            // trailing ints are misread.
            val problemList = mutableListOf<Problem>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(Problem.CREATOR.createFromParcel(parcel))
                }
            }
            val timeLimitSecondPerProblem = parcel.readInt()
            val questionGroupType = parcel.readInt()

            return CreateQuestionGroupItem(
                endTime, isPublic, isRepeated, questionGroupName, startTime, questionGroupId,
                problemList, timeLimitSecondPerProblem, questionGroupType
            )
        }

        override fun newArray(size: Int): Array<CreateQuestionGroupItem?> {
            return arrayOfNulls(size)
        }
    }
}
