package meltebex.com.meltebex2_0.ui.loads.search

/**
 * Collects map visibility changes into a [MapVisibilityCollector].
 */
internal suspend fun collectMapVisibility(fragment: LoadsSearchFragment) {
    // Suspends for as long as the flow keeps emitting; the caller's scope bounds its lifetime.
    fragment.viewModel.baseMapVisibility.collect(MapVisibilityCollector(fragment))
}
