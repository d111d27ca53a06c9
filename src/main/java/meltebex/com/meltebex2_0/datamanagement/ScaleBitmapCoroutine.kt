/*
 * Loads a file URI as an upright bitmap and scales it to the given width, keeping the aspect
 * ratio.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.graphics.Bitmap
import android.net.Uri
import logging.Logger

internal class ScaleBitmapCoroutine(private val uri: Uri, private val width: Int) {

    suspend fun run(): Bitmap? {

        val bitmap = ConvertUriToBitmapCoroutine(uri).run() ?: return null
        // For example, width 800 and a 1600x1200 bitmap give ratio 0.5 and height 600; the height
        // is truncated, not rounded.
        val ratio = width.toDouble() / bitmap.width.toDouble()
        val height = (bitmap.height * ratio).toInt()

        Logger.log("#TRAILERIMAGE SCALE width: $width val height: $height")

        return try {
            Bitmap.createScaledBitmap(bitmap, width, height, false)
        } catch (e: Exception) {
            Logger.error(e, "#TRAILERIMAGE SCALE failed to scale")
            bitmap
        }
    }
}
