package com.privovio.backend2.centralizedimage.service.api.upload

/**
 * 圖片類型: the two path segments the upload goes under.
 *
 * @property genre 類型
 * @property subgenre 子類型
 */
data class GenreAndSubGenre(
    val genre: String,
    val subgenre: String
)
