/*
 * Binds one question-group row of a RecyclerView list and runs its pop-up menu. bind first puts
 * the reused views back to defaults, then branches: rows whose isMine is true go through setMine,
 * which picks a state label (running, not yet open, ended) and wires the more button to
 * setMoreButton. Other rows are coloured by pass status, answer rate, attendance and time left.
 * setMoreButton builds the option list for MoreDialogFragment, and each pick calls one of the
 * lambdas passed to bind, or copyId.
 */
package com.privovio.knowledgeking.view.main.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemQuestionGroupBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.expired
import com.privovio.knowledgeking.extension.isStart
import com.privovio.knowledgeking.extension.relativeTime
import com.privovio.knowledgeking.utils.addComma
import com.privovio.knowledgeking.utils.color
import com.privovio.knowledgeking.utils.toDateStringNoYear
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.main.MoreDialogFragment
import com.privovio.knowledgeking.view.main.data.MoreType
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem

import java.util.Locale

class QuestionGroupViewHolder(
	private val binding: ItemQuestionGroupBinding
) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Read once at construction, before any bind changes them, so every bind can restore the
	 * upload-user colours and drawables that setMine's running state replaces.
	 */
	private val defaultUploadUserColors = binding.textViewUploadUser.textColors
	private val defaultUploadUserDrawables = binding.textViewUploadUser.compoundDrawablesRelative

	fun bind(
		item: QuestionGroupItem,
		onClickEvent: (QuestionGroupItem) -> Unit,
		onDeleteEvent: (QuestionGroupItem) -> Unit,
		onEditEvent: (QuestionGroupItem) -> Unit,
		onSharedFriend: (QuestionGroupItem) -> Unit
	) {
		// With two correctRate entries the second value is used, otherwise the first. The fraction
		// is scaled and truncated to a whole percent, so 0.678 becomes 67. An empty list throws
		// here.
		val myAnsRate =
			if (item.correctRate.size == 2)
				item.correctRate[1].value.times(100).toInt()
			else
				item.correctRate[0].value.times(100).toInt()

		binding.textViewAnswerRateNum.text = myAnsRate.toString()
		binding.textViewCloseDate.text = item.endTime?.toDateStringNoYear()
		binding.textViewUploadUser.text = item.creator
		// Restoring visibility, colour and drawables here undoes what setMine's running and ended
		// branches did to this recycled row.
		binding.textViewUploadUser.visibility = View.VISIBLE
		binding.textViewUploadUser.setTextColor(defaultUploadUserColors)
		defaultUploadUserDrawables.let {
			binding.textViewUploadUser.setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], it[2], it[3])
		}
		binding.textViewViewCount.visibility = View.VISIBLE
		binding.textViewTitle.text = item.questionGroupName
		binding.textViewViewCount.text = item.attendanceCount.addComma()
		val context = binding.root.context
		// Reset to white because the non-mine branch may have turned the count yellow for a
		// previous item.
		binding.textViewViewCount.setTextColor(context.color(R.color.white))
		setTextViewDrawableColor(binding.textViewViewCount, context.color(R.color.white))
		binding.textViewOneAnswer.visibility =
			if (item.isRepeated) View.INVISIBLE else View.VISIBLE
		// A null endTime or the -1000 value means no closing date, so the close-date text is
		// hidden; otherwise it is shown.
		if (item.endTime != null && item.endTime != -1000L) {
			binding.textViewCloseDate.visibility = View.VISIBLE
		} else {
			binding.textViewCloseDate.visibility = View.GONE
		}
		binding.includeEditDelete.constraintLayoutEditDelete.visibility = View.INVISIBLE
		// Click Event; setMine replaces it for a running group of the user's own
		binding.constraintLayoutRipple.setOnClickListener { onClickEvent.invoke(item) }
		// isMine is nullable, and null is treated the same as false.
		if (item.isMine == true) {
			setMine(item, myAnsRate, context, onDeleteEvent, onEditEvent, onSharedFriend)
		} else {
			binding.imageViewMore.visibility = View.INVISIBLE
			if (item.isPass) {
				// isPass
				setBackGroundColor(R.color.color_a6b5cb)
				binding.label.visibility = View.INVISIBLE
				binding.imageViewAnswerRate.visibility = View.INVISIBLE
				binding.textViewAnswerRate.text = "你的答對率"
			} else {
				setBackGroundColor(R.color.color_86b6ff)
				binding.imageViewAnswerRate.visibility = View.VISIBLE
				binding.textViewAnswerRate.text = "答對率"
				// No attendance takes priority. Otherwise 50 or more picks the first colour and
				// lower picks the second, so 50 gives color_ec7171 and 49 gives color_3f92a5.
				val color = if (item.attendanceCount == 0) {
					R.color.color_6ba6ff
				} else if (myAnsRate >= 50) {
					R.color.color_ec7171
				} else {
					R.color.color_3f92a5
				}
				binding.imageViewAnswerRate.setColorFilter(context.color(color))
				// With zero attendance the rate text becomes "--" and the count is hidden.
				if (item.attendanceCount == 0) {
					binding.textViewAnswerRateNum.text = "--"
					binding.textViewViewCount.visibility = View.INVISIBLE
				} else {
					binding.imageViewNew.visibility = View.INVISIBLE
					binding.textViewViewCount.visibility = View.VISIBLE
				}
				// DateUtils.isToday checks the local calendar day. A group created today shows the
				// new badge instead of any time-left label.
				if (isTodayUpload(item.createTime)) {
					binding.imageViewNew.visibility = View.VISIBLE
					binding.label.visibility = View.INVISIBLE
				} else {
					binding.imageViewNew.visibility = View.INVISIBLE
					// isLess24hr also accepts an endTime that has already passed, because the
					// difference is then negative. The label shows the number that relativeTime
					// returns.
					if (item.endTime.relativeTime() != null && isLess24hr(item.endTime)) {
						binding.label.text = String.format(Locale.TAIWAN, "最後%d小時", item.endTime.relativeTime())
						binding.label.visibility = View.VISIBLE
						// The gradient flag swaps in the outline background. It is applied after
						// the plain colour set above.
						setBackGroundColor(R.color.color_86b6ff, true)
					} else {
						binding.label.visibility = View.INVISIBLE
					}
				}
				// Only counts strictly above 10000 turn yellow, so exactly 10000 stays white.
				val textColor = if (item.attendanceCount > 10000) {
					context.color(R.color.color_ffe871)
				} else {
					context.color(R.color.white)
				}
				binding.textViewViewCount.setTextColor(textColor)
				setTextViewDrawableColor(binding.textViewViewCount, textColor)
			}
		}
	}

	private fun setMine(
		item: QuestionGroupItem,
		myAnsRate: Int,
		context: Context,
		onDeleteEvent: (QuestionGroupItem) -> Unit,
		onEditEvent: (QuestionGroupItem) -> Unit,
		onSharedFriend: (QuestionGroupItem) -> Unit
	) {
		binding.imageViewMore.visibility = View.VISIBLE
		// The new badge is never shown on the user's own groups.
		binding.imageViewNew.visibility = View.INVISIBLE
		val labelMessage: String
		// isEdit becomes true only in the not-yet-started branch. setMoreButton uses it to offer
		// EDIT.
		var isEdit = false
		var labelBgColor = R.color.color_ffd600
		var textColor = R.color.white
		var backgroundColor = R.color.color_86b6ff
		// Branches are tested in order and the first match wins: started and not expired, then not
		// started, then expired.
		when {
			(item.startTime.isStart() && !item.endTime.expired()) -> {
				// isStart && notExpired
				labelMessage = "進行中"
				textColor = R.color.color_5581c3
				binding.imageViewAnswerRate.visibility = View.VISIBLE
				val color = if (myAnsRate >= 50) {
					R.color.color_ec7171
				} else {
					R.color.color_3f92a5
				}
				binding.imageViewAnswerRate.setColorFilter(context.color(color))
				binding.textViewUploadUser.text = String.format("邀朋友測", item.questionGroupId)
				val yellow = ContextCompat.getDrawable(context, R.drawable.send_yellow)
				binding.textViewUploadUser.setTextColor(context.getColor(R.color.color_ffe769))
				binding.textViewUploadUser.setCompoundDrawablesWithIntrinsicBounds(
					yellow, null, null, null
				)
				// In the running state a tap copies the id instead of opening the group.
				binding.constraintLayoutRipple.setOnClickListener {
					// An analytics event is sent before the copy.
					EventController.instance.mineQuizIDCopy()
					copyId(item = item)
				}
			}
			(!item.startTime.isStart()) -> {
				// preStart
				labelBgColor = R.color.color_5581c3
				// The label shows the start date without a year.
				labelMessage = String.format(Locale.TAIWAN, "%s 開放", item.startTime?.toDateStringNoYear())
				isEdit = true
				binding.textViewAnswerRateNum.text = "--"
				binding.textViewViewCount.visibility = View.INVISIBLE
				binding.imageViewAnswerRate.visibility = View.INVISIBLE
				binding.textViewUploadUser.visibility = View.INVISIBLE
			}
			item.endTime.expired() -> {
				// isExpired
				labelMessage = "已結束"
				binding.imageViewAnswerRate.visibility = View.INVISIBLE
				labelBgColor = R.color.color_8f9eb4
				backgroundColor = R.color.color_a6b5cb
				binding.textViewUploadUser.visibility = View.INVISIBLE
			}
			else -> {
				// Nothing
				labelMessage = ""
				textColor = R.color.color_5581c3
			}
		}
		// These label and background settings apply to whichever branch ran above.
		binding.label.visibility = View.VISIBLE
		binding.label.setBgColor(context.getColor(labelBgColor))
		binding.label.text = labelMessage
		binding.label.setTextColor(context.getColor(textColor))
		setBackGroundColor(backgroundColor)
		// isMine
		binding.imageViewMore.setOnClickListener {
			EventController.instance.mineQuizMoreClick()
			setMoreButton(
				isEdit,
				onDeleteEvent,
				item,
				onEditEvent,
				onSharedFriend,
				item.endTime.expired()
			)
		}
	}

	private fun copyId(item: QuestionGroupItem) {
		// The system service is cast with as?. If it is not a ClipboardManager nothing is copied,
		// but the toast is still shown.
		binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE).run {
			(this as? ClipboardManager)?.setPrimaryClip(
				ClipData
					.newPlainText("id", item.questionGroupId)
			)
		}
		binding.root.context.toast("已複製此ID")
	}

	private fun setMoreButton(
		isEdit: Boolean,
		onDeleteEvent: (QuestionGroupItem) -> Unit,
		item: QuestionGroupItem,
		onEditEvent: (QuestionGroupItem) -> Unit,
		onSharedFriend: (QuestionGroupItem) -> Unit,
		isExpired: Boolean
	) {
		val dataSet = mutableListOf<MoreType>()
		// A not-yet-started, unexpired group gets EDIT. A started, unexpired one gets
		// SHARED_FRIEND and COPY_ID. An expired one gets none of these. DELETE is added last in
		// every case.
		if (isEdit && !isExpired) {
			dataSet.add(MoreType.EDIT)
		} else if (!isExpired) {
			dataSet.add(MoreType.SHARED_FRIEND)
			dataSet.add(MoreType.COPY_ID)
		}
		dataSet.add(MoreType.DELETE)
		// The more button's window coordinates are passed to the dialog as its x and y.
		val morePopLocation = IntArray(2)
		binding.imageViewMore.getLocationInWindow(morePopLocation)
		val fragment = MoreDialogFragment(
			morePopLocation[0],
			morePopLocation[1],
			dataSet
		) {
			when (it) {
				MoreType.EDIT -> {
					EventController.instance.mineQuizEditClick()
					onEditEvent.invoke(item)
				}
				MoreType.DELETE -> {
					EventController.instance.mineQuizDeleteClick()
					// onDeleteEvent runs only from the positive button of this confirmation. The
					// negative button just dismisses it.
					AlertDialog.Builder(binding.root.context)
						.setTitle("刪除後就不能再復原了喲，確定要刪除?")
						.setPositiveButton("確定刪除") { _, _ ->
							EventController.instance.mineQuizDeleteSuccess()
							onDeleteEvent.invoke(item)
						}
						.setNegativeButton("取消") { _, _ -> }
						.show()
				}
				MoreType.COPY_ID -> copyId(item = item)
				MoreType.SHARED_FRIEND -> onSharedFriend.invoke(item)
				else -> Unit
			}
		}
		(binding.root.context as? AppCompatActivity)?.supportFragmentManager
			?.run {
				fragment.show(this, fragment.tag)
			}
	}

	private fun isTodayUpload(createTime: Long?): Boolean {
		// A missing createTime counts as not uploaded today.
		if (createTime == null) return false
		return DateUtils.isToday(createTime)
	}

	private fun isLess24hr(endTime: Long?): Boolean {
		// -1000 means no closing date. The window is 86,400,000 ms, so an endTime 3 hours ahead
		// (10,800,000 ms) qualifies.
		return endTime != null && endTime != -1000L && endTime - System.currentTimeMillis() < 24 * 60 * 60 * 1000
	}

	private fun setTextViewDrawableColor(textView: TextView, color: Int) {
		for (drawable in textView.compoundDrawablesRelative) {
			// SRC_IN keeps each drawable's shape but paints it entirely in the given colour. Null
			// slots in the four-item array are skipped.
			drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
		}
	}

	private fun setBackGroundColor(color: Int, isBackgroundGradient: Boolean = false) {
		val context = binding.root.context
		// Both the row background and the pass overlay get the same tint.
		binding.questionGroupBackground.backgroundTintList =
			ColorStateList.valueOf(context.color(color))
		binding.constraintLayoutIsPass.backgroundTintList =
			ColorStateList.valueOf(context.color(color))
		// With the gradient flag the tint is cleared and an outline drawable is used instead, so
		// the colour passed in only affects constraintLayoutIsPass; without it a reused row gets
		// its plain background back.
		if (isBackgroundGradient) {
			binding.questionGroupBackground.backgroundTintList = null
			binding.questionGroupBackground.setBackgroundResource(R.drawable.radius_30dp_outline)
		} else {
			binding.questionGroupBackground.setBackgroundResource(R.drawable.radius_30dp)
		}
	}
}
