/*
 * Image helpers that turn picked or captured images into files, shrink and reorient them, save
 * them to the public Pictures collection and wrap them for sharing. Sharing and the resize path
 * write a temporary file first (via getFileFromUri, getCompressImageFile or a cache JPEG), then
 * either hand it to FileProvider or return it. Saving is split by API level: below 29 the helpers
 * write straight into the Pictures directory and return the path for notifyGalleryAddPic, while
 * from 29 a MediaStore record is inserted and filled through the resolver. Storage and sharing
 * helpers report errors as Result values, and the shared constants sit at the end.
 */
package com.privovio.tools_android.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.privovio.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * Builds a File for childName inside the public directory for type, creating that directory chain
 * first; the child itself is not created.
 */
@Suppress("DEPRECATION")
@Deprecated("Not use this method to access media folder")
fun Context.getExternalFile(type: String?, childName: String): File {
    return File(getExternalStoragePublicDirectory(type), childName)
}

/**
 * Calls mkdirs on every lookup so callers can write into the directory at once; the boolean
 * result, false when it already exists, is ignored.
 */
@Suppress("DEPRECATION")
private fun getExternalStoragePublicDirectory(type: String?) =
    Environment.getExternalStoragePublicDirectory(type).also { it.mkdirs() }

/**
 * Re-encodes rather than copies: the stream is decoded to a Bitmap and compressed into outputFile
 * at DEFAULT_QUALITY (100), in a format chosen by outputFile's extension. A null stream from the
 * resolver gives null, and undecodable data throws IOException. An extension other than .png, .jpg
 * or .jpeg makes getCompressFormat return null, so the `!!` throws NullPointerException.
 */
@Throws(IOException::class)
fun Context.getFileFromUri(uri: Uri, outputFile: File): File? {
    val inputStream = contentResolver.openInputStream(uri)
        ?: return null // Can't not access resource file.

    inputStream.use { input ->
        FileOutputStream(outputFile).use { stream ->
            val decodeOptions = BitmapFactory.Options().apply {
                inDensity = DisplayMetrics.DENSITY_HIGH
            }
            val bitmap: Bitmap? = BitmapFactory.decodeStream(input, null, decodeOptions)
            when (bitmap) {
                null -> throw IOException("Uri can't get bitmap.") // It is image, but can't not decode as bitmap.
                else -> {
                    bitmap.compress(getCompressFormat(outputFile.path)!!,
                        DEFAULT_QUALITY,
                        stream
                    )
                    stream.flush()
                }
            }
        }
    }

    return outputFile
}

@Deprecated("Replace with CompressImage feature")
@Throws(IOException::class)
fun getCompressImageFile(
    image: Bitmap?,
    file: File?,
    quality: Int,
    format: Bitmap.CompressFormat
): File? {
    // A null bitmap or a null target both return null rather than throwing; otherwise the same
    // File instance is returned after writing.
    if (image == null) return null
    if (file == null) return null

    FileOutputStream(file).use { out ->
        image.compress(format, quality, out)
        out.flush()
    }
    return file
}

/**
 * Uses a two-pass decode (bounds, then a sampled decode), searches downward for a JPEG quality
 * under maxImageSize, applies the EXIF rotation, and writes to cacheDir/<epoch millis>.jpg. For
 * example, a 4000x3000 photo with 1080x1080 limits decodes at inSampleSize 4, giving 1000x750
 * pixels.
 */
