/*
 * Starts three coroutines in the given scope that keep this view model's inspections for one
 * trailer key in step with TrailerInspectionManager's shared flow. One reacts to refresh events
 * for this load and trailer. One reapplies the offline and published inspections on each emission.
 * One reapplies them on each connectivity change and reloads when the connection comes back.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun LoadsDetailsBookedAssignmentViewModel.trailerInspectionsCoroutine(
    scope: CoroutineScope,
    loadId: String,
    trailer: Load.Trailer,
    key: Load.Trailer.TrailerKey
) {
    scope.launch {
        TrailerInspectionManager.trailerInspections.map { it.events }.distinctUntilChanged().collect { events ->
            val event = events.firstOrNull() ?: return@collect
            if (event.refreshInspections && event.loadId == loadId && event.trailerNumber == trailer.trailerNumber) {
                loadTrailerInspections(key)
            }
            // This runs whether or not the event matched this load and trailer.
            TrailerInspectionManager.consumeEvent(event)
        }
    }

    scope.launch {
        TrailerInspectionManager.trailerInspections.map {
            it.inspections to it.offlineInspections
        }.collect { (inspections, offlineInspections) ->
            val offline = offlineInspections[key] ?: emptyList()
            val published = inspections[key] ?: emptyList()
            applyInspections(offline, published)
        }
    }

    // Last known connection state; a change from offline to online triggers a refresh.
    var internet = App.instance.isInternetConnected
    scope.launch {
        App.instance.internetConnectionState.collect { connected ->
            Timber.e("#TRAILERINTERNET connectionchanged: $connected")
            TrailerInspectionManager.trailerInspections.value.apply {
                val offline = offlineInspections[key] ?: emptyList()
                val published = inspections[key] ?: emptyList()
                applyInspections(offline, published)
            }
            // Reloads only on an offline-to-online change: with internet false and connected true
            // it reloads, but true followed by true does not.
            if (connected && !internet) {
                loadTrailerInspections(key)
            }
            internet = connected
        }
    }
}
