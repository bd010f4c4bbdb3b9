package com.norlanex.core.main

import android.os.Environment
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class VoiceOverDownloadCoroutine(private val host: MainActivity, private val voiceUrl: String) {

    /**
     * Runs network and file I/O on the calling thread. Any exception is printed and swallowed, so
     * the caller gets no failure signal.
     */
    operator fun invoke() {
        var count: Int
        var input: BufferedInputStream? = null
        var output: FileOutputStream? = null
        try {
            val url = URL(voiceUrl)
            val connection = url.openConnection()
            connection.connect()
            // total size, used for the progress percentage
            val fileLength = connection.contentLength

            // download the file
            input = BufferedInputStream(url.openStream())
            val path = File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "norlanex")
            if (!path.exists()) {
                path.mkdir()
            }
            // Always writes voiceover.dat in a norlanex folder under the app's external downloads
            // directory, replacing any earlier file.
            output = FileOutputStream(File(path, "voiceover.dat"))
            val data = ByteArray(1024)
            var total: Long = 0
            // Each pass reads up to 1024 bytes. count is the number actually read, and -1 marks
            // the end of the stream.
            while (input.read(data).also { count = it } != -1) {
                total += count
                // log the progress
                timber.log.Timber.d("progress ${100 * total / fileLength}")
                output.write(data, 0, count) //writes to external storage
            }

            // flushing output
            output.flush()

            // closing streams
            output.close()
            input.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try { output?.close() } catch (e: Exception) { e.printStackTrace() }
            try { input?.close() } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
