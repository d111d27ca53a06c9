/*
 * Adds a cleanup-image job for one document id to the trailer inspection queue, saving it first,
 * unless a stored or queued entry for that id already exists. updateQueueJob is called either way.
 * The locks are taken in the order inFlight, then queue, so other code that holds both should take
 * them in the same order to avoid deadlock.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import logging.Logger

private class EnqueueCleanupImageCoroutine(
    private val documentId: String
) : () -> Unit {
    override fun invoke() {
        Logger.log("#TRAILERINSPECTION enqueueCleanupImage(): ${Thread.currentThread().name}")
        synchronized(TrailerInspectionManager.inFlight) {
            synchronized(TrailerInspectionManager.queue) {
                val pendingUploads = ObjectBoxHolder.boxStore.boxFor(OfflineTrailerInspectionCleanupImage::class.java)
                // Only add it if it's not currently in the queue to be processed again.
                if (!pendingUploads.all.any { it.documentId == documentId } &&
                    !TrailerInspectionManager.queue.any { it is OfflineTrailerInspectionCleanupImage && it.documentId == documentId }) {
                    // save() runs inside apply before add, so the record is persisted before it is
                    // queued, and init can re-queue it after a restart.
                    TrailerInspectionManager.queue.add(OfflineTrailerInspectionCleanupImage(documentId).apply { save() })
                }

                TrailerInspectionManager.updateQueueJob()
            }
        }
    }
}
