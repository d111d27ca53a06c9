package meltebex.com.meltebex2_0.helper

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import meltebex.com.meltebex2_0.App
import timber.log.Timber
import java.io.File

/**
 * Helpers for URI metadata, deleting cache files and rendering PDFs to bitmaps.
 */
object FileHelper {

    /**
     * Removes all documents which partially contains <code>cropped</code> or
     * <code>vision</code> as the root file's name
     *
     * @note Operation is performed on a new thread
     */
    private fun clearCache() {

        // First, clear all files inside the PdfBuilder and the downloaded documents
        PdfBuilder.clear()
        // Builder and download stores are cleared first so their in-memory state matches the
        // emptied directories.
        DownloadedDocumentStore.clearDownloads()

        App.instance.cacheDir.listFiles()?.forEach { cacheFile ->
            if (cacheFile.name.contains("cropped") || cacheFile.name.contains("vision")) {
                deleteRecursively(cacheFile)
            }
        }
    }

    /***
     * Clears the cache in a different thread.
     */
    public fun clearCacheAsync() {
       Thread {
           FileHelper.clearCache()
       }.start()
    }

    /**
     * Utility method for deleting recursively, for files
     * including folders to be removed from cache
     *
     * @param fileOrDirectory the directory in which to apply recursive removal
     */
    public fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.let {
                for (child in it) deleteRecursively(
                    child
                )
            }
        }
        // Children are removed first because File.delete() fails on a directory that is not empty.
        fileOrDirectory.delete()
    }

    /**
     * @return the file extension as a <code>String</code> for the given
     * uri, resolved with android's <code>MimeTypeMap</code>
     */
    public fun getExtension(uri: Uri) : String? {
        val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr = App.instance.contentResolver
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(cr.getType(uri))
        } else {
            // A non-content URI with a null path throws here because of the !! operator.
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path!!)).toString())
        }

        return extension
    }

    /**
     * Given a uri, this method retrieves its original file name
     */
    public fun getDisplayName(uri: Uri) : String {
        val name = if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val fileName = uri.lastPathSegment
            fileName ?: "PATH"
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // "PATH" is the fallback name, so every unnamed import shares one file name in the
            // builder directory.
            var contentName = "PATH"
            val cursor: Cursor? = App.instance.contentResolver.query(uri, null, null, null, null)
            cursor?.let { query ->
                val nameIndex: Int = query.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The result of moveToFirst is ignored, so an empty cursor makes getString fail.
                query.moveToFirst()
                contentName = query.getString(nameIndex)
                query.close()
            }
            contentName
        } else {
            "PATH"
        }

        return name
    }

    /**
     * Retrieves the mime-type of the given uri in <code>String</code> format
     */
    public fun getMimeType(uri: Uri) : String? {
        val extension = getExtension(uri)
        return  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun renderPdfPages(file: File, widthPx: Int): MutableList<Bitmap> {

        val bitmapList = mutableListOf<Bitmap>()

        var startTime = System.currentTimeMillis()
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY) ?: return bitmapList
        Timber.e("#PDF fileDescriptor: ${System.currentTimeMillis() - startTime}millis")

        // Create PdfRenderer object passing file descriptor
        startTime = System.currentTimeMillis()
        val pdfRenderer = PdfRenderer(fileDescriptor)
        Timber.e("#PDF renderer: ${System.currentTimeMillis() - startTime}millis")

        startTime = System.currentTimeMillis()
        // Loop through all pages of PDF file
        for (i in 0 until pdfRenderer.pageCount) {

            // Open current page of PDF file
            val pdfPage = pdfRenderer.openPage(i)
            Timber.e("#PDF page $i: ${System.currentTimeMillis() - startTime}millis")

            startTime = System.currentTimeMillis()
            // Get width and height of bitmap object to create. You can change width or height if
            // a larger or smaller width or height is needed
            val bitmapWidth = if (widthPx > 0) widthPx else pdfPage.width
            // Keeps the aspect ratio. For example, a 612x792 page at widthPx 1080 gives a height
            // of 1397.
            val bitmapHeight = if (widthPx > 0) (bitmapWidth * (pdfPage.height.toDouble() / pdfPage.width)).toInt() else pdfPage.height


            // Create bitmap of specified width and height
            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                Bitmap.Config.ARGB_8888
            )

            // Create canvas object using bitmap as base and set white color over area
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            // Draws the bitmap onto its own canvas, so this call has no visible effect.
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            Timber.e("#PDF bitmap $i: ${System.currentTimeMillis() - startTime}millis")

            startTime = System.currentTimeMillis()
            // Now render current page on canvas. This will draw page content and all annotations
            // from the PDF file on the canvas
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            Timber.e("#PDF render $i: ${System.currentTimeMillis() - startTime}millis")

            startTime = System.currentTimeMillis()
            // Close current page
            pdfPage.close()
            Timber.e("#PDF pageClose $i: ${System.currentTimeMillis() - startTime}millis")

            // Add bitmap to array list of bitmaps.
            bitmapList.add(bitmap)
        }

        startTime = System.currentTimeMillis()
        // Close PdfRenderer object to release underlying resources
        pdfRenderer.close()
        Timber.e("#PDF rendererClose: ${System.currentTimeMillis() - startTime}millis")


        return bitmapList
    }

    /***
     * @return <code>true</code> if not a PDF, <code>false</code> otherwise
     */
    public fun isNotPdf(uri: Uri) : Boolean {
        // An unknown MIME type counts as not a PDF, so it goes through the image path.
        val mimeTipe = getMimeType(uri) ?: return true
        return !mimeTipe.contains("pdf")
    }

    public fun clearAll() {

        // Clear Queued Files
        OfflineDocumentQueue.clearAll()

        // Clear PdfBuilder acive docs
        PdfBuilder.clear()

        // Clear downloads
        DownloadedDocumentStore.clearDownloads()

        // Remove cached uris
        val cache = App.instance.cacheDir
        // This also removes the cache directory itself; getBuilderDirectory creates only its last
        // level.
        deleteRecursively(cache)

    }

}
