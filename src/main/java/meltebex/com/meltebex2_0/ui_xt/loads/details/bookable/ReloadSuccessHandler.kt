package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import be.b_2

internal class ReloadSuccessHandler(private val fragment: BookableLoadFragment) {

    /**
     * Same busy and loading marking as BidSuccessListener; the handle is unused.
     */
    fun onBidSuccess(disposable: b_2) {
        fragment.setWorking(true)
        fragment.setLoadingState(true)
    }
}