@Deprecated("Replace with CompressImage feature")
@Throws(IOException::class)
fun Context.resizeAndCompressAndRotateImage(
    filePath: String,
    maxImageSize: Int = FILE_MAX_LENGTH,
    reqWidth: Int = 1080,
    reqHeight: Int = 1080,
    beginQuality: Int = 80,
    qualityDecreasingStep: Int = 5,
    qualityLimit: Int = 5
): File {
    // timeInMillis is epoch time and is not affected by the locale. Two calls in the same
    // millisecond therefore share a name, and the later one overwrites the earlier.
    val photoName = Calendar.getInstance(Locale.TAIWAN).timeInMillis
    val file = File(filePath)
    // Orientation is read up front because BitmapFactory does not apply the EXIF tag, so the
    // decoded pixels keep their stored orientation until rotateBitmap runs.
    val exif = ExifInterface(file.path)
    val orientation =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

    // Resize and compress image.
    val mCompressFile = String.format("%s/%s.jpg", cacheDir, photoName.toString())
    // With inJustDecodeBounds only outWidth/outHeight are filled and no pixels are allocated. On
    // an undecodable file both are -1, calculateInSampleSize returns 1, and the second decode
    // returns null, which throws.
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(filePath, options)
    val width: Int = options.outWidth
    val height: Int = options.outHeight
    options.inSampleSize = calculateInSampleSize(width, height, reqWidth, reqHeight)
    options.inJustDecodeBounds = false
    options.inPreferredConfig = Bitmap.Config.ARGB_8888
    val original = BitmapFactory.decodeFile(filePath, options)
        ?: throw IOException("無法取得檔案。")

    // Starts one step above beginQuality so the first pass measures exactly beginQuality. With the
    // defaults the loop tries 80, 75, … down to 5, at most 16 in-memory encodes, stopping at the
    // first size below maxImageSize.
    var outputQuality = beginQuality + qualityDecreasingStep
    var fileSize: Int
    do {
        outputQuality -= qualityDecreasingStep
        fileSize = ByteArrayOutputStream().run {
            original.compress(Bitmap.CompressFormat.JPEG, outputQuality, this)
            toByteArray().size
        }
    } while (fileSize >= maxImageSize && outputQuality > qualityLimit)


    // rotateBitmap recycles original whenever it builds a rotated copy, so only rotateBitmap's
    // return value may be used from here on.
    val rotateBitmap = rotateBitmap(original, orientation)
    with(FileOutputStream(mCompressFile)) {
        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, outputQuality, this)
        flush()
        close()
    }

    return File(mCompressFile)
}

/**
 * Matches on the lowercased name, so ".JPG" also maps to JPEG. Locale.US keeps the lowercasing
 * independent of the device language. Any other extension returns null.
 */
fun getCompressFormat(fileName: String): Bitmap.CompressFormat? {
    return when {
        fileName.lowercase(Locale.US).endsWith(".png") -> Bitmap.CompressFormat.PNG
        fileName.lowercase(Locale.US).endsWith(".jpg") || fileName.lowercase(Locale.US).endsWith(".jpeg") -> Bitmap.CompressFormat.JPEG
        else -> null
    }
}

/**
 * Returns a power of two that, after integer halving, brings both sides within the request. For
 * 4000x3000 against 1080x1080: 2000x1500 (2), then 1000x750 (4). An image already within bounds
 * returns 1. reqWidth and reqHeight must not be negative, since halving stops at 0 and the loop
 * would then never end.
 */
fun calculateInSampleSize(
    imageWidth: Int,
    imageHeight: Int,
    reqWidth: Int,
    reqHeight: Int
): Int {
    var inSampleSize = 1
    var height: Int = imageHeight
    var width: Int = imageWidth
    if (height > reqHeight || width > reqWidth) {
        // Halve both sides until they fit into the requested size.
        do {
            width /= 2
            height /= 2
            inSampleSize *= 2
        } while (width > reqWidth || height > reqHeight)
    }
    return inSampleSize
}

/**
 * 調整圖片為正確的方向
 */
@Throws(IOException::class)
fun rotateRightOrientation(file: File): Bitmap {
    // Decodes at full size with no sampling, so large photos need memory for both the source and
    // the rotated copy during the transform.
    val image = BitmapFactory.decodeFile(file.absolutePath) ?: throw IOException("無法取得檔案。")

    val exif = ExifInterface(file.absolutePath)
    val orientation =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    val matrix = Matrix()

    // Mirrored EXIF cases rotate first and then mirror horizontally via postScale; for example,
    // TRANSPOSE is a 90° turn followed by a flip. UNDEFINED, NORMAL and unknown values return the
    // decoded bitmap untouched.
    when (orientation) {
        ExifInterface.ORIENTATION_UNDEFINED -> return image
        ExifInterface.ORIENTATION_NORMAL -> return image
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1.0f, 1.0f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180.0f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180.0f)
            matrix.postScale(-1.0f, 1.0f)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90.0f)
            matrix.postScale(-1.0f, 1.0f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90.0f)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90.0f)
            matrix.postScale(-1.0f, 1.0f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90.0f)
        else -> return image
    }

    // On success the source is recycled, leaving one bitmap in memory. On OutOfMemoryError the
    // unrotated image is returned, so callers cannot tell that rotation was skipped.
    return try {
        val bmRotated =
            Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        image.recycle()
        bmRotated
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        image
    }
}

/**
 * 調整圖片為正確的方向
 */
