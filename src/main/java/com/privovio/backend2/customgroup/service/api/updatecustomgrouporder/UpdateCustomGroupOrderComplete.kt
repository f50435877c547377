package com.privovio.backend2.customgroup.service.api.updatecustomgrouporder

/**
 * 排序更新結果
 */
class UpdateCustomGroupOrderComplete
