/*
 * Shows the documents of a booked load and routes user actions on them. While the fragment is
 * resumed, four coroutines collect connectivity, the shared booked-load state and this fragment's
 * own LoadDocumentsViewModel state. Once the shared state holds both a user and a load, they are
 * passed to the documents view model with bind. Contextual button clicks from the shared state
 * lead to storage permission checks or an email request, and banner effects from the documents
 * view model are shown on screen.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookedDocumentsBinding
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedBaseFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LoadsDetailsBookedDocumentsFragment : LoadsDetailsBookedBaseFragment() {

    /**
     * Set in onCreateView, so any use before the view is created throws.
     */
    private lateinit var binding: FragmentLoadsDetailsBookedDocumentsBinding

    /**
     * Scoped to this fragment, unlike the shared viewModel used for user, load and contextual
     * button effects.
     */
    private val documentsViewModel: LoadDocumentsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadsDetailsBookedDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun subscribeToViewModel() {
        lifecycleScope.launch {
            // The collectors below are suspended whenever the fragment leaves the resumed state,
            // so they never touch binding before onCreateView has run.
            lifecycleScope.launchWhenResumed {
                /**
                 * If no connection we show a little message on the top of the layout
                 */
                launch {
                    // A reconnect dismisses the no-internet banner. Every emission, connected or
                    // not, makes the documents adapter redraw all its rows.
                    App.instance.internetConnectionState.collect { hasConnection ->
                        if (hasConnection) {
                            dismissBanner(HomeActivity.BannerRegistration.LOADS_DOCUMENT_NO_INTERNET)
                        }

                        val adapter = binding.documentsRecycler.adapter
                        if (adapter is DocumentsAdapter) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                launch {
                    // Mapping to a Pair and then applying distinctUntilChanged means bind runs
                    // only when the user or the load changes. Emissions where either one is null
                    // are skipped.
                    viewModel.uiStateFlow
                        .map { Pair<User?, Load?>(it.user, it.load) }
                        .distinctUntilChanged()
                        .collect { userLoad ->
                            val user = userLoad.first ?: return@collect
                            val load = userLoad.second ?: return@collect
                            documentsViewModel.bind(load, user)
                        }
                }

                launch {
                    // Only the first ContextualButtonClicked effect is handled. It is handled
                    // again only when the filtered list differs from the previous emission.
                    viewModel.uiStateFlow
                        .map { it.effects.filterIsInstance<Effect.ContextualButtonClicked>() }
                        .distinctUntilChanged()
                        .collect { items ->
                            items.firstOrNull()?.run(::handleContextualEffect)
                        }
                }

                launch {
                    documentsViewModel.uiStateFlow
                        .map { state -> state.effects }
                        .distinctUntilChanged()
                        .collect { effects ->
                            effects.firstOrNull()?.let(::handleDocumentEffect)
                        }
                }
            }
        }
    }

    private fun handleContextualEffect(effect: Effect.ContextualButtonClicked) {
        hideContextualRegistration()
        when (effect.button) {
            ContextualButton.UploadDocument -> {
                // The upload path runs only when the check returns true. A null activity or a
                // false result does nothing here.
                if (activity?.checkPermissionsOrRequest(Manifest.permission.READ_EXTERNAL_STORAGE) == true) {
                    // have the needed permission
                    handlePermissionResponse(REQUEST_PICK_IMAGE_FROM_GALLERY, RESULT_OK)
                }
            }
            ContextualButton.DownloadAll -> {
                // The same pattern applies as for upload, but it checks write permission and uses
                // the save-file request code.
                if (activity?.checkPermissionsOrRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
                    // have the needed permission
                    handlePermissionResponse(REQUEST_FOR_SAVING_FILE, RESULT_OK)
                }
            }
            ContextualButton.EmailAll -> {
                // Emailing needs no permission and is delegated to the shared view model.
                viewModel.emailDocuments()
            }
            else -> Unit
        }
    }

    private fun handleDocumentEffect(effect: LoadDocumentsViewModel.Effect) {
        // Only the first effect in the current list reaches here, and ShowBanner is the only case
        // this when handles.
        when (effect) {
            is LoadDocumentsViewModel.Effect.ShowBanner -> {
                // showBanner runs in a new coroutine on the fragment's lifecycleScope.
                lifecycleScope.launch { showBanner(effect.message) }
            }
        }
    }

}
