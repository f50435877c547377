package com.privovio.backend2.customgroup.service.api.addcustomgroup

/**
 * 新增的群組
 */
class NewCustomGroup
