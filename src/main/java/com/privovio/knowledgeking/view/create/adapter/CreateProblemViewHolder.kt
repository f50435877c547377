/*
 * Binds one editable quiz question in the create flow: its title, its correct answer, and a nested
 * list of other choices shown by CreateChoiceAdapter. Every edit is written straight back into the
 * Problem and followed by problemChangeEvent. Each bind keeps two lists: nowChoiceList is what the
 * nested list shows, with a trailing ADD row while there are fewer than three entries.
 * choiceString holds only the INPUT choices and is what gets stored as questionOptions. Adding or
 * deleting a choice updates both lists in step and resubmits the shown one.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.FragmentCreateQuestionBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.view.create.CustomTextWatcher
import com.privovio.knowledgeking.view.create.data.Choice
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.main.MoreDialogFragment
import com.privovio.knowledgeking.view.main.data.MoreType
import java.util.Locale

class CreateProblemViewHolder(private val binding: FragmentCreateQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Rebuilt on every bind, so addChoice and deleteChoice submit to the nested list of the
     * problem most recently bound here.
     */
    private var adapter: CreateChoiceAdapter? = null


    fun bind(
        item: Problem,
        problemChangeEvent: () -> Unit,
        onDeleteEvent: (Pair<Int, Problem>) -> Unit,
        position: Int
    ) {

        var nowChoiceList = item.questionOptions?.toMutableList()
        // The ADD row lets the user add another choice; it is appended only when the last entry is
        // an INPUT, so an empty or null option list gets none.
        if ((nowChoiceList?.size ?: 0) < 3) {
            if (nowChoiceList?.lastOrNull()?.type == Choice.ChoiceType.INPUT) {
                nowChoiceList?.add(Choice(id = 0, text = "", isCanDelete = false, type = Choice.ChoiceType.ADD))
            }
        }

        // Keeps only INPUT choices; these are the same Choice objects as in questionOptions, so
        // text edits made on them change the problem's data.
        var choiceString = item.questionOptions?.mapNotNull {
            if (it?.type == Choice.ChoiceType.INPUT) it else null
        }?.toMutableList()

        // 問題
        binding.editTextQuestionTitle.setText(item.problemDescription)
        // 正確答案
        binding.includeCorrectChoice.editTextChoice.setText(item.correctAnswer)

        // 問題
        val textChangeQuestionWatcher = CustomTextWatcher {
            item.problemDescription = it
            problemChangeEvent()
            binding.textViewWordCountInputQuestion.text = String.format(Locale.TAIWAN, "( %d / 12)", it.length)
        }
        // Watchers are attached only while the field has focus, so the setText calls above and
        // rebinds of a recycled holder do not write into the Problem or fire problemChangeEvent.
        binding.editTextQuestionTitle.onFocusChangeListener = View.OnFocusChangeListener { view, isFocus ->
            if (isFocus) {
                binding.editTextQuestionTitle.addTextChangedListener(textChangeQuestionWatcher)
            } else {
                binding.editTextQuestionTitle.removeTextChangedListener(textChangeQuestionWatcher)
            }
        }
        // 正確答案
        val textChangedWatcher = CustomTextWatcher {
            item.correctAnswer = it
            problemChangeEvent()
            binding.includeCorrectChoice.textViewWordCountQuestion.text = String.format(Locale.TAIWAN, "( %d / 12)", it.length)
        }
        binding.includeCorrectChoice.editTextChoice.apply {
            setOnFocusChangeListener(View.OnFocusChangeListener { view, isFocus ->
                if (isFocus) {
                    addTextChangedListener(textChangedWatcher)
                } else {
                    removeTextChangedListener(textChangedWatcher)
                }
            })
            backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.color_cc59cea4))
        }

        adapter = CreateChoiceAdapter(
            onEditTextEvent = { choice ->
                choiceString?.find { it.id == choice.id }?.apply {
                    text = choice.text
                }
                item.questionOptions = choiceString
                problemChangeEvent()
            },
            onAddEvent = {
                nowChoiceList = addChoice(nowChoiceList, choiceString)
                item.questionOptions = choiceString
                problemChangeEvent()
            },
            onDeleteEvent = {
                if (it < (choiceString?.size ?: 0)) {
                    choiceString?.removeAt(it)
                    nowChoiceList = deleteChoice(it, nowChoiceList)
                    item.questionOptions = choiceString
                    problemChangeEvent()
                }
            }
        )
        // 刪除按鈕
        binding.imageViewMoreDelete.setOnClickListener {
            showDeleteDialog(textChangeQuestionWatcher, onDeleteEvent, position, item)
        }

        binding.recyclerViewOtherChoice.adapter = adapter
        binding.recyclerViewOtherChoice.itemAnimator = null
        adapter?.submitList(nowChoiceList?.toList())

    }

    private fun showDeleteDialog(
        textWatcher: CustomTextWatcher,
        onDeleteEvent: (Pair<Int, Problem>) -> Unit,
        position: Int,
        item: Problem
    ) {
        EventController.instance.quizBuildMoreClick()
        val positions = IntArray(2)
        // 使用該方法获取icon在window上的坐标
        binding.imageViewMoreDelete.getLocationInWindow(positions)
        // The icon's window coordinates let the menu sit next to it; choosing DELETE drops the
        // title watcher before handing the position and problem back to the caller.
        val controlDialog = MoreDialogFragment(positions[0], positions[1], listOf(MoreType.DELETE)) {
            // 删除当前item view
            EventController.instance.quizBuildDelete()
            binding.editTextQuestionTitle.removeTextChangedListener(textWatcher)
            onDeleteEvent.invoke(Pair(position, item))
        }
        (itemView.context as? AppCompatActivity)?.supportFragmentManager?.let {
            controlDialog.show(it, controlDialog.tag)
        }
    }

    private fun addChoice(
        nowChoiceList: MutableList<Choice?>?,
        choiceString: MutableList<Choice>?
    ): MutableList<Choice?>? {
        // Once a choice is added, every existing entry becomes deletable; onEach mutates the
        // shared Choice objects, so choiceString sees the change too.
        var result = nowChoiceList?.onEach {
            it?.isCanDelete = true
        }?.toMutableList()
        val choice = Choice(
            id = System.currentTimeMillis().toInt(),
            text = "",
            isCanDelete = true,
            type = Choice.ChoiceType.INPUT
        )
        // Inserting at size - 1 puts the new choice before the ADD row: [A, ADD] becomes [A, B,
        // ADD], and [A, B, ADD] becomes [A, B, C, ADD].
        result?.add(result.size - 1, choice)
        choiceString?.add(choice)
        // Three entries is the cap, so once a fourth appears the last one, the ADD row, is
        // removed: [A, B, C, ADD] becomes [A, B, C].
        if ((result?.size ?: 0) > 3) {
            result?.removeLast()
        }
        adapter?.submitList(result?.toList())
        adapter?.notifyDataSetChanged()

        return result
    }

    private fun deleteChoice(
        position: Int,
        nowChoiceList: MutableList<Choice?>?
    ): MutableList<Choice?>? {
        var result = nowChoiceList
        result?.removeAt(position)
        // Deleting from three INPUT choices leaves an INPUT last, so the ADD row comes back: [A,
        // B, C] minus A gives [B, C, ADD].
        if (result?.last()?.type == Choice.ChoiceType.INPUT) {
            result?.add(Choice(id = 0, text = "", isCanDelete = false, type = Choice.ChoiceType.ADD))
        }
        // A size of two here means one INPUT plus the ADD row, as when [A, B, ADD] minus B gives
        // [A, ADD]; copying with isCanDelete false keeps that last choice from being removed.
        if (result?.size == 2) {
            result = result?.map {
                it?.copy(isCanDelete = false)
            }?.toMutableList()
        }
        adapter?.submitList(result?.toList())
        adapter?.notifyDataSetChanged()
        return result
    }
}
