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
    fun addEventItem(event: TrailerEvent): TrailerInspectionsData = copy(events = events + event)

    fun removeEventItem(event: TrailerEvent): TrailerInspectionsData = copy(events = events.filter { it != event })

    /**
     * Adds a stored offline inspection to its trailer's list.
     */
    fun addInspectionItem(input: OfflineTrailerInspectionInput): TrailerInspectionsData {
        val key = Load.Trailer.TrailerKey(input.loadId, input.trailerNumber, input.trailerCompany, input.trailerOwnerType)
        return copy(offlineInspections = offlineInspections + (key to (offlineInspections[key].orEmpty() + input)))
    }

    fun setInspections(key: Load.Trailer.TrailerKey, inspections: List<TrailerInspection>): TrailerInspectionsData =
        copy(inspections = this.inspections + (key to inspections))

    /**
     * Marks the stored offline inspection with this id as uploaded or not; an uploaded one is no
     * longer pending and leaves the offline lists (its stored record is removed at the next start),
     * one that is not uploaded has its error cleared, so the upload queue tries it again.
     */
    fun updateRecordStatus(objectBoxId: Long, isSuccessful: Boolean): TrailerInspectionsData =
        copy(offlineInspections = offlineInspections.mapValues { (_, list) ->
            list.map { input ->
                if (input.objectBoxId == objectBoxId) {
                    input.success = isSuccessful
                    if (!isSuccessful) input.error = false
                    input.save()
                }
                input
            }.filterNot { isSuccessful && it.objectBoxId == objectBoxId }
        })

    /**
     * Drops online and offline inspections created before [time] (epoch milliseconds).
     */
    fun removeInspectionsOlderThan(time: Long): TrailerInspectionsData =
        copy(
            inspections = inspections.mapValues { (_, list) -> list.filter { it.createdAtTs >= time } },
            offlineInspections = offlineInspections.mapValues { (_, list) -> list.filter { it.createdAt >= time } }
        )

    // Log label for this state
    override fun toString(): String =
        "TrailerInspectionsComVehicle(events=$events, inspections=$inspections, offlineInspections=$offlineInspections)"
}
