/*
 * Confirms an SMS code to bind a phone number to the member profile, requests new codes, and
 * produces a countdown view state for the verify screen. verify links the phone through the
 * profile web service and updates the profile cache on success. resend asks for a new SMS code
 * and, on success, signals the restart channel. getViewState listens to that channel and restarts
 * its countdown on each signal. All work runs on the injected dispatcher.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.usecase

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyCountDownState
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyResendState
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyViewState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class MemberBindCellphoneVerifyUseCase(
    private val getSmsCodeUseCase: GetSmsCodeUseCase,
    private val web: ProfileWeb,
    private val memberProfileCache: MemberProfileCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Broadcast so every collector of getViewState hears a restart; signals sent while no
     * collector is subscribed are not delivered to later subscribers.
     */
    private val reStartChannel = BroadcastChannel<Unit>(Channel.BUFFERED)

    suspend fun verify(
        code: String,
        cellphone: String
    ): Result<Unit> = withContext(dispatcher) {
        val result = web.linkPhone(
            smsToken = code,
            phone = cellphone
        )
        if (result.isSuccess) {
            // The cache is updated only on success, so a failed link leaves the cached profile
            // unchanged.
            memberProfileCache.update(MemberProfileCache.Update.BindCellphone(cellphone))
        }
        return@withContext result
    }

    suspend fun resend(cellphone: String): Result<Unit> = withContext(dispatcher) {
        val result = getSmsCodeUseCase.invoke(cellphone = cellphone)
        return@withContext if (result.isSuccess) {
            // Restarts both countdowns in any active getViewState collector.
            reStartChannel.send(Unit)
            Result.success(Unit)
        } else {
            // Turns the failure into Result<Unit> carrying the same exception; the non-null
            // assertion relies on a failed Result always holding one.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    fun getViewState(): Flow<VerifyViewState> {
        return reStartChannel
            .asFlow()
            .onStart { emit(Unit) }
            .flatMapLatest {
                flow {
                    var viewState = VerifyViewState(
                        countDownState = VerifyCountDownState(remainingTime = COUNT_DOWN_TIME_MAX),
                        resendState = VerifyResendState(
                            canSend = false,
                            canSendWaitingTime = RESEND_COUNT_DOWN_MAX
                        )
                    )
                    emit(viewState)
                    var countDown = COUNT_DOWN_TIME_MAX
                    var resendCountDown = RESEND_COUNT_DOWN_MAX
                    var remainingTime: Long
                    var canSend: Boolean
                    // With the defaults, both counters drop by 1000 ms per tick from 300000 and
                    // 120000 ms; after 120 ticks resend becomes allowed, and the loop ends after
                    // 300 ticks with remainingTime 0.
                    while (countDown > 0) {
                        delay(COUNT_DOWN_INTERVAL)
                        countDown -= COUNT_DOWN_INTERVAL
                        resendCountDown -= COUNT_DOWN_INTERVAL
                        // Once canSend turns true it stays true until a restart, and
                        // canSendWaitingTime stays at its last value of 0.
                        if (viewState.resendState.canSend) {
                            viewState = viewState.copy(
                                countDownState = VerifyCountDownState(
                                    remainingTime = countDown
                                )
                            )
                        } else {
                            remainingTime = resendCountDown
                            canSend = resendCountDown <= 0
                            viewState = viewState.copy(
                                countDownState = VerifyCountDownState(
                                    remainingTime = countDown
                                ),
                                resendState = VerifyResendState(
                                    canSend = canSend,
                                    canSendWaitingTime = remainingTime
                                )
                            )
                        }

                        emit(viewState)
                    }
                }
            }
            .flowOn(dispatcher)
    }

    companion object {
        /**
         * 300000 ms, the total verify window.
         */
        val COUNT_DOWN_TIME_MAX = TimeUnit.SECONDS.toMillis(60 * 5)
        /**
         * 120000 ms before resend is allowed.
         */
        private val RESEND_COUNT_DOWN_MAX = TimeUnit.SECONDS.toMillis(60 * 2)
        /**
         * 1000 ms between emitted ticks.
         */
        private val COUNT_DOWN_INTERVAL = TimeUnit.SECONDS.toMillis(1)
    }
}
