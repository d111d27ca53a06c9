/*
 * Returns a file URI string for a document's image, using a cached copy in the uploaded pictures
 * directory when one exists and otherwise downloading it there. The API call uses blockingGet, so
 * the calling thread waits for the response. IO failures, including RuntimeExceptions whose cause
 * is an IOException, are logged and give null; other exceptions propagate.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.net.Uri
import meltebex.com.meltebex2_0.api.AppApi
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class DownloadImageCoroutine(private val documentId: String) {

    suspend fun run(): String? {

        // A cache hit is any file whose name contains the documentId, so a name that only contains
        // it as a substring also matches.
        TrailerInspectionManager.getUploadedPicturesDirectory().listFiles()?.forEach {
            if (it.isFile && it.name.contains(documentId)) {
                return Uri.fromFile(it).toString()
            }
        }

        try {
            val body = AppApi.downloadFile2("/document/$documentId/file").blockingGet()

            val f = File(TrailerInspectionManager.getUploadedPicturesDirectory(), TrailerInspectionManager.createImageFileName(documentId))

            // The body is copied in 4096-byte chunks until read returns -1 at end of stream.
            val buffer = ByteArray(4096)
            var bytesRead: Int
            var output: FileOutputStream? = null
            var input: InputStream? = null

            try {
                input = body.byteStream()
                output = FileOutputStream(f)
                while (true) {
                    bytesRead = input!!.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    output!!.write(buffer, 0, bytesRead)
                }

                output.flush()

                return Uri.fromFile(f).toString()
            } catch (e: IOException) {
                Logger.error(e, "#TRAILERDOCS failed to download")
                f.delete()
            } finally {
                // Streams are closed even on failure; a partially written file is deleted and
                // any IO failure returns null.
                input?.close()
                output?.close()
            }
        } catch (e: IOException) {
            Logger.error(e, "#TRAILERDOCS failed to download")
        } catch (e: RuntimeException) {
            if (e.cause !is IOException) throw e
            Logger.error(e, "#TRAILERDOCS failed to download")
        }
        return null
    }
}
