/*
 * Groups a battle identifier with its list of problems.
 */
package com.privovio.knowledgeking.view.battle.data

data class BattleItem(
    val battleId: String,
    val problems: List<Problem>
)
