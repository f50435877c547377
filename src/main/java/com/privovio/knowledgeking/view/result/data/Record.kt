/*
 * One answered question. A null correctPercent leaves the rate text empty in RecordViewHolder.
 */
package com.privovio.knowledgeking.view.result.data

import com.privovio.knowledgeking.view.battle.data.Choice

data class Record(
    val correctPercent: Int?,
    val problemTitle: String,
    val choices: List<Choice>
)
