package com.privovio.loginlibrary.module.variable.event.chinese

import com.privovio.loginlibrary.module.log.LoginEvent

/**
 * 以中文事件名稱記錄的登入事件，與英文事件並行送出
 */
internal abstract class LoginChineseEvent : LoginEvent()
