/*
 * Turns user repository results into view data. The repository's user record becomes a UserInfo,
 * which is also sent to the analytics adapter, and leaderboard rows become Rank items with
 * defaults for missing fields. Put, delete and token calls pass straight through, and any
 * repository failure is returned with its original exception.
 */
package com.privovio.knowledgeking.module.useCase.user

import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.event.MixpanelAdapter
import com.privovio.knowledgeking.module.repository.user.UserRepository
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.service.request.RequestUserBody
import com.privovio.knowledgeking.view.rank.data.Rank
import com.privovio.knowledgeking.view.result.data.RankSort

class UserUseCaseImpl(
    private val userRepository: UserRepository,
    private val mixpanelAdapter: MixpanelAdapter
) : UserUseCase {

    override suspend fun getUser(): Result<UserInfo> {
        val result = userRepository.getUser()
        return if (result.isSuccess) {
            val repositoryUserData = result.getOrThrow()
            val user = UserInfo(
                photoUrl = repositoryUserData.thumbNail,
                displayName = repositoryUserData.name,
                userId = repositoryUserData.userId
            )
            // The user is recorded only after a successful fetch, so a failed call records
            // nothing.
            mixpanelAdapter.recordUserInfo(user)
            Result.success(user)
        } else {
            // The !! cannot throw here, because a failed Result always holds an exception.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun putUser(body: RequestUserBody): Result<Unit> =
        userRepository.putUser(body)

    override suspend fun deleteUser(body: RequestUserBody): Result<Unit> =
        userRepository.deleteUser(body)

    override suspend fun getRank(
        orderByGameValue: String,
        filterByTargetId: String
    ): Result<List<Rank>> {
        val result =
            userRepository.getRank(orderByGameValue = orderByGameValue, filterByTargetId = filterByTargetId)
        return if (result.isSuccess) {
            val rankList = result.getOrThrow()
            // Each row becomes one Rank. The score comes from the first game value whose name
            // matches the SCORE key, so [{time, 12}, {score, 85}] gives 85.0. A missing list or
            // entry gives 0.0, and a missing rank gives 0.
            val list = rankList.map {
                Rank(
                    rank = it.rank ?: 0,
                    name = it.name,
                    photo = it.thumbNail,
                    score = it.gameValues?.firstOrNull {
                       it?.name == RankSort.SCORE.value
                    }?.value?.toDouble() ?: 0.0,
                    userId = it.userId
                )
            }
            Result.success(list)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun putToken(requestTokenBody: RequestTokenBody): Result<Unit> =
        userRepository.putToken(requestTokenBody)
}
