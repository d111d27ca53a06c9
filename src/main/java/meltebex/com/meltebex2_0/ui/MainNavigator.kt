package meltebex.com.meltebex2_0.ui

import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel

/**
 * Switches the home screen from code. The request goes out as the same navigation event a deep
 * link produces, so HomeActivity selects the tab and the tab's root screen opens the page.
 */
object MainNavigator {

    /**
     * Returns the object itself, for callers that use the getInstance style.
     */
    fun getInstance(): MainNavigator = this

    /**
     * Opens the loads tab holding page (the fleet tab for fleet pages) and, when loadId is given,
     * that load.
     */
    fun openLoadsTab(page: LoadsViewModel.LoadsFilters.FilterType, loadId: String?) {
        // Goes through the deep link publisher, so HomeActivity selects the tab before the page
        // opens.
        DeepLinkHandler.instance.navigateToPage(page, loadId)
    }
}
