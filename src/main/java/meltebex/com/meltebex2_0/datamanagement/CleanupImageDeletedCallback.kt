/*
 * Logs a finished server delete of a leftover inspection document and passes its id to
 * TrailerInspectionManager.launchDeleteDocument, the same call the failure callback makes once its
 * retries run out.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import retrofit2.Response
import timber.log.Timber

internal class CleanupImageDeletedCallback(
    private val current: OfflineTrailerInspectionCleanupImage
) : (Response<Any>) -> Unit {

    override fun invoke(it: Response<Any>) {
        Timber.d("#TRAILERINSPECTION successfully deleted lingering document: " + current.documentId)
        TrailerInspectionManager.launchDeleteDocument(current.documentId)
    }
}
