package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DialogUtils
import sg.a_2

internal class BookErrorHandler(private val fragment: BookableLoadFragment) {

    /**
     * The failure is logged first, then the same failure message as a rejected booking is shown.
     */
    fun onBookError(t: Throwable) {
        a_2.a.g(t)
        val msg = fragment.getString(R.string.xt_failed_to_book_error_message)
        DialogUtils.showError(fragment.getBinding().root, msg)
    }
}
