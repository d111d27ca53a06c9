/*
 * Settles an inspection upload from its HTTP response. A successful response marks and saves the
 * record, removes its image files and updates its status. Any other response is treated like a
 * thrown error: the record is flagged and handed back to the queue.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import retrofit2.Response
import timber.log.Timber

internal class InspectionUploadResultCallback(
    private val current: OfflineTrailerInspectionInput
) : (Response<Any>) -> Unit {

    override fun invoke(response: Response<Any>) {
        // isSuccessful covers 2xx codes only, so a 4xx or 5xx reply takes the error branch below.
        if (response.isSuccessful) {
            Timber.d("#TRAILERINSPECTION Uploaded SUCCESSFULLY inspection: " + current.inspectionType + " for load: " + current.loadId + " details: " + current)
            current.success = true
            current.save()
            // Image files are deleted only after success is saved, so a failed upload keeps its
            // files for the next attempt.
            current.deleteImageFiles()
            TrailerInspectionManager.updateRecordStatus(current.objectBoxId, true)
            // This branch leaves inFlight and queue untouched and does not call
            // onInspectionUploaded.
            return
        }
        Timber.d("#TRAILERINSPECTION trailer inspection FAILED to upload inspection: " + current.inspectionType + " for load: " + current.loadId + " details: " + current)
        current.error = true
        current.save()
        TrailerInspectionManager.onInspectionUploaded(current.loadId, current.trailerNumber)
        TrailerInspectionManager.inFlight.remove(current)
        TrailerInspectionManager.queue.add(current)
    }
}
