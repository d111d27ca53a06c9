/*
 * Puts one stored inspection, found by its ObjectBox id, back into the upload queue. With both
 * shared collections locked, it skips the retry if that inspection is uploading now. Otherwise it
 * removes any queued copies, reloads the record from the box, clears its error flag, enqueues it
 * and starts the queue work.
 */
package meltebex.com.meltebex2_0.datamanagement

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class RetryTrailerInspectionCoroutine(
    private val objectBoxId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Locks are taken inFlight first, then queue. Other code that holds both should follow the
        // same order.
        synchronized(TrailerInspectionManager.inFlight) {
            synchronized(TrailerInspectionManager.queue) {
                // An inspection that is currently uploading is not retried
                if (TrailerInspectionManager.inFlight.any {
                        it is OfflineTrailerInspectionInput && it.objectBoxId == objectBoxId
                    }) {
                    // Returning here leaves both synchronized blocks, so both locks are released.
                    return
                }
                val removeList = TrailerInspectionManager.queue
                    .filterIsInstance<OfflineTrailerInspectionInput>()
                    .filter { it.objectBoxId == objectBoxId }
                // Stale queued copies are removed first so the fresh record is not queued twice.
                // If the id is missing from the box, those copies are still gone and nothing takes
                // their place.
                TrailerInspectionManager.queue.removeAll(removeList.toSet())
                Timber.e("#TRAILERINSPECTION retryTrailerInspection(): " + Thread.currentThread().name)
                val list = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionInput>().all
                val input = list.firstOrNull { it.objectBoxId == objectBoxId }
                if (input != null) {
                    input.error = false
                    input.save()
                    TrailerInspectionManager.queue.add(input)
                    // Both queue calls run while the locks are still held.
                    TrailerInspectionManager.launchUpdateQueueJob()
                    TrailerInspectionManager.updateQueueJob()
                }
            }
        }
    }
}
