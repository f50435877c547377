package com.privovio.backend2.centralizedimage.service

import com.privovio.backend2.centralizedimage.service.api.upload.GenreAndSubGenre
import com.privovio.backend2.centralizedimage.service.api.upload.UploadResponseBody
import java.io.File

/**
 * 中央圖片伺服器
 */
interface CentralizedImageWeb {

    /**
     * 上傳圖片
     *
     * @param genreAndSubGenre 圖片類型
     * @param file 檔案
     */
    suspend fun upload(genreAndSubGenre: GenreAndSubGenre, file: File): Result<UploadResponseBody>
}
