/*
 * Turns one trailer inspection into a persisted offline record and queues it for upload. Item and
 * sub-item inputs are copied into their offline forms, and each of the four side photos is stored
 * as a Uri string with a side tag. The record is saved before it is added to
 * TrailerInspectionManager.queue. launchUpdateQueueJob is then called, followed by a direct
 * updateQueueJob call. Unlike the cleanup-image enqueue, this code adds to the queue without
 * synchronizing on inFlight or queue.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.net.Uri
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionImageInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionItemInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionSubItemInput
import logging.Logger

private class EnqueueInspectionCoroutine(
    private val carrierId: String,
    private val key: Load.Trailer.TrailerKey,
    private val inspectionType: StopType,
    private val lat: Double?,
    private val lon: Double?,
    private val inspection: List<TrailerInspectionInput.TrailerInspectionItemInput>,
    private val frontImage: Uri,
    private val backImage: Uri,
    private val rightImage: Uri,
    private val leftImage: Uri
) : () -> Unit {
    override fun invoke() {
        Logger.log("#TRAILERINSPECTION enqueueInspection(): ${Thread.currentThread().name}")
        // Enums are stored by name, so an inspectionType of StopType X is saved as the string "X".
        // lat and lon may be null and are passed through unchanged.
        val queuedInspection = OfflineTrailerInspectionInput(
            carrierId, key.loadId, key.trailerNumber,
            key.trailerCompany, key.trailerOwnerType,
            inspectionType.name, lat, lon
        ).apply {
            // Sub-items are mapped inside each item's apply, so every sub-item stays attached to
            // its parent item.
            items.addAll(inspection.map { item ->
                OfflineTrailerInspectionItemInput(item.inspectionItemType.name, item.hasDefect, item.note).apply {
                    subItems.addAll(item.subItems.map { subItem ->
                        OfflineTrailerInspectionSubItemInput(
                            subItem.inspectionSubItemType.name, subItem.isDrivable, subItem.note
                        )
                    })
                }
            })
            // There are always exactly four images. Note that rightImage is tagged PASSENGER_SIDE
            // and leftImage is tagged DRIVER_SIDE.
            images.add(OfflineTrailerInspectionImageInput(frontImage.toString(), "FRONT"))
            images.add(OfflineTrailerInspectionImageInput(backImage.toString(), "BACK"))
            images.add(OfflineTrailerInspectionImageInput(rightImage.toString(), "PASSENGER_SIDE"))
            images.add(OfflineTrailerInspectionImageInput(leftImage.toString(), "DRIVER_SIDE"))
        }.also { it.save() }

        TrailerInspectionManager.queue.add(queuedInspection)
        TrailerInspectionManager.launchUpdateQueueJob()

        TrailerInspectionManager.updateQueueJob()
    }
}
