package meltebex.com.meltebex2_0.helper

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import meltebex.com.meltebex2_0.App
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.io.FileOutputStream

/**
 * Holds the pending pages in one process-wide LiveData list and writes them into a single PDF.
 * Files live in the cache directory under the builder path, so clearing the cache drops every
 * page.
 */
object PdfBuilder {

    /***
     * Represents a single page on the PdfBuilder
     */
    data class PDFBuilderPage (
        val file: File
    )

    private const val PDF_BUILDER_FILE_PATH = "/pdfBuilder/"

    private val _pdfBuilderObjects = MutableLiveData<ArrayList<PDFBuilderPage>>()

    /***
     * Private method to write PDF
     *
     * @param documentType the document type to be used in naming the final PDF
     * @param emitter the emitter responsible for emitting the final PDF when done
     */
    private fun writePdf(
        documentType: DocumentType,
        emitter: SingleEmitter<File>
    ) {
        // Setup the doc components
        val pdfDocument = PdfDocument()
        // The millisecond timestamp keeps names distinct, so each build writes a new file rather
        // than overwriting the last one.
        val pdfName =
            "generatedPDF_${documentType.name}_${System.currentTimeMillis()}.pdf"

        // Page numbers only count the pages that are actually added
        var pageNumber = 1

        // Loop through the items inside PdfBuilder
        _pdfBuilderObjects.value?.forEach { page ->
            if (FileHelper.isNotPdf(page.file.toUri())) {

                // Retrieve the bitmap
                var bitmap: Bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Below API 28 ImageDecoder is not available, so the older MediaStore loader
                    // decodes the image.
                    MediaStore.Images.Media.getBitmap(
                        App.instance.contentResolver,
                        page.file.toUri()
                    )
                } else {
                    val source =
                        ImageDecoder.createSource(
                            App.instance.contentResolver,
                            page.file.toUri()
                        )
                    // Copying to RGB_565 takes two bytes per pixel instead of four, which halves
                    // memory and makes the 3,000,000-byte check less likely to trigger scaling.
                    ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.RGB_565, false)
                }

                // The sizes are divided by 1024, so this log reports whole kilobytes, rounded
                // down.
                Timber.d("#DOCS #PDFSIZE file: ${page.file.name} fileSize: ${page.file.length() / 1024}kbs bitmapSize: ${bitmap.byteCount / 1024}kbs")

                // Scale down large bitmaps
                val scaleDown =
                    if (bitmap.byteCount < 3000000) 1 else findScaleFactor(
                        bitmap
                    )

                // TODO: Does the PdfDocument.PageInfo width and height matter?
                val pageInfo = PdfDocument.PageInfo.Builder(
                    bitmap.width / scaleDown,
                    bitmap.height / scaleDown,
                    pageNumber
                ).create()

                // Each page is sized to the scaled bitmap, so one image fills one page at its own
                // pixel size.
                val externalPage = pdfDocument.startPage(pageInfo)

                val canvas = externalPage.canvas
                // The scaled bitmap is drawn at the origin without a Paint; filtering is off, so
                // reduction uses nearest-neighbour sampling.
                canvas.drawBitmap(
                    Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.width / scaleDown,
                        bitmap.height / scaleDown,
                        false
                    ), 0f, 0f, null
                )

