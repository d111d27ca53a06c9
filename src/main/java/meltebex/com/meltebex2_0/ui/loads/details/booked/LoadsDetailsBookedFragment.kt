package meltebex.com.meltebex2_0.ui.loads.details.booked

import android.animation.ValueAnimator
import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

class LoadsDetailsBookedFragment: LoadsDetailsBookedBaseFragment() {

//    #region renderers
    private suspend fun collectItems() {
        // Contextual button clicks are dropped before the distinct check, so the list only
        // changes, and only re-emits, when some other effect changes; only the first remaining
        // effect is forwarded.
        viewModel.uiStateFlow
            .map { it.effects.filter { eff -> eff !is BookedLoadDetailsViewModel.Effect.ContextualButtonClicked } }
            .distinctUntilChanged()
            .collect {
                it.firstOrNull()?.let {
                    forwardEvent(it)
                }
            }
    }

    private suspend fun renderPages() {
        viewModel.uiStateFlow
            .map { it.currentPage }
            .distinctUntilChanged()
            .collect {
                Logger.debug("#MVIDIFF updating pages: $it")

                // Forwards the whole current state rather than the emitted page, so the page
                // change only acts as a trigger.
                forwardUiState(viewModel.currentState)
            }
    }

    private suspend fun renderLoadStatus() {
        viewModel.uiStateFlow
            .map { it.loadStatusData }
            .distinctUntilChanged()
            .collect {
                Logger.debug("#MVIDIFF updating load status: $it")

                forwardLoadStatus(it)
            }
    }

    /**
     * No distinctUntilChanged here, so every state emission re-forwards the sheet state even when
     * it is unchanged.
     */
    private suspend fun renderSheetPosition() {
        viewModel.uiStateFlow
            .map { it.bottomSheetState }
            .collect {
                Logger.debug("#MVIDIFF updating bottomsheet: $it")

                forwardSheetState(it)
            }
    }


    private var truckLocationIconAnimator: ValueAnimator? = null
//    #endregion

    private inner class DetachAnimationListener(private val host: View): View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {

        }

        /**
         * Removes itself first so it runs once, then cancels and drops the animator so it cannot
         * keep running on a detached view.
         */
        override fun onViewDetachedFromWindow(view: View) {
            host.removeOnAttachStateChangeListener(this)

            truckLocationIconAnimator?.cancel()
            truckLocationIconAnimator = null
        }

    }
}
