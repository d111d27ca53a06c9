/*
 * Starts the booked-load screen's rendering work in a scope the caller supplies. Each launch runs
 * one collector as a child coroutine, concurrently with the others, so all of them stop when that
 * scope is cancelled.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.ActionStateCollectJob
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.ContextualButtonsCollectJob
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.DrawLoadCollectJob
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.LoadingFlow
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.MoreMenuCollectJob
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.LoadingCollector

internal fun CoroutineScope.loadsBookedRenderUiCoroutine(fragment: LoadsDetailsBookedFragment) {
  // launch returns at once, so a collector that never finishes does not hold back the launches
  // after it.
  launch { fragment.renderPages() }
  launch { fragment.renderLoadStatus() }
  launch { ActionStateCollectJob(fragment).run() }
  launch { ContextualButtonsCollectJob(fragment).run() }
  launch { DrawLoadCollectJob(fragment).run() }
  launch { MoreMenuCollectJob(fragment).run() }
  // The loading collector and the load collector below each subscribe to the same uiStateFlow on
  // their own.
  launch { LoadingFlow(fragment.viewModel.uiStateFlow).collect(LoadingCollector(fragment)) }
  // Only forward the load when it actually changes between view states.
  launch { LoadMappedFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect(LoadDisplayCollector(fragment)) }
}
