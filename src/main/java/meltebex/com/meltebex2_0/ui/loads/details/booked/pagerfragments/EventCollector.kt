/*
 * Turns each list of pending effects from a view-state stream into one UI action on the fragment.
 * Only the head of a non-empty list is acted on. It may set the loading flag or load on the
 * fragment's viewModel, show a success or error snackbar, open the date-time picker or failure
 * dialog, navigate to location details, or show the check-in prompt. The same effect is then
 * passed to journeyViewModel.postEffect. An empty list does nothing and posts nothing.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.details.LocationDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val fragment: LoadsDetailsBookedJourneyFragment) : FlowCollector<List<BookedLoadStopsViewModel.Effect>> {
    override suspend fun emit(value: List<BookedLoadStopsViewModel.Effect>) {
        // Only the first pending effect is handled, then it is handed back to the view model
        val event = value.firstOrNull() ?: return

        when (event) {
            is BookedLoadStopsViewModel.Effect.ShowLoading -> {
                // Loading and the new load go to fragment.viewModel, while the effect itself is
                // posted to journeyViewModel at the end.
                fragment.viewModel.setLoading(event.isLoading)
            }

            is BookedLoadStopsViewModel.Effect.UpdateRootWithNewLoad -> {
                fragment.viewModel.setLoad(event.load)
            }

            is BookedLoadStopsViewModel.Effect.SuccessMessage -> {
                // The message is resolved against the root view's context only at display time, so
                // the effect carries something resolvable rather than ready text.
                SnackbarHelper.showSuccess(fragment.binding.root, event.message.resolve(fragment.binding.root.context))
            }

            is BookedLoadStopsViewModel.Effect.ErrorMessage -> {
                SnackbarHelper.showError(fragment.binding.root, event.message.resolve(fragment.binding.root.context))
            }

            is BookedLoadStopsViewModel.Effect.EditArrivalDeparture -> {
                fragment.showDateTimePicker(event)
            }

            is BookedLoadStopsViewModel.Effect.EditArrivalDepartureError -> {
                fragment.showLocationUpdateFailure(event.contactNumber)
            }

            is BookedLoadStopsViewModel.Effect.OpenLocationDetails -> {
                fragment.forwardFragment(LocationDetailsFragment.newInstance(event.location, event.load), false)
            }

            // This branch matches by equality rather than by `is`, so ShowPrompt carries no data
            // of its own.
            BookedLoadStopsViewModel.Effect.ShowPrompt -> {
                fragment.showMagicCheckInDialog()
            }
        }
        // Posting comes after the dispatch on every path, so the UI reaction has already been
        // triggered when journeyViewModel receives the effect.
        fragment.journeyViewModel.postEffect(event)
    }
}
