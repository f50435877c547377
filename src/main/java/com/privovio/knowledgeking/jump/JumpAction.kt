/*
 * Closed set of jump targets; each case carries only its own data, so a when over them can be
 * exhaustive.
 */
package com.privovio.knowledgeking.jump

sealed class JumpAction {
    object Main : JumpAction()
    data class Battle(val questionGroupId: String) : JumpAction()
    /**
     * Alert title and message are nullable, so either may be absent.
     */
    data class WebView(
        val url: String,
        val alertTitle: String?,
        val alertMessage: String?
    ) : JumpAction()
    data class WebViewInApp(
        val url: String,
        val title: String?
    ) : JumpAction()

    data class Rank(val questionGroupId: String): JumpAction()
}
