/*
 * Turns the view-state flow into a flow of loads. Every collect starts a fresh collection of the
 * source and wraps the downstream collector in LoadMapCollector.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked

import meltebex.com.meltebex2_0.api.models.Load
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMappedFlow(
  private val source: Flow<BookedLoadDetailsViewModel.ViewState>
) : Flow<Load> {
  override suspend fun collect(collector: FlowCollector<Load>) {
    source.collect(LoadMapCollector(collector))
  }
}
