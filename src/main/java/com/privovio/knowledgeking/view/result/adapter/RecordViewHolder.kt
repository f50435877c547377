package com.privovio.knowledgeking.view.result.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemRecordBinding
import com.privovio.knowledgeking.view.result.data.Record
import java.util.Locale

class RecordViewHolder(private val binding: ItemRecordBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Record) {
        // When correctPercent is null the rate text is cleared, so a recycled view does not
        // show the previous record's rate.
        binding.textViewAllCorrectRate.text = item.correctPercent?.let {
            String.format(Locale.TAIWAN,"%d %%人答對", it)
        } ?: ""
        binding.textViewProblemTitle.text = item.problemTitle
        // A new ChoiceAdapter is created on every bind, so choice lists are never shared between
        // records.
        val choiceAdapter = ChoiceAdapter()
        binding.recyclerViewChoices.adapter = choiceAdapter
        choiceAdapter.submitList(item.choices)
    }
}
