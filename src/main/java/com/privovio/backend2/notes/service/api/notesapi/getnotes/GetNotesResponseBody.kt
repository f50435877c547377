package com.privovio.backend2.notes.service.api.notesapi.getnotes

/**
 * 網誌的文章
 */
class GetNotesResponseBody
