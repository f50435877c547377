package com.privovio.backend2.chat.service.api.gethistorymessage.response

/**
 * 歷史訊息
 */
class Message
