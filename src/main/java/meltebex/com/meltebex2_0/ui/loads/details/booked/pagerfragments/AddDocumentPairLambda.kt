/*
 * Callback that adds one pair per downloaded document to a caller-owned list, tagging it with the
 * type held by the constructor's metadata.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore.DownloadedDocument
import meltebex.com.meltebex2_0.helper.FileMetadata

class AddDocumentPairLambda(
    private val documents: ArrayList<Pair<DocumentType, DownloadedDocument>>,
    private val metadata: FileMetadata
) : (DownloadedDocument) -> Unit {

    override fun invoke(downloadedDoc: DownloadedDocument) {
        // Nothing is checked or deduplicated, so the list grows by exactly one entry for each
        // invocation.
        documents.add(Pair(metadata.type, downloadedDoc))
    }
}
