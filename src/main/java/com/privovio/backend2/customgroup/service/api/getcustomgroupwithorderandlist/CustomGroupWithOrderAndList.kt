package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

/**
 * 群組清單、排序與內容
 */
class CustomGroupWithOrderAndList
