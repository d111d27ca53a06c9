/*
 * Shows the assignment tab of a booked load: driver, truck, trailer and tracking dropdowns, plus a
 * pre-trip and a post-trip trailer inspection card. Once onAnimationFinished runs, coroutines
 * collect view-model streams while the fragment is at least STARTED and pass them to the bind
 * methods, one per stream. One-off effects go to handleViewState, which shows snackbars, pushes
 * loading or load changes into the shared bookedViewModel, or forwards to selection and inspection
 * screens. The callback objects of those screens report results back to assignmentViewModel or
 * bookedViewModel. Contextual button clicks coming from bookedViewModel scroll to the matching
 * dropdown and open it.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookedAssignmentBinding
import meltebex.com.meltebex2_0.databinding.InspectionImagesBinding
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedBaseFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignUsxTrailerFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.LoadsTrackingSelectionFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails.TrailerInspectionDetailsFragment
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadsDetailsBookedAssignmentFragment : LoadsDetailsBookedBaseFragment() {
    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment. The bind
     * methods read its streams, and the listeners they attach send user actions back to it.
     */
    internal val assignmentViewModel: LoadsDetailsBookedAssignmentViewModel by viewModels()

    /**
     * Assigned in onCreateView. Every bind and scroll method reads it, so none of them may run
     * before the view is inflated.
     */
    internal lateinit var binding: FragmentLoadsDetailsBookedAssignmentBinding


    /**
     * Dispatches one effect from drainViewState to its branch. Snackbar texts are resolved against
     * the root view's context when they are shown. Every branch falls through to removeEffect at
     * the end, so each effect handled here is reported back to the view model after it is acted
     * on.
     */
    internal fun handleViewState(state: LoadsDetailsBookedAssignmentViewModel.AssignmentEffect) {
        when (state) {
            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage -> {
                // The message is resolved to a string only now, using the current view context.
                SnackbarHelper.showErrorSnackbar(
                    binding.root,
                    state.message.resolve(binding.root.context)
                )
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.SuccessMessage -> {
                SnackbarHelper.showSuccessSnackbar(
                    binding.root,
                    state.message.resolve(binding.root.context)
                )
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ShowLoading -> {
                // This tab does not show loading itself; the flag goes to the shared booked view
                // model.
                bookedViewModel.setLoading(state.loading)
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.UpdateLoadOnMain -> {
                // The updated load is handed to the parent booked view model rather than kept in
                // this fragment.
                bookedViewModel.setLoad(state.load)
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenLoadAssignment -> {
                // The anonymous config reports changes using its own `selectionType`, so the view
                // model receives the same key that opened this selection.
                forwardFragment(
                    ShippingDocTrailerDriverSelectionFragment.newInstance(object : ShippingDocTrailerDriverSelectionFragment.SelectionConfig(
                        state.selectionType, state.maximumSelections, state.currentSelections, state.useAssignStrings, state.usePriority
                    ) {
                        override fun onSelectionsChanged(selections: List<String>) {
                            assignmentViewModel.assignSelections(selectionType, selections)
                        }
                    }),
                    false
                )
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenTrackingTypeAssignment -> {
                // Opens the tracking selection screen with the current selection, truck id, driver
                // name and phone that the effect carries.
                forwardFragment(
                    LoadsTrackingSelectionFragment.newInstance(object : LoadsTrackingSelectionFragment.TrackingArgs(
                        state.currentSelection,
                        state.truckId,
                        state.driverName,
                        state.driverPhone
                    ) {
                        // The selected device and selection are passed back with the args' own
                        // `truckId`, so the result is tied to the request that opened the screen.
                        override fun notifySelected(device: TrackingType?, selection: String?) {
                            assignmentViewModel.assignTruckAndTracking(
                                device,
                                selection,
                                truckId
                            )
                        }
                    }),
                    false
                )
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenUSXTrailerAssignment -> {
                // The USX trailer screen gets the load id and contact number. When a trailer is
                // assigned, the id it reports is not forwarded anywhere; the whole load is
                // reloaded instead.
                forwardFragment(
                    AssignUsxTrailerFragment.newInstance(object : AssignUsxTrailerFragment.AssignParams(
                        state.loadId,
                        state.contactNumber
                    ) {
                        override fun onTrailerAssigned(trailerId: String) {
                            // The qualified this reaches the fragment's bookedViewModel from
                            // inside the anonymous AssignParams subclass, whatever members that
                            // class declares.
                            this@LoadsDetailsBookedAssignmentFragment.bookedViewModel.reloadLoad()
                        }
                    }),
                    false
                )
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenCreateTrailerInspection -> {
                // The inspection creation screen is opened with carrier id, key and inspection
                // type only. No callback is passed, so nothing comes back into this branch.
                forwardFragment(
                    TrailerInspectionCreateFragment2.newInstance(
                        TrailerInspectionCreateFragment2.Params(
                            state.carrierId, state.key, state.inspectionType
                        )
                    ),
                    false
                )
            }

            is LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenTrailerInspectionDetails -> {
                // The details screen needs only the inspection id from the effect.
                forwardFragment(
                    TrailerInspectionDetailsFragment.newInstance(
                        TrailerInspectionDetailsFragment.Params(
                            state.inspectionId,
                        )
                    ),
                    false
                )
            }

        }
        // Runs after every branch, including those that only forward to another screen.
        assignmentViewModel.removeEffect(state)
    }

    /**
     * Handles only AssignDriver and AssignTruck. Any other event returns early and is not
     * re-emitted. For the two handled events the scroll is posted to the root view, so it runs on
     * a later main-thread pass. The re-emit below therefore happens before that scroll has run.
     */
    internal fun handleAssignAction(action: BookedLoadDetailsViewModel.Effect.ContextualButtonClicked) {
        val event = action.click.event

        when (event) {
            BookedLoadDetailsViewModel.ContextualButtonEvent.AssignDriver -> {
                binding.root.post {
                    scrollToDriverDropdown()
                }
            }

            BookedLoadDetailsViewModel.ContextualButtonEvent.AssignTruck -> {
                binding.root.post {
                    scrollToTruckDropdown()
                }
            }

            else -> return
        }

        // Reached only for AssignDriver and AssignTruck. The same action object is passed back to
        // the booked view model.
        bookedViewModel.emitEffect(action)
    }

    /**
     * Smooth-scrolls the nested scroll view to the driver input's top offset, then simulates a tap
     * on the dropdown. That tap runs the listener set in bindDriverSelection, which calls
     * loadDriverSelection.
     */
    private fun scrollToDriverDropdown() {
        binding.nsv.smoothScrollTo(0, binding.driverInput.top)
        binding.driverDropdown.performClick()
    }


    /**
     * Same pattern for the truck input. The simulated tap reaches the listener from
     * bindTruckSelection and so calls openTruckSelection.
     */
    private fun scrollToTruckDropdown() {
        binding.nsv.smoothScrollTo(0, binding.truckInput.top)
        binding.truckDropdown.performClick()
    }


    /**
     * Rebinds one inspection card from a summary. It is synchronized on the fragment instance. The
     * local binding shadows the fragment's field for the rest of the method, so every view below
     * belongs to the chosen card. Only the final scroll restore goes through this.binding.
     */
    @Synchronized
    internal fun bindTrailerInspection(summary: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary) {
        // The scroll offset is captured before any view changes. Rebinding can change the card's
        // height, and this value is restored at the end and handed to the image updater.
        val scrollY = binding.nsv.scrollY
        Timber.e("#TRAILER SCROLL pos: $scrollY")


        // Only PICKUP counts as pre-trip. Any other stop type binds the post-trip card.
        val isPreTrip: Boolean = summary.type == StopType.PICKUP
        val binding: InspectionImagesBinding =
            if (isPreTrip) binding.preTripInspection else binding.postTripInspection

        // ORing in the underline flag leaves the flags unchanged when it is already set, so
        // repeated binds are harmless.
        binding.inspectionItemsMessage.paintFlags =
            binding.inspectionItemsMessage.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.root.isEnabled = summary.isEnabled

        binding.inspectionTitle.text =
            getString(if (isPreTrip) R.string.xt_pre_trip_inspection else R.string.xt_post_trip_inspection)
        binding.icon.setImageResource(R.drawable.ic_xt_wrench)
        binding.icon.imageTintList =
            ColorStateList.valueOf(binding.root.context.getColor(R.color.text_color_dark))

        // Default visibilities for every rebind. The status branches below override them: idle
        // hides both containers, and error shows the error options.
        binding.inspectionStatusMessage.isVisible = true
        binding.imageItemsContainer.isVisible = true
        binding.errorOptions.isVisible = false

        // Picks the wording from the defect count. For example, 0 gives the all-working text and
        // hides the items line. 1 gives the single-item text. 3 gives the multiple-items text with
        // the argument "3".
        val problematicItems = summary.defectCount
        when (problematicItems) {
            0 -> {
                binding.inspectionStatusMessage.text =
                    getString(R.string.xt_inspection_all_items_working)
                binding.inspectionItemsMessage.isVisible = false
            }

            1 -> {
                binding.inspectionStatusMessage.text =
                    getString(R.string.xt_inspection_some_items_working)
                binding.inspectionItemsMessage.text =
                    getString(R.string.xt_inspection_one_item_needs_attention)
                binding.inspectionItemsMessage.isVisible = true
            }

            else -> {
                binding.inspectionStatusMessage.text =
                    getString(R.string.xt_inspection_some_items_working)
                binding.inspectionItemsMessage.text =
                    getString(
                        R.string.xt_inspection_multiple_items_need_attention,
                        problematicItems.toString()
                    )
                binding.inspectionItemsMessage.isVisible = true
            }
        }

        (binding.imageItemsContainer.tag as? Job)?.let {
            // The tag holds the image job from the previous bind of this card. The safe cast
            // yields null for an empty or non-Job tag, and then nothing is cancelled. This leaves
            // at most one image job running per card.
            Timber.e("#TRAILER SCROLL CANCELLING JOB")
            it.cancel()
        }

        // The new job is stored in the container's tag so the next bind can cancel it. It runs in
        // the fragment's lifecycleScope.
        binding.imageItemsContainer.tag = lifecycleScope.launch {
            // The updater is built from the summary, this card's binding, the fragment and the
            // saved scroll offset. It is then invoked as a function with the launched coroutine's
            // scope.
            ScrollImageUpdater(
                summary,
                binding,
                this@LoadsDetailsBookedAssignmentFragment,
                scrollY
            )(this)
        }

        // Held in a val so the listeners below can use the smart-cast status, reading objectBoxId
        // and inspectionId.
        val status = summary.state
        when (status) {
            is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.ERROR -> {
                // Error shows a red card with an exclamation icon, hides the spinner and shows
                // retry and cancel options.
                binding.root.setBackgroundResource(R.drawable.xt_bg_lightest_red_border_red_rounded)

                binding.progressBar.isVisible = false
                binding.icon.isInvisible = false
                binding.icon.setImageResource(R.drawable.ic_xt_exclamation_hex)
                binding.icon.imageTintList =
                    ColorStateList.valueOf(binding.root.context.getColor(R.color.xt_red_dark))
                binding.inspectionStatus.text = getString(R.string.xt_inspection_failed_to_upload)

                binding.errorRetry.paintFlags =
                    binding.errorRetry.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.errorRetry.setOnClickListener {
                    SnackbarHelper.debounceClick(it)
                    // Retry and cancel pass the error's `objectBoxId` together with the card's stop
                    // type, so the view model can tell the pre-trip upload from the post-trip one.
                    assignmentViewModel.resetInspection(status.objectBoxId, summary.type)
                }

                // Cancel sends the same id and stop type as retry, but calls
                // clearInspectionsOlderThan instead.
                binding.errorCancel.paintFlags =
                    binding.errorCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.errorCancel.setOnClickListener {
                    assignmentViewModel.clearInspectionsOlderThan(status.objectBoxId, summary.type)
                }

                binding.errorOptions.isVisible = true
            }

            is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.InspectionIdle -> {
                // Idle shows the pending icon and hides both the image container and the status
                // message, overriding the defaults set above.
                binding.root.setBackgroundResource(R.drawable.xt_bg_lightest_orange_border_orange_rounded)

                binding.icon.setImageResource(R.drawable.xt_ic_pending_inspection)
                binding.progressBar.isVisible = false
                binding.icon.isInvisible = false
                binding.inspectionStatus.text = getString(R.string.xt_incomplete)

                binding.imageItemsContainer.isVisible = false
                binding.inspectionStatusMessage.isVisible = false
            }

            is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.COMPLETE -> {
                // A completed inspection with defects gets a yellow card, for example defectCount
                // 2. With defectCount 0 the card is green.
                binding.root.setBackgroundResource(
                    if (summary.defectCount > 0) R.drawable.xt_bg_lightest_yellow_border_yellow_rounded else R.drawable.xt_bg_lightest_green_border_green_rounded
                )

                binding.progressBar.isVisible = false
                binding.icon.isInvisible = false
                binding.inspectionStatus.text = getString(R.string.xt_complete)
            }

            is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.UPLOADING -> {
                // While uploading, the spinner replaces the icon. isInvisible keeps the icon's
                // layout space, so the card does not shift.
                binding.root.setBackgroundResource(R.drawable.xt_bg_lightest_blue_border_blue_rounded)

                binding.progressBar.isVisible = true
                binding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(binding.root.context.getColor(R.color.xt_blue_dark))
                binding.icon.isInvisible = true
                binding.inspectionStatus.text = getString(R.string.xt_inspection_uploading)
            }

            is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.WAITING -> {
                // Waiting for connectivity looks like uploading, but the spinner and background
                // are yellow.
                binding.root.setBackgroundResource(R.drawable.xt_bg_lightest_yellow_border_yellow_rounded)

                binding.progressBar.isVisible = true
                binding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(binding.root.context.getColor(R.color.xt_yellow_dark))
                binding.icon.isInvisible = true
                binding.inspectionStatus.text =
                    getString(R.string.xt_inspection_waiting_for_connectivity)
            }
        }

        // This when has no else branch and is used as a value, so the compiler requires these five
        // cases to cover every status.
        binding.inspectionStatus.apply {
            setTextColor(
                binding.root.context.getColor(
                    when (status) {
                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.COMPLETE -> R.color.xt_green_dark
                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.ERROR -> R.color.xt_red_dark
                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.InspectionIdle -> R.color.text_color_dark
                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.WAITING -> R.color.xt_yellow_dark
                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.UPLOADING -> R.color.xt_blue_dark
                    }
                )
            )
        }

        // The old listener is cleared first. Without this, a card rebound into a non-clickable
        // status would keep acting on a tap from an earlier state.
        binding.root.apply {
            setOnClickListener(null)
            isClickable = false

            // The card is tappable only when `summary.isEnabled` is true and the status is idle or
            // result. Idle starts a new inspection and result opens its details; any other status
            // falls into the empty branch.
            if (summary.isEnabled && status !is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.WAITING && status !is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.UPLOADING && status !is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.ERROR) {
                isClickable = true
                setOnClickListener {
                    SnackbarHelper.debounceClick(it)
                    when (status) {
                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.InspectionIdle -> assignmentViewModel.startInspection(
                            isPreTrip
                        )

                        is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.COMPLETE -> assignmentViewModel.openInspectionDetails(
                            status.inspectionId
                        )

                        else -> {

                        }
                    }
                }
            }
        }

        // Posted so the saved offset is restored after the layout pass this rebind triggers. It
        // uses this.binding because the local binding refers to the card.
        this.binding.nsv.post { scrollToInspectionTop(scrollY) }
    }

    /**
     * Jumps without animation, unlike the smooth scrolls used for the dropdowns.
     */
    private fun scrollToInspectionTop(y: Int) {
        binding.nsv.scrollTo(0, y)
    }

    /**
     * A null state hides the whole driver input. Otherwise the display entries are resolved and
     * joined with ", ", so two entries A and B show as "A, B". The dropdown tap calls
     * loadDriverSelection.
     */
    internal fun bindDriverSelection(state: LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer?) {
        if (state != null) {
            binding.driverDropdown.setText(state.display.foldIndexed("") { index, acc, elem ->
                acc + (if (index == 0) "" else ", ") + elem.resolve(binding.root.context)
            })
            // `isAssignable` decides whether the driver input can be used. The click listener is still
            // attached either way.
            binding.driverInput.isEnabled = state.isAssignable

            binding.driverDropdown.setOnClickListener {
                SnackbarHelper.debounceClick(it)
                assignmentViewModel.loadDriverSelection()
            }

            binding.driverInput.isVisible = true
        } else {
            binding.driverInput.isVisible = false
        }
    }

    /**
     * Works like bindDriverSelection: null hides the input, and entries are joined with ", ". The
     * tap asks the view model for tracking assignment, which can come back as an
     * OpenTrackingTypeAssignment effect.
     */
    internal fun bindTrackingSelection(state: LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer?) {
        if (state != null) {
            binding.trackingDropdown.setText(state.display.foldIndexed("") { index, acc, elem ->
                acc + (if (index == 0) "" else ", ") + elem.resolve(binding.root.context)
            })

            binding.trackingDropdown.setOnClickListener {
                SnackbarHelper.debounceClick(it)
                assignmentViewModel.requestTrackingTypeAssignment()
            }

            binding.trackingInput.isVisible = true
            binding.trackingInput.isEnabled = state.isAssignable
        } else {
            binding.trackingInput.isVisible = false
        }
    }

    /**
     * The trailer state is never null here, so this input is never hidden by this method. Display
     * entries are concatenated with no separator, so entries X and Y show as "XY".
     */
    internal fun bindTrailerSelection(state: LoadsDetailsBookedAssignmentViewModel.ViewState.TrailerAssignmentContainer) {
        binding.trailerDropdown.setText(state.display.fold("") { acc, elem ->
            acc + elem.resolve(binding.root.context)
        })
        // The hint switches between the USX trailer and carrier trailer wording depending on
        // `isUsxTrailer`.
        binding.trailerInput.hint =
            getString(if (state.isUsxTrailer) R.string.xt_usx_trailer else R.string.xt_carrier_trailer)
        binding.trailerInput.isEnabled = state.isAssignable

        binding.trailerDropdown.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            assignmentViewModel.openTrailerSelection()
        }
    }

    /**
     * The truck state is non-null and its entries are comma-joined like the driver's. The dropdown
     * tap calls openTruckSelection, which is the same listener that scrollToTruckDropdown
     * triggers.
     */
    internal fun bindTruckSelection(state: LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer) {
        binding.truckDropdown.setText(state.display.foldIndexed("") { index, acc, elem ->
            acc + (if (index == 0) "" else ", ") + elem.resolve(binding.root.context)
        })
        binding.truckInput.isEnabled = state.isAssignable

        binding.truckDropdown.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            assignmentViewModel.openTruckSelection()
        }
    }


    /**
     * repeatOnLifecycle cancels all child collectors when the fragment drops below STARTED and
     * relaunches them when it is started again. Each call to this method launches its own outer
     * coroutine and so its own set of collectors.
     */
    private fun subscribeToViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // one collector per view-model stream, restarted each time the fragment is started
                launch { SubscribeLoadUserCoroutine(this@LoadsDetailsBookedAssignmentFragment).subscribe() }
                launch {
                    // One-off effects go through handleViewState, which removes each one after
                    // handling it.
                    assignmentViewModel.drainViewState()
                        .collect { state ->
                            handleViewState(state)
                        }
                }

                launch {
                    // Consecutive equal emissions are dropped. For each remaining emission only
                    // the first element is taken, and emissions with no first element are skipped.
                    FilteredEffectsFlow(bookedViewModel.uiStateFlow).distinctUntilChanged().mapNotNull { it.firstOrNull() }
                        .collect { action ->
                            handleAssignAction(action)
                        }
                }

                launch {
                    // Pre-trip and post-trip summaries can arrive on this one stream.
                    // bindTrailerInspection routes each to its card by stop type.
                    assignmentViewModel.tripInspectionState()
                        .collect { summary ->
                            bindTrailerInspection(summary)
                        }
                }

                launch {
                    // Driver and tracking states may be null, which hides their inputs.
                    assignmentViewModel.driverSelectionState()
                        .collect { selection ->
                            bindDriverSelection(selection)
                        }
                }

                launch {
                    assignmentViewModel.trackingSelectionState()
                        .collect { selection ->
                            bindTrackingSelection(selection)
                        }
                }

                launch {
                    // Trailer and truck states are always bound and never hide their inputs.
                    assignmentViewModel.trailerSelectionState()
                        .collect { selection ->
                            bindTrailerSelection(selection)
                        }
                }

                launch {
                    assignmentViewModel.truckSelectionState()
                        .collect { selection ->
                            bindTruckSelection(selection)
                        }
                }
            }
        }
    }

    /**
     * Collection, and with it every binding of views, starts only after the enter animation
     * finishes, not when the view is created.
     */
    override fun onAnimationFinished() {
        subscribeToViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system attaches the returned root itself.
        binding = FragmentLoadsDetailsBookedAssignmentBinding.inflate(inflater, container, false)

        // Over-scrolling the nested scroll view triggers the booked view model's bottom-sheet
        // hint.
        binding.nsv.setupOverScroll("ASSIGNMENTS") {
            bookedViewModel.showBottomSheetHint()
        }

        return binding.root
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle. All data comes from the view models once
         * the collectors start.
         */
        fun newInstance(
        ): LoadsDetailsBookedAssignmentFragment {
            val fragment = LoadsDetailsBookedAssignmentFragment()

            return fragment
        }
    }
}
