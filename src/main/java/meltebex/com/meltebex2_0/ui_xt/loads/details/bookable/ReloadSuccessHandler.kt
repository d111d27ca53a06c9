/*
 * When onBidSuccess receives a Disposable, marks the fragment as working and switches its loading
 * state on.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import io.reactivex.rxjava3.disposables.Disposable

internal class ReloadSuccessHandler(private val fragment: BookableLoadFragment) {

    fun onBidSuccess(disposable: Disposable) {
        fragment.working = true
        fragment.setLoadingState(true)
    }
}
