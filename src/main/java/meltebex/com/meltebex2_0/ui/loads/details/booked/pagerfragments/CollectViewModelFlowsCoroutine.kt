package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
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

/**
 * With a connection back, the no-internet banner is taken down; every row is redrawn on each
 * change so the offline states follow the connection.
 */
@SuppressLint("NotifyDataSetChanged")
internal suspend fun collectNoInternet(fragment: LoadsDetailsBookedDocumentsFragment) {
    App.instance.internetConnectionState.collect { hasConnection ->
        if (hasConnection) {
            fragment.dismissBanner(HomeActivity.BannerRegistration.LOADS_DOCUMENT_NO_INTERNET)
        }
        fragment.binding.documentsRecycler.adapter?.notifyDataSetChanged()
    }
}

/**
 * Binds the documents view model to the shared load and user once both are known, and again when
 * either changes.
 */
internal suspend fun collectUserLoad(fragment: LoadsDetailsBookedDocumentsFragment) {
    UserLoadFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect { (user, load) ->
        if (user != null && load != null) fragment.docsViewModel.bind(load, user)
    }
}

/**
 * Hands the first contextual button click of the shared state and the first effect of the
 * documents view model to the fragment; distinctUntilChanged keeps an unchanged list from being
 * handled twice.
 */
internal suspend fun collectItems(fragment: LoadsDetailsBookedDocumentsFragment) = coroutineScope {
    launch {
        fragment.viewModel.uiStateFlow
            .map { it.effects.filterIsInstance<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>() }
            .distinctUntilChanged()
            .collect { clicks -> clicks.firstOrNull()?.let(fragment::handleContextualButton) }
    }
    launch {
        fragment.docsViewModel.uiStateFlow
            .map { it.effects }
            .distinctUntilChanged()
            .collect { effects -> effects.firstOrNull()?.let(fragment::handleEffect) }
    }
}
