/*
 * Callback that appends each downloaded document to a list shared with its creator, paired with
 * the type read from the metadata given at construction.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore.DownloadedDocument
import meltebex.com.meltebex2_0.helper.FileMetadata

class AddDocumentPairCopyLambda(
    private val documents: ArrayList<Pair<DocumentType, DownloadedDocument>>,
    private val metadata: FileMetadata
) : (DownloadedDocument) -> Unit {

    override fun invoke(downloadedDoc: DownloadedDocument) {
        // The type is read from metadata on every call, and duplicates are kept, so two calls add
        // two pairs.
        documents.add(Pair(metadata.type, downloadedDoc))
    }
}
