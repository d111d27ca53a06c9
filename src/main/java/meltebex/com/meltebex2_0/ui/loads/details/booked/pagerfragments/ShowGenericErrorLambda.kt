/*
 * State reducer that queues an ErrorMessage effect with the generic retry string, keeping the
 * documents and any effects already queued.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

object ShowGenericErrorLambda : (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {

        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.ErrorMessage(
                LocalizedText(R.string.generic_error_retry)
            )
        )
    }

}
