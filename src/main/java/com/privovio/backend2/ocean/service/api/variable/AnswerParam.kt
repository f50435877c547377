package com.privovio.backend2.ocean.service.api.variable

/**
 * AnswerParam: compile-only: nothing in the project reads its members.
 */
class AnswerParam
