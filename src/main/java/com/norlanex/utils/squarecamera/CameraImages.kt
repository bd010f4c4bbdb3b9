package com.norlanex.utils.squarecamera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.WindowManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object CameraImages {

    // Rounds the raw sample size up to a power of two, or to a multiple of 8 above 8
    private fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw 3 becomes 4, 5 becomes 8, 9 becomes 16 and 17 becomes 24; the decoder rounds
        // non-powers of two down.
        val initialSize = computeRawSampleSize(options, reqWidth, reqHeight)

        val sampleSize: Int
        if (initialSize <= 8) {
            var roundedSize = 1
            while (roundedSize < initialSize) {
                roundedSize = roundedSize shl 1
            }
            sampleSize = roundedSize
        } else {
            sampleSize = (initialSize + 7) / 8 * 8
        }

        return sampleSize
    }

    private fun computeRawSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight.toDouble()
        val width = options.outWidth.toDouble()
        val reqSize = (reqWidth * reqHeight).toLong()
        val minSide = reqHeight.coerceAtMost(reqWidth)
        val n1 = if (reqSize < 0) {
            1
        } else {
            // n1 limits the pixel count and n2 limits each side by the shorter requested side; the
            // larger one wins. Example: a 4000x3000 picture for a 1080x1920 screen gives n1 = 3
            // and n2 = 2, so 3, and 4 after rounding.
            Math.ceil(Math.sqrt(width * height / reqSize)).toInt()
        }
        val n2 = if (minSide < 0) 128 else Math.floor(width / minSide).coerceAtMost(Math.floor(height / minSide)).toInt()

        val sampleSize: Int
        if (n2!! < n1!!) {
            sampleSize = n1
        } else if (reqSize >= 0 || minSide >= 0) {
            sampleSize = if (minSide < 0) {
                n1
            } else {
                n2
            }
        } else {
            sampleSize = 1
        }
        return sampleSize
    }

    /**
     * Decode and sample down a bitmap
     *
     * @param context for the screen size
     * @param bitmapBytes of the taken picture
     * @return the scaled bitmap
     */
    fun decodeScaledBitmap(context: Context, bitmapBytes: ByteArray): Bitmap {

        // Get screen width to calculate the correct sample size
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        val screenWidth: Int
        val screenHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point)
            screenWidth = point.x
            screenHeight = point.y
        } else {
            screenWidth = display.width
            screenHeight = display.height
        }
        // Decode with inJustDecodeBounds=true to check dimensions

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inMutable = true
        // A bounds-only decode returns null, so inBitmap stays null and only outWidth and
        // outHeight are filled.
        options.inBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, screenWidth, screenHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        options.inScaled = true
        // The density ratio scales the sampled width back to the screen width. Example: 4000 wide
        // at sample 4 decodes to 1000, then 4320/4000 brings it to 1080.
        options.inDensity = options.outWidth
        options.inTargetDensity = screenWidth * options.inSampleSize

        options.inPurgeable = true
        options.inInputShareable = true
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size, options)
    }

    /**
     * Crop a bitmap to a square and save it as a JPEG in the app's external pictures directory
     *
     * @param context for the storage directory and the media scan broadcast
     * @param bitmap to save
     * @param imgName of the image
     * @return the uri of the saved file, or null when it could not be saved
     */
    fun saveSquareImage(context: Context, bitmap: Bitmap, imgName: String): Uri? {
        var width = bitmap.width
        val height = bitmap.height

        // width becomes the shorter side, so the center crop is a square of that side, such as
        // 1080x1440 to 1080x1080.
        if (height > width) {
            width = bitmap.width
        } else {
            width = bitmap.height
        }

        val finalImage = ThumbnailUtils.extractThumbnail(bitmap, width, width)

        // Returns null when external storage is unavailable. Only IOException is caught below;
        // other failures propagate.
        val storagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        var file: File? = null
        try {
            file = File(storagePath, imgName)

            // An existing file with the same name is replaced.
            if (file.exists()) file.delete()
            file.createNewFile()

            val out: FileOutputStream
            out = FileOutputStream(file, false)
            out.use {
                finalImage.compress(Bitmap.CompressFormat.JPEG, 70, out)
                out.flush()
            }

            finalImage.recycle()

            // The media scan broadcast makes the saved file visible to gallery apps.
            val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val contentUri = Uri.fromFile(file)
            mediaScanIntent.data = contentUri
            context.sendBroadcast(mediaScanIntent)


            file.deleteOnExit()
            return Uri.fromFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

}
