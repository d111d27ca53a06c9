package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import be.b_2

internal class RefreshSuccessHandler(private val fragment: BookableLoadFragment) {

    /**
     * Marks the fragment busy and loading when the refresh subscribes.
     */
    fun onBidSuccess(disposable: b_2) {
        fragment.setWorking(true)
        fragment.setLoadingState(true)
    }
}
