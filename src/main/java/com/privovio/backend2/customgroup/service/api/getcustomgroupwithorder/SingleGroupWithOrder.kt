package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder

/**
 * 一個群組與它的排序
 */
class SingleGroupWithOrder
