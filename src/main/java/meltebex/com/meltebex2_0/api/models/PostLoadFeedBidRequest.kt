/*
 * Bid on a load with optional notes; source type defaults to `carrier`, its only value.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@Keep
@GraphQL
data class PostLoadFeedBidRequest(
    val price: Float,
    val notes: String?,
    val carrierId: String,
    val loadId: String,
    private val sourceType: SourceType = SourceType.carrier
) {
    enum class SourceType {
        carrier
    }
}
