/*
 * State reducer that swaps in a new document list and queues a DocsUpdated effect listing the file
 * types of those documents.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

class SetDocumentsLambda(private val docs: ArrayList<LoadDocumentsViewModel.ViewState.ViewableDocument>) :
    (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {
        return setState.copy(
            documents = docs,
            effects = setState.effects + LoadDocumentsViewModel.Effect.DocsUpdated(
                docs.mapNotNull { it.file?.type }
            )
        )

    }
}
