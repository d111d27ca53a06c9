/*
 * Reducer that stores the given loads filter type as entryFrom and switches to the given tab. A
 * null filter keeps the earlier entryFrom value.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Tab
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class SetEntryFrom(private val entryFrom: LoadsViewModel.LoadsFilters.FilterType?, private val page: Tab) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(
        entryFrom = entryFrom ?: state.entryFrom,
        currentPage = page,
    )
}
