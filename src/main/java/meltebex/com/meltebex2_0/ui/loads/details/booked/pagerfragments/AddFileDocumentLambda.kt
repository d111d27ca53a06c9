/*
 * State reducer that queues an OpenDocument effect for a local file, carrying the document's kind
 * and its objectBoxId, with no other field changed.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.net.Uri
import meltebex.com.meltebex2_0.model.OfflineLoadDocument
import java.io.File

class AddFileDocumentLambda(private val file: File, private val doc: OfflineLoadDocument) :
    (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {
        // Effects are appended, not replaced, so any effects already queued stay ahead of this
        // one; Uri.fromFile gives a file-scheme URI.
        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.OpenDocument(
                Uri.fromFile(file),
                doc.documentKind,
                objectBoxId = doc.objectBoxId
            )
        )

    }

}
