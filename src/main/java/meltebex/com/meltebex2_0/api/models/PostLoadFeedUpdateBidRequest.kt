/*
 * Holds an optional price, notes and status for a bid update, each defaulting to null.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@Keep
@GraphQL
data class PostLoadFeedUpdateBidRequest(
        val price: Float? = null,
        val notes: String? = null,
        val status: BidStatus? = null
) {
    enum class BidStatus {
        no_capacity,
        price_hold
    }
}