@Throws(IOException::class)
fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
    // Uses the same EXIF-to-matrix mapping as rotateRightOrientation but on a caller-owned bitmap.
    // When a new bitmap is built, the caller's one is recycled, so the caller must switch to the
    // returned value.
    val matrix = Matrix()

    when (orientation) {
        ExifInterface.ORIENTATION_UNDEFINED -> return bitmap
        ExifInterface.ORIENTATION_NORMAL -> return bitmap
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1.0f, 1.0f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180.0f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180.0f)
            matrix.postScale(-1.0f, 1.0f)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90.0f)
            matrix.postScale(-1.0f, 1.0f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90.0f)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90.0f)
            matrix.postScale(-1.0f, 1.0f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90.0f)
        else -> return bitmap
    }

    return try {
        val bmRotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap.recycle()
        bmRotated
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        bitmap
    }
}

/**
 * For Android API level lower than 29.
 * @return Result<the output file path>
 */
fun Context.storeImageBelowQ(
    folderName: String,
    fileName: String,
    inputFile: File
): Result<String> {
    // Writes to Pictures/folderName/fileName and overwrites any file of that name. Any exception
    // becomes a failed Result, and the success value is the absolute path expected by
    // notifyGalleryAddPic.
    return runCatching {
        val outputFile = File(
            getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            folderName
        ).let {
            // mkdir creates only the last level, which is enough because the Pictures directory
            // was just ensured by mkdirs; an existing folder is left as is.
            it.mkdir()
            File(it, fileName)
        }

        // Copy file to Pictures directory.
        FileOutputStream(outputFile).use { output ->
            FileInputStream(inputFile).use { input ->
                input.copyTo(output)
            }
        }

        outputFile.absolutePath
    }
}

/**
 * For Android API level lower than 29.
 * @return Result<the output file path>
 */
fun Context.storeImageBelowQ(
    folderName: String,
    fileName: String,
    outputBitmap: Bitmap,
    format: Bitmap.CompressFormat,
    quality: Int = 100
): Result<String> {
    // Same layout as the file-copy overload, but the content is produced by compressing
    // outputBitmap in the given format.
    return runCatching {
        val outputFile = File(
            getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            folderName
        ).let {
            it.mkdir()
            File(it, fileName)
        }

        // Save bitmap file to Pictures directory.
        FileOutputStream(outputFile).use { output ->
            val saveSuccess = outputBitmap.compress(format, quality, output)
            // A false compress result removes the partly written file before throwing. The throw
            // happens inside use, so the stream is closed and the Result fails.
            when (saveSuccess) {
                true -> output.flush()
                else -> {
                    outputFile.delete()
                    throw IOException("Failed to save bitmap.")
                }
            }
        }

        outputFile.absolutePath
    }
}

/**
 * For Android API level higher equals than 29.
 * @return Result<Unit>
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun ContentResolver.storeImageAboveQ(
    folderName: String,
    fileName: String,
    inputFile: File
): Result<Unit> {
    // Implement use MediaStore.
    var uri: Uri? = null

    // uri lives outside runCatching so that onFailure can still reach a record that insert created
    // before a later step failed.
    return runCatching {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // The MIME type is fixed to image/jpeg whatever inputFile contains, and RELATIVE_PATH
            // places the entry under Pictures/folderName.
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_PICTURES}/${folderName}"
            )
        }
        uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // A null insert result becomes an IOException, and that check makes the `uri!!` below
        // non-null.
        uri ?: throw IOException("Failed to create new MediaStore record.")

        openOutputStream(uri!!)
            ?.use { output ->
                FileInputStream(inputFile).use { input ->
                    val buffer = ByteArray(1024)
                    // Copies in 1 KiB chunks until read returns -1 at end of stream.
                    var read = input.read(buffer)
                    while (read > 0) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            } ?: throw IOException("Failed to get output stream.")

    }.onFailure { ex ->
        // Delete content resolved file if exist error.
        if (ex is IOException) {
            // Only IOExceptions remove the inserted record. Other failures, such as a
            // SecurityException from the resolver, leave it in place.
            uri?.let { delete(it, null, null) }
        }
    }
}

/**
 * For Android API level higher equals than 29.
 * @return Result<Unit>
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun ContentResolver.storeImageAboveQ(
    folderName: String,
    fileName: String,
    outputBitmap: Bitmap
): Result<Unit> {
    // Implement use MediaStore.
    var uri: Uri? = null

    // The bitmap is always written as JPEG at DEFAULT_QUALITY (100), which matches the fixed
    // image/jpeg MIME type.
    return runCatching {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_PICTURES}/${folderName}"
            )
        }
        uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri ?: throw IOException("Failed to create new MediaStore record.")

        openOutputStream(uri!!)
            ?.use { output ->
                val saveSuccess =
                    outputBitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, output)
                // Throwing inside use closes the stream first; onFailure then deletes the record.
                if (!saveSuccess) throw IOException("Failed to save bitmap.")
            } ?: throw IOException("Failed to get output stream.")

    }.onFailure { ex ->
        // Delete content resolved file if exist error.
        if (ex is IOException) {
            uri?.let { delete(it, null, null) }
        }
    }
}

/**
 * Requests a media scan of a plain file path, such as the one returned by storeImageBelowQ, so the
 * gallery lists it without waiting for a full rescan.
 */
