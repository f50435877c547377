/*
 * Runs one quiz battle for a question group: it loads the group, decides whether it may be played,
 * opens a battle on the server and then walks through its problems one at a time. Each problem
 * runs a one-second countdown, and either a pick or a time-out marks the choices, reports the
 * answer, waits, then moves to the next problem. Points build up in scoreProgress, and after the
 * last problem the battle is closed as won and finished and isJumpResult is set. The timer
 * callbacks and the main-thread coroutines share nowProblemIndex, isTimedOut and the timer itself.
 */
package com.privovio.knowledgeking.view.battle

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.expired
import com.privovio.knowledgeking.module.useCase.battle.BattleUseCase
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.service.request.RequestBattleBody
import com.privovio.knowledgeking.service.request.RequestProblemResultBody
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.battle.data.BattleItem
import com.privovio.knowledgeking.view.battle.data.Choice
import com.privovio.knowledgeking.view.battle.data.ChoiceState
import com.privovio.knowledgeking.view.battle.data.Problem
import com.privovio.knowledgeking.view.battle.data.ScoreProgress
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BattleViewModel(
    private val questionGroupId: String,
    private val battleFrom: BattleFrom,
    private val battleUseCase: BattleUseCase,
    private val questionGroupUseCase: QuestionGroupUseCase,
) : ViewModel() {

    private val _problem = MutableLiveData<Problem>()
    val problem: MutableLiveData<Problem> get() = _problem
    private val _isSuccess = MutableLiveData<Boolean>()
    val isSuccess: MutableLiveData<Boolean> get() = _isSuccess

    private val _countDownTime = MutableLiveData<Int>()
    val countDownTime: MutableLiveData<Int> get() = _countDownTime

    private val _scoreProgress = MutableLiveData(ScoreProgress(0, 0))
    val scoreProgress: MutableLiveData<ScoreProgress> get() = _scoreProgress

    private val _isJumpResult = MutableLiveData<Boolean>()
    val isJumpResult: MutableLiveData<Boolean> get() = _isJumpResult

    private val _canBattle = MutableLiveData<Boolean>()
    val canBattle: MutableLiveData<Boolean> get() = _canBattle

    private val _isQuizCorrect = MutableLiveData<Boolean>()
    val isQuizCorrect: MutableLiveData<Boolean> get() = _isQuizCorrect

    private val _iConnect = MutableLiveData<Boolean>()
    val isConnect: MutableLiveData<Boolean> get() = _iConnect

    var questionGroupItem: QuestionGroupItem? = null
        private set
    private var battleItems: BattleItem? = null
    private var countDownTimer: CountDownTimer? = null
    private var problemsCount = 0
    private var nowProblemIndex = 0
    private var isPause = false
    private var isTimedOut = false

    init {
        // The order matters: getBattleProblem reads questionGroupItem and _canBattle, which
        // getQuestionGroup sets.
        viewModelScope.launch {
            getQuestionGroup()
            getBattleProblem()
        }
    }

    /**
     * Only sets a flag that makes nextProblem return early; no code here clears it, so after a
     * pause the battle never advances.
     */
    fun pause() {
        isPause = true
    }

    /**
     * canBattle becomes false when no group comes back, when the group is passed and not
     * repeatable, or when endTime has expired; otherwise it becomes true. The quizEntered event
     * fires only for groups that are not passed and not opened from RECORD.
     */
    private suspend fun getQuestionGroup() {
        questionGroupItem =
            questionGroupUseCase.getQuestionGroup(questionGroupId, null).firstOrNull()
        questionGroupItem?.let {
            if (it.isPass && !it.isRepeated) {
                _canBattle.value = false
                return
            }
            if (questionGroupItem?.endTime.expired()) {
                _canBattle.value = false
                return
            } else {
                if (battleFrom != BattleFrom.RECORD && !it.isPass) {
                    EventController.instance.quizEntered(battleFrom.value)
                }
                _canBattle.value = true
            }
        } ?: run {
            _canBattle.value = false
            return
        }

    }

    /**
     * Opens a server battle as unfinished with score 0. Only when a battle, its problem list and a
     * first problem all exist does it store them and start the timer; any missing piece waits 500
     * ms and posts isSuccess false.
     */
    private suspend fun getBattleProblem() {
        questionGroupItem ?: return
        if (_canBattle.value != true) return
        val item = battleUseCase.addBattle(
            RequestBattleBody(
                isWin = false,
                isFinish = false,
                score = 0,
                targetId = questionGroupId
            )
        )
        item?.let {
            it.problems?.let { problems ->
                problems.getOrNull(0)?.let {
                    problemsCount = problems.size
                    this._problem.value = it
                    battleItems = item
                    startCountDownTime()
                } ?: kotlin.run {
                    delay(500)
                    _isSuccess.value = false
                }
            } ?: run {
                delay(500)
                _isSuccess.value = false
            }
        } ?: run {
            delay(500)
            _isSuccess.value = false
        }
    }

    private fun startCountDownTime() {
        // One extra interval is added so the readings count down from the full limit: a 10 s limit
        // gives an 11000 ms timer, and the remaining millis divided by 1000 give about 10 down to
        // 0.
        val countDownTimeMillis =
            (questionGroupItem?.timeLimitSecondPerProblem ?: 10) * 1000 + COUNT_DOWN_INTERNAL
        countDownTimer = object : CountDownTimer(
            countDownTimeMillis,
            COUNT_DOWN_INTERNAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val time = (millisUntilFinished / 1000).toInt()
                // A reading of 0 is treated as the time-out, so no answer can be taken after it.
                if (time == 0) {
                    unSelectChoice()
                }
                _countDownTime.value = time

            }

            override fun onFinish() {
                // Ticks can end at one second left, then the time-out is taken here.
                if (_countDownTime.value != 0) {
                    _countDownTime.value = 0
                    unSelectChoice()
                }
            }
        }.start()
    }

    fun getProblemsCount() = problemsCount
    fun getNowIndex() = nowProblemIndex

    fun getBattleItem() = battleItems
    /**
     * Switches to the main thread because it writes LiveData values with value. Past the last
     * problem it reports a won, finished battle with the current score; if battleId is null it
     * returns without setting isJumpResult.
     */
    private suspend fun nextProblem() =
        withContext(Dispatchers.Main) {
            if (isPause) return@withContext
            nowProblemIndex++
            if (nowProblemIndex < problemsCount) {
                isTimedOut = false
                _problem.value = battleItems?.problems?.getOrNull(nowProblemIndex)
                startCountDownTime()
            } else {
                battleUseCase.putBattle(
                    battleItems?.battleId ?: return@withContext,
                    RequestBattleBody(
                        isWin = true,
                        isFinish = true,
                        score = _scoreProgress.value?.score,
                        targetId = questionGroupId
                    )
                )
                this@BattleViewModel._isJumpResult.value = true
            }
        }

    // Each correct answer earns base points plus a bonus scaled by the remaining time.
    private fun setScore() {
        // Gain = remaining / limit × 55 + 45, so an answer ranges from 45 up to 100 points. With a
        // 10 s limit and 6 s left: 6 / 10 × 55 + 45 = 78.
        val scale = 100
        val normalScore = 45
        val timeScore = 55
        val countDownTime = (_countDownTime.value ?: 10).toDouble()
        val gainScore =
            countDownTime / (questionGroupItem?.timeLimitSecondPerProblem
                ?: 10) * timeScore + normalScore
        val score = (_scoreProgress.value?.score ?: 0) + gainScore
        // Progress is the percentage of the maximum, 100 per problem: 78 points over 5 problems
        // gives 78 / 500 × 100 = 15.6, stored as 15. The stored score is also truncated, so each
        // answer's fraction is dropped.
        val progress = score / (problemsCount * scale) * scale
        _scoreProgress.value = ScoreProgress(score.toInt(), progress.toInt())
    }

    fun selectChoice(selectChoice: Choice) {
        viewModelScope.launch {
            // After a time-out, taps are ignored until nextProblem clears this flag for the next
            // problem.
            if (isTimedOut) return@launch
            val oldProblem = problem.value ?: return@launch
            // Stops the countdown so no time-out fires while the answer is shown.
            countDownTimer?.cancel()
            var isCorrect = false
            // Choices are matched by their string, and only the tapped one gets a SELECTED state.
            // setScore runs inside the map, before any display update, and reads the countdown at
            // the moment of the tap.
            val newChoices = oldProblem.choices.map { choice ->
                if (choice.choiceString == selectChoice.choiceString) {
                    if (choice.choiceString == oldProblem.correctAnswer) {
                        isCorrect = true
                        setScore()
                        Choice(choice.choiceString, ChoiceState.SELECTED_TRUE)
                    } else
                        Choice(choice.choiceString, ChoiceState.SELECTED_FALSE)
                } else
                    Choice(choice.choiceString, ChoiceState.UNSELECTED)
            }
            val newProblem = oldProblem.copy(choices = newChoices)
            this@BattleViewModel._problem.value = newProblem
            this@BattleViewModel._isQuizCorrect.value = isCorrect
            setAnswerResult(isCorrect, oldProblem.problemId, selectChoice.choiceString)
            // Holds the marked choices on screen for 2.5 s before advancing.
            delay(2500)
            nextProblem()
        }
    }

    private suspend fun setAnswerResult(
        isCorrect: Boolean,
        problemId: String?,
        userAnswer: String?
    ) {
        // Time spent is the limit minus the last reading: a 10 s limit with 6 left reports 4. A
        // time-out reports the whole limit, because the reading is then 0.
        val putResult = battleUseCase.putAnswerResult(
            RequestProblemResultBody(
                battleItems?.battleId,
                isCorrect,
                problemId,
                (questionGroupItem?.timeLimitSecondPerProblem ?: 10) - (_countDownTime.value ?: 0),
                userAnswer
            )
        )
        // Only a failed upload is reported, as isConnect false; a success leaves it unchanged.
        putResult.getOrNull() ?: run {
            withContext(Dispatchers.Main) {
                _iConnect.value = false
            }
        }
    }

    /**
     * Handles a time-out: all choices are shown unselected, a wrong answer with an empty string is
     * reported, and the next problem follows after 4 s. isTimedOut is set inside the launched
     * coroutine, not at the moment of the call.
     */
    private fun unSelectChoice() {
        viewModelScope.launch {
            isTimedOut = true
            val oldProblem = problem.value ?: return@launch
            val newChoices = oldProblem.choices.map { choice ->
                Choice(choice.choiceString, ChoiceState.UNSELECTED)
            }
            val newProblem = oldProblem.copy(choices = newChoices)
            this@BattleViewModel._problem.value = newProblem
            setAnswerResult(false, oldProblem.problemId, "")
            delay(4000)
            nextProblem()
        }
    }

    companion object {
        /**
         * Serves as both the tick interval and the extra time added to each countdown.
         */
        private const val COUNT_DOWN_INTERNAL = 1000L
    }
}
