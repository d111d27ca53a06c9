/*
 * Turns a map of bids keyed by load id into the details data for one load. It logs the update,
 * reloads that load from LoadRepository and hands the load to BidLookupMapper.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import timber.log.Timber
import io.reactivex.rxjava3.core.SingleSource

internal class BidsUpdateHandler(
    private val loadId: String,
    private val dot: String
) {

    fun applyMapper(response: Map<String, LoadBid>): SingleSource<Pair<Pair<Load, LoadBid?>, String>> {
        Timber.e("#BIDSStamp bids update received by Details loadId:$loadId")
        return LoadRepository.getInstance().getLoadById(loadId).flatMap(BidLookupMapper(response, loadId, dot)::applyMapper)
    }
}
