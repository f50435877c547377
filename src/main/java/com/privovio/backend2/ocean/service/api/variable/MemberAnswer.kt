package com.privovio.backend2.ocean.service.api.variable

/**
 * MemberAnswer: compile-only: nothing in the project reads its members.
 */
class MemberAnswer
