/*
 * Wraps the reply listing a carrier's bids, data.getBidsByCarrierId, as LoadBid objects, with
 * graphQLFields generated from LoadBid.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.helper.SnackbarHelper.buildGraphQLFields

/**
 * Overrides neither equals nor hashCode, so two instances compare by identity even when their
 * LoadBidsData are equal.
 */
class LoadBidsResponse() {

    companion object {
        val graphQLFields = LoadBid::class.buildGraphQLFields()
    }

    val data: LoadBidsData? = null


    class LoadBidsData {
        /**
         * A nullable val filled only reflectively; null and an empty list are distinct states.
         */
        val getBidsByCarrierId: List<LoadBid>? = null
        override fun toString(): String {
            return "Data(getBidsByCarrierId=$getBidsByCarrierId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadBidsData) return false

            if (getBidsByCarrierId != other.getBidsByCarrierId) return false

            return true
        }

        override fun hashCode(): Int {
            return getBidsByCarrierId?.hashCode() ?: 0
        }
    }
}
