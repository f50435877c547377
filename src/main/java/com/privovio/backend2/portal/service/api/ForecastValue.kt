package com.privovio.backend2.portal.service.api

/**
 * ForecastValue: compile-only: nothing in the project reads its members.
 */
class ForecastValue
