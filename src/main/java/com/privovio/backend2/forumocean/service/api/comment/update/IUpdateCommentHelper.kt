package com.privovio.backend2.forumocean.service.api.comment.update

/**
 * IUpdateCommentHelper: compile-only: nothing in the project reads its members.
 */
interface IUpdateCommentHelper
