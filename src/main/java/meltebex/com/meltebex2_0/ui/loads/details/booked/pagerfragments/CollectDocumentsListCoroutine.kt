/*
 * Feeds each new documents list from the documents view model into the recycler's adapter,
 * creating the adapter on the first list.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun collectDocumentsList(
    fragment: LoadsDetailsBookedDocumentsFragment
) {
    fragment.docsViewModel.uiStateFlow
        .map { it.documents }
        .distinctUntilChanged()
        .collect {
            // Created here on first use, so later lists reuse the same adapter instance.
            if (fragment.binding.documentsRecycler.adapter == null) {
                fragment.binding.documentsRecycler.adapter =
                    fragment.DocumentsAdapter()
            }

            (fragment.binding.documentsRecycler.adapter as LoadsDetailsBookedDocumentsFragment.DocumentsAdapter)
                .submitDocuments(it)
        }
}
