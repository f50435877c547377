/*
 * Retrofit interface for the KnowledgeKing REST API, grouped into user, question group, problem,
 * battle and answer record calls. Every method is a suspend function that returns a Retrofit
 * Response, so HTTP errors do not throw and callers must check the status and body themselves.
 * Calls that expect no content are declared as Response<Void> or Response<Unit>. A nullable @Query
 * argument passed as null is left out of the URL, while a @Path value must be non-null when the
 * call is made.
 */
package com.privovio.knowledgeking.service

import com.privovio.knowledgeking.service.request.RequestBattleBody
import com.privovio.knowledgeking.service.request.RequestProblemBody
import com.privovio.knowledgeking.service.request.RequestProblemResultBody
import com.privovio.knowledgeking.service.request.RequestQuestionGroupBody
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.service.request.RequestUserBody
import com.privovio.knowledgeking.service.response.ResponseBattle
import com.privovio.knowledgeking.service.response.ResponseProblem
import com.privovio.knowledgeking.service.response.ResponseQuestionGroup
import com.privovio.knowledgeking.service.response.ResponseQuestionGroups
import com.privovio.knowledgeking.service.response.ResponseUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface KnowledgeKingService {

    // user
    @GET("/KnowledgeKing/api/v1/User/me")
    suspend fun getUser(
        @Query("hasStatistic") hasStatistic: Boolean = false,
    ): Response<ResponseUser>

    @PUT("/KnowledgeKing/api/v1/User/me")
    suspend fun putUser(
        @Body body: RequestUserBody?
    ): Response<Void>

    @PUT("/KnowledgeKing/api/v1/User/token")
    suspend fun putToken(
        @Body token: RequestTokenBody
    ): Response<Void>

    /**
     * The ordering value goes into the path; for example, abc requests /User/orderByGameValue/abc.
     * A null filterByTargetId drops the query parameter.
     */
    @GET("/KnowledgeKing/api/v1/User/orderByGameValue/{orderByGameValue}")
    suspend fun getRank(
        @Path("orderByGameValue") orderByGameValue: String,
        @Query("filterByTargetId") filterByTargetId: String?
    ): Response<List<ResponseUser>>

    // questionGroup
    @GET("/KnowledgeKing/api/v1/QuestionGroup")
    suspend fun getQuestionGroup(
        @Query("pageCount") pageCount: Int,
        @Query("afterQuestionGroupId") afterQuestionGroupId: String?,
        @Query("createdBy") createdBy: String?
    ): Response<ResponseQuestionGroups>

    /**
     * Takes the same paging arguments as the list call above but filters by answeredBy instead of
     * createdBy. Any null argument is omitted from the query.
     */
    @GET("/KnowledgeKing/api/v1/QuestionGroup/answeredQuestionGroup")
    suspend fun getAnsweredQuestionGroup(
        @Query("pageCount") pageCount: Int,
        @Query("afterQuestionGroupId") afterQuestionGroupId: String?,
        @Query("answeredBy") answeredBy: String?
    ): Response<ResponseQuestionGroups>

    /**
     * As with putUser, the nullable body must be non-null at call time.
     */
    @POST("/KnowledgeKing/api/v1/QuestionGroup")
    suspend fun addQuestionGroup(
        @Body body: RequestQuestionGroupBody?
    ): Response<ResponseQuestionGroup>

    /**
     * Returns Response<Unit> while putQuestionGroup returns Response<Void>; in both cases no
     * response body is expected.
     */
    @DELETE("/KnowledgeKing/api/v1/QuestionGroup/{id}")
    suspend fun deleteQuestionGroup(
        @Path("id") id: String?
    ): Response<Unit>

    /**
     * The path id is typed as nullable, but Retrofit throws if it is null, so callers must supply
     * a group id.
     */
    @PUT("/KnowledgeKing/api/v1/QuestionGroup/{id}")
    suspend fun putQuestionGroup(
        @Path("id") id: String?,
        @Body requestBody: RequestQuestionGroupBody?
    ): Response<Void>

    /**
     * Overload of getQuestionGroup distinguished by its parameter list: it fetches one group by
     * path id, with an optional filterBy query.
     */
    @GET("/KnowledgeKing/api/v1/QuestionGroup/{id}")
    suspend fun getQuestionGroup(
        @Path("id") id: String?,
        @Query("filterBy") filterBy: String?
    ): Response<ResponseQuestionGroup>

    // problem
    @GET("/KnowledgeKing/api/v1/Problem/{id}")
    suspend fun getProblem(
        @Path("id") mainProblemId: String
    ): Response<ResponseProblem>

    /**
     * Posts the problem under the group id in the path, and the response is a
     * ResponseQuestionGroup rather than a problem.
     */
    @POST("/KnowledgeKing/api/v1/QuestionGroup/{id}/problems")
    suspend fun addProblem(
        @Path("id") id: String?,
        @Body responseBody: RequestProblemBody?
    ): Response<ResponseQuestionGroup>

    /**
     * Unlike getProblem and deleteProblem, there is no id in the path, so the body alone
     * identifies the problem.
     */
    @PUT("/KnowledgeKing/api/v1/Problem")
    suspend fun putProblem(
        @Body body: RequestProblemBody
    ): Response<Void>

    @DELETE("/KnowledgeKing/api/v1/Problem/{id}")
    suspend fun deleteProblem(
        @Path("id") id: String
    ): Response<Unit>

    // battle
    @POST("/KnowledgeKing/api/v1/Battle")
    suspend fun addBattle(
        @Body requestBattleBody: RequestBattleBody
    ): Response<ResponseBattle>

    /**
     * Fetches one battle by its path id.
     */
    @GET("/KnowledgeKing/api/v1/Battle/{id}")
    suspend fun getBattle(
        @Path("id") id: String
    ): Response<ResponseBattle>

    /**
     * Sends the RequestBattleBody to the battle named in the path and returns the resulting
     * ResponseBattle.
     */
    @PUT("/KnowledgeKing/api/v1/Battle/{id}/battleResult")
    suspend fun putBattle(
        @Path("id") id: String,
        @Body requestBattleBody: RequestBattleBody
    ): Response<ResponseBattle>

    /**
     * Both query arguments are optional and are dropped when null. The result is returned as a
     * mutable ArrayList of battles.
     */
    @GET("/KnowledgeKing/api/v1/Battle/battleStatistic")
    suspend fun getBattleStatistic(
        @Query("targetId") targetId: String?,
        @Query("orderBy") orderBy: String?
    ): Response<ArrayList<ResponseBattle>>

    // record
    @POST("/KnowledgeKing/api/v1/AnswerRecord")
    suspend fun putRecord(
        @Body requestProblemResultBody: RequestProblemResultBody,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/KnowledgeKing/api/v1/User/me", hasBody = true)
    suspend fun deleteUser(
        @Body body: RequestUserBody?,
    ): Response<Void>
}
