/*
 * Error callback for a past-loads page fetch that logs the requested page number and the current
 * paginator.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import timber.log.Timber

class PageFetchErrorHandler(private val nextPage: Int, private val outer: LoadsViewModel.PastLoadsSearch) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        Timber.e(it,"#INFINITESCROLLING Failed to fetch page: $nextPage paginator: ${outer.paginator} ")
    }
}
