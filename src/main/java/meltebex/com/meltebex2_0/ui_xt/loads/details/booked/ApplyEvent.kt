/*
 * Reducer for a contextual button click. It picks the tab that fits the clicked event, records the
 * click itself as an effect, and moves the bottom sheet to state 3.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ContextualButtonClick
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ContextualButtonEvent
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Tab
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class ApplyEvent(private val click: ContextualButtonClick) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState {
        // Assigning a truck or driver opens Assignments. Pickup navigation, broker contact,
        // check-in and check-out open Journey. Every upload or payment event opens Documents.
        val selectedTab = when (click.event) {
            ContextualButtonEvent.AssignTruck,
            ContextualButtonEvent.AssignDriver -> Tab.Assignments

            ContextualButtonEvent.NavigateToPickup,
            ContextualButtonEvent.ContactBroker,
            ContextualButtonEvent.CheckIn,
            ContextualButtonEvent.CheckOut -> Tab.Journey

            ContextualButtonEvent.UploadDocument,
            ContextualButtonEvent.UploadPOD,
            ContextualButtonEvent.UploadInvoice,
            ContextualButtonEvent.UploadRateCon,
            ContextualButtonEvent.SubmitForPayment,
            ContextualButtonEvent.EmailForPayment -> Tab.Documents

            // A click with no event keeps the current tab.
            null -> state.currentPage
        }

        val eventEffect = state.effects + Effect.ContextualButtonClicked(click)

        // The bottom sheet becomes 3 for every event, including a null one.
        return state.copy(
            effects = eventEffect,
            currentPage = selectedTab,
            bottomSheetState = 3
        )
    }
}
