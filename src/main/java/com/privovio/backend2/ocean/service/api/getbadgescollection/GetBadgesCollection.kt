package com.privovio.backend2.ocean.service.api.getbadgescollection

/**
 * GetBadgesCollection: compile-only: nothing in the project reads its members.
 */
class GetBadgesCollection
