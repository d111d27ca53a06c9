/*
 * Keeps the loading indicator and the documents list mutually exclusive, driven by the loading
 * flag of the documents view model's state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun collectLoadingState(
    fragment: LoadsDetailsBookedDocumentsFragment
) {
    fragment.docsViewModel.uiStateFlow
        .map { it.isLoading }
        .distinctUntilChanged()
        .collect {
            // A true flag means loading: the indicator is visible and the list is GONE, so it
            // takes no layout space; false swaps them.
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
