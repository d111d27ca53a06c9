/*
 * When onBidSuccess receives a Disposable, sets the fragment's working flag and turns on its
 * loading state.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import io.reactivex.rxjava3.disposables.Disposable

internal class BidSuccessListener(private val fragment: BookableLoadFragment) {

    fun onBidSuccess(disposable: Disposable) {
        fragment.working = true
        fragment.setLoadingState(true)
    }
}
