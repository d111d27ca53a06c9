/*
 * Used as a flatMapCompletable mapper. It stores the fetched inspections for the trailer key
 * through updateInspectionsForTrailer, then returns an already-completed Completable. Any
 * exception thrown by the update surfaces as the stream's error instead.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

private class RefreshInspectionsMapper(
    private val key: Load.Trailer.TrailerKey
) : (List<TrailerInspection>) -> CompletableSource {
    override fun invoke(inspections: List<TrailerInspection>): CompletableSource {
        Logger.log("#TRAILERINSPECTIONS refreshTrailerInspections() flatMapCompletable : ${Thread.currentThread().name}")
        TrailerInspectionManager.updateInspectionsForTrailer(key, inspections)
        return Completable.complete()
    }
}
