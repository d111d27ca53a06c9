/*
 * Handles a failed retry by logging the throwable, then showing the generic retry error on the
 * fragment's root view and clearing its loading state.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DialogUtils
import timber.log.Timber

internal class RetryErrorHandler(private val fragment: BookableLoadFragment) {

    fun onRetryError(t: Throwable) {
        Timber.e(t)
        DialogUtils.showError(fragment.binding.root, fragment.getString(R.string.generic_error_retry))
        fragment.setLoadingState(false)
    }
}
