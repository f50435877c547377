/*
 * Records analytics events for user actions and sends each one to two backends. Every public
 * method builds an EventData with a fixed event name and, for some, a map of string parameters
 * keyed by the companion constants. It then hands that EventData to the private logEvent, which
 * forwards the same name and map first to Flurry and then to the MixpanelAdapter. The shared
 * instance is built lazily on first access, and building it resolves the adapter from Koin, so
 * Koin must be started before that first access.
 */
package com.privovio.knowledgeking.event

import com.flurry.android.FlurryAgent
import org.koin.java.KoinJavaComponent

class EventController {
    companion object {
        /**
         * Parameter keys shared by all events; renaming one changes the property name recorded in
         * both backends.
         */
        private const val ANSWER = "answer"
        private const val QUIZ = "quiz"
        private const val SECOND = "second"
        private const val LAUNCH = "launch"
        private const val TEMPLATE = "template"
        private const val TYPE = "type"
        private const val FROM = "from"
        private const val TO = "to"

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first callers still share one
         * controller.
         */
        val instance by lazy { EventController() }
    }

    /**
     * Resolved once, during construction, from the global Koin container; without a
     * MixpanelAdapter definition the constructor throws.
     */
    private val mixpanel: MixpanelAdapter = KoinJavaComponent.getKoin().get<MixpanelAdapter>()

    // 製作問答
    fun quizBuildEntered() {
        // Events without arguments carry an empty map, which MixpanelAdapter.log routes to plain
        // track instead of trackMap.
        logEvent(EventData("Quiz_Build_Entered"))
    }

    fun quizBuildAdd() {
        logEvent(EventData("Quiz_Build_Add"))
    }

    fun quizBuildMoreClick() {
        logEvent(EventData("Quiz_Build_More_Click"))
    }

    fun quizBuildDelete() {
        logEvent(EventData("Quiz_Build_Delete"))
    }

    /**
     * All six values travel as strings under six distinct keys, so none overwrites another;
     * callers must convert numbers or flags to text first.
     */
    fun quizBuildSuccess(type: String, quiz: String, second: String, launch: String, answer: String, template: String) {
        logEvent(EventData("Quiz_Build_Success", mapOf(
            TYPE to type,
            QUIZ to quiz,
            SECOND to second,
            LAUNCH to launch,
            ANSWER to answer,
            TEMPLATE to template
        )))
    }

    // 我的問答
    fun quizMineEntered() {
        logEvent(EventData("Quiz_Mine_Entered"))
    }

    fun minePhotoEditClick() {
        logEvent(EventData("Mine_Photo_Edit_Click"))
    }

    fun minePhotoEditSuccess() {
        logEvent(EventData("Mine_Photo_Edit_Success"))
    }

    fun mineRecordSwitch() {
        logEvent(EventData("Mine_Record_Switch"))
    }

    fun mineQuizSwitch() {
        logEvent(EventData("Mine_Quiz_Switch"))
    }

    fun mineQuizIDCopy() {
        logEvent(EventData("Mine_Quiz_ID_Copy"))
    }

    fun mineQuizMoreClick() {
        logEvent(EventData("Mine_Quiz_More_Click"))
    }

    fun mineQuizDeleteClick() {
        logEvent(EventData("Mine_Quiz_Delete_Click"))
    }

    fun mineQuizDeleteSuccess() {
        logEvent(EventData("Mine_Quiz_Delete_Success"))
    }

    fun mineQuizEditClick() {
        logEvent(EventData("Mine_Quiz_Edit_Click"))
    }

    fun mineQuizEditSuccess() {
        logEvent(EventData("Mine_Quiz_Edit_Success"))
    }

    // 設定
    fun settingAudioClick() {
        logEvent(EventData("Setting_Audio_Click"))
    }

    fun settingContactClick() {
        logEvent(EventData("Setting_Contact_Click"))
    }

    fun settingReviewClick() {
        logEvent(EventData("Setting_Review_Click"))
    }

    fun settingShareClick() {
        logEvent(EventData("Setting_Share_Click"))
    }

