/*
 * Shows a booked load's details: a tab pager whose pages come from the view model, a draggable
 * action sheet, a full-screen map, and a header with status, rate, mission banner and contextual
 * buttons. Setup waits for onAnimationFinished, which wires the views, asks the view model to open
 * the load named in the arguments, and starts collectors on the view model's UI state while the
 * view is at least STARTED. Each renderer maps the state to one slice and hands it to a forward
 * function that writes it into the binding. Input flows the other way: page swipes, settled sheet
 * states, button taps and menu choices call the view model, and the renderers redraw from its
 * state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.LoadDetailsBindingBase2
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.helper.MapLoadOverlay
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.createedit.LoadsCreateEditFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.dialogs.ContactShareDialog
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LaneFormFragment

class LoadsDetailsBookedFragment: LoadsDetailsBookedBaseFragment() {

    /**
     * Assigned in onCreateView, so every forward function and renderer must run only after the
     * view is created.
     */
    lateinit var binding: LoadDetailsBindingBase2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadDetailsBindingBase2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * All view wiring lives here rather than in onViewCreated, so nothing is bound or collected
     * until the entry animation completes.
     */
    override fun onAnimationFinished() {
        binding.backButton.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            handleBackPress()
        }

        // Every tab is kept alive, so a contextual button effect is handled by its tab even when
        // another tab is showing.
        val pages = viewModel.currentState.pages
        // With the limit equal to the page count, no page is destroyed while swiping; for example,
        // four pages gives a limit of 4.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = BookedLoadPagerAdapter(this, pages)
        // Tabs and adapter read the same pages list, so a tab position always names the page at
        // that adapter position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pages[position].title.resolve(requireContext())
            tab.setIcon(pages[position].icon)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe or tab tap only records the page in the view model; renderPages then moves
            // the pager from that state.
            override fun onPageSelected(position: Int) = viewModel.setCurrentPage(pages[position])
        })

        // The sheet state is kept in the view model, so only settled states are reported back;
        // dragging and settling cannot be set on the sheet.
        BottomSheetBehavior.from(binding.actionSheet).apply {
            // Turning off fit-to-contents lets the sheet rest at the half-expanded state, which
            // halfExpandedRatio puts at half the parent's height.
            isFitToContents = false
            halfExpandedRatio = 0.5f
            // When collapsed, 55dp of the sheet stays visible.
            peekHeight = SnackbarHelper.dp(55)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) viewModel.setBottomSheetState(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        // forwardMapRender waits on getStyle, so routes requested before this load finishes are
        // drawn once the style is ready.
        binding.fullMapView.getMapboxMap().loadStyleUri(getString(R.string.map_light_dark_url)) { Logger.debug("map style loaded") }

        // requireArguments throws if the fragment has no arguments; with no load id, the fragment
        // backs out and returns before the collectors below are started. The load opens on the
        // Assignments tab, and the filter type is null when it is absent or of another type.
        viewModel.openLoad(requireArguments().getString(LOAD_ID) ?: return handleBackPress(), BookedLoadDetailsViewModel.Tab.Assignments, arguments?.getSerializable(FILTER_TYPE) as? FilterType)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so each renderer re-applies
            // the current state after the fragment comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadsBookedRenderUiCoroutine(this@LoadsDetailsBookedFragment)
                launch { renderSheetPosition() }
            }
        }
    }

