/*
 * Reports a failed booking by logging the throwable at error level and showing the failed-to-book
 * error on the fragment's root view.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DialogUtils
import timber.log.Timber

internal class BookErrorLogger(private val fragment: BookableLoadFragment) {

    fun onBookError(t: Throwable) {
        Timber.e(t)
        val msg = fragment.getString(R.string.xt_failed_to_book_error_message)
        DialogUtils.showError(fragment.binding.root, msg)
    }
}
