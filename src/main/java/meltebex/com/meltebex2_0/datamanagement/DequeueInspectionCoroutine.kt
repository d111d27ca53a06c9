/*
 * Finishes one inspection upload attempt identified by its ObjectBox id, holding the inFlight lock
 * and then the queue lock. Matching OfflineTrailerInspectionInput entries leave the manager's
 * queue and in-flight collections before the stored record is handled, and the queue job is then
 * relaunched and updated.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import io.objectbox.kotlin.boxFor
import logging.Logger

internal class DequeueInspectionCoroutine(private val objectBoxId: Long, private val success: Boolean) {

    /**
     * Deletes the inspection; on failure its images' documents are deleted too,
     * on success the inspection is marked as uploaded.
     */
    suspend fun run() {
        Logger.log("#TRAILERINSPECTION dequeueInspection(): ${Thread.currentThread().name}")

        synchronized(TrailerInspectionManager.inFlight) {
            synchronized(TrailerInspectionManager.queue) {

                TrailerInspectionManager.queue.filterIsInstance<OfflineTrailerInspectionInput>()
                    .filter { it.objectBoxId == objectBoxId }
                    .let { TrailerInspectionManager.queue.removeAll(it) }

                TrailerInspectionManager.inFlight.filterIsInstance<OfflineTrailerInspectionInput>()
                    .filter { it.objectBoxId == objectBoxId }
                    .let { TrailerInspectionManager.inFlight.removeAll(it) }

                // The record is found by scanning all stored inputs; if none matches, no document
                // deletion, upload notice or delete happens, but the queue job calls below still
                // run.
                ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionInput>()
                    .all.firstOrNull { it.objectBoxId == objectBoxId }
                    ?.let {
                        if (!success) {
                            it.images.forEach { image ->
                                image.documentId?.let { documentId -> TrailerInspectionManager.launchDeleteDocument(documentId) }
                            }
                        } else {
                            TrailerInspectionManager.onInspectionUploaded(it.loadId, it.trailerNumber)
                        }
                        it.delete()
                    }

                // The launch and the direct update both run while the locks are still held.
                TrailerInspectionManager.launchUpdateQueueJob()
                TrailerInspectionManager.updateQueueJob()
            }
        }
    }
}
