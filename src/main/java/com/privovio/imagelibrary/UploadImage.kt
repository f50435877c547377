/*
 * Uploads one image, read from a content Uri, to a server as a compressed JPEG and returns the URL
 * the server reports. Construction picks the endpoint and builds an OkHttp client that attaches a
 * bearer token. Either upload method then calls getUploadResponse, which copies the Uri's bytes to
 * a temp file, compresses it and sends a multipart PUT. Both methods run on the IO dispatcher,
 * close the response and read "sourceUrl" from a 200 or 201 JSON body; one returns a Result, the
 * other reports through OnFileUploadedListener.
 */
package com.privovio.imagelibrary

import android.content.Context
import android.net.Uri
import android.os.Environment
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

/**
 * 上傳圖片
 *
 * @property context
 * @property uri 檔案的 Uri
 */
class UploadImage(
    private val context: Context,
    private val uri: Uri,
    jwtToken: String
) {
    /**
     * Server URL
     */
    private val serverUrl: String

    /**
     * Time out （預設 30 秒）
     */
    private val TIME_OUT: Long = 30

    /**
     * OkHttpClient
     */
    private var okHttpClient: OkHttpClient

    /**
     * Adds the Authorization header to every request made through okHttpClient, using the token
     * given to the constructor.
     */
    private inner class AuthorizationInterceptor(private val jwtToken: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder().apply {
                addHeader("Authorization", "Bearer $jwtToken")
            }
            val request = requestBuilder.build()
            return chain.proceed(request)
        }
    }

    init {
        // A system property, when set, takes priority over the string resource, and "upload" is
        // appended with no separator, so a value "x/" becomes "x/upload".
        serverUrl = System.getProperty("privovio.server.url")?.plus("upload") ?: context.getString(R.string.upload_image_server)

        val logger = object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // 不輸出任何 log
            }
        }
        // Messages are formatted at BODY level but the logger above discards them.
        val loggingInterceptor = HttpLoggingInterceptor(logger)
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        okHttpClient = OkHttpClient.Builder().run {
            addInterceptor(loggingInterceptor)
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees the request before this one adds the token.
            addInterceptor(AuthorizationInterceptor(jwtToken))
            connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * Any thrown exception, including a network IOException, a JSON error or a non-200/201 status,
     * becomes Result.failure instead of propagating.
     */
    suspend fun upload(): Result<String> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // use closes the response on every path, which OkHttp needs in order to release
                // the connection.
                getUploadResponse().use { response ->
                    return@use when (response.code) {
                        200, 201 -> {
                            response.body
                                ?.string()
                                ?.let {
                                    // 取得上傳後回傳的圖片 URL
                                    JSONObject(it).getString("sourceUrl")
                                }
                                ?: throw Exception("message: ${response.message} body is empty.")
                        }
                        else -> throw Exception("status code: ${response.code} message: ${response.message}")
                    }
                }
            }
        }
    }

    /**
     * Unlike the Result overload, exceptions from getUploadResponse and JSON parsing propagate to
     * the caller; only status problems and an empty body reach the listener.
     */
    @Throws(IOException::class)
    suspend fun upload(onFileUploadedListener: OnFileUploadedListener) {
        withContext(Dispatchers.IO) {
            getUploadResponse().use { response ->
                when (response.code) {
                    200, 201 -> {
                        response.body?.string()?.let {
                            // 取得上傳後回傳的圖片 URL
                            JSONObject(it).getString("sourceUrl")
                        }?.let {
                            onFileUploadedListener.onFileUploadingSuccess(it)
                        } ?: run {
                            onFileUploadedListener.onFileUploadingFailed(response.code, response.message)
                        }
                    }
                    else -> onFileUploadedListener.onFileUploadingFailed(response.code, response.message)
                }
            }
        }
    }

    /**
     * 呼叫上傳 API 取得結果
     *
     * @return [Response]
     */
    @Throws(IOException::class)
    internal suspend fun getUploadResponse(): Response {

        // This is a plain Exception, not the IOException the annotation declares.
        val file = createUploadFile(uri, context) ?: throw Exception("File not exists error!")

        // The output is scaled toward 640×360, saved at quality 80 and limited to 204,800 bytes
        // (200 × 1024).
        val compressedImageFile = Compressor.compress(context, file) {
            resolution(640, 360)
            quality(80)
            size(204_800) // 200KB
        }

        // The part is always labelled image/jpeg, whatever format the source Uri held.
        val media = "image/jpeg".toMediaTypeOrNull()
        val requestFile = compressedImageFile.asRequestBody(media)
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).run {
            addFormDataPart("file", compressedImageFile.name, requestFile)
            build()
        }
        val request = Request.Builder().run {
            url(serverUrl)
            // The endpoint receives PUT, not POST.
            put(multipartBody)
            build()
        }

        // execute() blocks, so callers switch to Dispatchers.IO first; the caller owns the
        // returned Response and must close it.
        return okHttpClient.newCall(request).execute()
    }

    /**
     * 檔案上傳 listener
     *
     */
    interface OnFileUploadedListener {
        /**
         * On file uploading success
         *
         * @param response 回應
         */
        fun onFileUploadingSuccess(response: String)

        /**
         * 回應碼不是 200 或 201，或回應內容為空時呼叫。
         *
         * @param responseCode
         * @param responseMessage
         */
        fun onFileUploadingFailed(responseCode: Int, responseMessage: String)
    }

    /**
     * 建立新的圖片檔案，以利壓縮
     *
     * @param uri [Uri]
     * @param context [Context]
     * @return 建立的暫存檔案，無法建立或讀不到來源時為 null
     */
    private fun createUploadFile(uri: Uri, context: Context): File? {
        var file: File? = null
        try {
            // When getExternalFilesDir returns null, createTempFile falls back to the system temp
            // directory.
            file = File.createTempFile(
                "IMG_",
                ".jpg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ) ?: return null
            val fileOutputStream = FileOutputStream(file)
            // openInputStream can return null; the code then returns null at the end and the empty
            // temp file is left in place.
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            inputStream?.let {
                // readBytes loads the whole source image into memory before writing it.
                fileOutputStream.write(it.readBytes())
                it.close()
                fileOutputStream.close()
                return file
            }
            return null
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // finally also runs on the successful return, so the returned file is scheduled for
            // deletion when the process exits.
            file?.deleteOnExit()
        }
        // Reached only after a caught exception, so a partially written file is not returned.
        return null
    }
}
