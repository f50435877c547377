/*
 * Maps each sound to its raw resource ID, which AudioController hands to MediaPlayer.create. Its
 * comments group background tracks apart from quiz effects.
 */
package com.privovio.knowledgeking.audio

import com.privovio.knowledgeking.R

enum class MusicType(val audioId: Int) {
    // 背景音樂
    BATTLE(R.raw.battle_bgm),
    MAIN(R.raw.main_bgm),


    // 打題音效
    QUIZ_ALL_RIGHT(R.raw.quiz_all_right),
    QUIZ_CORRECT(R.raw.quiz_correct),
    QUIZ_DONE(R.raw.quiz_done),
    QUIZ_FAIL(R.raw.quiz_fail),

    BOOM(R.raw.quiz_boom),
    COUNT_DOWN(R.raw.quiz_54321)
}
