/*
 * Singleton that prepares photos and QR codes and keeps the results in two shared bitmap slots.
 * loadAndScaleImage reads the EXIF orientation of the source Uri, turns or mirrors the bitmap
 * through rotateBitmapByExif, shrinks large images to the target size and stores the result in
 * processedBitmap. saveBitmapToFile writes a bitmap to a JPEG file, clears processedBitmap and
 * recycles the bitmap it wrote. generateQrCode renders text to a QR bitmap on the IO dispatcher
 * and stores it in qrCodeBitmap. Callers read processedBitmap after loading and before saving,
 * because saving clears it.
 */
package com.norlanex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageManager {
    /**
     * One encoder instance is reused by every generateQrCode call.
     */
    private val barcodeEncoder: BarcodeEncoder = BarcodeEncoder()
    /**
     * Holds the result of the last loadAndScaleImage; saveBitmapToFile sets it back to null.
     */
    var processedBitmap: Bitmap? = null
    var qrCodeBitmap: Bitmap? = null
        /**
         * The accessors get the JVM name qrCodeBitmap so they don't clash with the explicit
         * getQrCodeBitmap and setQrCodeBitmap below; Java callers can use either pair.
         */
        @JvmName("qrCodeBitmap") get
        @JvmName("qrCodeBitmap") set

    /** The same object and QR code under the names some callers use. */
    val instance: ImageManager get() = this
    fun getQrCodeBitmap(): Bitmap? = qrCodeBitmap
    fun setQrCodeBitmap(bitmap: Bitmap?) { qrCodeBitmap = bitmap }

    /**
     * width and height form the target box: the longer side takes its target and the other side
     * follows the ratio. For example, a 1600x1200 photo with width 800 gives a ratio of 2 and a
     * height of 600, so the result is 800x600. A 1000x1000 square matches neither branch and is
     * scaled to width by height as passed.
     */
    fun loadAndScaleImage(context: Context, bm: Bitmap, width: Int, height: Int, srcUri: Uri): Unit {
        var width = width
        var height = height
        var exif: ExifInterface? = null
        try {
            val inputStream = context.contentResolver.openInputStream(srcUri)
            // From API 24 the EXIF data is read from the content stream. Earlier versions can only
            // open it by file path, so the stream is closed and the Uri's path is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inputStream?.use { exif = ExifInterface(it) }
            } else {
                inputStream?.close()
                val path = srcUri.path
                if (path != null) {
                    exif = ExifInterface(path)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // No EXIF, or a missing tag, yields 0, which leaves the bitmap unrotated.
        val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) ?: 0
        // bm is recycled here whenever the orientation needs a transform, so callers must use
        // processedBitmap, not bm, afterwards.
        var rotatedBitmap = rotateBitmapByExif(bm, orientation)

        val originalImgWidth = rotatedBitmap!!.width
        val originalImgHeight = rotatedBitmap.height

        // Only images that are not already 800px on a side and exceed 800px get scaled, keeping the aspect ratio
        if (originalImgWidth != Integer.parseInt("800") && originalImgHeight != Integer.parseInt("800")) {
            if (originalImgWidth >= Integer.parseInt("800") || originalImgHeight >= Integer.parseInt("800")) {
                if (originalImgWidth > originalImgHeight) {
                    val ratio = originalImgWidth.toFloat() / width
                    height = (originalImgHeight / ratio).toInt()
                } else if (originalImgHeight > originalImgWidth) {
                    val ratio = originalImgHeight.toFloat() / height
                    width = (originalImgWidth / ratio).toInt()
                }

                rotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width, height, true)
            }
        }
        processedBitmap = rotatedBitmap
    }

    /**
     * Returns the input untouched for undefined, normal or unknown orientations. Otherwise it
     * returns a new transformed copy and recycles the input, or returns null if memory runs out.
     */
    private fun rotateBitmapByExif(bitmap: Bitmap, orientation: Int): Bitmap? {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_UNDEFINED -> return bitmap
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            // A turn of -90 degrees is the same as a turn of 270.
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            // postScale applies the mirror after the rotation, so a 180-degree turn followed by a
            // horizontal mirror gives a vertical flip.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            else -> return bitmap
        }

        try {
            val bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            //this will dispose the bitmap object to prevent memory hole
            return bmRotated
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Writes a full-quality JPEG named from the current time in seconds under the app's external
     * pictures directory and returns the file. Any exception, including the one a null bitmap
     * raises, is printed and gives null.
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap?): File? {
        return try {
            val fileImgName = "IMG_NORLANEX${System.currentTimeMillis() / 1000}"
            val directoryPath = "Norlanex/Image/"

            // The shared result is cleared first, even if the write then fails.
            this@ImageManager.processedBitmap = null


            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), directoryPath)
            if (!dir.exists())
                dir.mkdirs()

            val file = File(dir.toString(), "$fileImgName.jpg")
            file.deleteOnExit()
            val fOut = FileOutputStream(file)
            try {
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.flush()
            } finally {
                // Closing in finally releases the stream even when compress throws.
                fOut.close()
            }

            // The bitmap is recycled after writing, so the caller must not draw it again.
            bitmap!!.recycle()

            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Blank or whitespace-only content leaves qrCodeBitmap unchanged. Otherwise a 400x400 QR
     * bitmap is rendered on the IO dispatcher and stored in qrCodeBitmap before this call resumes.
     */
    suspend fun generateQrCode(content: String) {
        if (content.trim().isNotEmpty()) {
            withContext(Dispatchers.IO) {
            val bitmap = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, 400, 400)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            qrCodeBitmap = bitmap
            Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            }
        }
    }
}
