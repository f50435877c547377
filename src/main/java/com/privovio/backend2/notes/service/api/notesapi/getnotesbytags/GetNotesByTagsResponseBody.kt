package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

/**
 * 依標籤取得的文章
 */
class GetNotesByTagsResponseBody
