/*
 * Maps a group Role to its value string, usable as a joinToString transform.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.group.v2.Role

internal object GroupRoleNameTransform : (Role) -> CharSequence{
    override fun invoke(role: Role): CharSequence {
        return role.value
    }
}
