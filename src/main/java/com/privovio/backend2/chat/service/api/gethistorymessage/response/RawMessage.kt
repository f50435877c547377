package com.privovio.backend2.chat.service.api.gethistorymessage.response

/**
 * 歷史訊息 as the server sends it
 */
class RawMessage {

    /**
     * Returns a new, empty Message on each call.
     */
    fun asReal(): Message = Message()
}
