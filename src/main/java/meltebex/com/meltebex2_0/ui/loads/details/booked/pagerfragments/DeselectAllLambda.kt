/*
 * State reducer that appends ShowLoading(false) to the queued effects, keeping earlier effects and
 * leaving the document list unchanged.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

object DeselectAllLambda : (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {

        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.ShowLoading(false)
        )
    }
}
