package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import be.b_2

internal class RetrySuccessHandler(private val fragment: BookableLoadFragment) {

    /**
     * Marks the fragment busy and loading when the retry subscribes.
     */
    fun onBidSuccess(disposable: b_2) {
        fragment.setWorking(true)
        fragment.setLoadingState(true)
    }
}
