package com.privovio.backend2.forumocean.service.api.article

/**
 * ExchangeCount: compile-only: nothing in the project reads its members.
 */
class ExchangeCount
