package meltebex.com.meltebex2_0.ui.loads.search

import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.helper.PlaceSearchHelper

/**
 * Listener for origin place selection in the search form.
 *
 * @property searchForm The search form to update with selected origin location
 * @property fragment The fragment containing the search form and view model
 */
class OriginPlaceListener internal constructor(
    private val searchForm: LoadsSearchViewModel.SearchForm,
    private val fragment: LoadsSearchFragment
) : PlaceSearchHelper.PlaceSelectionListener {

    override fun onLocationSelected(place: GeoPlace?) {
        // Comparison is by address only, so choosing a place with the same address as the current
        // origin triggers no new search; null against null also counts as unchanged.
        if (searchForm.originLocation?.address != place?.address) {
            searchForm.originLocation = place
            // Marking the source as Search before performSearch lets the view model tell user
            // searches apart from other load sources.
            fragment.viewModel.loadSource = LoadsSearchViewModel.LoadSource.Search
            fragment.viewModel.performSearch()
            fragment.updateForSelectedPage(LoadsSearchViewModel.CurrentPage.SearchResults)
            fragment.updateLocationViews()
        }
    }
}
