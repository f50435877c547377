package com.privovio.analytics.user.model.event

/**
 * This is the Event that need store in User Prefer
 */
abstract class UserEvent {
    /**
     * Event's identity
     */
    abstract val name: String

    /**
     * Replaced whole by each setParameters call, never merged; starts empty until one is made.
     */
    private var parameters: Set<Parameter> = emptySet()

    /**
     * Parameter in event
     */
    interface Parameter {
        val key: String
        val value: String
    }

    /**
     * To set or update parameter need set again
     */
    fun setParameters(parameters: Map<String, String>) {
        // Map keys are unique, so each key yields one parameter here; a later set replaces every
        // earlier parameter.
        setParameters(parameters.map { DataParameter(key = it.key, value = it.value) }
            .toSet())
    }

    /**
     * To set or update parameter need set again
     */
    fun setParameters(vararg parameters: Pair<String, String>) {
        // Repeated identical pairs collapse to one parameter only if DataParameter compares by key
        // and value.
        setParameters(parameters.map { DataParameter(key = it.first, value = it.second) }
            .toSet())
    }

    /**
     * To set or update parameter need set again
     */
    fun setParameters(vararg parameters: Parameter) {
        this.parameters = parameters.toSet()
    }

    /**
     * To set or update parameter need set again
     */
    fun setParameters(parameters: Set<Parameter>) {
        this.parameters = parameters
    }

    /**
     * Get parameters in event
     *
     * @return parameters in event
     */
    fun getParameters() = parameters
}
