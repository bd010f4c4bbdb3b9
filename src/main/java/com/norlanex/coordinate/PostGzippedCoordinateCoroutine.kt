/*
 * Uploads the request's coordinates as a gzip-compressed JSON file in a multipart form, together
 * with the country code. The token is read from remote config, not passed in. The coordinates are
 * serialized to JSON, copied into a byte array, compressed in memory and written to a temp file.
 * The upload is then sent inside safeApiCall. An exception while preparing the upload becomes an
 * ErrorResult.
 */
package com.norlanex.coordinate

import com.google.gson.Gson
import com.norlanex.model.base.BaseMdlEmptyAuth
import com.norlanex.model.request.CoordinateRequest
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.parseGeneralError
import retrofit2.Response
import com.norlanex.utils.safeApiCall
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.zip.GZIPOutputStream

class PostGzippedCoordinateCoroutine (
    private val repository: CoordinateUploader,
    private val request: CoordinateRequest
) {

    suspend fun execute() : Result<BaseMdlEmptyAuth?> {
        val token = RemoteConfigManager.getString("da_coordinate_token")
        try {
            // Only the coordinates list is serialized into the file, and countryCode is sent as
            // its own form field.
            val originalString = Gson().toJson(request.coordinates)

            var inputStream: InputStream = ByteArrayInputStream(originalString.toByteArray(Charsets.UTF_8))
            val buffer = repository.streamToByteArray(inputStream)

            var output = ByteArrayOutputStream(buffer.size)
            var gzipInputStream: GZIPOutputStream = GZIPOutputStream(output)
            gzipInputStream.write(buffer)
            // Closing finishes the gzip stream and writes its trailer, so output holds a complete
            // archive only after this call.
            gzipInputStream.close()

            var gzippedResponse = output.toByteArray()
            output.close()

            val outputFile: File = File.createTempFile("coordinates", ".json.gz")
            outputFile.writeBytes(gzippedResponse)

            val mediaType = "application/gzip".toMediaType()
            val fileRequestBody: RequestBody = outputFile.asRequestBody(mediaType)
            // The server receives the form field name "file" and the temp file's generated name
            // with its .json.gz suffix.
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", outputFile.name, fileRequestBody)
            val attrCountry  = MultipartBody.Part.createFormData("country_code", request.countryCode)

            return safeApiCall {
                val response = awaitSuspend<Response<BaseMdlEmptyAuth>> { repository.getCoordinateServices().postGzippedCoordinate(
                    token, part, attrCountry, it
                ) }
                if(response.isSuccessful) {
                    return@safeApiCall  SuccessResult(response.body())
                } else {
                    val errMessage = response.parseGeneralError()
                    return@safeApiCall ErrorWithCodeResult(response.code(),errMessage.message)
                }
            }
            
        } catch (ex: Exception) {
            return ErrorResult(ex.message ?: "Error Post Gzipped Coordinate")
        }
    }

}
