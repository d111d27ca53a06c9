package meltebex.com.meltebex2_0.ui.loads.search

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that handles the visibility of the map view.
 * Sets the map view visibility to VISIBLE or GONE based on a boolean flag.
 */
internal class MapVisibilityCollector(private val fragment: LoadsSearchFragment) : FlowCollector<Boolean> {
    /**
     * GONE rather than INVISIBLE, so the hidden map takes no layout space.
     */
    override suspend fun emit(visible: Boolean) {
        fragment.binding.fullMapView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
