package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import og.b0_2
import ue.a_2
import yd.n_2
import yd.r_2

/**
 * Builds the inspection from its stored form and posts it; the document id list is not read.
 */
internal class BuildInspectionUploadFunction(
    private val current: OfflineTrailerInspectionInput
) : (List<String>) -> r_2<out b0_2<Any>> {

    override fun invoke(documentIds: List<String>): r_2<out b0_2<Any>> {
        val build = current.toTrailerInspectionInput()
        // A null build becomes an error stream instead of an upload.
        return build?.let { MeltebexApi.postTrailerInspection2(it).z(a_2.b()) }
            ?: n_2.l(Throwable("Document has null or missing document ids"))
    }
}
