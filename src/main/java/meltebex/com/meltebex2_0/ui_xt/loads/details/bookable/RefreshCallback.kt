/*
 * Turns on the fragment's loading state when BidPlacementFragment reports a placed bid.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

class RefreshCallback internal constructor(private val fragment: BookableLoadFragment) : BidPlacementFragment.OnBidPlacedListener {

    override fun onBidPlaced() {
        fragment.setLoadingState(true)
    }
}
