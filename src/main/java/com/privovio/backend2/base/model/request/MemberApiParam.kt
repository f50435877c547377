package com.privovio.backend2.base.model.request

/**
 * Parameter of the deprecated overloads that took the member's identity per call; the Setting
 * supplies it now, so nothing is read from it.
 */
class MemberApiParam : ApiParam()
