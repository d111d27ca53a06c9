package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DialogUtils
import sg.a_2

internal class RetryErrorHandler(private val fragment: BookableLoadFragment) {

    /**
     * Unlike the book error handlers, this one also clears the loading state so the screen does
     * not stay busy after a failed retry.
     */
    fun onRetryError(t: Throwable) {
        a_2.a.d(t)
        DialogUtils.showError(fragment.getBinding().root, fragment.getString(R.string.generic_error_retry))
        fragment.setLoadingState(false)
    }
}
