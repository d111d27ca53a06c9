/*
 * Shows the generic retry error on the fragment's root view; it neither logs nor changes the
 * loading state.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DialogUtils

internal class RefreshErrorHandler(private val fragment: BookableLoadFragment) {

    fun onRetryError(t: Throwable) {
        DialogUtils.showError(fragment.binding.root, fragment.getString(R.string.generic_error_retry))
    }
}
