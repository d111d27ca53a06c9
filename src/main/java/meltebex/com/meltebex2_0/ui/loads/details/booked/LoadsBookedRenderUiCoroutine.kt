package meltebex.com.meltebex2_0.ui.loads.details.booked

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Each job is launched separately, so the render and collect jobs run concurrently and one
 * suspended collector never blocks the others; all are cancelled together with this scope.
 */
internal fun CoroutineScope.loadsBookedRenderUiCoroutine(fragment: LoadsDetailsBookedFragment) {
  launch { PagesRenderCoroutine(fragment) }
  launch { LoadStatusRenderCoroutine(fragment) }
  launch { ActionStateCollectJob(fragment) }
  launch { ContextualButtonsCollectJob(fragment) }
  launch { DrawLoadCollectJob(fragment) }
  launch { MoreMenuCollectJob(fragment) }
  // The loading indicator is collected from the raw state flow, so it updates on every view state,
  // not only when the load changes.
  launch { LoadingFlow(fragment.viewModel.uiStateFlow).collect(LoadingCollector(fragment)) }
  // Only forward the load when it actually changes between view states.
  launch { LoadMappedFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect(LoadDisplayCollector(fragment)) }
}
