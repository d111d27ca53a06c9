/*
 * Applies a destination picked in place search to the search form, then reruns the search and
 * moves the screen to the results page.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.helper.PlaceSearchHelper

class DestinationPlaceListener internal constructor(
    private val searchForm: LoadsSearchViewModel.SearchForm,
    private val fragment: LoadsSearchFragment
) : PlaceSearchHelper.PlaceSelectionListener {

    override fun onLocationSelected(place: GeoPlace?) {
        val destination = searchForm.destinationLocation
        // With no destination set, any place, even null, triggers the update; otherwise only a
        // different address does, so reselecting the same address does nothing.
        if (destination == null || destination.address != place?.address) {
            searchForm.destinationLocation = place
            fragment.viewModel.loadSource = LoadsSearchViewModel.LoadSource.Search
            fragment.viewModel.performSearch()
            fragment.updateForSelectedPage(LoadsSearchViewModel.CurrentPage.SearchResults)
            fragment.updateLocationViews()
        }
    }
}
