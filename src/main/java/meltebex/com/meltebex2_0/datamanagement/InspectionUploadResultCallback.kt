package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import og.b0_2
import sg.a_2

/**
 * Handles the server reply: success marks the record done, any other reply requeues it as errored.
 */
internal class InspectionUploadResultCallback(
    private val current: OfflineTrailerInspectionInput
) : (b0_2<Any>) -> Unit {

    override fun invoke(response: b0_2<Any>) {
        if (response.e()) {
            a_2.a.a("#TRAILERINSPECTION Uploaded SUCCESSFULLY inspection: " + current.inspectionType + " for load: " + current.loadId + " details: " + current)
            current.success = true
            current.save()
            // Image files are deleted only after the success flag is saved.
            current.deleteImageFiles()
            TrailerInspectionManager.updateRecordStatus(current.objectBoxId, true)
            return
        }
        a_2.a.a("#TRAILERINSPECTION trailer inspection FAILED to upload inspection: " + current.inspectionType + " for load: " + current.loadId + " details: " + current)
        current.error = true
        current.save()
        // The failure branch still calls markInspectionUploadedFor, just as the error callback
        // does.
        TrailerInspectionManager.markInspectionUploadedFor(current.loadId, current.trailerNumber)
        TrailerInspectionManager.inFlight.remove(current)
        TrailerInspectionManager.queue.add(current)
    }
}
