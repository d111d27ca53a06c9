package meltebex.com.meltebex2_0.ui.loads.search

import androidx.lifecycle.lifecycleScope
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.MapPoint
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment.MapResultsAdapter
import kotlinx.coroutines.launch

/**
 * Handles map point selection and scrolls to the corresponding list item.
 * When a point is clicked on the map, finds the matching load and scrolls the list to show it.
 *
 * @property fragment The fragment containing the cluster recycler view
 * @property filteredLoads The list of loads filtered for the current cluster
 */
internal class ClusterMapPointHandler(
    private val fragment: LoadsSearchFragment,
    private val filteredLoads: List<Load>
) : (MapPoint) -> Unit {

    override fun invoke(selectedMapPoint: MapPoint) {
        fragment.lifecycleScope.launch {
            // A missing id, a load outside this cluster or an adapter of another type ends the
            // handler without scrolling.
            val selectedLoadId = selectedMapPoint.loadId ?: return@launch
            val selectedLoad = filteredLoads.firstOrNull { it.id == selectedLoadId } ?: return@launch
            val adapter = fragment.binding.clusterRecycler.adapter as? MapResultsAdapter ?: return@launch
            // The position comes from the adapter rather than filteredLoads, since the adapter's
            // order may differ from the list.
            val position = adapter.indexOfLoad(selectedLoad)
            fragment.binding.clusterRecycler.smoothScrollToPosition(position)
        }
    }
}
