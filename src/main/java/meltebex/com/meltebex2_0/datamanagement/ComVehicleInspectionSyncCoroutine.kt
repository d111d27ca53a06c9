/*
 * Merges the server's inspections for one trailer key into the shared inspection state. First,
 * stored offline inputs that the server list already contains are marked done. Next, a copy of the
 * inspections map is built in which every trailer of the same load is reset and this key gets the
 * new list. The offline inputs are then regrouped per trailer, and both maps are published
 * together in a single assignment to trailerInspectionsFlow.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ComVehicleInspectionSyncCoroutine(
    private val key: Load.Trailer.TrailerKey,
    private val inspections: List<TrailerInspection>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val offlineInspections = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionInput>().all
        // Offline inspections that the server already returned are marked as done
        for (input in offlineInspections) {
            // A match needs the same inspection type, load, trailer number and trailer company.
            // Owner type is not compared here, although it is part of the grouping key built
            // below.
            if (inspections.any { inspection ->
                    inspection.inspectionType == input.inspectionTypeEnum &&
                        inspection.loadId == input.loadId &&
                        inspection.trailerNumber == input.trailerNumber &&
                        inspection.trailerCompany == input.trailerCompany
                }) {
                TrailerInspectionManager.updateRecordStatus(input.objectBoxId, true)
            }
        }
        Timber.e(
            "#TRAILERINSPECTION updateComVehicleWithInspections(loadId: " + key.loadId + " trailerNumber: " +
                key.trailerNumber + " inspections: " + inspections.size + "): " + Thread.currentThread().name
        )
        // The map is copied into a new HashMap so the one held in the current state is never
        // mutated in place.
        val updatedInspections = HashMap(TrailerInspectionManager.trailerInspections.value.inspections)
        // Reset every trailer of this load before storing the new inspections
        val sameLoadKeys = updatedInspections.keys.filter { it.loadId == key.loadId }
        // Other trailers of the same load keep their keys with empty lists rather than being
        // removed.
        for (sameLoadKey in sameLoadKeys) {
            updatedInspections[sameLoadKey] = emptyList()
        }
        // Example: if the map holds (L, A) and (L, B) and key is (L, A), then A gets the server
        // list and B is left with an empty list.
        updatedInspections[key] = inspections
        val offlineByTrailer = HashMap<Load.Trailer.TrailerKey, List<OfflineTrailerInspectionInput>>()
        for (input in ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionInput>().all) {
            // The box is read again here. Each input is added to its trailer's group, and the
            // group is sorted again after every addition, so each list stays ordered by
            // InspectionSyncComparator.
            val trailerKey = Load.Trailer.TrailerKey(input.loadId, input.trailerNumber, input.trailerCompany, input.trailerOwnerType)
            val grouped = ArrayList<OfflineTrailerInspectionInput>(offlineByTrailer[trailerKey] ?: emptyList())
            grouped.add(input)
            offlineByTrailer[trailerKey] = grouped.sortedWith(InspectionSyncComparator())
        }
        // Both maps are set in one copy, so observers never see new inspections paired with the
        // old offline grouping.
        TrailerInspectionManager.trailerInspectionsFlow.value =
            TrailerInspectionManager.trailerInspectionsFlow.value.copy(
                inspections = updatedInspections,
                offlineInspections = offlineByTrailer
            )
    }
}