//    #region renderers
    private suspend fun collectItems() {
        // Only the first pending effect is forwarded. forwardEvent hands it back to the view
        // model, which yields a new list. For example, [Success, Error] shows the success message,
        // then [Error] shows the error. distinctUntilChanged keeps an unchanged list from showing
        // the same effect twice.
        viewModel.uiStateFlow
            .map { it.effects.filter { eff -> eff !is BookedLoadDetailsViewModel.Effect.ContextualButtonClicked } }
            .distinctUntilChanged()
            .collect {
                it.firstOrNull()?.let {
                    forwardEvent(it)
                }
            }
    }

    internal suspend fun renderPages() {
        viewModel.uiStateFlow
            .map { it.currentPage }
            .distinctUntilChanged()
            .collect {
                Logger.debug("#MVIDIFF updating pages: $it")

                // Forwards the whole current state rather than the mapped page, since
                // forwardUiState needs the state to look up the page's index.
                forwardUiState(viewModel.currentState)
            }
    }

    internal suspend fun renderLoadStatus() {
        viewModel.uiStateFlow
            .map { it.loadStatusData }
            .distinctUntilChanged()
            .collect {
                Logger.debug("#MVIDIFF updating load status: $it")

                // Repeated equal status data is skipped, so the badge and rate are rewritten only
                // when the status changes.
                forwardLoadStatus(it)
            }
    }

    private suspend fun renderSheetPosition() {
        // Unlike the other renderers, this has no distinctUntilChanged, so every emission
        // reapplies the sheet state.
        viewModel.uiStateFlow
            .map { it.bottomSheetState }
            .collect {
                Logger.debug("#MVIDIFF updating bottomsheet: $it")

                forwardSheetState(it)
            }
    }


    /**
     * Cancelled and cleared by DetachAnimationListener when its host view leaves the window.
     */
    private var truckLocationIconAnimator: ValueAnimator? = null
//    #endregion

