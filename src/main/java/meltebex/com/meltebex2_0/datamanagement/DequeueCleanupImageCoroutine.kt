/*
 * Removes every pending cleanup-image task for one document: matching entries in the manager's
 * in-flight and queue collections and the stored OfflineTrailerInspectionCleanupImage records. It
 * then asks the manager to update its queue job.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import io.objectbox.kotlin.boxFor
import logging.Logger

internal class DequeueCleanupImageCoroutine(private val documentId: String) {

    suspend fun run() {
        Logger.log("#TRAILERINSPECTION dequeueCleanupImage(): ${Thread.currentThread().name}")

        // Locks are taken inFlight first, then queue, the same order DequeueInspectionCoroutine
        // uses.
        synchronized(TrailerInspectionManager.inFlight) {
            synchronized(TrailerInspectionManager.queue) {

                val inFlightMatching = TrailerInspectionManager.inFlight
                    .filterIsInstance<OfflineTrailerInspectionCleanupImage>()
                    .filter { it.documentId == documentId }
                TrailerInspectionManager.inFlight.removeAll(inFlightMatching)

                val queuedMatching = TrailerInspectionManager.queue
                    .filterIsInstance<OfflineTrailerInspectionCleanupImage>()
                    .filter { it.documentId == documentId }
                TrailerInspectionManager.queue.removeAll(queuedMatching)

                val imageBox = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionCleanupImage>()
                imageBox.all.filter { it.documentId == documentId }
                    .forEach { it.delete() }

                // Runs while both locks are still held, after all removals.
                TrailerInspectionManager.updateQueueJob()
            }
        }
    }
}
