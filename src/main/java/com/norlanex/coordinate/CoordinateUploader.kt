/*
 * Uploads stored check-in coordinates to the coordinate service and, once an upload succeeds,
 * tells the local repository to sync. submitCoordinateData loads the check-ins through a callback
 * bridge and then picks one of two paths from a remote-config flag. The older path posts the first
 * coordinate alone and sends the rest only if that succeeds. The newer path posts everything in
 * one gzipped request on the IO dispatcher and then clears the cached ".json.gz" files. The post
 * coroutines receive this uploader as their repository, which is why the service and stream
 * helpers are public.
 */
package com.norlanex.coordinate

import android.content.Context
import com.norlanex.data.remote.CoordinateServiceApi
import com.norlanex.prefs.CoordinateRepository
import com.norlanex.model.CheckInMdl
import com.norlanex.model.base.BaseMdlEmptyAuth
import com.norlanex.model.request.CoordinateRequest
import com.norlanex.utils.AnalyticsTracker
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.safeApiCall
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoordinateUploader(
    private val coordinateServices: CoordinateServiceApi,
    private val coordinateRoom: CoordinateRepository,
    private val appContext: Context,
) : CoordinateSubmitter {

    /**
     * Any Exception from loading, generating or posting is caught and logged as a warning, so
     * callers never see a failure from this method.
     */
    override suspend fun submitCoordinateData() {
        try {
            // awaitSuspend turns the callback-style getCheckIns into a suspending call that
            // resumes with the list.
            val checkInList = awaitSuspend<List<CheckInMdl>> { coordinateRoom.getCheckIns(it) }

            if (RemoteConfigManager.getBoolean("use_v2_coordinate_server")) {
                postAllCoordinates(checkInList)
            } else {
                postFirstCoordinate(checkInList)
            }
        } catch (e: Exception) {
            timber.log.Timber.w(e.message ?: "Problem submitting coordinate data")
        }
    }

    /**
     * This is a two-step post in which the remainder is sent only after the first request
     * succeeds. A result that is neither SuccessResult nor ErrorWithCodeResult is ignored at both
     * steps.
     */
    suspend fun postFirstCoordinate(checkInList: List<CheckInMdl>) {
        // The guard needs at least two check-ins, so a list with a single entry also takes the "no
        // data" branch.
        if (checkInList.size > 1) {
            // post first coordinate
            val firstCoordinateList = checkInList.take(1)
            val firstRequest = CoordinateRequest.generateRequest(appContext, firstCoordinateList)

            // POST 1
            when (val post1 = sendCoordinates(firstRequest)) {
                is SuccessResult -> {
                    // post other coordinate list
                    val secondCoordinateList = checkInList.reversed().dropLast(1)
                    val secondRequest = CoordinateRequest.generateRequest(appContext, secondCoordinateList)

                    // The analytics count covers the whole list, including the coordinate already
                    // sent in the first request.
                    val params = mapOf(
                        "coordinate_count" to checkInList.size.toString(),
                        "country" to secondRequest.countryCode,
                    )

                    val values = mapOf(
                        "value" to checkInList.size.toDouble(),
                    )

                    timber.log.Timber.d("post 1 check coordinate success")

                    // POST 2
                    when (val post2 = sendCoordinates(secondRequest)) {
                        is SuccessResult -> {
                            timber.log.Timber.d("post ${checkInList.size} coordinates success")
                            AnalyticsTracker.instance.logEventWithParams(
                                "post_coordinate_success",
                                params,
                                values
                            )
                            // syncCoordinates is awaited only here, after both posts have
                            // succeeded. After any failure the stored check-ins are left as they
                            // were.
                            awaitSuspend<Unit> { coordinateRoom.syncCoordinates(it) }
                        }
                        is ErrorWithCodeResult -> {
                            timber.log.Timber.w("post ${checkInList.size} coordinates failed: ${post2.errorMessage}")
                            AnalyticsTracker.instance.logEventWithParams(
                                "post_coordinate_failed",
                                params,
                                values
                            )
                        }
                        else -> Unit
                    }
                }
                is ErrorWithCodeResult -> {
                    // When the first post fails, the remaining coordinates are not sent in this
                    // run.
                    timber.log.Timber.w("post 1 check coordinate failed (defer the rest): ${post1.errorMessage}")
                }
                else -> Unit
            }
        } else {
            timber.log.Timber.d("skip post, no data")
        }
    }

    private suspend fun sendCoordinates(request: CoordinateRequest): Result<BaseMdlEmptyAuth?> {
        // The token is read from remote config before the request is built, and each call reads it
        // again.
        val token = RemoteConfigManager.getString("da_coordinate_token")
        // safeApiCall wraps the request so that its outcome comes back as a Result instead of
        // being handled here.
        return safeApiCall {
            PostCoordinateCoroutine(
                repository = this,
                token = token,
                request = request
            ).execute()
        }
    }

    // Posts the gzipped request body on the IO dispatcher
    private suspend fun sendCoordinatesWithDispatcher(request: CoordinateRequest): Result<BaseMdlEmptyAuth?> =
        withContext(Dispatchers.IO) {
            // Same flow as sendCoordinates, but the body is gzipped and the call runs on the IO
            // dispatcher; the token is read from remote config inside.
            PostGzippedCoordinateCoroutine(
                repository = this@CoordinateUploader,
                request = request
            ).execute()
        }

    /**
     * An empty list skips the network call completely. Any non-empty list, including one with a
     * single item, is sent as one request.
     */
    suspend fun postAllCoordinates(checkInList: List<CheckInMdl>) {
        if (checkInList.isNotEmpty()) {
            val request = CoordinateRequest.generateRequest(appContext, checkInList)

            val params = mapOf(
                "coordinate_count" to checkInList.size.toString(),
                "country" to request.countryCode,
            )

            val values = mapOf(
                "value" to checkInList.size.toDouble(),
            )

            // Send the coordinates
            when (val post = sendCoordinatesWithDispatcher(request)) {
                is SuccessResult -> {
                    timber.log.Timber.d("post ${checkInList.size} coordinates success")
                    AnalyticsTracker.instance.logEventWithParams(
                        "post_coordinate_success",
                        params,
                        values
                    )
                    // The repository is synced only after a SuccessResult.
                    awaitSuspend<Unit> { coordinateRoom.syncCoordinates(it) }
                }

                is ErrorWithCodeResult -> {
                    timber.log.Timber.w("post ${checkInList.size} coordinates failed: ${post.errorMessage}")
                    AnalyticsTracker.instance.logEventWithParams(
                        "post_coordinate_failed",
                        params,
                        values
                    )
                }
                else -> Unit
            }

            // Delete temporary files
            deleteTempFiles()
        } else {
            timber.log.Timber.d("skip post, no data")
        }
    }

    // Helpers
    fun getCoordinateServices(): CoordinateServiceApi = coordinateServices

    fun streamToByteArray(stream: InputStream): ByteArray = readBytes(stream)

    /**
     * Only files in the cache directory root whose names end in ".json.gz", in any letter case,
     * are removed. The outcome of each delete is not checked.
     */
    private fun deleteTempFiles() {
        val directory = appContext.cacheDir
        if (directory != null && directory.exists() && directory.isDirectory) {
            // listFiles can return null, for example on an I/O error, which the null check below
            // handles.
            val files = directory.listFiles(RegularFileFilter.INSTANCE)
            if (files != null) {
                for (file in files) {
                    if (file.name.endsWith(".json.gz", ignoreCase = true)) {
                        timber.log.Timber.d("Deleting temp file: ${file.name}")
                        file.delete()
                    }
                }
            }
        }
    }

    private fun readBytes(stream: InputStream): ByteArray {
        // The initial capacity is the larger of DEFAULT_BUFFER_SIZE (8192) and available(). For
        // example, with 100 bytes available the buffer starts at 8192, and it grows as needed.
        val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE,
            stream.available()))
        // copyTo reads until the end of the stream and does not close it.
        stream.copyTo(buffer)
        return buffer.toByteArray()
    }
}
