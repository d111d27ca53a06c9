/*
 * Reports a failed action on BookableLoadFragment: shows the generic retry error on its root view,
 * clears the loading state and logs the throwable.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DialogUtils
import timber.log.Timber

internal class ActionErrorHandler(private val fragment: BookableLoadFragment) {

    fun onError(t: Throwable) {
        DialogUtils.showError(fragment.binding.root, fragment.getString(R.string.generic_error_retry))
        fragment.setLoadingState(false)
        Timber.e(t)
    }
}