fun Context.notifyGalleryAddPic(filePath: String) {
    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { intent ->
        val file = File(filePath)
        val contentUri = Uri.fromFile(file)
        intent.data = contentUri
        sendBroadcast(intent)
    }
}

fun Context.shareImage(uri: Uri): Result<Pair<File, Intent>> {
    // The image is decoded and re-encoded as JPEG into cacheDir/<shared folder>/temp_<millis>.jpg;
    // the returned File lets the caller delete it after sharing. The FileProvider authority is a
    // string resource formatted with an id read from the app's manifest meta-data. getUriForFile
    // throws if no provider with that authority covers the folder, and that becomes a failed
    // Result.
    return runCatching {
        val pickImageFileFolder =
            File(this.cacheDir, getString(R.string.tools_share_images_folder_name)).also {
                it.mkdirs()
            }

        // Convert resource file to image file that can get cache path.
        val pickImageFile = getFileFromUri(
            uri,
            File(pickImageFileFolder, "temp_" + System.currentTimeMillis().toString() + ".jpg")
        ) ?: throw IOException("Can't not create file from pickImageUri.")

        // Make fileProvider
        val applicationId =
            this.applicationContext.packageManager.getApplicationInfo(
                this.applicationContext.packageName,
                PackageManager.GET_META_DATA,
            ).metaData?.getString(getString(R.string.tools_share_applicationId_key))

        val authority = getString(R.string.tools_share_contentProvider_authorities, applicationId)
        val providerPath =
            FileProvider.getUriForFile(this, authority, pickImageFile)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The resolver takes the type from the FileProvider URI, which is derived from the
            // file name's extension.
            type = contentResolver.getType(providerPath)
            putExtra(Intent.EXTRA_STREAM, providerPath)
        }

        return@runCatching pickImageFile to shareIntent
    }
}

fun Context.shareImage(bitmap: Bitmap): Result<Pair<File, Intent>> {
    // Same flow as the Uri overload, but the bitmap is written as PNG, where the quality argument
    // of 100 has no effect.
    return runCatching {
        val pickImageFileFolder =
            File(this.cacheDir, getString(R.string.tools_share_images_folder_name)).also {
                it.mkdirs()
            }

        // Convert resource file to image file that can get cache path.
        val pickImageFile = getCompressImageFile(
            bitmap,
            File(pickImageFileFolder, "temp_" + System.currentTimeMillis().toString() + ".jpg"),
            100,
            Bitmap.CompressFormat.PNG
        ) ?: throw IOException("Can't not create file from pickImageUri.")

        // Make fileProvider
        val applicationId =
            this.applicationContext.packageManager.getApplicationInfo(
                this.applicationContext.packageName,
                PackageManager.GET_META_DATA,
            ).metaData?.getString(getString(R.string.tools_share_applicationId_key))

        val authority = getString(R.string.tools_share_contentProvider_authorities, applicationId)
        val providerPath =
            FileProvider.getUriForFile(this, authority, pickImageFile)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = contentResolver.getType(providerPath)
            putExtra(Intent.EXTRA_STREAM, providerPath)
        }

        return@runCatching pickImageFile to shareIntent
    }
}

/**
 * Returns 10 for files larger than FILE_MAX_LENGTH and 100 otherwise. For example, 300,000 bytes
 * gives 10, while exactly 204,800 bytes gives 100.
 */
fun getImageQuality(fileLength: Long) =
    if (fileLength > FILE_MAX_LENGTH) 10 else DEFAULT_QUALITY


private const val DEFAULT_QUALITY = 100
private const val DEFAULT_COMPRESS_QUALITY = 10
/**
 * 200 * 1024 = 204,800 bytes. This is both the default size target of
 * resizeAndCompressAndRotateImage and the threshold in getImageQuality.
 */
private const val FILE_MAX_LENGTH = 200 * 1024
