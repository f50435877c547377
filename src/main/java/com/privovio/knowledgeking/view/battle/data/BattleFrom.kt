/*
 * Names where a battle was opened, each with a string value.
 */
package com.privovio.knowledgeking.view.battle.data

enum class BattleFrom(val value: String) {
    MAIN("list"),
    SEARCH("search"),
    RECORD("record"),
    CREATE_OR_MY_TEST("create")
}
