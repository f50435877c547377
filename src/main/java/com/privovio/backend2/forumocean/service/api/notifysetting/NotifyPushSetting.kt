package com.privovio.backend2.forumocean.service.api.notifysetting

/**
 * NotifyPushSetting: compile-only: nothing in the project reads its members.
 */
class NotifyPushSetting
