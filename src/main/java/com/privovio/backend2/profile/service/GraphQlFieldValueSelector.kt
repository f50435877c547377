package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition

/**
 * define value selector while build graphQl format request.
 */
internal object GraphQlFieldValueSelector : (GraphQLFieldDefinition) -> CharSequence {
    /**
     * Returns the field's value unchanged, so it can be passed as the transform when field
     * definitions are joined into a request string.
     */
    override fun invoke(it: GraphQLFieldDefinition): CharSequence {
        return it.value
    }
}
