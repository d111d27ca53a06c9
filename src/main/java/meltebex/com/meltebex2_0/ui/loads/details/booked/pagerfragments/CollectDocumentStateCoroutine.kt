/*
 * Shows the loading indicator and hides the documents list while the documents view model reports
 * loading, and the reverse otherwise.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun collectDocumentState(
    fragment: LoadsDetailsBookedDocumentsFragment
) {
    // Only changes of the flag pass, so emissions true, true, false update the views twice, not
    // three times.
    fragment.docsViewModel.uiStateFlow
        .map { it.isLoading }
        .distinctUntilChanged()
        .collect {
            if (it) {
                fragment.binding.documentResultsLoading.visibility =
                    View.VISIBLE
                fragment.binding.documentsRecycler.visibility =
                    View.GONE
            } else {
                fragment.binding.documentResultsLoading.visibility =
                    View.GONE
                fragment.binding.documentsRecycler.visibility =
                    View.VISIBLE
            }
        }
}
