package com.privovio.backend2.profile.service.api.signupcompletebyphone

/**
 * The reply to a finished sign-up; nothing reads its content yet.
 */
class SignUpCompleteByPhoneResponseBody
