/*
 * Each load this collector receives is logged at error level and then handed to the fragment's
 * forwardMissionBanner; emit only delegates to handleLoad.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked

import meltebex.com.meltebex2_0.api.models.Load
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LoadDisplayCollector(
  private val fragment: LoadsDetailsBookedFragment
) : FlowCollector<Load> {
  override suspend fun emit(value: Load) = handleLoad(value)

  suspend fun handleLoad(load: Load) {
    Timber.e("#MVIDIFF display mission loads: $load")
    fragment.forwardMissionBanner(load)
  }
}
