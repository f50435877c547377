/*
 * One answer option, whose state starts as NONE until answered.
 */
package com.privovio.knowledgeking.view.battle.data

data class Choice(
    val choiceString: String,
    val choiceState: ChoiceState = ChoiceState.NONE
)