                pdfDocument.finishPage(externalPage)
                // The counter only advances for pages that were drawn, so skipped PDF inputs leave
                // no gaps in the numbering.
                pageNumber++
            }
        }

        // Save the file as a PDF
        val file = File(
           getBuilderDirectory(),
            pdfName
        )
        // The output stream is never closed here; only the PdfDocument is closed afterwards.
        pdfDocument.writeTo(FileOutputStream(file))
        pdfDocument.close()

        Timber.d("#PDFSIZE FINAL file: ${file.name} fileSize: ${file.length() / 1024}kbs")

        // The emitted file stays in the builder directory, so a later clear() deletes it too.
        emitter.onSuccess(file)
    }

    /***
     * Resolves document pages for importing. When the user imports docs from outside the app,
     * they are copied to internal storage.
     *
     * @param uris list of uris to resolve to the app's internal file storage
     * @param pages to final array of files
     * @param emitter the emitter responsible with sending the pages back when resolved
     */
    private fun resolvePages(
        uris: List<Uri>,
        pages: ArrayList<PDFBuilderPage>,
        emitter: SingleEmitter<List<PDFBuilderPage>>
    ) {
        // Entries for PDF inputs add no page, so the emitted list can be shorter than the input.
        uris.forEach { uri ->
            val strignUri = uri.toString()

            // If certain criteria are met, don't copy the file
            if (strignUri.contains(PDF_BUILDER_FILE_PATH)) {
                // A URI that contains the builder path is already inside internal storage, so the
                // page uses that file directly with no copy.
                pages.add(PDFBuilderPage(uri.toFile()))
                return@forEach
            }

            if (FileHelper.isNotPdf(uri)) {
                val displayName = FileHelper.getDisplayName(uri)
                var fileName = displayName

                var existingFileFound = false

                // A file in the builder directory with the same display name may hold a different
                // image, so the copy is given a numbered name that is not yet taken.
                var copyNumber = 0
                while (getBuilderDirectory().listFiles()
                        ?.any { file -> file.isFile && file.name == fileName } == true
                ) {
                    copyNumber++
                    fileName = "${copyNumber}_$displayName"
                }

                if (!existingFileFound) {
                    val newFile = File(getBuilderDirectory(), fileName)
                    // The display name comes from the source, so a name containing ".." could
                    // leave the builder directory; such entries are skipped.
                    if (!isInsideBuilderDirectory(newFile)) return@forEach

                    uri.let { returnUri ->
                        App.instance.contentResolver.openInputStream(returnUri)
                    }?.use { inputStream ->

                        FileOutputStream(newFile).use { outputStream ->
                            val buffer = ByteArray(4 * 1024) // buffer size
                            // Copies in 4 KB chunks until read() returns -1 at end of stream.
                            while (true) {
                                val byteCount = inputStream.read(buffer)
                                if (byteCount < 0) break
                                outputStream.write(buffer, 0, byteCount)
                            }
                            outputStream.flush()
                        }
                        pages.add(PDFBuilderPage(newFile))

                        // Delete the file at its originally converted path.
                        try {
                            // Removes the source at its raw path after copying. For content URIs
                            // this path may not be a real file, in which case delete() just
                            // returns false.
                            uri.path?.let { uriPath ->
                                File(uriPath).delete()
                            }
                        } catch (exception: Exception) {
                            Timber.e("#DOCS failed to clean up converted file: $uri", exception)
                        }
                    }
                }
            }
        }
        // Always succeeds, even when nothing was added, so callers receive an empty list rather
        // than an error.
        emitter.onSuccess(pages)
    }

    /***
     * Utility to set the value for the scale factor based on a set and max file size
     *
     * @param bitmap bitmap to be used to find the initial scale factor
     * @param scaleFactor 1 by default, resolution will be decreased by this factor.
     */
    private fun findScaleFactor(
        bitmap: Bitmap,
        scaleFactor: Int = 1
    ): Int {
        // Each recursion step raises the divisor by one and rescales from the original bitmap. For
        // example, a 12 MB ARGB image needs 1/2 (3 MB is not under 3,000,000), so it goes to 1/3,
        // about 1.3 MB.
        val resultFactor = scaleFactor + 1

        val newScaledBitmap =
            Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width / resultFactor,
                bitmap.height / resultFactor,
                false
            )
        if (newScaledBitmap.byteCount < 3000000) {
            Timber.d("#DOCS #PDF bitmap scale down  1/$resultFactor")
        } else {
            return findScaleFactor(bitmap, resultFactor)
        }
        return resultFactor
    }

    /**
     * Appends the a list of page to PdfBuilder
     *
     * @param document list of pages to append, which are linked to a file and composed by
     * @see PDFBuilderPage
     */
    public fun addDocuments(
        document: List<PDFBuilderPage>
    ) {
        // Builds a new list instead of changing the current one, so observers see a new instance
        // and the value set is never null.
        val adding = ArrayList<PDFBuilderPage>()

        _pdfBuilderObjects.value?.let { value ->
            value.forEachIndexed { _, document ->
                adding.add(document)
            }
        }
        adding.addAll(document)
        _pdfBuilderObjects.value = adding
    }

    /**
     * This method triggers the writing of the PDF, which is initiated in
     * @see PdfBuilder.writePdf
     *
     * @param documentType the value of document type to be used when naming the final PDF
     */
    public fun createPdf(documentType: DocumentType): Single<File> =
        Single.create<File> { emitter ->
            writePdf(documentType, emitter)
        }

    /**
     * This method triggers the resolving of the pages, which is initiated in
     * see [PdfBuilder.resolvePages]
     *
     * @param uris list of
     * @see Uri objects to copy inside PdfBuiler dir
     */
    public fun importPages(uris: List<Uri>): Single<List<PDFBuilderPage>> {
        val pages = ArrayList<PDFBuilderPage>()
        return Single.create<List<PDFBuilderPage>> { emitter ->
            resolvePages(uris, pages, emitter)
        }
    }

    /**
     * @return <code>true</code> if the given file resolves to a location inside the builder directory
     */
    private fun isInsideBuilderDirectory(file: File): Boolean {
        // The trailing separator stops a sibling directory such as "pdfBuilderX" from passing the
        // prefix check.
        val basePath = getBuilderDirectory().canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * @return The PdfBuilder cache directory, given that it doesn't exist, it is created
     */
    fun getBuilderDirectory() : File {
        val builderDir = File(App.instance.cacheDir, PDF_BUILDER_FILE_PATH)
        // mkdir creates only the last level; this works because cacheDir already exists.
        if(!builderDir.isDirectory) builderDir.mkdir()
        return builderDir
    }

    /**
     * @return Live data list of [PDFBuilderPage]'s, which can be observed for changes
     */
    public fun getDocuments() : LiveData<ArrayList<PDFBuilderPage>> {
        return _pdfBuilderObjects
    }

    /**
     * Retrieves the document with the given index (position)
     * @return value of [PDFBuilderPage] at the specific position
     */
    public fun getDocument(position: Int): PDFBuilderPage? {
        val list = _pdfBuilderObjects.value
        // Throws IndexOutOfBounds for a bad position; null only when nothing was ever set.
        return list?.get(position)
    }

    /**
     * Removes the given document at the specified index
     */
    public fun removeDocument(index: Int) {
        val list = _pdfBuilderObjects.value
        list?.let { value ->
            val removed = value.removeAt(index)
            removed.file.delete()
            // The same list was changed in place and is set again so observers are notified.
            _pdfBuilderObjects.value = value
        }
    }

    /***
     * Cleans up all the files inside PdfBuilder directory
     */
    public fun clear() {
        FileHelper.deleteRecursively(getBuilderDirectory())
        _pdfBuilderObjects.postValue(ArrayList())
    }

    /***
     * Given an old document's position, this method replaces it with a new document list
     *
     * @param replacementIndex index to begin the replacement
     * @param documents list of new documents to replace on given index
     */
    public fun replaceDocument(replacementIndex: Int, documents: List<PDFBuilderPage>){
        _pdfBuilderObjects.value?.let { value ->
            val removed = value.removeAt(replacementIndex)
            removed.file.delete()
            // Inserts the new pages where the removed one was, in their given order.
            value.addAll(replacementIndex, documents)
            _pdfBuilderObjects.value = value
        }
    }
}
