/*
 * Turns one stored offline inspection into an upload call. The inspection is converted with
 * toTrailerInspectionInput and posted on the IO scheduler, or the call fails without any network
 * request when conversion gives null.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import retrofit2.Response
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

internal class BuildInspectionUploadFunction(
    private val current: OfflineTrailerInspectionInput
) : (List<String>) -> SingleSource<out Response<Any>> {

    override fun invoke(documentIds: List<String>): SingleSource<out Response<Any>> {
        val build = current.toTrailerInspectionInput()
        // A null build becomes an error Single, so whatever subscribes goes down its error path
        // instead of posting.
        return build?.let { AppApi.postTrailerInspection2(it).subscribeOn(Schedulers.io()) }
            ?: Single.error(Throwable("Document has null or missing document ids"))
    }
}
