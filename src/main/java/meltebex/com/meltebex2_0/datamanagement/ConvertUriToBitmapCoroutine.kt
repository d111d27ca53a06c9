/*
 * Decodes the image file behind a file URI into a bitmap and rotates it upright from its EXIF
 * orientation tag, returning null if any step throws.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import logging.Logger

internal class ConvertUriToBitmapCoroutine(private val uri: Uri) {

    fun run(): Bitmap? {

        try {
            val file = uri.toFile()
            val bitmap = BitmapFactory.decodeFile(file.path)
            val ei = ExifInterface(file.absoluteFile.toString())
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            val matrix = Matrix()
            // Only the 90, 180 and 270 degree orientations rotate; any other value, flips
            // included, leaves the identity matrix, so the bitmap is copied unrotated.
            when(orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
            }

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        } catch (e: Exception) {
            Logger.log("#TRAILERDOCS failed to convert file to bitmap: $uri")
        }
        return null
    }
}
