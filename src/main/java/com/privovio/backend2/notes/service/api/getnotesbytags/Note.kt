package com.privovio.backend2.notes.service.api.getnotesbytags

/**
 * 一篇文章
 */
class Note
