package com.privovio.analytics.user.model.event

/**
 * A plain key and value pair; equal when both match, so repeated pairs collapse in a set.
 */
data class DataParameter(
    override val key: String,
    override val value: String
) : UserEvent.Parameter
