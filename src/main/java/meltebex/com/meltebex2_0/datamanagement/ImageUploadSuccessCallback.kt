/*
 * Records a finished image upload by storing the returned document id on the image record, saving
 * it and returning the id.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionImageInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import upload.UploadResult
import timber.log.Timber

internal class ImageUploadSuccessCallback(
    private val image: OfflineTrailerInspectionImageInput,
    private val current: OfflineTrailerInspectionInput
) : (UploadResult) -> String {

    override fun invoke(it: UploadResult): String {
        Timber.d("#TRAILERINSPECTION successfully uploaded IMAGE: " + image.imageType + " for inspection: " + current.inspectionType + " for load: " + current.loadId)
        // Saving here keeps the id on the stored image. The String result matches the element type
        // of the id list that BuildInspectionUploadFunction takes.
        image.documentId = it.documentId
        image.save()
        return it.documentId
    }
}
