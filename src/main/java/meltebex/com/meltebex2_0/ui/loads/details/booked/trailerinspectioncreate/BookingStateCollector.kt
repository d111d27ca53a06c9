/*
 * Passes the view model's UI state flow through ChecklistFlow, drops consecutive equal values, and
 * hands the rest to a ChecklistCollector bound to the fragment.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.distinctUntilChanged

class BookingStateCollector(
    private val fragment: TrailerInspectionCreateFragment2
) {

    suspend fun run() {
        ChecklistFlow(fragment.trailerInspectionVM.uiStateFlow).distinctUntilChanged().collect(ChecklistCollector(fragment))
    }
}
