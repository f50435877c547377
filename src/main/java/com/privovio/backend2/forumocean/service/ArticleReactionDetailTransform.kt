/*
 * Turns a ReactionType into the string form of its value, usable as a joinToString transform.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType

internal object ArticleReactionDetailTransform : (ReactionType) -> CharSequence{
    override fun invoke(reactionType: ReactionType): CharSequence {
        return reactionType.value.toString()
    }
}
