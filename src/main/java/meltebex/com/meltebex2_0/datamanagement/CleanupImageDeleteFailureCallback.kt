/*
 * Handles a failed server delete of a leftover inspection document by putting the record back in
 * the queue, up to a retry limit, and then handing its id to the manager's launchDeleteDocument.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import timber.log.Timber

internal class CleanupImageDeleteFailureCallback(
    private val current: OfflineTrailerInspectionCleanupImage
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e, "#TRAILERINSPECTION failed to delete lingering document: " + current.documentId)
        // If retries starts at 0, the first three failures requeue the record, raising retries to
        // 1, 2 and 3. The fourth failure finds retries at 3 and goes to launchDeleteDocument.
        if (current.retries < 3) {
            current.retries = current.retries + 1
            // Saving before requeuing keeps the new count on the stored record.
            current.save()
            TrailerInspectionManager.inFlight.remove(current)
            TrailerInspectionManager.queue.add(current)
        } else {
            TrailerInspectionManager.launchDeleteDocument(current.documentId)
        }
    }
}
