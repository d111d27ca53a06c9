/*
 * Shows the journey tab of a booked load: a list of pickup and dropoff stops with their
 * appointment, arrival and departure times, and a header for location tracking. The list and
 * header are fed by a stops view model scoped to this fragment. Collecting its state starts only
 * in onAnimationFinished, after onCreateView has made the binding. Row taps and the parent view
 * model's contextual button effects lead to one of three things: the stops view model opens a date
 * picker, it opens location details, or a bottom sheet of navigation apps is shown. Picked times
 * and confirmed tracking changes go back to the stops view model through updateStopTime and
 * setTrackingEnabled.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.dialog.ConfirmDialog
import dialog.RegionalManagerDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.BookedJourneyBinding
import meltebex.com.meltebex2_0.databinding.BookedLocationItemBinding
import meltebex.com.meltebex2_0.helper.AppConstants
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.DateTimePickers
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedBaseFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView
import java.net.URLEncoder
import java.util.Calendar
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Hosts the stops list inside a nested scroll view. Every method that touches binding depends on
 * onCreateView having run first, and the list gets data only once subscribeToViewModel has been
 * called.
 */
class LoadsDetailsBookedJourneyFragment : LoadsDetailsBookedBaseFragment() {
    /**
     * Scoped to this fragment, so each journey tab instance has its own stops view model, separate
     * from the parent viewModel used for effects and the bottom sheet hint.
     */
    private val journeyVM: BookedLoadStopsViewModel by viewModels()
    /**
     * Read-only handle that lets other code in the module reach the private view model, such as
     * the coroutine started in subscribeToViewModel, which receives this fragment.
     */
    internal val journeyViewModel: BookedLoadStopsViewModel get() = journeyVM
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    internal lateinit var binding: BookedJourneyBinding

    companion object {
        /**
         * Takes no arguments; the load shown is read later through journeyVM.getLoad().
         */
        fun create(): LoadsDetailsBookedJourneyFragment {
            return LoadsDetailsBookedJourneyFragment()
        }
    }

    /**
     * Opens the combined date and time picker for one stop. isArrival picks arrival or departure
     * wording, and the picked epoch value goes to updateStopTime with the effect's stop index, so
     * the view model knows which stop and which side to change.
     */
    internal fun showDateTimePicker(journeyEffect: BookedLoadStopsViewModel.Effect.EditArrivalDeparture) {
        val isArrival = journeyEffect.isArrival
        // The upper bound is the current moment plus 10 * 60 * 1000 = 600,000 ms, so a picker
        // opened at 14:00 accepts up to 14:10. The lower bound is the effect's minDate, and the
        // dialog is given the stop's zone id.
        DateTimePickers.showDateTimeDialog(
            fragmentManager = childFragmentManager,
            layoutInflater = layoutInflater,
            dialogTitle = getString(if (isArrival) R.string.enter_arrival_date_and_time else R.string.enter_departure_date_and_time),
            dialogMessage = getString(R.string.location_formatted, journeyEffect.address),
            datePickerTitle = getString(if (isArrival) R.string.arrival_date else R.string.departure_date),
            timePickerTitle = getString(if (isArrival) R.string.arrival_time else R.string.departure_time),
            timezone = AppConstants.toTimeZone(journeyEffect.timezone).id,
            minDate = journeyEffect.minDate,
            // Up to ten minutes ahead of the stop's local time
            maxDate = Calendar.getInstance(AppConstants.toTimeZone(journeyEffect.timezone)).timeInMillis + 10 * 60 * 1000L,
            currentSelection = journeyEffect.currentSelection,
            listener = object : DateTimePickers.DateSelectionCallback {
                override fun onDateSelected(date: Long, timezone: String) {
                    // isArrival and journeyEffect.index are captured when the dialog opens, so the
                    // update targets the stop that asked for the picker however long the user
                    // takes.
                    journeyVM.updateStopTime(isArrival, journeyEffect.index, date)
                }
            })
    }

