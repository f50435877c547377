package com.privovio.backend2.forumocean.service.api.variable.response.commentresponse

/**
 * CommentResponseBody: compile-only: nothing in the project reads its members.
 */
class CommentResponseBody
