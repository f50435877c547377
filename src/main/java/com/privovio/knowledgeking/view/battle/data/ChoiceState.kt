/*
 * Answer states that set each choice row's color, icon and fade.
 */
package com.privovio.knowledgeking.view.battle.data

enum class ChoiceState {
    NONE, SELECTED_TRUE, SELECTED_FALSE, UNSELECTED
}
