/*
 * Error-free form of the GetCustomGroupWithOrder reply; group is null when the Group field is
 * absent.
 */
package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder

import com.google.gson.annotations.SerializedName

data class GetCustomGroupWithOrder(
    @SerializedName("Group")
    val group: List<SingleGroupWithOrder>?
)
