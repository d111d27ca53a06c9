/*
 * View model extension that downloads one trailer inspection image and hands the result, or a
 * failure marker, to updateTrailerImage for that inspection and side.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import logging.Logger

suspend fun LoadsDetailsBookedAssignmentViewModel.fetchTrailerImage(image: TrailerInspection.TrailerInspectionImage, inspection: TrailerInspection) {

	try {
		// Suspends until the download returns; the returned value becomes the image for this side.
		val s = TrailerInspectionManager.downloadDocument(image.documentId)
		updateTrailerImage(inspection.inspectionType, image.inspectionImageType, s)
	} catch (e: Exception) { // log the failure and mark the image as missing in the state
		Logger.appLogger.log("#TRAILERDOCS failed to download image: ${image.documentId}_${image.inspectionImageType}")
		// Passing null in place of an image reports the failed download for this side.
		updateTrailerImage(inspection.inspectionType, image.inspectionImageType, null)

	}
}
