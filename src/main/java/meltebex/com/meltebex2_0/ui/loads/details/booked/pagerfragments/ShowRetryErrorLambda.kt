/*
 * State reducer that appends an ErrorMessage effect built from the generic retry string; the
 * documents and prior effects are kept.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

object ShowRetryErrorLambda : (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {

        // copy changes only the effects field, so the document list is carried over unchanged.
        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.ErrorMessage(
                LocalizedText(R.string.generic_error_retry)
            )
        )
    }

}
