package com.privovio.backend2.forumocean.service.api.relationship.getdonate

/**
 * DonateInfo: compile-only: nothing in the project reads its members.
 */
class DonateInfo
