package com.privovio.backend2.profile.service.api.getaccount

/**
 * The member's account; nothing reads its content yet.
 */
class GetAccountResponseBody
