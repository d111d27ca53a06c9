package meltebex.com.meltebex2_0.ui.loads.search

import android.view.View
import meltebex.com.meltebex2_0.api.models.Load
import java.util.concurrent.atomic.AtomicReference

/**
 * Handles the results of a loads query.
 * Hides the search button, stores the new loads and shows them clustered
 * when the search results page is the current page.
 *
 * @property fragment The fragment containing the binding and UI components
 * @property currentPage The current page state of the loads search view
 * @property loads The list of loads to be displayed
 */
internal class LoadsResultHandler(
    private val fragment: LoadsSearchFragment,
    private val currentPage: AtomicReference<LoadsSearchViewModel.CurrentPage>,
    private val loads: ArrayList<Load>
) : (List<Load>) -> Unit {

    override fun invoke(loadResult: List<Load>) {
        fragment.binding.searchButton.visibility = View.GONE
        // Locks on the same object as CurrentPageObserver, so the page check and the list
        // replacement cannot interleave with a page change.
        synchronized(currentPage) {
            loads.clear()
            loads.addAll(loadResult)
            // Loads arriving on another page are still stored, ready for when the results page is
            // shown.
            if (currentPage.get() == LoadsSearchViewModel.CurrentPage.SearchResults) {
                fragment.showClusteredResults(loads)
            }
        }
    }
}
