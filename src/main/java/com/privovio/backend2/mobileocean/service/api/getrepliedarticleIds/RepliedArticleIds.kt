package com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds

/**
 * 有回覆過的文章
 */
class RepliedArticleIds
