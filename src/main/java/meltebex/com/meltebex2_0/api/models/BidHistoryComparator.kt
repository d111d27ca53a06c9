/*
 * Orders bid history entries by their creation time, earliest first.
 */
package meltebex.com.meltebex2_0.api.models

class BidHistoryComparator : Comparator<LoadBid.BidHistory> {

    override fun compare(first: LoadBid.BidHistory, second: LoadBid.BidHistory): Int =
            compareValues(first.createdAt, second.createdAt)
}
