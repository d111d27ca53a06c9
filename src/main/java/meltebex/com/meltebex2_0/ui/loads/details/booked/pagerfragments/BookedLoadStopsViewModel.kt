/*
 * Drives the booked-load stops screen. initialize copies a Load's locations into immutable
 * JourneyStop rows and, for lite drivers, subscribes to the tracked-loads stream to keep the lite
 * tracking panel current. User actions, such as opening a stop or picking an arrival or departure
 * time, become Effect entries appended to the ViewState's effects list, and postEffect removes
 * them again. updateStopTime sends the chosen time to LoadRepository on an io thread and reports
 * loading, success, prompt or error effects back on the main thread. initialize must run first,
 * because the lateinit load and user are read by openDatePicker, openLocationDetails, getLoad and
 * updateStopTime.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.BookedLoadStopsViewModel.ViewState
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class BookedLoadStopsViewModel: BaseViewModel<ViewState>() {

    /**
     * Set only by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var load: Load
    private lateinit var user: User
    /**
     * Kept so that a repeated startLiteTracking call can remove the earlier subscription from
     * disposables before subscribing again.
     */
    private var trackingDisposable: Disposable? = null

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    /**
     * Immutable data class that represents the current UI [UiState].
     */
    data class ViewState(val effects: List<Effect> = emptyList(),
                         val contactNumber: String = "",
                         val locations: List<JourneyStop> = emptyList(),
                         val liteTrackingState: LiteTrackingState = LiteTrackingState()) : UiState{

        /**
         * Hidden by default; the start and end times are copied unchanged from the Load on every
         * tracked-loads emission.
         */
        data class LiteTrackingState(
            val isVisible: Boolean = false,
            val trackingEnabled: Boolean = false,
            val trackingStartTime: Long = 0,
            val trackingEndTime: Long = 0,
            val shouldBeTracking: Boolean = false,
            val trackingComplete: Boolean = false
        )

        /**
         * One row per Load.Location, in the same order. openDatePicker and openLocationDetails
         * rely on this to index back into load.locations.
         */
        data class JourneyStop(
            val isPickUp: Boolean,
            val address: String,
            val timezone: String?,
            val customerName: String?,
            val appointmentSet: Boolean,
            val appointmentStart: Long?,
            val appointmentEnd: Long?,
            val carrierArrival: Long?,
            val isCarrierArrived: Boolean,
            val carrierDeparture: Long?,
            val isLocationCompleted: Boolean,
            val isArrivalDepartureEditable: Boolean
        )
    }

    /**
     * Sealed class that represents the events which should be emitted by the [BookedLoadStopsViewModel] so that user actions in the UI can
     * be handled. [ViewState] updates should not be set within this class.
     */
    sealed class Effect {
        /**
         * Indicates whether a loading indicator should be shown.
         */
        data class ShowLoading(val isLoading: Boolean) : Effect()

        /**
         * Shows an error message to the user.
         */
        data class ErrorMessage(val message: LocalizedText) : Effect()

        data class SuccessMessage(val message: LocalizedText) : Effect()

        data class OpenLocationDetails(val location: Load.Location, val load: Load) : Effect()

        data class UpdateRootWithNewLoad(val load: Load): Effect()

        object ShowPrompt : Effect()

        data class EditArrivalDepartureError(val contactNumber: String): Effect()

        /**
         * minDate is null when there is no lower limit; index is the stop position that
         * updateStopTime later receives.
         */
        data class EditArrivalDeparture(
            val isArrival: Boolean,
            val address: String,
            val timezone: String?,
            val minDate: Long?,
            val currentSelection: Long?,
            val index: Int
        ) : Effect()
    }

    /**
     * Removes every pending effect equal to the given one, so a handled effect is cleared.
     * Data-class equality means two pending ShowLoading(true) entries are both removed.
     */
    fun postEffect(effect: Effect) {
        reduceState {
            it.copy(effects = it.effects.filterNot { existingEffect ->
                existingEffect == effect
            })
        }
    }

    fun openDatePicker(index: Int, isArrival: Boolean) {
        // An out-of-range index makes the list lookup throw; the catch turns that into a generic
        // retry error effect instead of a crash.
        val journeyStop = try {
            currentState.locations[index]
        } catch (e: Exception) {
            reduceState {
                it.copy(effects = it.effects + Effect.ErrorMessage(LocalizedText(R.string.generic_error_retry)))
            }
            return
        }

        // Times can only be edited when the load has at least one driver and a truck. Otherwise an
        // error worded for pick-up or drop-off is posted.
        val isV2LoadEditable = load.drivers.isNullOrEmpty().not() && load.truck != null
        if (!isV2LoadEditable) {
            reduceState {
                it.copy(
                    effects = it.effects + Effect.ErrorMessage(
                        LocalizedText(
                            if (journeyStop.isPickUp) {
                                R.string.xt_cannot_pick_up_load_without_driver
                            } else {
                                R.string.xt_cannot_drop_off_load_without_driver
                            }
                        )
                    )
                )
            }
            return
        }

        // Defaults to one minute after arrival when no departure is set
        val currentDate = when {
            // Example: with no departure and an arrival of 1,000,000 ms, the picker preselects
            // 1,060,000. If the arrival is also null, it opens at the tracker's current time.
            isArrival -> journeyStop.carrierArrival
            else -> journeyStop.carrierDeparture ?: journeyStop.carrierArrival?.plus(60000L)
        } ?: TimeZoneTracker.getInstance().now().time

        // For a departure, the minimum is one minute after arrival (arrival 1,000,000 gives
        // 1,060,000). With no arrival it stays 0, which means no lower bound.
        var minDate = if (!isArrival) journeyStop.carrierArrival ?: 0L else 0L

        if (!isArrival && minDate != 0L) {
            minDate += 60000L
        }

        // For arrival at any stop after the first, the lower bound is the previous stop's
        // departure, read from the Load model rather than the ViewState. A missing departure gives
        // 0.
        if (isArrival && index > 0) {
            val previousDeparture = load.locations[index.dec()].carrierDeparture ?: 0L
            minDate = previousDeparture
        }

        // A minimum of 0 or less is sent as null, so the picker gets no lower limit.
        reduceState {
            it.copy(
                effects = it.effects + Effect.EditArrivalDeparture(
                    isArrival = isArrival,
                    address = journeyStop.address,
                    timezone = journeyStop.timezone,
                    minDate = if (minDate > 0) minDate else null,
                    currentSelection = currentDate,
                    index = index
                )
            )
        }
    }

    /**
     * Maps the row back to its Load.Location by position. indexOf uses data-class equality, so
     * identical rows resolve to the first one, and a row not in the list gives -1, which makes the
     * lookup throw.
     */
    fun openLocationDetails(journeyStop: ViewState.JourneyStop) {
        val location = load.locations[currentState.locations.indexOf(journeyStop)]
        reduceState { it.copy(effects = it.effects + Effect.OpenLocationDetails(location, load)) }
    }

    fun getLoad(): Load {
        return load
    }

    /**
     * Stored in AppPrefs as well as in the state, because each tracked-loads emission rereads the
     * preference and would otherwise overwrite the flag.
     */
    fun setTrackingEnabled(enable: Boolean) {
        AppPrefs.setLiteTrackingEnabled(enable)
        reduceState { it.copy(liteTrackingState = it.liteTrackingState.copy(trackingEnabled = enable)) }
    }

    fun initialize(user: User, load: Load) {
        this.load = load
        this.user = user

        // Computed once for the whole load: when isUsxLoad is true, every stop is marked as not
        // editable.
        val editEnabled = !load.isUsxLoad()

        reduceState {
            it.copy(
                contactNumber = load.regionalManagerNumber,
                locations = load.locations.map { journeyStop ->
                    ViewState.JourneyStop(
                        isPickUp = journeyStop.isPickUp,
                        address = journeyStop.twoLineAddress,
                        timezone = journeyStop.timezone,
                        customerName = journeyStop.customer?.name,
                        appointmentSet = journeyStop.appointmentSet == true,
                        appointmentStart = journeyStop.appointmentStart,
                        appointmentEnd = journeyStop.appointmentEnd,
                        carrierArrival = journeyStop.carrierArrival,
                        isCarrierArrived = journeyStop.isCarrierArrived,
                        carrierDeparture = journeyStop.carrierDeparture,
                        isLocationCompleted = journeyStop.isLocationCompleted,
                        isArrivalDepartureEditable = editEnabled
                    )
                }
            )
        }

        // Runs after the rows are set, so the tracking panel update follows the stop list.
        startLiteTracking()
    }

    private fun startLiteTracking() {

        // Drivers who are not lite drivers get a hidden panel and no subscription.
        if (user.isLiteDriver.not()) {
            reduceState { state ->
                state.copy(liteTrackingState = state.liteTrackingState.copy(isVisible = false))
            }
            return
        }

        trackingDisposable?.let {
            disposables.remove(it)
        }
        // Each emission ignores the emitted value and recomputes the panel from the stored load,
        // the saved preference and the tracker's current time. Stream errors are only logged.
        trackingDisposable = LoadRepository.getInstance().trackedLoads
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reduceState { state ->
                    val isTrackingEnabled = AppPrefs.isLiteTrackingEnabled()
                    val trackingStartTime = load.trackingStartTime
                    val trackingEndTime = load.trackingEndTime
                    val shouldBeTracking = load.shouldBeTracked(user.id, TimeZoneTracker.getInstance().now().time)
                    val trackingComplete = load.isTrackingComplete(TimeZoneTracker.getInstance().now().time)

                    state.copy(
                        liteTrackingState = state.liteTrackingState.copy(
                            isVisible = true,
                            trackingEnabled = isTrackingEnabled,
                            trackingStartTime = trackingStartTime,
                            trackingEndTime = trackingEndTime,
                            shouldBeTracking = shouldBeTracking,
                            trackingComplete = trackingComplete
                        )
                    )
                }

            }, {
                Timber.e(it)
            })

        disposables.add(trackingDisposable!!)
        // The refresh is requested only once the subscription is in place.
        LoadRepository.getInstance().updateTrackedLoads()
    }

    /**
     * date is epoch milliseconds; index is the stop position shared by locations and
     * load.locations, as carried by the EditArrivalDeparture effect.
     */
    fun updateStopTime(isArrival: Boolean, index: Int, date: Long) {
        val editStopTime = if (isArrival) {
            LoadRepository.getInstance().updateArrivalTime(load.id, index, date)
        } else {
            LoadRepository.getInstance().updateDepartureTime(load.id, index, date)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // ShowLoading(true) is added on subscribe and ShowLoading(false) in doFinally, so the
        // indicator is cleared after both success and error.
        disposables.add(editStopTime
            .doOnSubscribe {
                reduceState { state ->
                    state.copy(effects = state.effects + Effect.ShowLoading(true))
                }
            }
            .doFinally {
                reduceState { state ->
                    state.copy(effects = state.effects + Effect.ShowLoading(false))
                }
            }
            .subscribe(
                { success: Load ->
                    val effects = mutableListOf<Effect>()
                    // The updated Load goes out through an effect; this view model's own load
                    // field is not replaced here.
                    effects.add(Effect.UpdateRootWithNewLoad(success))

                    effects.add(Effect.SuccessMessage(LocalizedText(R.string.load_updated)))

                    // Geofence prompt for drivers after an arrival update
                    if (!AppPrefs.isGeofenceEnabled() && isArrival) {
                        // For drivers with geofencing off, each successful arrival update
                        // increments a counter in AppPrefs. ShowPrompt is added only when
                        // shouldShowGeofencePrompt then returns true.
                        if (user.isDriver) {
                            AppPrefs.incrementFirstTimeCount()
                            if (AppPrefs.shouldShowGeofencePrompt()) {
                                effects.add(Effect.ShowPrompt)
                            }
                        }
                    }

                    // All success effects are appended in a single state update.
                    reduceState { state ->
                        state.copy(effects = state.effects + effects)
                    }
                }, { error ->
                    Timber.e(error)
                    // On failure, the error effect carries the load's regional manager number.
                    reduceState { state ->
                        state.copy(effects = state.effects + Effect.EditArrivalDepartureError(load.regionalManagerNumber))
                    }
                }
            ))
    }
}
