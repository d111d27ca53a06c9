package meltebex.com.meltebex2_0.ui.loads.details.booked

import meltebex.com.meltebex2_0.api.models.Load
import kotlinx.coroutines.flow.FlowCollector

class LoadMapCollector(
  private val collector: FlowCollector<Load>
) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {
  /**
   * Forwards every non-null load, including repeats; deduplication is left to downstream
   * operators.
   */
  override suspend fun emit(value: BookedLoadDetailsViewModel.ViewState) {
    collector.emit(value.load ?: return)
  }
}
