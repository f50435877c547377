/*
 * Ranking sort options, each paired with a lowercase string value.
 */
package com.privovio.knowledgeking.view.result.data

enum class RankSort(val value: String) {
    SCORE("score"),
    COIN("coin"),
    EXPERIENCE("experience")
}
