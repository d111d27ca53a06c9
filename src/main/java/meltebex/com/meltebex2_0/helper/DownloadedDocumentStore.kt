/*
 * Keeps an in-memory list of documents downloaded into the app cache, so that each link is fetched
 * over the network only once. findOrDownload first looks in the list by link. If there is no
 * match, it streams the response body into a new subdirectory on the io scheduler and records the
 * result. deleteRemoteDocument removes entries by document id after the server confirms the
 * delete. clearDownloads empties both the list and the directory. Every read and write of the
 * shared list locks on the list itself.
 */
package meltebex.com.meltebex2_0.helper

import meltebex.com.meltebex2_0.App
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import meltebex.com.meltebex2_0.api.AppApi
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

object DownloadedDocumentStore {

    /**
     * Downloads add to this list from io threads, so every access is wrapped in synchronized on
     * it.
     */
    private val downloadedDocuments = ArrayList<DownloadedDocument>()
    private const val DOWNLOADED_FILE_DIR = "/downloadedDocuments/"

    /**
     * Matches are collected under the lock, then removed, and their files are deleted outside the
     * lock so disk I/O never holds it. Documents saved without an id all share the key "NO_ID".
     */
    private fun removeDocumentsById(documentId: String) {
        val deletedFiles = synchronized(downloadedDocuments) {
            downloadedDocuments.filter { it.documentId == documentId }
        }

        synchronized(downloadedDocuments) { downloadedDocuments.removeAll(deletedFiles.toSet()) }
        deletedFiles.forEach { it.file.delete() }
    }

    data class DownloadedDocument(val file: File, val documentId: String, var downloadedLink: String?)

    private fun ensureDownloadDir(): File {
        val file = File(App.getInstance().cacheDir, DOWNLOADED_FILE_DIR)
        if (!file.isDirectory) {
            // mkdir creates only this last level and its result is ignored, so a failure shows up
            // later when the file is opened for writing.
            file.mkdir()
        }
        return file
    }

    fun deleteRemoteDocument(fileId: String): Completable =
        AppApi.deleteFile2(fileId).flatMapCompletable {
            if (it.isSuccessful) {
                removeDocumentsById(fileId)
                Completable.complete()
            } else Completable.error(Throwable("Failed to delete file"))
        }

    /**
     * RxJava 3 carries no null values, so a download that fails, or metadata without a link or
     * file name, ends the Single with an error instead of a null document.
     */
    fun findOrDownload(metadata: FileMetadata): Single<DownloadedDocument> {
        val findDoc = synchronized(downloadedDocuments) {
            // A hit is decided by link equality alone, so the same link with different metadata
            // returns the earlier file.
            downloadedDocuments.find { it.downloadedLink ==  metadata.link}
        }
        return if (findDoc != null) {
            Single.just(findDoc)
        } else {
            val link = metadata.link
            val fileName = metadata.file_name
            if (link != null && fileName != null) {
                // Nothing runs until subscription, and subscribeOn moves both the request and the
                // file write onto the io scheduler.
                AppApi.downloadFile2(link)
                    .map {
                        try {
                            var file: File?
                            var outputStream: FileOutputStream? = null
                            var inputStream: InputStream? = null

                            try {
                                val downloadDir = ensureDownloadDir()
                                // Each download gets its own subdirectory so documents sharing a
                                // server file name do not overwrite each other.
                                val docDir = File(downloadDir, UUID.randomUUID().toString())
                                docDir.mkdir()
                                file = File(docDir, fileName)
                                // Rejects names that resolve outside the download directory. For
                                // example, "../../evil" resolves to cacheDir/evil and fails this
                                // check.
                                if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
                                    throw IOException("Invalid file name: $fileName")
                                }
                                // The body is copied in 4096-byte chunks until read returns -1 at
                                // end of stream.
                                val buffer = ByteArray(4096)

                                inputStream = it.byteStream()
                                outputStream = FileOutputStream(file)
                                while (true) {
                                    val read = inputStream.read(buffer)

                                    if (read == -1) break

                                    outputStream.write(buffer, 0, read)
                                }

                                outputStream.flush()

                                val downloadedDocument = DownloadedDocument(
                                    file,
                                    metadata.id ?: "NO_ID",
                                    metadata.link
                                )
                                // The document is registered only after the whole body has been
                                // written and flushed.
                                synchronized(downloadedDocuments) {
                                    downloadedDocuments.add(downloadedDocument)
                                }
                                return@map downloadedDocument
                            } catch (e: IOException) {
                                Timber.e("#DOCSERVICE", e)

                                throw e
                            } finally {
                                // Both streams are closed whether the copy succeeded or threw.
                                inputStream?.close()
                                outputStream?.close()
                            }
                        } catch (e: IOException) {
                            Timber.e("#DOCSERVICE", e)
                        }
                        // The inner catch logs and rethrows, and the outer catch logs again and
                        // falls through to here. Subscribers therefore get this message rather
                        // than the original IOException.
                        throw IOException("Failed to download $fileName")
                    }
                    .subscribeOn(Schedulers.io())
            } else Single.error(IOException("No link or file name in $metadata"))
        }

    }

    fun clearDownloads() {
        // The list is cleared first, so lookups stop returning documents whose files are about to
        // be deleted.
        synchronized(downloadedDocuments) { downloadedDocuments.clear() }
        FileHelper.deleteRecursively(ensureDownloadDir())
    }
}
