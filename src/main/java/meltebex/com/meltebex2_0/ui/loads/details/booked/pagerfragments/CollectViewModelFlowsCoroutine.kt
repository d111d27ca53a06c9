package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each collector runs in its own child coroutine, so one suspending collect does not block the
 * others.
 */
suspend fun CoroutineScope.collectViewModelFlows(
    fragment: LoadsDetailsBookedDocumentsFragment
) {
    // These launches return immediately; the collectors live until this scope is cancelled.
    launch { collectNoInternet(fragment) }
    launch { collectUserLoad(fragment) }
    launch { collectItems(fragment) }
    launch { collectDocumentState(fragment) }
    launch { collectLoadingState(fragment) }
    launch { collectDocumentsList(fragment) }
}
