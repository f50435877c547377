package com.privovio.backend2.forumocean.service.api.comment.create

/**
 * CreateCommentResponseBody: compile-only: nothing in the project reads its members.
 */
class CreateCommentResponseBody
