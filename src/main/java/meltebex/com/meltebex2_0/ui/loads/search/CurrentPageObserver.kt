package meltebex.com.meltebex2_0.ui.loads.search

import java.util.concurrent.atomic.AtomicReference

/**
 * Observer that updates the current page state of the loads search view.
 * This function is called whenever the current page changes in the view model.
 *
 * @property currentPage The current page state of the loads search view
 * @property fragment The fragment containing the binding and UI components
 */
internal class CurrentPageObserver(
    private val currentPage: AtomicReference<LoadsSearchViewModel.CurrentPage>,
    private val fragment: LoadsSearchFragment
) : (LoadsSearchViewModel.CurrentPage) -> Unit {

    /**
     * This function is called whenever the current page changes in the view model.
     *
     * @param modeResult The current page state of the loads search view
     */
    override fun invoke(modeResult: LoadsSearchViewModel.CurrentPage) {
        // Setting and reacting inside one lock keeps onModeChanged in step with
        // LoadsResultHandler's page check.
        synchronized(currentPage) {
            currentPage.set(modeResult)
            fragment.updateForSelectedPage(currentPage.get())
        }
    }
}
