/*
 * State reducer that queues an ErrorMessage effect with the PDF-too-big string, leaving the
 * documents and earlier effects untouched.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.helper.SnackbarHelper

object ShowPdfTooBigErrorLambda : (LoadDocumentsViewModel.ViewState) -> LoadDocumentsViewModel.ViewState {

    override fun invoke(
        setState: LoadDocumentsViewModel.ViewState
    ): LoadDocumentsViewModel.ViewState {

        return setState.copy(
            effects = setState.effects + LoadDocumentsViewModel.Effect.ErrorMessage(
                LocalizedText(R.string.xt_pdf_too_big),
                SnackbarHelper.InfiniteScrollPager.SixSeconds
            )
        )
    }

}
