/*
 * Plain holder of a member's profile: channel ID, nickname, email, images, Facebook binding flags
 * and a response code.
 */
package com.privovio.loginlibrary.module.variable

class MemberProfile(
    val responseCode : Int,
    val channelId : Long,
    val nickName : String,
    val email : String,
    val imagePath : String,
    val hasBindedFb : Boolean,
    val isUseFbImage : Boolean,
    val fBImage : String,
    val channelImage : String
)
