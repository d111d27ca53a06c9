/*
 * Handles an inspection upload that threw. The record is flagged as errored and saved, the manager
 * is told the upload for that load and trailer has ended, and the record moves from inFlight back
 * to queue.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import timber.log.Timber

internal class InspectionUploadErrorCallback(
    private val current: OfflineTrailerInspectionInput
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e, "#TRAILERINSPECTION trailer inspection FAILED to upload inspection: " + current.inspectionType + " for load: " + current.loadId + " details: " + current)
        current.error = true
        current.save()
        TrailerInspectionManager.onInspectionUploaded(current.loadId, current.trailerNumber)
        // These are the same steps, in the same order, as the unsuccessful-response branch of
        // InspectionUploadResultCallback.
        TrailerInspectionManager.inFlight.remove(current)
        TrailerInspectionManager.queue.add(current)
    }
}
