/*
 * State reducer that appends a Dismiss effect to the pending effects, leaving the documents and
 * every other field as they were.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

object ClearItemsLambda : (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {
        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.Dismiss
        )
    }
}
