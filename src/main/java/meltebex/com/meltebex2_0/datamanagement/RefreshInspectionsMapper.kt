package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import logging.Logger

/**
 * Stores the fetched inspections for this trailer key and then finishes without emitting a value.
 */
private class RefreshInspectionsMapper(
    private val key: Load.Trailer.TrailerKey
) : (List<TrailerInspection>) -> yd.f_2 {
    override fun invoke(inspections: List<TrailerInspection>): yd.f_2 {
        Logger.log("#TRAILERINSPECTIONS refreshTrailerInspections() flatMapCompletable : ${Thread.currentThread().name}")
        // Runs as a side effect inside the mapping, so the stored data changes before the returned
        // value is subscribed.
        TrailerInspectionManager.refreshInspectionsFor(key, inspections)
        return yd.b_2.d()
    }
}
