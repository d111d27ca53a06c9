/*
 * Success callback for one page of past loads. It saves the returned paginator, filters the page's
 * missions and removes duplicates, and stores the result in loadedPages under the current page
 * key. It then publishes every loaded page.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotResponse
import meltebex.com.meltebex2_0.api.models.Mission
import timber.log.Timber

class PageFetchSuccessHandler(private val nextPage : Int, private val outer: LoadsViewModel.PastLoadsSearch) : (GetMissionsByCarrierDotResponse) -> Unit{
    override fun invoke(p1: GetMissionsByCarrierDotResponse) {
        p1.data.getMissionsByCarrierDot?.apply {
            outer.paginator = this.paginator
            // Missions with status not_completed are excluded, and a null mission list is treated
            // as empty.
            val missions = this.data?.filter { it.status != Mission.MissionStatus.not_completed }?: listOf()
            val merged = missions.toMutableList()
            // Missions already present in a previously loaded page are dropped from this page
            val dups = mutableListOf<Mission>()
            missions.forEach { mission ->
                (0 until outer.loadedPages.size()).forEach { position ->
                    val key = outer.loadedPages.keyAt(position)
                    // The page being stored is skipped, so refetching the same page cannot mark
                    // its own missions as duplicates.
                    if (key == outer.paginator.currentPage) return@forEach
                    val page = (outer.loadedPages.valueAt(position) as List<*>).map { it as Mission? }
                    // A mission with a null id is never treated as a duplicate. For example, if
                    // page 1 already holds id 7 and page 2 also returns id 7, that mission stays
                    // only on page 1.
                    if (page.any { it ?.id != null && it?.id?.equals(mission?.id) == true }) {
                        dups.add(mission)
                    }
                }
            }
            merged.removeAll(dups.toSet())
            outer.loadedPages.put(outer.paginator.currentPage, merged)
        }
        // This runs even when the response had no data, so the pages are still republished.
        Timber.e("INFINITESCROLLING successfully fetched page: $nextPage of ${outer.paginator.totalPages} for ${outer.filters.filterType} totalResults: ${outer.totalResults}")
        outer.publishLoadedPages()
    }
}
