/*
 * Rebuilds the per-trailer grouping of every stored offline inspection and publishes it in
 * trailerInspectionsFlow. The server inspections map in that state is left as it was.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class UpdateComVehicleWithInspectionsCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.e("#TRAILERINSPECTION updateComVehicleWithInspections(): " + Thread.currentThread().name)
        val offLineInspections = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionInput>().all
        val map = HashMap<Load.Trailer.TrailerKey, List<OfflineTrailerInspectionInput>>()
        // Group the offline inspections by trailer
        for (input in offLineInspections) {
            val trailerKey = Load.Trailer.TrailerKey(input.loadId, input.trailerNumber, input.trailerCompany, input.trailerOwnerType)
            // The key includes owner type, so the same trailer number under two owner types forms
            // two groups. Example: two inputs with the same load, trailer, company and owner type
            // end up as one sorted list of two.
            val grouped = ArrayList<OfflineTrailerInspectionInput>(map[trailerKey] ?: emptyList())
            grouped.add(input)
            map[trailerKey] = grouped.sortedWith(InspectionDateComparator())
        }
        // Only offlineInspections is replaced; copy keeps the other fields of the current value.
        TrailerInspectionManager.trailerInspectionsFlow.value =
            TrailerInspectionManager.trailerInspectionsFlow.value.copy(offlineInspections = map)
    }
}
