/*
 * A Parcelable user record; photoUrl has a default, but an explicit null is still accepted.
 */
package com.privovio.knowledgeking.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
        val photoUrl: String? = "https://i.imgur.com/fKlQGBJ.png",
        val displayName: String,
        val userId: String
) : Parcelable
