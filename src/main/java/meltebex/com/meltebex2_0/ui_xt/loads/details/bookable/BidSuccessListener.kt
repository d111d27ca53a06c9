package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import be.b_2

internal class BidSuccessListener(private val fragment: BookableLoadFragment) {

    /**
     * Runs with the subscription handle before work starts; the handle is ignored and the fragment
     * is marked busy and loading.
     */
    fun onBidSuccess(disposable: b_2) {
        fragment.setWorking(true)
        fragment.setLoadingState(true)
    }
}