    /**
     * Builds a bottom sheet with four choices for the stop at index: three map apps that all
     * receive the same encoded address, and a copy of the raw address to the clipboard.
     */
    private fun showNavigationOptions(index: Int) {
        val myloc: Load.Location
        // An index outside the load's locations list throws here; the exception is logged and no
        // sheet is shown.
        try {
            myloc = journeyVM.getLoad().locations[index]
        } catch (e: java.lang.Exception) {
            Logger.logException(e)
            return
        }
        val options: MutableList<SnackbarHelper.AppChooserListener> =
            ArrayList<SnackbarHelper.AppChooserListener>()

        // Commas are removed and the rest is form-encoded (spaces become '+', '#' or '&' are
        // escaped) to build a query value for the map URIs.
        val encodedAddress: String = URLEncoder.encode(myloc.address.replace(",", ""), "UTF-8")
        // Example: "12 Main St, Springfield" becomes "12 Main St Springfield" and then
        // "12+Main+St+Springfield" before it is appended to each map URI.
        options.add(
            SnackbarHelper.AppChooserListener(
                getString(R.string.google_maps),
                null,
                R.drawable.xt_ic_navigate,
                true,
                GoogleMapsNavigationListener(encodedAddress, this@LoadsDetailsBookedJourneyFragment)
            )
        )
        options.add(
            SnackbarHelper.AppChooserListener(
                getString(R.string.waze),
                null,
                R.drawable.xt_ic_navigate,
                true,
                WazeNavigationListener(encodedAddress, this@LoadsDetailsBookedJourneyFragment)
            )
        )
        options.add(
            SnackbarHelper.AppChooserListener(
                getString(R.string.truck_map),
                null,
                R.drawable.xt_ic_navigate,
                true,
                TruckMapNavigationListener(encodedAddress, this@LoadsDetailsBookedJourneyFragment)
            )
        )
        // The copy option puts the address as stored, commas included, on the clipboard; only the
        // map URIs use the encoded form.
        options.add(
            SnackbarHelper.AppChooserListener(
                getString(R.string.xt_copy_to_clipboard),
                null,
                R.drawable.xt_ic_copy,
                true,
                object: SnackbarHelper.AppChooserListener.AppChosenListener {
                    override fun onChosen(view: View, bottomSheet: BottomSheetDialog) {
                        bottomSheet.dismiss()
                        // The safe cast yields null if the service is missing or of another type,
                        // which leads to the generic error snackbar instead of a crash.
                        val clipboard =
                            App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(
                                ClipData.newPlainText(
                                    "Address",
                                    myloc.address
                                )
                            )
                            SnackbarHelper.showSnackbar(
                                binding.root,
                                getString(R.string.xt_address_copied_to_clipboard)
                            )
                        } else {
                            SnackbarHelper.showError(
                                binding.root,
                                getString(R.string.generic_error_retry)
                            )
                        }
                    }
                }
            )
        )
        // The sheet is attached to this fragment's root view and lists the options in the order
        // they were added.
        SnackbarHelper.showOptionsSheet(binding.root, options, getString(R.string.navigation_options))
    }

    /**
     * Handles the four contextual button events that belong to the journey tab; any other event
     * yields false and is not passed on.
     */
    internal fun handleJourneyAction(effect: BookedLoadDetailsViewModel.Effect.ContextualButtonClicked) {
        val click = effect.click
        val handled = when (click.event) {
            BookedLoadDetailsViewModel.ContextualButtonEvent.NavigateToPickup -> {
                // Posting to the recycler defers the scroll until its pending layout pass is done,
                // so the row looked up by index has a position to read.
                binding.recycler.post {
                    scrollToRowAndShowOptions(click)
                }
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.ContactBroker -> {
                // Region label, email and phone are read through safe calls, so a load without
                // region or provider details passes nulls to the dialog.
                val load = journeyVM.getLoad()
                RegionalManagerDialog.show(
                    childFragmentManager,
                    load.region?.label,
                    load.providerDetails?.regionalManagerEmail,
                    load.providerDetails?.regionalManagerPhone
                )
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.CheckIn -> {
                binding.recycler.post {
                    scrollToRowAndCheckIn(click)
                }
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.CheckOut -> {
                binding.recycler.post {
                    scrollToRowAndCheckOut(click)
                }
                true
            }
            else -> false
        }
        if (handled) {
            // Handled effects are re-emitted through the parent view model at once, before the
            // posted scroll and follow-up action have run.
            viewModel.emitEffect(effect)
        }
    }

    /**
     * The target offset adds the recycler's top within the scroll content to the row's top within
     * the recycler. With the recycler at 400 px and the row at 600 px, the scroll view moves to
     * 1000. The row is taken to be the recycler child at the same index as the stop.
     */
    private fun scrollToRowAndShowOptions(click: BookedLoadDetailsViewModel.ContextualButtonClick) {
        val y = binding.recycler.y + binding.recycler.getChildAt(click.locationIndex).y
        binding.nsv.smoothScrollTo(0, y.toInt())
        // The follow-up is posted instead of run inline, so it starts on a later pass of the
        // message loop, after the scroll has begun.
        binding.nsv.post {
            showOptionsAfterScroll(click)
        }
    }

    private fun showOptionsAfterScroll(click: BookedLoadDetailsViewModel.ContextualButtonClick) {
        // Opens the same sheet that tapping a stop's label opens.
        showNavigationOptions(click.locationIndex)
    }

    /**
     * Same scroll as scrollToRowAndShowOptions, then the arrival picker for that stop.
     */
    private fun scrollToRowAndCheckIn(click: BookedLoadDetailsViewModel.ContextualButtonClick) {
        val y = binding.recycler.y + binding.recycler.getChildAt(click.locationIndex).y
        binding.nsv.smoothScrollTo(0, y.toInt())
        binding.nsv.post {
            checkInAfterScroll(click)
        }
    }

    private fun checkInAfterScroll(click: BookedLoadDetailsViewModel.ContextualButtonClick) {
        // true asks the stops view model for the arrival side, matching the row's enter button.
        journeyVM.openDatePicker(click.locationIndex, true)
    }

    /**
     * Same scroll again, then the departure picker for that stop.
     */
    private fun scrollToRowAndCheckOut(click: BookedLoadDetailsViewModel.ContextualButtonClick) {
        val y = binding.recycler.y + binding.recycler.getChildAt(click.locationIndex).y
        binding.nsv.smoothScrollTo(0, y.toInt())
        binding.nsv.post {
            checkOutAfterScroll(click)
        }
    }

    private fun checkOutAfterScroll(click: BookedLoadDetailsViewModel.ContextualButtonClick) {
        // false selects departure. This path goes straight to the picker, without the arrival
        // check that onExitButtonClick makes.
        journeyVM.openDatePicker(click.locationIndex, false)
    }

    /**
     * The confirm dialog cannot be closed by back or by an outside tap, so the user must choose
     * turn on or maybe later.
     */
    internal fun showMagicCheckInDialog() {
        val callback = SessionDismissCallback()
        ConfirmDialog.Builder()
            .setTitle(getString(R.string.xt_magic_check_in))
            .setMessage(getString(R.string.xt_magic_check_in_message))
            .setPositiveButton(getString(R.string.turn_on))
            .setNegativeButton(getString(R.string.xt_maybe_later))
            .setColor(ConfirmDialog.DialogColor.Blue)
            .setCancelable(false)
            .setListener(callback)
            .build().show(childFragmentManager, "")
    }

    /**
     * Maps the tracking state onto the header in three cases. If complete, the switch is disabled
     * and the date hidden. If enabled but not complete, the end time shows when shouldBeTracking
     * is true and the start time otherwise. If disabled, the off message shows with no date. For
     * example, enabled with shouldBeTracking false shows the starts-on text with
     * trackingStartTime.
     */
    internal fun bindTrackingState(trackingState: BookedLoadStopsViewModel.ViewState.LiteTrackingState) {
        binding.trackingContainer.visibility = if(trackingState.isVisible) View.VISIBLE else View.GONE
        // Set before the branches, so the switch mirrors the view model's state on each bind, even
        // when it is then disabled.
        binding.trackingSwitch.isChecked = trackingState.trackingEnabled
        if (trackingState.trackingComplete) {
            binding.trackingSwitch.isEnabled = false
            binding.trackingMessage.text = getString(R.string.tracking_ended)
            binding.trackingDate.visibility = View.GONE
        } else {
            binding.trackingSwitch.isEnabled = true
            if (!trackingState.trackingEnabled) {
                // tracking is turned off
                binding.trackingMessage.text = getString(R.string.tracking_off)
                binding.trackingDate.visibility = View.GONE
            } else {
                // tracking is turned on
                if (trackingState.shouldBeTracking) {
                    binding.trackingMessage.text = getString(R.string.xt_tracking_ends_on)
                    binding.trackingDate.text =
                        DateFormats.dateTimeFormat().format(trackingState.trackingEndTime)
                } else {
                    binding.trackingMessage.text = getString(R.string.xt_tracking_starts_on)
                    binding.trackingDate.text =
                        DateFormats.dateTimeFormat().format(trackingState.trackingStartTime)
                }
                binding.trackingDate.visibility = View.VISIBLE
            }
            // The listener is attached only while tracking is not complete; a completed header's
            // switch is disabled anyway.
            binding.trackingSwitch.setOnClickListener { view ->
                SnackbarHelper.preventDoubleClick(view)
                // Asks for the opposite of the current enabled state, so a switch that is on asks
                // to turn tracking off.
                showTrackingConfirmDialog(!trackingState.trackingEnabled)
                // A switch has already toggled itself when its click listener runs. Flipping it
                // back keeps the old position until a confirmed change comes back through the view
                // model and bindTrackingState.
                binding.trackingSwitch.isChecked = !binding.trackingSwitch.isChecked
            }
        }
    }

    /**
     * Shows a warning banner with the dispatcher phone in its text. Tapping the banner opens the
     * dialer with that number, and its X dismisses it without dialing.
     */
    internal fun showLocationUpdateFailure(dispatcherPhone: String) {
        val banner = HomeActivity.Banner(
            HomeActivity.BannerRegistration.LOAD_FAILED_ARRIVAL_DEPARTURE,
            SpannableString(getString(R.string.xt_unable_to_update_location_time_message_formatted, dispatcherPhone)),
            HomeActivity.BannerType.Warning
        ) { view ->
            onCallBrokerClick(dispatcherPhone, view)
        }
        banner.showXToDismiss = true
        banner.xToDismissListener = {  view->
            onLocationFailureDismiss(banner, view)
        }
        showBanner(banner)
    }

    private fun onCallBrokerClick(dispatcherPhone: String, view: View) {
        Logger.logMessage("failed to update load location")
        // dismissBanner is called with the failure banner's registration before dialing, the
        // same call used when the banner is dismissed.
        dismissBanner(HomeActivity.BannerRegistration.LOAD_FAILED_ARRIVAL_DEPARTURE)
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$dispatcherPhone")
        startActivity(callIntent)
    }

    /**
     * Dismisses by the banner's own registration, the same key that onCallBrokerClick passes.
     */
    private fun onLocationFailureDismiss(banner: HomeActivity.Banner, view: View) {
        Logger.logMessage("failed to update load location dismissed")
        dismissBanner(banner.registration)
    }

    /**
     * enable picks the title, message, positive button text and color: green for turning on, red
     * for turning off. The change is applied only in TrackingConfirmCallback.onConfirm.
     */
    private fun showTrackingConfirmDialog(enable: Boolean) {
        val callback = TrackingConfirmCallback(enable, this)
        ConfirmDialog.Builder()
            .setTitle(getString(if (enable) R.string.turn_on_tracking else R.string.turn_off_tracking))
            .setMessage(getString(if (enable) R.string.turn_on_tracking_message else R.string.turn_off_tracking_message))
            .setNegativeButton(getString(R.string.cancel))
            .setPositiveButton(getString(if (enable) R.string.turn_on else R.string.turn_off))
            .setColor(if (enable) ConfirmDialog.DialogColor.Green else ConfirmDialog.DialogColor.Red)
            .setCancelable(false)
            .setListener(callback)
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Each call installs a new adapter, which the collectors started below then fill with stops.
     */
    private fun subscribeToViewModel() {
        val adapter = StopsAdapter()
        binding.recycler.adapter = adapter

        lifecycleScope.launch {
            // The collectors (load and user, contextual buttons, stops, tracking header, effects)
            // run only while the fragment is at least STARTED and restart when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscribeToViewModelCoroutine(this@LoadsDetailsBookedJourneyFragment, adapter).run(this)
            }
        }
    }

    /**
     * The list is wired up only after the base fragment reports its animation finished, not in
     * onCreateView.
     */
    override fun onAnimationFinished() {
        subscribeToViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BookedJourneyBinding.inflate(inflater, container, false)
        // The over-scroll handler is registered under the key "JOURNEY"; when it fires, it asks
        // the parent view model to show its bottom sheet hint.
        binding.nsv.setupOverScroll("JOURNEY") {
            viewModel.showBottomSheetHint()
        }
        return binding.root
    }

    /**
     * Starts turn-by-turn navigation through the google.navigation URI scheme, with the encoded
     * address as the destination query.
     */
    private class GoogleMapsNavigationListener(
        private val encodedAddress: String,
        private val fragment: LoadsDetailsBookedJourneyFragment
    ) : SnackbarHelper.AppChooserListener.AppChosenListener {
        override fun onChosen(view: View, bottomSheet: BottomSheetDialog) {
            // The sheet is dismissed before the other app opens, so it is not still showing on
            // return.
            bottomSheet.dismiss()
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$encodedAddress")))
        }
    }

    /**
     * Opens a Waze universal link; navigate=yes asks Waze to start routing to the searched
     * address.
     */
    private class WazeNavigationListener(
        private val encodedAddress: String,
        private val fragment: LoadsDetailsBookedJourneyFragment
    ) : SnackbarHelper.AppChooserListener.AppChosenListener {
        override fun onChosen(view: View, bottomSheet: BottomSheetDialog) {
            bottomSheet.dismiss()
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://waze.com/ul?q=$encodedAddress&navigate=yes")))
        }
    }

    /**
     * Uses a generic geo URI: 0,0 with a q parameter means search for the address instead of a
     * coordinate, so any map app that handles geo can answer.
     */
    private class TruckMapNavigationListener(
        private val encodedAddress: String,
        private val fragment: LoadsDetailsBookedJourneyFragment
    ) : SnackbarHelper.AppChooserListener.AppChosenListener {
        override fun onChosen(view: View, bottomSheet: BottomSheetDialog) {
            bottomSheet.dismiss()
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$encodedAddress")))
        }
    }

    private class SessionDismissCallback : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm(value: String?) {
        }

        override fun onDismiss() {
        }
    }

    /**
     * Carries the requested state and the fragment, so a confirm calls setTrackingEnabled with
     * that state on the fragment's stops view model.
     */
    private class TrackingConfirmCallback(
        private val enable: Boolean,
        private val fragment: LoadsDetailsBookedJourneyFragment
    ) : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm(value: String?) {
            fragment.journeyVM.setTrackingEnabled(enable)
        }

        override fun onDismiss() {
        }
    }

    // Adapter
    internal inner class StopsAdapter() : RecyclerView.Adapter<StopsAdapter.StopViewHolder>() {
        /**
         * Holds a copy of the stops from the last setStops call; a position in it is the stop
         * index passed to the view model.
         */
        private val items: ArrayList<BookedLoadStopsViewModel.ViewState.JourneyStop> = ArrayList()
        private var contactNumber: String? = null

        /**
         * Tapping the Pickup or Dropoff label opens the navigation sheet for that stop.
         */
        private fun onPickupClick(position: Int, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            showNavigationOptions(position)
        }

        /**
         * Both the date and time fields of a recorded departure open the departure picker. They
         * get this listener only when the stop allows editing.
         */
        private fun onExitDateClick(position: Int, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            journeyVM.openDatePicker(position, false)
        }

        private fun onExitTimeClick(position: Int, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            journeyVM.openDatePicker(position, false)
        }

        /**
         * Departure can be picked only after arrival; otherwise a warning snackbar explains why
         * and no picker opens. The button is already grey in that case.
         */
        private fun onExitButtonClick(location: BookedLoadStopsViewModel.ViewState.JourneyStop, position: Int, view: View) {
            if (location.isCarrierArrived) {
                SnackbarHelper.preventDoubleClick(view)
                journeyVM.openDatePicker(position, false)
            } else {
                // arrival must be recorded before departure
                SnackbarHelper.showWarning(binding.root, getString(R.string.xt_exit_location_validation_message))
            }
        }

        /**
         * Forwards a tap on the appointment text to the row, so it acts like tapping the stop and
         * opens location details.
         */
        private fun onDateClick(itemBinding: BookedLocationItemBinding, view: View) {
            itemBinding.root.performClick()
        }

        /**
         * Arrival fields, when editable, reopen the arrival picker for the same stop.
         */
        private fun onEntranceDateClick(position: Int, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            journeyVM.openDatePicker(position, true)
        }

        private fun onEntranceTimeClick(position: Int, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            journeyVM.openDatePicker(position, true)
        }

        /**
         * Reached from the enter button, which is shown only when no arrival is recorded.
         */
        private fun onEnterButtonClick(position: Int, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            journeyVM.openDatePicker(position, true)
        }

        /**
         * Row taps pass the stop object itself, not its index, to openLocationDetails.
         */
        private fun onLocationClick(location: BookedLoadStopsViewModel.ViewState.JourneyStop, view: View) {
            SnackbarHelper.preventDoubleClick(view)
            journeyVM.openLocationDetails(location)
        }


        /**
         * Keeps the inflated row binding so onBindViewHolder can reach every row view.
         */
        inner class StopViewHolder(val binding: BookedLocationItemBinding) : RecyclerView.ViewHolder(binding.root)

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
            /**
             * Runs inside the row binding, so the row's views are reached by their id names.
             */
            holder.binding.run {

                // Reset all views before we determine which ones to show.
                entranceDate.visibility = View.GONE
                entranceTime.visibility = View.GONE
                enterButton.visibility = View.GONE
                exitDate.visibility = View.GONE
                exitTime.visibility = View.GONE
                exitButton.visibility = View.GONE
                customer.visibility = View.GONE
                carrot.visibility = View.VISIBLE
                // Hide the divider on the last item
                divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE

                // loc is the stop being drawn and prevLocation the one before it. The first row
                // has no previous stop, so its enter button is never blocked.
                val loc = items[position]
                val prevLocation = if (position > 0) items[position - 1] else null

                // Main info
                label.text = getString(if (loc.isPickUp) R.string.pickup else R.string.dropoff)
                // OR-ing in the underline flag keeps the paint's other flags set; the underlined
                // label is the tap target for the navigation sheet.
                label.paintFlags = label.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                label.setOnClickListener { onPickupClick(position, it) }
                // The icon is a green up arrow for pickups and a yellow down arrow for dropoffs.
                icon.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), if (loc.isPickUp) R.drawable.xt_icon_green_teardrop_up_arrow else R.drawable.xt_icon_yellow_teardrop_down_arrow ))

                // The customer line appears only when a name exists; otherwise it stays hidden
                // from the reset above.
                loc.customerName?.let {
                    customer.text = it
                    customer.visibility = View.VISIBLE
                }

                address.text = loc.address

                date.setOnClickListener { onDateClick(this, it) }
                // Appointment text comes from the shared card binder, given the stop's appointment
                // window and timezone and the load's regional manager number.
                LoadCardBinder.setAppointmentText(
                        date = date,
                        appointmentSet = loc.appointmentSet,
                        appointmentStart = loc.appointmentStart,
                        appointmentEnd = loc.appointmentEnd,
                        timezone = loc.timezone,
                        regionalManagerPhone = journeyVM.getLoad().regionalManagerNumber,
                        baseFragment = this@LoadsDetailsBookedJourneyFragment

                )

                // Arrival
                var entranceIsSet = false
                loc.carrierArrival?.let {
                    // A null arrival, or one of zero or below, leaves entranceIsSet false, so the
                    // enter button is shown instead.
                    if (it.toLong() > 0) {
                        // Both fields format the same instant in the stop's timezone, one as a
                        // short weekday date and one as a time.
                        entranceDateEdit.setText(DateFormats.shortWeekdayDateFormat(loc.timezone).format(it.toLong()))
                        entranceTimeEdit.setText(DateFormats.timeFormat(loc.timezone).format(it.toLong()))
                        // When the stop is not editable, the fields are disabled and get no click
                        // listener, so a recorded time is read-only.
                        entranceDate.isEnabled = loc.isArrivalDepartureEditable
                        entranceTime.isEnabled = loc.isArrivalDepartureEditable
                        if (loc.isArrivalDepartureEditable) {
                            entranceDateEdit.setOnClickListener { onEntranceDateClick(position, it) }
                            entranceTimeEdit.setOnClickListener { onEntranceTimeClick(position, it) }
                        }
                        entranceDate.visibility = View.VISIBLE
                        entranceTime.visibility = View.VISIBLE
                        entranceIsSet = true
                    }
                }

                if (!entranceIsSet) {
                    enterButton.visibility = View.VISIBLE
                    // Example: if stop 0 is not completed, stop 1 gets a grey button with dark
                    // text that cannot be tapped. Stop 0, or any stop after a completed one, gets
                    // a green button with an arrival listener.
                    enterButton.setBackgroundResource(if (prevLocation != null && !prevLocation.isLocationCompleted) R.drawable.xt_button_grey else R.drawable.xt_button_green)
                    enterButton.setTextColor(ContextCompat.getColor(root.context, if (prevLocation != null && !prevLocation.isLocationCompleted) R.color.text_color_dark else R.color.button_text_color))

                    if (prevLocation != null && !prevLocation.isLocationCompleted) {
                        enterButton.isClickable = false
                    } else {
                        enterButton.setOnClickListener { onEnterButtonClick(position, it) }
                    }
                }

                // Departure
                var exitIsSet = false
                // Departure is read from carrierDeparture. A null value or a value of zero or
                // below counts as not recorded and shows the exit button instead.
                loc.carrierDeparture?.let {
                    if (it.toLong() > 0) {
                        exitDateEdit.setText(DateFormats.shortWeekdayDateFormat(loc.timezone).format(it.toLong()))
                        exitTimeEdit.setText(DateFormats.timeFormat(loc.timezone).format(it.toLong()))
                        exitDate.isEnabled = loc.isArrivalDepartureEditable
                        exitTime.isEnabled = loc.isArrivalDepartureEditable
                        if (loc.isArrivalDepartureEditable) {
                            exitDateEdit.setOnClickListener { onExitDateClick(position, it) }
                            exitTimeEdit.setOnClickListener { onExitTimeClick(position, it) }
                        }
                        exitDate.visibility = View.VISIBLE
                        exitTime.visibility = View.VISIBLE
                        exitIsSet = true
                    }
                }

                if (!exitIsSet) {
                    exitButton.visibility = View.VISIBLE
                    // Color follows this stop's arrival, but tapping is blocked by the previous
                    // stop. A reachable stop that has no arrival shows grey yet still responds,
                    // and onExitButtonClick then warns.
                    exitButton.setBackgroundResource(if (loc.isCarrierArrived) R.drawable.xt_button_green else R.drawable.xt_button_grey)
                    exitButton.setTextColor(ContextCompat.getColor(root.context, if (loc.isCarrierArrived) R.color.button_text_color else R.color.text_color_dark))
                    if (prevLocation != null && !prevLocation.isLocationCompleted) {
                        exitButton.isClickable = false
                    } else {
                        exitButton.setOnClickListener { onExitButtonClick(loc, position, it) }

                    }
                }

                // Tapping anywhere else on the row opens the stop's details.
                root.setOnClickListener { onLocationClick(loc, it) }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StopViewHolder {
            // Rows are inflated with attachToRoot false because the RecyclerView attaches them
            // itself.
            val binding = BookedLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StopViewHolder(binding)
        }

        /**
         * Replaces the whole list in place, keeping the same list object, and stores the contact
         * number next to it.
         */
        fun setStops(stops: List<BookedLoadStopsViewModel.ViewState.JourneyStop>, contactNumber: String?) {
            this.contactNumber = contactNumber
            items.clear()
            this.items.addAll(stops)
            // The whole list is announced as changed, so rows added or dropped with a new stop
            // count are laid out too.
            notifyDataSetChanged()
        }

        /**
         * Counts the stops from the last setStops call, which is zero before the first call.
         */
        override fun getItemCount(): Int {
            return items.size
        }
    }
}
