/*
 * Logs a failed inspection image upload with the image type, inspection type and load id. No
 * record is changed, so the image keeps whatever documentId it already had.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionImageInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import timber.log.Timber

internal class ImageUploadFailureCallback(
    private val image: OfflineTrailerInspectionImageInput,
    private val current: OfflineTrailerInspectionInput
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e("#TRAILERINSPECTION failed to upload IMAGE: " + image.imageType + " for inspection: " + current.inspectionType + " for load: " + current.loadId)
    }
}
