/*
 * State reducer that queues an EmailForPayment effect carrying the type-and-document pairs passed
 * at construction; the rest of the state is kept.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore.DownloadedDocument

class SetDocumentItemsLambda(private val documents: ArrayList<Pair<DocumentType, DownloadedDocument>>) :
    (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {
        // Nothing here checks the list, so an empty list still yields an EmailForPayment effect.
        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.EmailForPayment(documents)
        )
    }
}
