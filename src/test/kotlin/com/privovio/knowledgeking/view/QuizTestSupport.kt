package com.privovio.knowledgeking.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.privovio.knowledgeking.quiz
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.server.KnowledgeKingRoutes
import standin.server.KnowledgeKingRoutes.Battle
import standin.server.KnowledgeKingRoutes.Problem
import standin.server.KnowledgeKingRoutes.QuestionGroup
import standin.server.StandInServer
import java.time.Duration
import java.util.UUID

val app: Context get() = RuntimeEnvironment.getApplication()

/**
 * Pauses animation frames: they run as the clock moves (see [runUntil]), not on every idle, where a running
 * animation (the battle's timer arc) would carry the clock on by itself.
 */
fun pauseFrames() = ShadowChoreographer.setPaused(true)

/** The view [id] under this one (or in this activity). */
fun <V : View> View.view(id: Int): V = findViewById(id)!!
/**
 * `!!` fails at the lookup when the id is not in the hierarchy, instead of handing back a null for
 * a later call to trip on.
 */
fun <V : View> Activity.view(id: Int): V = findViewById(id)!!

/** The text of the text view [id] under this view. */
fun View.text(id: Int): String = view<TextView>(id).text.toString()

/** Runs until [activity] starts another activity and returns its intent. */
fun startedBy(activity: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so it is kept in next the moment it is
    // non-null.
    runUntil { next = shadowOf(activity).nextStartedActivity; next != null }
    return next!!
}

/**
 * Lets the clock run a frame at a time until [done] holds (at most 30 s of real time), the IO work in between
 * running in real time; with paused animation frames, a screen's layout runs only as the clock moves.
 */
fun runUntil(done: () -> Boolean) {
    // The deadline uses wall-clock time because the Robolectric clock is moved by this loop itself
    // and cannot bound it.
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // One 16 ms frame per pass; the 2 ms sleep gives IO threads real time to post their
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(2)
    }
}

/** A quiz user (photos are served by the stand-in server, so no image is fetched from elsewhere). */
fun StandInServer.player(name: String, userId: String = UUID.randomUUID().toString()): String {
    // The photo URL is the server's url plus "images/" and the name, e.g. "Ann" gives url +
    // "images/Ann".
    quiz.users[userId] = KnowledgeKingRoutes.User(userId, name, url + "images/$name")
    return userId
}

/** A public, repeatable quiz by another user; each problem is its question, then the correct answer first. */
fun StandInServer.quizWith(name: String, vararg problems: List<String>): QuestionGroup {
    val creator = player("Creator")
    // Created 60 s before now, in seconds, so the quiz has already started.
    return QuestionGroup(newId(), creator, System.currentTimeMillis() / 1000 - 60).apply {
        questionGroupName = name
        timeLimitSecondPerProblem = 10
        // The destructuring takes the first two entries. drop(2) keeps the other choices:
        // ("France?", "Paris", "Rome", "Madrid") gives answer Paris and others [Rome, Madrid].
        problems.forEachIndexed { index, (question, answer) ->
            this.problems += Problem(newId(), questionGroupId, creator, question, problems[index].drop(2), answer, "", 0, index)
        }
        quiz.questionGroups += this
    }
}

/** A finished battle of [userId] on [group], answered with [answers] (one per problem, in order); its id. */
fun StandInServer.played(group: QuestionGroup, userId: String, score: Int, vararg answers: String): String =
    Battle(newId(), userId, group.questionGroupId, group.problems).apply {
        isFinish = true
        this.score = score
        // zip stops at the shorter list, so with fewer answers than problems the rest get no
        // answer.
        group.problems.zip(answers).forEach { (problem, answer) ->
            this.answers += KnowledgeKingRoutes.Answer(problem.problemId, answer == problem.correctAnswer, 3, answer)
        }
        quiz.battles += this
    }.battleId

/**
 * The first 24 hex digits of a random UUID with its dashes removed.
 */
private fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)
