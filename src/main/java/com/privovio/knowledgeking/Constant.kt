/*
 * App-wide constants: web page and contact links, a fallback Template, Long timing values, two
 * notification IDs, a page size and the domain URLs. Of the domain URLs, the application startup
 * passes only DOMAIN_URL to the backend Setting.
 */
package com.privovio.knowledgeking

import com.privovio.knowledgeking.view.template.data.Template

const val SERVICE_URI = "https://www.company.example/member/tos.aspx"
const val PRIVACY_URI = "https://www.company.example/member/privacy.aspx"
const val COPYRIGHT_URI = "https://www.company.example/member/cr.aspx"
const val CONNECT_US = "contact@mail.example"
const val PLAY_STORE_URL =
    "https://play.google.com/store/apps/details?id=com.privovio.knowledgeking"

const val PHOTO_DEFAULT_URL = "https://i.imgur.com/fKlQGBJ.png"

/**
 * Built once when this file's class loads, so every reader shares this single Template instance
 * rather than getting a fresh copy.
 */
val DEFAULT_TEMPLATE = Template(
    null,
    null,
    null,
    emptyList(),
    "https://i.imgur.com/0lhmFAu.png",
    null,
    "跟你說～這個題目超好玩的👍🏻一起來「測測吧」挑戰你能得幾分>>",
    0
)

const val ALL_TIME = 2500L
const val PAUSE_NOTIFY_ID: Int = 111111
const val DESTROY_NOTIFY_ID: Int = 222222

const val SELECTED_START_TIME = 1500L
const val UN_SELECTED_START_TIME = 500L

const val CHOICE_FADE_OUT_DURATION = 1000L

const val VIBRATOR_TIME = 20L

const val PAGE_COUNT = 20


const val APP_LINK: String = "https://links.company.example/s2qh"
const val DEFAULT_SHARE_IMAGE: String = "https://i.imgur.com/UcP778G.png"
/**
 * KnowledgeKingApplication writes the literal 170 into the log recorder and the backend Setting
 * instead of reading this constant, so editing it here changes neither.
 */
const val APP_ID = 170

const val TEST_DOMAIN_URL = "http://203.0.113.10/"
const val APP_DOMAIN_URL = "https://quiz.company.example/"
const val DOMAIN_URL = "https://www.company.example/"
