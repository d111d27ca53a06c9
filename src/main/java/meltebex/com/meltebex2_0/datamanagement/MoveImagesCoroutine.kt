/*
 * Maps each (side, Uri) pair to a file in the trailer pictures directory and returns the list in
 * input order. Uris whose string contains "/trailerPictures/" are converted straight to File. Any
 * other non-PDF Uri gets a name from createInspectionImageName. An existing file with that name is
 * reused; otherwise the content is copied in and the source path is deleted. PDFs produce no
 * entry, and neither does a null input stream, so the result can be shorter than uris.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.net.Uri
import androidx.core.net.toFile
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.helper.FileHelper
import java.io.File
import logging.Logger

private class MoveImagesCoroutine(
    private val uris: List<Pair<TrailerSide, Uri>>
) : () -> ArrayList<Pair<TrailerSide, File>> {
    override fun invoke(): ArrayList<Pair<TrailerSide, File>> {
        Logger.log("#TRAILERINSPECTION moveImagesToTraileInspectionDirectory(): ${Thread.currentThread().name}")
        val deferredImages = arrayListOf<Pair<TrailerSide, File>>()
        uris.forEach { (trailerSide, uri) ->
            // Only move files not already in the trailer picture directory.
            if (uri.toString().contains("/trailerPictures/")) {
                deferredImages.add(trailerSide to uri.toFile())
            } else {
                if (FileHelper.isNotPdf(uri)) {
                    // The extension defaults to ".jpg" when getExtension returns null.
                    val nextName = TrailerInspectionManager.createInspectionImageName(trailerSide, FileHelper.getExtension(uri) ?: ".jpg")
                    // If listFiles() returns null, movedImage is null and the code falls through
                    // to copying.
                    val movedImage = TrailerInspectionManager.getTrailerPicturesDirectory().listFiles()?.filter { it.isFile }?.find { file ->
                        file.name == nextName
                    }
                    deferredImages.addAll(movedImage?.let { listOf(trailerSide to it) } ?: emptyList())
                    if (movedImage == null) {
                        App.instance.contentResolver.openInputStream(uri)?.use { input ->

                            val copiedImage = File(TrailerInspectionManager.getTrailerPicturesDirectory(), nextName)
                            copiedImage.outputStream().use { output ->
                                val buffer = ByteArray(4096)
                                // read returns -1 at end of stream. Otherwise it returns the byte
                                // count, which may be less than 4096, so only buffer[0, read) is
                                // written.
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read != -1) {
                                        output.write(buffer, 0, read)
                                        continue
                                    }
                                    break
                                }
                                output.flush()
                            }

                            deferredImages.add(trailerSide to copiedImage)
                            try {
                                // The source is deleted through uri.path, as a plain file path,
                                // only after the copy has been added. A thrown failure is logged
                                // and does not remove the copied entry.
                                uri.path?.let { File(it).delete() }
                            } catch (e: Exception) {
                                Logger.log("#DOCS failed to clean up converted file: $uri", e)
                            }
                        }
                    }
                }
            }
        }
        return deferredImages
    }
}
