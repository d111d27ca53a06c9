package meltebex.com.meltebex2_0.ui.loads.search

import androidx.lifecycle.lifecycleScope
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.MapPoint
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import kotlinx.coroutines.launch

/**
 * Handles map point selection from the clustered map view.
 * Opens the cluster with the loads whose ids the selected point carries,
 * or shows a retry error when none of the loads match.
 */
internal class MapPointSelectionHandler(
    private val fragment: LoadsSearchFragment,
    private val loads: List<Load>,
    private val baseLocation: GeoPlace?
) : (MapPoint) -> Unit {

    override fun invoke(mapPoint: MapPoint) {
        fragment.lifecycleScope.launch {
            // The point's load id holds a comma-separated list; a null id leaves ids null, so no
            // load matches and the retry snackbar shows.
            val ids = mapPoint.loadId?.split(",")
            val filteredLoads = loads.filter { load -> ids?.contains(load.id) ?: false }
            // Only the first map interaction is reported; the flag clears once
            // handleUserFirstInteraction returns true, and stays set to retry on false.
            if (fragment.logBrowsingHistoryOnMapInteraction) {
                fragment.logBrowsingHistoryOnMapInteraction = !fragment.viewModel.handleUserFirstInteraction()
            }
            // An empty match means the point refers to loads no longer in the list, so an error is
            // shown instead of an empty cluster.
            if (filteredLoads.isNotEmpty()) {
                fragment.openCluster(filteredLoads, baseLocation)
            } else {
                SnackbarHelper.showSnackbar(fragment.binding.root, fragment.getString(R.string.generic_error_retry))
            }
        }
    }

}
