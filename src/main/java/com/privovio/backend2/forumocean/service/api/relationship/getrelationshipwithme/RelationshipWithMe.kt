package com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme

/**
 * RelationshipWithMe: compile-only: nothing in the project reads its members.
 */
class RelationshipWithMe
