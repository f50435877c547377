package com.privovio.backend2.ocean.service.api.getmetricsstats

/**
 * GetMetricsStats: compile-only: nothing in the project reads its members.
 */
class GetMetricsStats
