package com.privovio.tools_android.provider

import androidx.core.content.FileProvider

/**
 * 傳遞圖片檔案用 providor
 */
class ImageFileProvider : FileProvider()
