/*
 * Reacts to the booking response for one load. A confirmed booking shows a success snackbar and
 * then shows the load on the schedule, while any other response shows the failed-to-book error.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import app.model.PostBookLoadResponse
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.DialogUtils

internal class BookResultHandler(
    private val fragment: BookableLoadFragment,
    private val load: Load,
) {

    fun onBookResult(res: PostBookLoadResponse) {
        // A null data object or a null or false bookLoad value counts as a failure.
        if (res.data?.bookLoad == true) {
            val msg = fragment.getString(R.string.load_successfully_booked)
            DialogUtils.showSnackbar(fragment.binding.root, msg)
            // showLoadOnSchedule runs only after the success snackbar has been shown, and only on a
            // confirmed booking.
            fragment.showLoadOnSchedule(load.id)
        } else {
            val msg = fragment.getString(R.string.xt_failed_to_book_error_message)
            DialogUtils.showError(fragment.binding.root, msg)
        }
    }
}
