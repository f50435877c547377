package com.privovio.backend2.mobileocean.service.api.common.article

/**
 * Article: compile-only: nothing in the project reads its members.
 */
class Article
