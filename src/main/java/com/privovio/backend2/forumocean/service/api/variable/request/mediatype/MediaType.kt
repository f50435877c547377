package com.privovio.backend2.forumocean.service.api.variable.request.mediatype

/**
 * MediaType: compile-only: nothing in the project reads its members.
 */
class MediaType
