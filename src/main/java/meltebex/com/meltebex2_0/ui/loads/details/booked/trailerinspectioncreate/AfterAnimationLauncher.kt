/*
 * Starts the screen's concurrent collection jobs with one call.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AfterAnimationLauncher(
    private val fragment: TrailerInspectionCreateFragment2
) {

    /**
     * Each launch is independent. All six run concurrently in the given scope, with no ordering
     * between them, and cancelling that scope stops every one of them.
     */
    fun launchAll(scope: CoroutineScope) {
        scope.launch { fragment.CollectFlagsJob() }
        scope.launch { fragment.EnableButtonJob() }
        scope.launch { fragment.ShowPanelJob() }
        scope.launch { BookingStateCollector(fragment).run() }
        scope.launch { StatusCollectionJob(fragment).run() }
        scope.launch { LoadListCollectionJob(fragment).run() }
    }
}
