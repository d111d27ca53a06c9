package meltebex.com.meltebex2_0.ui.loads.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.helper.MapLoadOverlay
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.PartialDraw
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment.MapResultsAdapter
import logging.Logger

/**
 * Listens for scroll events in a RecyclerView to update the custom map view.
 *
 * @property layoutManager The LinearLayoutManager used to determine visible item positions
 * @property adapter The MapResultsAdapter containing the load data
 * @property fragment The fragment containing the map view
 */
class ClusterScrollListener internal constructor(
    private val layoutManager: LinearLayoutManager,
    private val adapter: MapResultsAdapter,
    private val fragment: LoadsSearchFragment
) : RecyclerView.OnScrollListener() {

    /**
     * Called when the scroll state changes.
     * Once scrolling stops, draws the map point of the load at the reported position
     * and notifies the adapter about that position.
     *
     * @param recyclerView The RecyclerView being scrolled
     * @param newState The new scroll state
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Acting only when scrolling settles redraws the map once per gesture, not on every
        // intermediate frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position = layoutManager.findFirstVisibleItemPosition()
            Logger.log("#FUCKING $position")
            // A negative position means no item was reported, for example on an empty list, so
            // nothing is drawn.
            if (position >= 0) {
                val load = adapter.getLoad(position)
                // Draws only the settled load's point; PartialDraw(false) is passed so the map is
                // not asked to zoom on this draw.
                MapLoadOverlay.drawLoadsOnMap(
                    route = MapLoadOverlay.toMapPoints(listOf(load)),
                    truckLocation = null,
                    mapView = fragment.binding.fullMapView,
                    disposable = fragment.compositeDisposable,
                    partialDraw = PartialDraw(false)
                )
                // Tells the adapter which position the list settled on after the map is updated.
                adapter.notifyItemChanged(position)
            }
        }
    }
}
