/*
 * Resolves an Android Uri to a local File by trying, in order, "/external/" paths, file-scheme
 * Uris, document Uris from the external storage, downloads and media providers, and plain content
 * Uris. The provider-backed cases share one helper that queries the ContentResolver for the DATA
 * column and reads the first row. Paths joined onto the external storage root go through a
 * canonical-path check that keeps them inside that root. Each failed branch logs a short code and
 * leaves the result null.
 */
package com.privovio.tools_android.extension

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.IOException

private const val TAG = "UriExt"

/**
 * Get File from Uri
 *
 * @param context
 * @return File or null
 */
fun Uri.toFile(context: Context): File? {
    Log.d(TAG, "$this")
    // The application context is used for the provider lookups and queries below.
    val context = context.applicationContext
    val authority = authority
    val scheme = scheme
    val path = path
    var file: File? = null

    // This check runs before any scheme test and needs API 24 or higher. For example, a path
    // "/external/DCIM/a.jpg" becomes the storage root plus "/DCIM/a.jpg", because every
    // "/external" occurrence is removed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && MediaStore.AUTHORITY != authority && path != null && path.startsWith("/external/")) {
        val root = Environment.getExternalStorageDirectory()
        return File(root.absolutePath + path.replace("/external", "")).takeIfInside(root)
    }
    if (ContentResolver.SCHEME_FILE == scheme) {
        if (path != null) {
            file = File(path)
        } else {
            Log.d(TAG, "$this parse failed. -> 0")
        }
    } else {
        if (DocumentsContract.isDocumentUri(context, this)) {
            if ("com.android.externalstorage.documents" == authority) {
                val documentId = DocumentsContract.getDocumentId(this)
                // A document id such as "primary:Download/x.pdf" splits into the volume name and
                // the path relative to that volume.
                val split = documentId.split(":")
                if ("primary".equals(split[0], ignoreCase = true)) {
                    val root = Environment.getExternalStorageDirectory()
                    // The result becomes null when the joined path resolves outside the storage
                    // root, for example through ".." segments.
                    file = File(root.toString() + "/" + split[1]).takeIfInside(root)
                    if (file == null) {
                        Log.d(TAG, "$this parse failed. -> 1_0")
                    }
                } else {
                    Log.d(TAG, "$this parse failed. -> 1_0")
                }
            } else if ("com.android.providers.downloads.documents" == authority) {
                val documentId = DocumentsContract.getDocumentId(this)
                if (documentId.isNotEmpty()) {
                    try {
                        file = getFileFromUri(
                            context,
                            ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                documentId.toLong()
                            ),
                            "1_1"
                        )
                    } catch (e: NumberFormatException) {
                        // A non-numeric id may carry a raw file path
                        if (documentId.startsWith("raw:")) {
                            // For "raw:/storage/emulated/0/Download/a.pdf", dropping the
                            // four-character prefix leaves the absolute path. That path is
                            // returned without the root check.
                            return File(documentId.substring(4))
                        }
                        Log.d(TAG, "$this parse failed. -> 1_1")
                    }
                } else {
                    Log.d(TAG, "$this parse failed. -> 1_1")
                }
            } else if ("com.android.providers.media.documents" == authority) {
                val documentId = DocumentsContract.getDocumentId(this)
                // An id such as "image:17" selects the Images collection and queries the row whose
                // _id is "17".
                val split = documentId.split(":")
                val contentUri: Uri? =
                    when (split[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                if (contentUri != null) {
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    file =
                        getFileFromUri(context, contentUri, selection, selectionArgs, "1_2")
                } else {
                    Log.d(TAG, "$this parse failed. -> 1_2")
                }

            } else if (ContentResolver.SCHEME_CONTENT == scheme) {
                // Document Uris from other authorities are queried directly when they use the
                // content scheme.
                file = getFileFromUri(context, this, "1_3")
            } else {
                Log.d(TAG, "$this parse failed. -> 1_4")
            }
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            file = getFileFromUri(context, this, "2")
        } else {
            Log.d(TAG, "$this parse failed. -> 3")
        }
    }
    return file
}

/**
 * With no selection, the query returns whatever rows the Uri itself identifies.
 */
private fun getFileFromUri(context: Context, uri: Uri, code: String): File? {
    return getFileFromUri(context, uri, null, null, code)
}

/**
 * The canonical paths resolve ".." segments and symlinks before the two paths are compared. Adding
 * the separator stops "/storage/emulated/0x" from counting as inside "/storage/emulated/0". A
 * canonicalization failure yields null.
 */
private fun File.takeIfInside(base: File): File? {
    return try {
        val basePath = base.canonicalPath
        val filePath = canonicalPath
        if (filePath == basePath || filePath.startsWith(basePath + File.separator)) this else null
    } catch (e: IOException) {
        null
    }
}

private fun getFileFromUri(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?,
    code: String
): File? {
    var file: File? = null
    // apply returns the cursor, so the elvis branch runs only when the query itself returns null.
    context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), selection, selectionArgs, null)
        ?.apply {
            try {
                if (moveToFirst()) {
                    // getColumnIndex returns -1 when the cursor lacks the column, and that case is
                    // logged instead of being read.
                    val columnIndex = getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (columnIndex > -1) {
                        val data = getString(columnIndex)
                        file = File(data)
                    } else {
                        Log.d(TAG, "$uri parse failed(columnIndex: $columnIndex is wrong). -> $code")
                    }
                } else {
                    Log.d(TAG, "$uri parse failed(moveToFirst return false). -> $code")
                }
            } catch (e: Exception) {
                Log.d(
                    TAG,
                    "$uri parse failed. -> $code"
                )
            } finally {
                // The cursor is closed on every path, including after a caught exception.
                close()
            }
        } ?: kotlin.run {
            Log.d(TAG, "$uri parse failed(cursor is null). -> $code")
        }

    return file
}
