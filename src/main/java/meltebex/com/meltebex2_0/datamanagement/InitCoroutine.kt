/*
 * Rebuilds the upload queue from ObjectBox on startup, after the two cleanUp calls have run.
 * Stored cleanup-image jobs are re-queued if they have fewer than 3 retries and are not already
 * queued; otherwise they are deleted. Stored inspections are re-queued if isRetryable(). Otherwise
 * their image documents are handed to launchUploadDocument when the inspection did not succeed,
 * and the record is deleted. Both update-queue calls are made at the end.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import logging.Logger

private class InitCoroutine : () -> Unit {
    override fun invoke() {
        Logger.log("#TRAILERINSPECTION init(): ${Thread.currentThread().name}")

        TrailerInspectionManager.cleanUpTrailerInspections()

        TrailerInspectionManager.cleanUpUploadedTrailerImages()

        // Cleanup images get queued so they run again.
        ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionCleanupImage::class.java).all.forEach {
            // A record with retries 0, 1 or 2 is re-queued. A record with retries 3 or more, or
            // whose documentId is already in the queue, is removed from storage instead.
            if (it.retries < 3 && !TrailerInspectionManager.queue.filterIsInstance<OfflineTrailerInspectionCleanupImage>()
                    .any { offlineTrailerInspectionImage -> offlineTrailerInspectionImage.documentId == it.documentId }
            ) {
                TrailerInspectionManager.queue.add(it)
            } else {
                it.delete()
            }
        }

        // Pending inspections will get queued so they run when seen by TrailerInspectionManager.
        ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionInput::class.java).all.forEach {
            if (it.isRetryable()) {
                TrailerInspectionManager.queue.add(it)
            } else {
                // Only images that have a non-null documentId are passed on, and this happens only
                // when success is false. This all runs before the record is deleted.
                if (!it.success) it.images.mapNotNull { image -> image.documentId }
                    .forEach { documentId -> TrailerInspectionManager.launchUploadDocument(documentId) }

                it.delete()
            }
        }

        TrailerInspectionManager.launchUpdateQueueJob()

        TrailerInspectionManager.updateQueueJob()
    }
}
