package com.privovio.backend2.ocean.service.api.getbadgeandrequirement

/**
 * GetBadgeAndRequirementResponse: compile-only: nothing in the project reads its members.
 */
class GetBadgeAndRequirementResponse