    fun settingPolicyClick(type: String) {
        // A single-entry map: settingPolicyClick("privacy") sends Setting_Policy_Click with
        // {type=privacy}.
        logEvent(EventData("Setting_Policy_Click", mapOf(TYPE to type)))
    }

    fun settingAccountClick() {
        logEvent(EventData("Setting_Account_Click"))
    }

    fun settingAccountLogout() {
        logEvent(EventData("Setting_Account_Logout"))
    }

    fun accountDeleteSuccess() {
        logEvent(EventData("Account_Delete_Success"))
    }

    // 問答
    fun quizEntered(from: String) {
        // Events in this group tag where the action came from: quizEntered("search") sends
        // Quiz_Entered with {from=search}.
        logEvent(EventData("Quiz_Entered", mapOf(FROM to from)))
    }

    fun quizRankEntered(from: String) {
        logEvent(EventData("Quiz_Rank_Entered", mapOf(FROM to from)))
    }

    fun quizRankShare(from: String) {
        logEvent(EventData("Quiz_Rank_Share", mapOf(FROM to from)))
    }

    fun quizRankShareRouter(to: String) {
        // In mapOf(TO to to), the first name is the "to" key constant, the middle is Kotlin's
        // infix pair builder and the last is the parameter.
        logEvent(EventData("Quiz_Rank_Share_Router", mapOf(TO to to)))
    }

    fun quizRankShareSuccess(to: String) {
        logEvent(EventData("Quiz_Rank_Share_Success", mapOf(TO to to)))
    }

    fun quizCompleteRestart(from: String) {
        logEvent(EventData("Quiz_Complete_Restart", mapOf(FROM to from)))
    }

    fun quizCompleteRestartEntered(from: String) {
        logEvent(EventData("Quiz_Complete_Restart_Entered", mapOf(FROM to from)))
    }

    fun quizCompleteRestartRank(from: String) {
        logEvent(EventData("Quiz_Complete_Restart_Rank", mapOf(FROM to from)))
    }

    fun quizCompleteOnetime(from: String) {
        logEvent(EventData("Quiz_Complete_Onetime", mapOf(FROM to from)))
    }

    fun quizSearchEntered() {
        logEvent(EventData("Quiz_Search_Entered"))
    }

    fun quizSearchCancel() {
        logEvent(EventData("Quiz_Search_Cancel"))
    }

    fun quizSearchSuccess() {
        logEvent(EventData("Quiz_Search_Success"))
    }

    // 模板
    fun templatePopUp(template: String) {
        logEvent(EventData("Template_Pop_Up", mapOf(TEMPLATE to template)))
    }

    fun templateTutorialEnter() {
        logEvent(EventData("Template_Tutorial_Enter"))
    }

    fun templateTutorialNext() {
        logEvent(EventData("Template_Tutorial_Next"))
    }

    fun templateTutorialFinish() {
        logEvent(EventData("Template_Tutorial_Finish"))
    }

    fun templateBuildEnter(from: String, template: String) {
        // Two entries in insertion order, e.g. {from=list, template=x} for
        // templateBuildEnter("list", "x").
        logEvent(EventData("Template_Build_Enter", mapOf(FROM to from, TEMPLATE to template)))
    }

    fun templateListEnter() {
        logEvent(EventData("Template_List_Enter"))
    }

    // 待播
    fun broadcastClick(from: String) {
        logEvent(EventData("Broadcast_Click", mapOf(FROM to from)))
    }

    fun broadcastAcceptClick() {
        logEvent(EventData("Broadcast_Accept_Click"))
    }

    fun broadcastNoAcceptClick() {
        logEvent(EventData("Broadcast_No_Accept_Click"))
    }

    private fun logEvent(eventData: EventData) {
        // Flurry is called first, so an exception thrown there would skip the Mixpanel call below.
        FlurryAgent.logEvent(eventData.eventName, eventData.parameters)

        mixpanel.log(eventData.eventName, eventData.parameters)
    }
}
