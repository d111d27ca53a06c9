package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput

/**
 * All maps are keyed by trailer, so online and offline inspections for one trailer are looked up
 * with the same key.
 */
data class TrailerInspectionsData(
    val events: List<TrailerEvent> = emptyList(),
    val inspections: Map<Load.Trailer.TrailerKey, List<TrailerInspection>> = emptyMap(),
    val offlineInspections: Map<Load.Trailer.TrailerKey, List<OfflineTrailerInspectionInput>> = emptyMap(),
) {
    // Log label for this state
    override fun toString(): String =
        "TrailerInspectionsComVehicle(events=$events, inspections=$inspections, offlineInspections=$offlineInspections)"
}
