/*
 * State reducer that appends ShowLoading(true) to the pending effects; the documents and all other
 * state fields are left as they were.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

object SelectAllItemsLambda : (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {

        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.ShowLoading(true)
        )
    }

}
