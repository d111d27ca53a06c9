package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import og.b0_2
import sg.a_2

/**
 * Runs after a lingering cleanup document was deleted on the server, then drops its local record.
 */
internal class CleanupImageDeletedCallback(
    private val current: OfflineTrailerInspectionCleanupImage
) : (b0_2<Any>) -> Unit {

    override fun invoke(it: b0_2<Any>) {
        a_2.a.a("#TRAILERINSPECTION successfully deleted lingering document: " + current.documentId)
        TrailerInspectionManager.deleteDocument(current.documentId)
    }
}
