package meltebex.com.meltebex2_0.ui_xt.loads.active

import sg.a_2

/**
 * Error callback for an infinite-scroll page fetch; it only logs, leaving loaded pages and
 * paginator unchanged.
 */
class PageFetchErrorHandler(private val nextPage: Int, private val outer: LoadsViewModel.PastLoadsSearch) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        a_2.e(it,"#INFINITESCROLLING Failed to fetch page: $nextPage paginator: ${outer.paginator} ")
    }
}
