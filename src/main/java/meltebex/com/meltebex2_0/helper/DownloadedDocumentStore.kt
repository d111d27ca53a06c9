package meltebex.com.meltebex2_0.helper

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.MeltebexApi
import yd.b_2
import yd.n_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object DownloadedDocumentStore {

    private val downloadedDocuments = ArrayList<DownloadedDocument>()
    private const val DOWNLOADED_FILE_DIR = "/downloadedDocuments/"

    private fun removeDocumentsById(documentId: String) {
        val deletedFiles = downloadedDocuments
            .filter { it.documentId == documentId }

        // Entries leave the list before their files are deleted, so a failed delete still leaves
        // no stale entry.
        downloadedDocuments.removeAll(deletedFiles.toSet())
        deletedFiles.forEach { it.file.delete() }
    }

    data class DownloadedDocument(val file: File, val documentId: String, var downloadedLink: String?)

    private fun ensureDownloadDir(): File {
        val file = File(App.getInstance().cacheDir, DOWNLOADED_FILE_DIR)
        if (!file.isDirectory) {
            file.mkdir()
        }
        return file
    }

    fun deleteRemoteDocument(fileId: String): b_2 =
        MeltebexApi.deleteFile2(fileId).o {
            // The local copy is dropped only after the server confirms deletion.
            if (it.e()) {
                removeDocumentsById(fileId)
                b_2.d()
            } else b_2.k(Throwable("Failed to delete file"))
        }

    fun findOrDownload(metadata: FileMetadata): n_2<DownloadedDocument?> {
        // Cache lookup is by link, not id, so the same link is served from disk without a second
        // download. A null link matches an entry stored with a null link.
        val findDoc = downloadedDocuments.find { it.downloadedLink ==  metadata.link}
        return if (findDoc != null) {
            n_2.p(findDoc)
        } else {
            val link = metadata.link
            val fileName = metadata.file_name
            if (link != null && fileName != null) {
                MeltebexApi.downloadFile2(link)
                    .q {
                        try {
                            var file: File?
                            var outputStream: FileOutputStream? = null
                            var inputStream: InputStream? = null

                            try {
                                val downloadDir = ensureDownloadDir()
                                file = File(downloadDir, fileName)
                                // Canonical paths resolve any ".." in the server-supplied name, so
                                // a name escaping the download directory is rejected before
                                // anything is written; the trailing separator also rejects a
                                // sibling directory sharing the prefix.
                                if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
                                    throw IOException("Invalid file name: $fileName")
                                }
                                val buffer = ByteArray(4096)

                                inputStream = it.e()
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
                                downloadedDocuments.add(
                                    downloadedDocument
                                )
                                return@q downloadedDocument
                            } catch (e: IOException) {
                                sg.a_2.a.c("#DOCSERVICE", e)

                                return@q null
                            } finally {
                                // Both streams are closed even when the copy fails midway; a
                                // partial file stays on disk but is never added to the list.
                                inputStream?.close()
                                outputStream?.close()
                            }
                        } catch (e: IOException) {
                            sg.a_2.a.c("#DOCSERVICE", e)
                        }
                        null
                    }
                    .z(ue.a_2.b())
            } else n_2.p(null)
        }

    }

    fun clearDownloads() {
        // The list is cleared before the directory so no entry points at a deleted file.
        downloadedDocuments.clear()
        FileHelper.deleteRecursively(ensureDownloadDir())
    }
}
