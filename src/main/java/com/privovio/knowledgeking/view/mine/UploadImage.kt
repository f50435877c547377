/*
 * Copies an image behind a content Uri into a temporary JPEG, compresses it, and sends it in a
 * multipart PUT request, then takes the "sourceUrl" field from the JSON reply. Both public upload
 * functions go through getUploadResponse, which runs createUploadFile, then Compressor, then the
 * OkHttpClient built in init. That client puts a bearer Authorization header on every request
 * through the inner interceptor. One upload returns a Result; the other reports through
 * OnFileUploadedListener and lets exceptions reach the caller.
 */
package com.privovio.knowledgeking.view.mine

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.privovio.knowledgeking.R
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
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
 * Upload File to server
 *
 * @property context
 * @property uri  : file uri
 * @param jwtToken
 */
class UploadImage(
    private val context: Context,
    private val uri: Uri,
    jwtToken : String
) {

    /**
     * Only the connect timeout uses this value; read and write timeouts keep OkHttp's defaults.
     */
    private val TIME_OUT = 30L
    /**
     * The system property value has "upload" appended with no separator, so a property without a
     * trailing slash joins "upload" onto its last path segment.
     */
    private val serverUrl = System.getProperty("privovio.server.url")?.plus("upload") ?: context.getString(R.string.upload_image_server)

    private var okHttpClient: OkHttpClient

    /**
     * On success the callback gets the extracted sourceUrl, not the raw response body.
     */
    interface OnFileUploadedListener{

        fun onFileUploadingSuccess(response : String)
        fun onFileUploadingFailed(responseCode : Int , responseMessage : String)
    }

    init {
        // logged messages are discarded
        val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
        }
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(AuthorizationInterceptor(jwtToken))
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build()

    }

    /**
     * Every failure (unreadable Uri, compression error, network error, a status other than 200 or
     * 201, an empty body, JSON without sourceUrl) becomes Result.failure instead of being thrown.
     */
    suspend fun upload() : Result<String>{
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                getUploadResponse().use {
                    // Only these two codes count as success; a 204, for example, fails here.
                    if (it.code != 200 && it.code != 201) {
                        throw Exception("status code: ${it.code} message: ${it.message}")
                    }
                    it.body?.string()?.let { response ->
                        val json = JSONObject(response)
                        json.getString("sourceUrl")
                    } ?: throw Exception("message: ${it.message} body is empty.")
                }
            }


        }
    }

    /**
     * Unlike the Result version, exceptions propagate to the caller, and both callbacks run on an
     * IO thread rather than the caller's context.
     */
    @Throws(IOException::class)
    suspend fun upload(onFileUploadedListener: OnFileUploadedListener){
        withContext(Dispatchers.IO){
            getUploadResponse().use {
                if (it.code == 200 || it.code == 201) {
                    val responseString = it.body?.string()
                    responseString?.let { response ->
                        val json = JSONObject(response)
                        val sourceUrl = json.getString("sourceUrl")

                        onFileUploadedListener.onFileUploadingSuccess(sourceUrl)
                    }?: onFileUploadedListener.onFileUploadingFailed(it.code,it.message)
                } else {

                    onFileUploadedListener.onFileUploadingFailed(it.code,it.message)
                }
            }

        }
    }

    @Throws(IOException::class)
    private suspend fun getUploadResponse() : Response{
        // A null from createUploadFile becomes a plain Exception, not an IOException.
        val uploadFile = createUploadFile(uri, context) ?: throw Exception("File not exists error!")

        // The compressed copy, not uploadFile, is what gets sent; the lambda sets target
        // dimensions, JPEG quality and a size limit.
        val fileToUpload = Compressor.compress(
            context, uploadFile
        ) {
            resolution(640, 360)
            quality(80)
            size(200L * 1024L)  // 200 KB
        }

        // The part is always labelled image/jpeg, whatever the source format was.
        val body = fileToUpload.asRequestBody("image/jpeg".toMediaTypeOrNull())

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileToUpload.name, body)
            .build()

        val request = Request.Builder().url(serverUrl).put(multipartBody).build()

        // execute() blocks, so both callers run this on Dispatchers.IO, and they close the
        // Response with use.
        return okHttpClient.newCall(request).execute()
    }

    /**
     * If getExternalFilesDir returns null, createTempFile falls back to the default temporary
     * directory.
     */
    private fun createUploadFile(uri: Uri, context: Context): File? {
        try {
            val file = File.createTempFile(
                "IMG_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
            try {
                val outputStream = FileOutputStream(file)
                val inputStream = context.contentResolver.openInputStream(uri) ?: let {
                    file.deleteOnExit()
                    return null
                }
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // A failed copy returns no file, so a partial or empty file never goes on to
                // compression.
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                // This also runs on success, so the returned file is only marked for deletion when
                // the VM exits, not removed now.
                file.deleteOnExit()
            }
            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    private inner class AuthorizationInterceptor(private val jwtToken : String) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBuilder = request.newBuilder().apply {
                // add authorization header
                addHeader("Authorization", "Bearer $jwtToken")
            }

            return chain.proceed(requestBuilder.build())
        }
    }

}
