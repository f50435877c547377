package com.privovio.backend2.ocean.service.api.getevaluationlist

/**
 * SortType: compile-only: nothing in the project reads its members.
 */
class SortType
