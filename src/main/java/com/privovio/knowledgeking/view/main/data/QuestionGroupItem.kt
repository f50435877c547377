/*
 * Holds one question group's data and turns it into an Android Parcel and back again.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order, so any change to one must be matched in the other. Each nullable Long or
 * Boolean is written as an int presence flag (0 for null, 1 for present) followed by the value.
 * Each Boolean is written as a 0/1 int, and each list as a count followed by the elements' own
 * parcel forms. The CREATOR companions let the platform rebuild single items and arrays of
 * CorrectRate and of the outer group.
 */
package com.privovio.knowledgeking.view.main.data

import android.os.Parcel
import android.os.Parcelable
import com.privovio.knowledgeking.view.create.data.Problem

/**
 * 每一個題組
 *
 * @property questionGroupId 題庫ID
 * @property questionGroupName 題庫標題
 * @property correctRate 正確百分率
 * - key:題組標籤
 * - value:正確百分率(正確百分率*100)
 * @property endTime 結束時間
 * @property creator 創造者
 * @property attendanceCount 參加人數
 * @property isRepeated 是否可以重測
 * @property isPass 是否算pass
 * @property isMine 是不是自已的題組
 * @property startTime 開始時間
 * @property hasNextPage 是否有下一頁
 * @property createTime 創造時間
 * @property timeLimitSecondPerProblem 計時器
 * @property isPublic 是否分享給好友
 * @property problemList 該題組的題目快照
 * @property questionGroupType 題庫種類
 * - 0:題庫
 * - 1:問卷
 */
data class QuestionGroupItem(
    val questionGroupId: String,
    val questionGroupName: String?,
    val correctRate: List<CorrectRate>,
    val endTime: Long?,
    val creator: String,// 出題者
    val attendanceCount: Int,// 參與人數
    val isRepeated: Boolean,
    val isPass: Boolean,
    val isMine: Boolean? = null,
    val startTime: Long?,
    val hasNextPage: Boolean,
    val createTime: Long?,
    val timeLimitSecondPerProblem: Int,
    val isPublic: Boolean,
    val problemList: List<Problem>,
    val questionGroupType: Int,
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, because the parcel has no field
     * names. A null read for questionGroupId or creator becomes an empty string, while
     * questionGroupName stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.run {
            // Reads a count first, then that many CorrectRate entries through its CREATOR. A count
            // of 0 gives an empty list.
            mutableListOf<CorrectRate>().apply {
                repeat(readInt()) {
                    val data: CorrectRate = CorrectRate.CREATOR.createFromParcel(parcel)
                    add(data)
                }
            }
        },
        parcel.run {
            // A presence flag of 0 means null, and no long follows it. Any non-zero flag means a
            // long follows. For example, the ints 1 then 1700 read back as 1700L.
            return@run when (readInt()) {
                0 -> null
                else -> readLong()
            }
        },
        parcel.readString().orEmpty(),
        parcel.readInt(),
        when (parcel.readInt()) {
            // Any non-zero int counts as true, not just 1.
            0 -> false
            else -> true
        },
        when (parcel.readInt()) {
            0 -> false
            else -> true
        },
        parcel.run {
            // Uses two ints, a presence flag and then the value. For example, 0 alone reads as
            // null, 1,0 reads as false, and 1,1 reads as true.
            return@run when (readInt()) {
                0 -> null
                else -> readInt() != 0
            }
        },
        parcel.run {
            return@run when (readInt()) {
                0 -> null
                else -> readLong()
            }
        },
        when (parcel.readInt()) {
            0 -> false
            else -> true
        },
        parcel.run {
            return@run when (readInt()) {
                0 -> null
                else -> readLong()
            }
        },
        parcel.readInt(),
        when (parcel.readInt()) {
            0 -> false
            else -> true
        },
        parcel.run {
            // Problem entries are rebuilt through Problem.CREATOR, so this list depends on
            // Problem's own writer and reader matching each other.
            mutableListOf<Problem>().apply {
                repeat(readInt()) {
                    val data: Problem = Problem.CREATOR.createFromParcel(parcel)
                    add(data)
                }
            }
        },
        parcel.readInt(),
    )

    /**
     * The write order here is the wire format: id, name, rates, endTime, creator, count,
     * isRepeated, isPass, isMine, startTime, hasNextPage, createTime, time limit, isPublic,
     * problems, type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionGroupId)
        parcel.writeString(questionGroupName)
        parcel.run {
            // Writes the size before the elements so the constructor knows how many CorrectRate
            // entries to read.
            correctRate.run {
                writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Inside apply, this is the nullable Long. The smart cast in the else branch lets
        // writeLong accept it.
        endTime.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeLong(this)
                }
            }
        }
        parcel.writeString(creator)
        parcel.writeInt(attendanceCount)
        when (isRepeated) {
            false -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
            }
        }
        when (isPass) {
            false -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
            }
        }
        // When isMine is false it writes 1 then 0, which keeps false distinct from null, which
        // writes a single 0.
        isMine.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(
                        when (this) {
                            false -> {
                                0
                            }
                            else -> {
                                1
                            }
                        }
                    )
                }
            }
        }
        startTime.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeLong(this)
                }
            }
        }
        when (hasNextPage) {
            false -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
            }
        }
        createTime.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeLong(this)
                }
            }
        }
        parcel.writeInt(timeLimitSecondPerProblem)
        when (isPublic) {
            false -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
            }
        }
        parcel.run {
            // Each Problem writes itself with the same flags, right after the count.
            problemList.run {
                writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // questionGroupType is the last value written, so it must also be the last value the
        // constructor reads.
        parcel.writeInt(questionGroupType)
    }

    /**
     * 該題庫的答對率
     *
     * @property key 題組標籤
     * @property value 該題組標籤測驗過的人正確百分率* 100
     */
    data class CorrectRate(
        val key: String, // 題組標籤
        val value: Double, // 該題組標籤測驗過的人正確百分率* 100
    ) : Parcelable {
        /**
         * Reads the key and then the value, in the order writeToParcel writes them. A null key
         * becomes an empty string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().orEmpty(),
            parcel.readDouble(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeDouble(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CorrectRate> {
            override fun createFromParcel(parcel: Parcel): CorrectRate {
                return CorrectRate(parcel)
            }

            /**
             * Returns an array of nulls that the platform fills in as it reads entries.
             */
            override fun newArray(size: Int): Array<CorrectRate?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<QuestionGroupItem> {
        override fun createFromParcel(parcel: Parcel): QuestionGroupItem {
            return QuestionGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<QuestionGroupItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
