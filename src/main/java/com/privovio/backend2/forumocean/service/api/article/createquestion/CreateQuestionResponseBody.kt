package com.privovio.backend2.forumocean.service.api.article.createquestion

/**
 * CreateQuestionResponseBody: compile-only: nothing in the project reads its members.
 */
class CreateQuestionResponseBody