//    #region forwarders
    /**
     * Effects reach here one at a time; each is passed back to the view model once shown, which
     * removes it. Contextual button clicks are left to the tabs.
     */
    internal fun forwardEvent(effect: Effect) {
        // The ContextualButtonClicked branch returns before emitEffect, so those effects stay in
        // the state for the tabs to consume.
        when (effect) {
            is Effect.SuccessMessage -> SnackbarHelper.showSuccess(binding.root, effect.message.resolve(binding.root.context))
            is Effect.ErrorMessage -> SnackbarHelper.showError(binding.root, effect.message.resolve(binding.root.context))
            is Effect.LoadError -> SnackbarHelper.showError(binding.root, effect.message.resolve(binding.root.context))
            is Effect.OpenCreateEditLane -> forwardFragment(LaneFormFragment.newInstanceForLoad(effect.loadId, effect.pickupCityStateName, effect.pickupLat, effect.pickupLon, effect.finalDropoffCityStateName, effect.dropoffLat, effect.dropoffLon, effect.equipmentType, effect.rate, effect.isHazmat), false)
            is Effect.EditLoad -> forwardFragment(LoadsCreateEditFragment.newInstance(LoadsCreateEditFragment.LoadParams(effect.loadId)), false)
            is Effect.ContextualButtonClicked -> return
        }
        viewModel.emitEffect(effect)
    }

    internal fun forwardUiState(state: BookedLoadDetailsViewModel.ViewState) {
        // Jumps without a smooth scroll, so restoring the saved page does not animate through the
        // pages in between.
        binding.viewPager.setCurrentItem(state.indexOfPage(state.currentPage), false)
    }

    internal fun forwardLoadStatus(status: BookedLoadDetailsViewModel.StatusViewContainer) {
        // A null loadStatus leaves the badge as it was; the rate below is always rewritten.
        status.loadStatus?.let {
            binding.loadStatus.setBackgroundResource(it.backgroundResource)
            binding.loadStatus.text = it.text
            binding.loadStatus.setTextColor(ContextCompat.getColor(binding.root.context, it.textColor))
        }
        binding.rate.text = SnackbarHelper.formatPrice(status.rate)
        binding.rate.visibility = if (status.showPrice) View.VISIBLE else View.GONE
    }

    internal fun forwardSheetState(state: Int) {
        // Setting a settled state here also fires the sheet callback, which reports that same
        // state back to the view model.
        BottomSheetBehavior.from(binding.actionSheet).state = state
    }

    /**
     * The banner shows how many loads the mission has, only when there is more than one.
     */
    internal fun forwardMissionBanner(load: Load) {
        // A missing mission or load list counts as 0. For example, a mission with 3 loads shows
        // the text for "3" and is visible; 0 or 1 hides it, though the text is still set.
        val count = load.mission?.loads?.size ?: 0
        binding.missionBanner.text = getString(R.string.number_loads_formatted, count.toString())
        binding.missionBanner.visibility = if (count > 1) View.VISIBLE else View.GONE
    }

    internal fun forwardButtons(container: BookedLoadDetailsViewModel.ContextualButtonContainer?) {
        // A null container passes null labels, so both buttons are hidden.
        bindButton(binding.primaryButton, container?.primaryButton, container?.primaryEvent)
        bindButton(binding.secondaryButton, container?.secondaryButton, container?.secondaryButtonEvent)
    }

    /**
     * A button without a label is hidden; a tap queues its click on the view model.
     */
    private fun bindButton(button: TextView, label: LocalizedText?, click: BookedLoadDetailsViewModel.ContextualButtonClick?) {
        button.visibility = if (label == null) View.GONE else View.VISIBLE
        button.text = label?.resolve(button.context)
        button.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            // With no click event, a tap only runs the debounce and reaches the view model with
            // nothing.
            click?.let { viewModel.onButtonClick(it) }
        }
    }

    /**
     * Markers and route wait for the map style; the camera fits the route above the half-open
     * sheet.
     */
    internal fun forwardMapRender(mapState: BookedLoadDetailsViewModel.MapState) {
        // Without a route nothing is drawn, and whatever the map already shows is left in place.
        val route = mapState.mapRoute ?: return
        binding.fullMapView.getMapboxMap().getStyle {
            // The bottom padding is half the root height, matching the sheet's half-expanded
            // ratio. For a 1600px root, the route is fitted into the top 800px.
            MapLoadOverlay.drawLoadsOnMap(route, mapState.truckLocation, binding.fullMapView, compositeDisposable,
                mapPadding = MapLoadOverlay.MapPadding(bottom = binding.root.height / 2))
        }
    }

    /**
     * Editing is offered only for an editable load that is not completed; a lane can always be
     * created from the load, and its live location shared with a contact.
     */
    internal fun forwardMoreButton(isEditable: Boolean, isCompleted: Boolean) {
        binding.moreButton.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            DialogUtils.showMoreMenu(binding.root, listOf(
                DialogUtils.MoreMenuButton(getString(R.string.edit_load), null, R.drawable.xt_ic_edit, isEditable && !isCompleted, MoreMenuListener { viewModel.openEditLoad() }),
                DialogUtils.MoreMenuButton(getString(R.string.xt_create_lane), null, null, true, MoreMenuListener { viewModel.openCreateLane() }),
                DialogUtils.MoreMenuButton(getString(R.string.share_location_title), null, null, true, MoreMenuListener { showShareLocation() }),
            ), getString(R.string.load))
        }
    }

    /** The contact dialog's email and phone go to the view model, which shares the load's live location with them. */
    private fun showShareLocation() = ContactShareDialog.showDialog(childFragmentManager, object : ContactShareDialog.Listener() {
        override fun onConfirm(email: String?, phone: String?) = viewModel.shareLocation(email, phone)
    })

    /**
     * Closes the more-menu sheet before running the action, so whatever the action opens is not
     * shown beneath the menu.
     */
    private class MoreMenuListener(private val action: () -> Unit) : DialogUtils.MoreMenuButton.AppChosenListener {
        override fun onButtonClick(view: View, dialog: BottomSheetDialog) {
            dialog.dismiss()
            action()
        }
    }
//    #endregion

    private inner class DetachAnimationListener(private val host: View): View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {

        }

        /**
         * Removing itself means the listener runs at most once per registration, and the animator
         * is dropped with the view.
         */
        override fun onViewDetachedFromWindow(view: View) {
            host.removeOnAttachStateChangeListener(this)

            truckLocationIconAnimator?.cancel()
            truckLocationIconAnimator = null
        }

    }

    companion object {
        private const val LOAD_ID = "loadId"
        private const val LOAD_ROUTE_TOGGLE = "loadRouteToggle"
        private const val FILTER_TYPE = "filterType"

        /**
         * The filter type is stored as a Serializable and read back with a safe cast in
         * onAnimationFinished; a null filter type is stored as null.
         */
        fun newInstance(loadId: String, loadRouteToggle: Boolean = false, filterType: FilterType? = null) =
            LoadsDetailsBookedFragment().apply {
                arguments = bundleOf(LOAD_ID to loadId, LOAD_ROUTE_TOGGLE to loadRouteToggle, FILTER_TYPE to filterType)
            }
    }
}
