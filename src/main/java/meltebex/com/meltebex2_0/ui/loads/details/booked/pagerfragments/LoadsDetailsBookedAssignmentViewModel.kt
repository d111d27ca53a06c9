/*
 * Backs the assignment tab of a booked load: it turns the current load and user into display
 * containers for the driver, truck, tracking and trailer rows and for the pre- and post-trip
 * trailer inspection cards, all held in one immutable ViewState. setLoadAndUser must run before
 * anything else, because load and user are lateinit and every builder reads them. Assignment
 * changes go to LoadRepository through RxJava on the io scheduler; on success the returned load
 * replaces the held one and every row is rebuilt. Navigation and messages travel as
 * AssignmentEffect values queued in the state, which the fragment reads through drainViewState and
 * removes one at a time with removeEffect.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import androidx.lifecycle.viewModelScope
import app.model.LoadStatus
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest.PostAssignLoadDriver
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenCreateTrailerInspection
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenLoadAssignment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenTrackingTypeAssignment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenTrailerInspectionDetails
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenUSXTrailerAssignment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ShowLoading
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.UpdateLoadOnMain
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionImageState
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.ViewState.TrailerAssignmentContainer
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LoadsDetailsBookedAssignmentViewModel: BaseViewModel<ViewState>() {
    /**
     * One snapshot of the tab; effects is a queue of pending one-shot events, driverAssignment is
     * null for non-admin users and trackingAssignment is null for non-USX loads, as the build
     * functions return.
     */
    data class ViewState(
        val effects: List<AssignmentEffect> = emptyList(),
        val driverAssignment: AssignmentContainer? = null,
        val truckAssignment: AssignmentContainer = AssignmentContainer(),
        val trackingAssignment: AssignmentContainer? = null,
        val trailerAssignment: TrailerAssignmentContainer = TrailerAssignmentContainer(),
        val trailerInspections: InspectionsContainer = InspectionsContainer()
    ): UiState {
        /**
         * Starts loading and hidden; refreshTrailerInspections hides it for loads that don't
         * qualify, and applyInspections makes it visible.
         */
        data class InspectionsContainer(
            val isLoading: Boolean = true,
            val isVisible: Boolean = false,
            val preTripInspection: InspectionSummary = InspectionSummary(StopType.PICKUP),
            val postTripInspection: InspectionSummary = InspectionSummary(StopType.DROPOFF)
        ) {
            /**
             * PICKUP is the pre-trip card and DROPOFF the post-trip card; each keeps one image
             * slot per trailer side.
             */
            data class InspectionSummary(
                val type: StopType,
                val state: InspectionStatus = InspectionStatus.InspectionIdle,
                val defectCount: Int = 0,
                val isEnabled: Boolean = true,
                val back: InspectionImageState = InspectionImageState(TrailerSide.BACK),
                val driver: InspectionImageState = InspectionImageState(TrailerSide.DRIVER_SIDE),
                val front: InspectionImageState = InspectionImageState(TrailerSide.FRONT),
                val passenger: InspectionImageState = InspectionImageState(TrailerSide.PASSENGER_SIDE)
            )
            /**
             * A fresh slot reports isLoading, so a side stays loading until applyInspections or
             * updateTrailerImage writes it with isLoading false.
             */
            data class InspectionImageState(
                val type: TrailerSide,
                val image: String? = null,
                val isLoading: Boolean = true,
                val error: Boolean = false
            )
            /**
             * WAITING, UPLOADING and ERROR carry the local objectBoxId of an offline input, while
             * COMPLETE carries the id of an uploaded inspection.
             */
            sealed class InspectionStatus {
                object InspectionIdle : InspectionStatus()
                data class WAITING(val objectBoxId: Long): InspectionStatus()
                data class UPLOADING(val objectBoxId: Long): InspectionStatus()
                data class ERROR(val objectBoxId: Long): InspectionStatus()
                data class COMPLETE(val inspectionId: String): InspectionStatus()
            }
        }

        /**
         * isUsxTrailer decides which picker openTrailerSelection emits; display holds the text
         * pieces for the row.
         */
        data class TrailerAssignmentContainer(
            val isUsxTrailer: Boolean = false,
            val isAssignable: Boolean = false,
            val display: List<LocalizedText> = emptyList()
        )

        /**
         * isAssignable says whether the row may open a picker; display holds the text pieces to
         * show.
         */
        data class AssignmentContainer(
            val isAssignable: Boolean = false,
            val display: List<LocalizedText> = emptyList()
        )
    }

    /**
     * Effects are appended to ViewState.effects and stay there until removeEffect takes them out,
     * so each one is handled once even if the view resubscribes.
     */
    sealed class AssignmentEffect {
        data class UpdateLoadOnMain(val load: Load): AssignmentEffect()
        data class ErrorMessage(val message: LocalizedText): AssignmentEffect()
        data class SuccessMessage(val message: LocalizedText): AssignmentEffect()
        data class ShowLoading(val loading: Boolean): AssignmentEffect()
        /**
         * maximumSelections caps the picker, currentSelections preselects ids in order, and the
         * two flags pick wording and priority ordering.
         */
        data class OpenLoadAssignment(
            val selectionType: SelectionType,
            val maximumSelections: Int,
            val currentSelections: List<String>,
            val useAssignStrings: Boolean,
            val usePriority: Boolean
        ): AssignmentEffect()
        /**
         * Filled from the load and its last location by openTrailerSelection.
         */
        data class OpenUSXTrailerAssignment(
            val loadId: String,
            val contactNumber: String,
            val lotNumber: String,
            val latitude: Double,
            val longitude: Double,
            val customerCompany: String,
            val location: String,
        ): AssignmentEffect()
        /**
         * currentSelection is the resolved tracking type, so mpMobile can appear here even though
         * the server only receives mp.
         */
        data class OpenTrackingTypeAssignment(
            val currentSelection: TrackingType?,
            val truckId: String,
            val driverName: String?,
            val driverPhone: String?
        ): AssignmentEffect()
        /**
         * inspectionType is PICKUP for a pre-trip inspection and DROPOFF for a post-trip one.
         */
        data class OpenCreateTrailerInspection(
            val carrierId: String,
            val key: Load.Trailer.TrailerKey,
            val inspectionType: StopType
        ): AssignmentEffect()
        data class OpenTrailerInspectionDetails(
            val inspectionId: String
        ): AssignmentEffect()
    }

    /**
     * Both are set only by setLoadAndUser; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var load: Load
    private lateinit var user: User
    /**
     * Empty until loadDrivers finishes, which matters because loadDriverSelection uses its size as
     * the selection limit and assignSelections only sends drivers found here.
     */
    private var allDrivers: List<Driver> = emptyList()
    /**
     * Key of the trailer whose inspections are being watched; refreshTrailerInspections compares
     * against it to avoid restarting the same observation.
     */
    private var currentKey: Load.Trailer.TrailerKey? = null
    private var inspectionsJob: Job? = null
    /**
     * Jobs fetching inspection images; the whole set is cancelled and replaced each time
     * applyInspections runs.
     */
    private val inspectionImagesDisposable = arrayListOf<Job>()
    /**
     * Built once, on first use by isValidUsxBillTo.
     */
    private val validUsxTrailerAssignmentAndInspectionsBillTos: List<String> by lazy { ConstantIdListProvider() }

    // Trailer assignment and inspections are only offered for known bill-to values.
    private val isValidUsxBillTo: Boolean get() = load.providerDetails?.billTo.let {
        // The let is not null-safe, so a missing bill-to is looked up in the list as null.
        validUsxTrailerAssignmentAndInspectionsBillTos.contains(it)
    }

    /**
     * The lock keeps cancel, clear and relaunch together, so two overlapping calls cannot mix
     * their jobs in the shared list.
     */
    @Synchronized
    private fun launchInspectionImageJobs(inspections: List<TrailerInspection>) {
        // Cancelling first stops image fetches for an earlier inspection set from writing into the
        // new state.
        inspectionImagesDisposable.forEach { it.cancel() }

        inspectionImagesDisposable.clear()
        inspections.forEach { inspection ->
            inspection.images.forEach {
                // One coroutine per image, so a slow or failing side does not hold back the
                // others.
                viewModelScope.launch {
                    fetchTrailerImage(it, inspection)
                }.let(inspectionImagesDisposable::add)
            }
        }
    }

    override fun createInitialState(): ViewState = ViewState()

    /**
     * Returns null for non-admins so the row is hidden, and otherwise an always assignable row
     * listing names by priority; for drivers with priorities 2 ("Ann") and 1 (no name) the display
     * is [unknown_driver, "Ann"].
     */
    private fun buildDriverAssignment(): AssignmentContainer? {
        if (!user.isCompanyAdmin) return null

        val data = mutableListOf<LocalizedText>()

        load.drivers
            ?.sortedBy { it.priority }
            ?.forEach { data.add(it.name?.toText() ?: R.string.unknown_driver.toText()) }

        return AssignmentContainer(true, data)
    }

    // Falls back to mobile tracking when the truck doesn't support the mp device.
    private fun resolveTrackingType(): TrackingType? {
        // True only when the truck has an id, TruckStore knows it, and its third-party tracking
        // lists mp with isSupported true; any missing link gives false through the == true check.
        val isMobilePresent = load.truck?.id?.let {
            TruckStore.getInstance().findTruck(it)
        }?.thirdPartyTracking?.let {
            it.find { it.trackingType == TrackingType.mp }?.isSupported
        } == true

        // A type without a display name yields null; mp on a truck without mp support is shown as
        // mpMobile, and every other type is kept.
        return load.trackingType?.takeIf { it.hasDisplayName() }
            ?.let { if (it == TrackingType.mp && !isMobilePresent) TrackingType.mpMobile else it }
    }

    /**
     * Null hides the row for non-USX loads. With a truck and driver it shows the tracking name (or
     * nothing when none resolves), and otherwise an assign prompt; it is assignable only with both
     * present and the appointment not yet passed.
     */
    private fun buildTrackingAssignment(): AssignmentContainer? {
        if (!load.isUsxLoad()) return null

        val tracking = resolveTrackingType()
        val truck = load.truck
        val driver = load.driver
        val data = mutableListOf<LocalizedText>()

        if (truck != null && driver != null) {
            tracking?.let { data.add(it.displayName.toText()) }
        } else {
            data.add(R.string.xt_assign_load.toText())
        }

        return AssignmentContainer(truck != null && driver != null && !isAppointmentPassed(), data)
    }

    /**
     * Lists each trailer number, with a placeholder when one is missing, then a suffix: carrier
     * trailers get it only when the list is non-empty, USX trailers always. For carrier trailer
     * "T1" the display is ["T1", " - (", xt_carrier_trailer, ")"].
     */
    private fun buildTrailerAssignment() = mutableListOf<LocalizedText>().apply {
        load.trailers?.forEach {
            this.add(it.trailerNumber?.toText() ?: R.string.unknown_trailer_id.toText())
        }

        if (!load.isUsxTrailer && isNotEmpty()) {
            add(" - (".toText())
            add(R.string.xt_carrier_trailer.toText())
            add(")".toText())
        } else if (load.isUsxTrailer) {
            add(" - (".toText())
            add(R.string.xt_usx_trailer.toText())
            add(")".toText())
        }
    }.let {
        // USX trailers are always treated as USX, and so is a load with no trailer and a valid
        // bill-to. Carrier trailers stay assignable; a USX trailer is assignable only without a
        // trailer and when the bill-to is invalid or the load is not yet delivered or finalled, so
        // a trailerless delivered load with a valid bill-to is USX but locked.
        TrailerAssignmentContainer(
            load.isUsxTrailer || (load.trailer == null && isValidUsxBillTo),
            !load.isUsxTrailer || (load.trailer == null && (!isValidUsxBillTo || !isDeliveredOrFinalled())),
            it
        )
    }

    /**
     * Lite drivers cannot reassign the truck; without a truck the display is empty, and a truck
     * without a unit id shows a placeholder.
     */
    private fun buildTruckAssignment() = mutableListOf<LocalizedText>().apply {
        load.truck?.let { add(it.unitId?.toText() ?: R.string.unknown_truck_id.toText()) }
    }.let { AssignmentContainer(!user.isLiteDriver, it) }

    // A load counts as passed once delivered or finalled, or once the last stop's appointment is over.
    private fun isAppointmentPassed(): Boolean {
        if (load.loadStatus?.let {
                it == LoadStatus.delivered || it == LoadStatus.finalled
            } == true) return true

        // Requires at least one location; last() throws on an empty list.
        val location = load.locations.last()
        // The appointment end is preferred, then the start; with neither, the appointment never
        // counts as passed.
        val date = (location.appointmentEnd ?: location.appointmentStart) ?: return false

        // The stored date is compared as a number with the tracker's current time value, so an end
        // earlier than now counts as passed.
        return date.toLong() < TimeZoneTracker.getInstance().now().time
    }

    /**
     * Same status check as isAppointmentPassed without the time test; a null status gives false.
     */
    private fun isDeliveredOrFinalled() =
        load.loadStatus?.let { it == LoadStatus.delivered || it == LoadStatus.finalled } == true

    /**
     * Admins fetch the carrier's drivers off the main thread and store them on the main thread,
     * where a failure is only logged and the previous list stays; other users get a one-entry list
     * holding themselves.
     */
    private fun loadDrivers() {
        if (user.isCompanyAdmin) {
            AppApi.getDriversByCarrierId2(user.carrier.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { allDrivers = it },
                    { Timber.e(it) }
                )
                .let(disposables::add)
        } else {
            allDrivers = listOf(Driver(user.id, user.name, null, isDriver = true, isVerified = true))
        }
    }

    /**
     * Hides the inspection cards and stops any observation unless the bill-to is valid, the
     * trailer has a number and the load uses a USX trailer.
     */
    private fun refreshTrailerInspections(loadId: String, trailer: Load.Trailer?) {
        if (!isValidUsxBillTo || trailer?.trailerNumber.isNullOrBlank() || !load.isUsxTrailer) {
            inspectionsJob?.cancel()

            reduceState { it.copy(trailerInspections = InspectionsContainer(isLoading = false, isVisible = false)) }

            return
        }

        // A trailer that yields no key leaves the current state untouched.
        val key = trailer?.getKey(loadId) ?: return

        // The same trailer is already being observed, so a repeat call does nothing.
        if (key == currentKey) return

        inspectionsJob?.cancel()
        currentKey = key

        // A one-shot refresh runs beside the new observation coroutine, which is kept in
        // inspectionsJob so the next key change can cancel it.
        loadTrailerInspections(key)

        inspectionsJob = viewModelScope.launch {
            trailerInspectionsCoroutine(this, loadId, trailer, key)
        }
    }

    /**
     * Turns the card's loading flag on at subscribe and off when the refresh ends either way; the
     * success callback only logs, so results reach the state through other callers of
     * applyInspections.
     */
    internal fun loadTrailerInspections(key: Load.Trailer.TrailerKey) = TrailerInspectionManager
        .loadInspectionsForTrailer(key)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { reduceState { it.copy(trailerInspections = it.trailerInspections.copy(isLoading = true)) } }
        .doFinally { reduceState { it.copy(trailerInspections = it.trailerInspections.copy(isLoading = false)) } }
        .subscribe(
            {
                Timber.e("#TRAILERINSPECTIONS successfuly refreshed for loadId: ${ key.loadId } trailerNumber: ${ key.trailerNumber }")
            },
            { Timber.e(it) }
        )
        .let(disposables::add)

    /**
     * Writes one side's slot as loaded without error; PICKUP targets the pre-trip card and any
     * other type the post-trip card.
     */
    internal fun updateTrailerImage(
        inspectionType: StopType,
        side: TrailerSide,
        image: String?
    ) = reduceState { state ->
        val imageState = InspectionImageState(side, image, false)
        // Sides outside the four known ones leave the summary unchanged.
        val update = { summary: InspectionSummary ->
            when (side) {
                TrailerSide.BACK -> summary.copy(back = imageState)
                TrailerSide.DRIVER_SIDE -> summary.copy(driver = imageState)
                TrailerSide.FRONT -> summary.copy(front = imageState)
                TrailerSide.PASSENGER_SIDE -> summary.copy(passenger = imageState)
                else -> summary
            }
        }
        val inspections = state.trailerInspections

        state.copy(
            trailerInspections = if (inspectionType == StopType.PICKUP)
                inspections.copy(preTripInspection = update(inspections.preTripInspection))
            else inspections.copy(postTripInspection = update(inspections.postTripInspection))
        )
    }

    // Offline inputs take precedence over uploaded inspections of the same type.
    internal fun applyInspections(
        offlineInputs: List<OfflineTrailerInspectionInput>,
        inspections: List<TrailerInspection>
    ) {
        // Each stays null until the first matching inspection fills it, and later ones of that
        // type are skipped, so the first entry in each list wins.
        var pre: InspectionSummary? = null
        var post: InspectionSummary? = null
        val images = arrayListOf<TrailerInspection>()

        // Offline inputs go first, so a pending local inspection hides an uploaded one of the same
        // type; types other than PICKUP and DROPOFF are ignored.
        offlineInputs.forEach { input ->
            if (input.inspectionTypeEnum != StopType.PICKUP && input.inspectionTypeEnum != StopType.DROPOFF) return@forEach
            if (input.inspectionTypeEnum == StopType.PICKUP && pre != null) return@forEach
            if (input.inspectionTypeEnum == StopType.DROPOFF && post != null) return@forEach

            // A failed input shows ERROR; otherwise it is WAITING while the device is offline and
            // UPLOADING while online.
            val state = if (input.error) InspectionStatus.ERROR(input.objectBoxId)
            else if (!App.getInstance().isInternetConnected()) InspectionStatus.WAITING(input.objectBoxId)
            else InspectionStatus.UPLOADING(input.objectBoxId)
            // Each item counts its sub-items, or 1 if it has none but a defect; items with 3
            // sub-items, 0 sub-items plus a defect, and nothing give 3 + 1 + 0 = 4.
            val defectCount = input.items.map {
                val size = it.subItems.size
                (if (size > 0) size else if (it.hasDefect) 1 else 0)
            }.sum()
            val type = input.inspectionTypeEnum
            // The first image of each side is used; a missing side becomes a loaded slot with no
            // image.
            val back = input.images.firstOrNull { it.imageKind == TrailerSide.BACK }?.uri
            val front = input.images.firstOrNull { it.imageKind == TrailerSide.FRONT }?.uri
            val driver = input.images.firstOrNull { it.imageKind == TrailerSide.DRIVER_SIDE }?.uri
            val passenger = input.images.firstOrNull { it.imageKind == TrailerSide.PASSENGER_SIDE }?.uri
            val backItem = InspectionImageState(TrailerSide.BACK, back, false)
            val driverItem = InspectionImageState(TrailerSide.DRIVER_SIDE, driver, false)
            val frontItem = InspectionImageState(TrailerSide.FRONT, front, false)
            val passengerItem = InspectionImageState(TrailerSide.PASSENGER_SIDE, passenger, false)
            val tripInspection = InspectionSummary(
                type,
                state,
                defectCount,
                back = backItem,
                driver = driverItem,
                front = frontItem,
                passenger = passengerItem
            )

            when(input.inspectionTypeEnum) {
                StopType.PICKUP -> pre = tripInspection
                StopType.DROPOFF -> post = tripInspection
                else -> {}
            }
        }

        // Uploaded inspections fill only the types no offline input claimed, and only they are
        // queued for image fetching.
        inspections.forEach {
            if (it.inspectionType != StopType.PICKUP && it.inspectionType != StopType.DROPOFF) return@forEach
            if (it.inspectionType == StopType.PICKUP && pre != null) return@forEach
            if (it.inspectionType == StopType.DROPOFF && post != null) return@forEach

            val defectCount = it.items.map { val size = it.subItems.size; if (size > 0) size else if (it.hasDefect) 1 else 0 }.sum()
            // These summaries keep the default image slots, which start loading until their images
            // are written.
            val tripInspection = InspectionSummary(
                it.inspectionType,
                state = InspectionStatus.COMPLETE(it.id),
                defectCount = defectCount
            )

            when(it.inspectionType) {
                StopType.PICKUP -> pre = tripInspection
                StopType.DROPOFF -> post = tripInspection
                else -> {}
            }

            images.add(it)
        }

        // Types with no inspection in either list fall back to idle defaults.
        reduceState {
            it.copy(
                trailerInspections = it.trailerInspections.copy(
                    isLoading = false,
                    isVisible = true,
                    preTripInspection = pre ?: InspectionSummary(StopType.PICKUP),
                    postTripInspection = post ?: InspectionSummary(StopType.DROPOFF)
                )
            )
        }

        launchInspectionImageJobs(images)
    }

    /**
     * Sends a full assignment in which only the selected kind changes and the current drivers,
     * truck and trailers are sent again for the others.
     */
    fun assignSelections(selectionType: SelectionType, selections: List<String>) {
        val drivers = mutableListOf<PostAssignLoadDriver>()

        if (selectionType == SelectionType.DRIVER)
            // Driver order follows allDrivers but priority is the position in selections, so
            // selections ["d2", "d1"] give d2 priority 0 and d1 priority 1; ids not in allDrivers
            // are dropped.
            allDrivers.filter { selections.contains(it.id) }
                .forEach {
                    drivers.add(PostAssignLoadDriver.fromDriver(it, selections.indexOf(it.id)))
                }
        else load.drivers
            ?.forEach {
                drivers.add(PostAssignLoadDriver.fromLoadDriver(it, it.priority ?: 0))
            }

        // A truck selection must not be empty, because first() throws on an empty list.
        val truck = if (selectionType == SelectionType.TRUCK) selections.first() else load.truck?.id
        val trailers = mutableListOf<String>()

        if (selectionType == SelectionType.TRAILER) trailers.addAll(selections)
        else load.trailers?.forEach { trailers.add(it.id) }

        LoadRepository.getInstance()
            .postAssignLoad(
                PostAssignLoadRequest(
                    load.id,
                    user.carrier.id,
                    drivers.ifEmpty { null },
                    truck,
                    trailers,
                    null
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { reduceState { it.copy(effects = it.effects + ShowLoading(true)) } }
            .subscribe(
                { load ->
                    this.load = load
                    // The stored load has already been replaced, so the builders read the server's
                    // copy, and the loading effect is closed in the same update.
                    reduceState {
                        it.copy(
                            effects = it.effects + ShowLoading(false) + UpdateLoadOnMain(load),
                            driverAssignment = buildDriverAssignment(),
                            truckAssignment = buildTruckAssignment(),
                            trackingAssignment = buildTrackingAssignment(),
                            trailerAssignment = buildTrailerAssignment()
                        )
                    }
                },
                {
                    // A failure only closes the loading effect; no error message is queued.
                    Timber.e(it)
                    reduceState { it.copy(effects = it.effects + ShowLoading(false)) }
                }
            )
            .let(disposables::add)
    }

    /**
     * Keeps the load's trailers and drivers and changes only the truck, tracking type and first
     * driver's phone.
     */
    fun assignTruckAndTracking(
        tracking: TrackingType?,
        phone: String?,
        truckId: String
    ) {
        val trailers = mutableListOf<String>()
        load.trailers?.forEach { trailers.add(it.id) }

        val drivers = mutableListOf<PostAssignLoadDriver>()

        // Only the first driver in list order, which need not be the top priority, gets the phone,
        // reduced to digits: "(555) 123-4567" becomes "5551234567".
        load.drivers?.forEachIndexed { index, driver ->
            drivers.add(PostAssignLoadDriver.fromLoadDriver(
                driver,
                driver.priority ?: 0,
                if (index == 0) phone?.filter { it.isDigit() } else null
            ))
        }

        // mpMobile is sent as mp, undoing the display mapping made by resolveTrackingType.
        val trackingType = if (tracking == TrackingType.mpMobile) TrackingType.mp else tracking

        // The carrier id comes from the load here, falling back to "NO_ID", whereas
        // assignSelections uses the user's carrier.
        LoadRepository.getInstance()
            .postAssignLoad(
                PostAssignLoadRequest(
                    load.id,
                    load.carrier?.id ?: "NO_ID",
                    drivers.ifEmpty { null },
                    truckId,
                    trailers,
                    trackingType
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { reduceState { it.copy(effects = it.effects + ShowLoading(true)) } }
            .subscribe(
                { load ->
                    this.load = load
                    reduceState {
                        it.copy(
                            effects = it.effects + ShowLoading(false) + UpdateLoadOnMain(load),
                            driverAssignment = buildDriverAssignment(),
                            truckAssignment = buildTruckAssignment(),
                            trackingAssignment = buildTrackingAssignment(),
                            trailerAssignment = buildTrailerAssignment()
                        )
                    }
                },
                {
                    Timber.e(it)
                    reduceState { it.copy(effects = it.effects + ShowLoading(false)) }
                }
            )
            .let(disposables::add)
    }

    /**
     * Marks the local record with status false, then refreshes inspections for the current
     * trailer.
     */
    fun resetInspection(inspectionId: Long, inspectionType: StopType) {
        TrailerInspectionManager.updateRecordStatus(inspectionId, false)

        load.trailer?.let { loadTrailerInspections(it.getKey(load.id)) }
    }

    /**
     * List minus removes only the first equal effect, so a duplicate queued behind it stays
     * pending.
     */
    fun removeEffect(effect: AssignmentEffect) = reduceState { it.copy(effects = it.effects - effect) }

    /**
     * load and user must be set before loadDrivers and the builders read them; calling again with
     * the same trailer keeps the running inspection observation.
     */
    fun setLoadAndUser(load: Load, user: User) {
        this.load = load
        this.user = user

        loadDrivers()
        refreshTrailerInspections(load.id, load.trailer)

        reduceState { it.copy(
            driverAssignment = buildDriverAssignment(),
            truckAssignment = buildTruckAssignment(),
            trackingAssignment = buildTrackingAssignment(),
            trailerAssignment = buildTrailerAssignment()
        ) }
    }

    /**
     * A trailer without a number queues an error message instead of opening the inspection form.
     */
    fun startInspection(isPreTrip: Boolean) {
        val trailer = load.trailer

        if (trailer == null || trailer.trailerNumber.isNullOrBlank()) {
            reduceState { it.copy(effects = it.effects + ErrorMessage(R.string.unknown_trailer_id.toText())) }

            return
        }

        val carrierId = user.carrier.id
        val key = trailer.getKey(load.id)
        val type = if (isPreTrip) StopType.PICKUP else StopType.DROPOFF

        reduceState { it.copy(effects = it.effects + OpenCreateTrailerInspection(carrierId, key , type)) }
    }

    /**
     * Ids are passed in priority order and drivers without an id are skipped; the limit is the
     * number of known drivers, so it is 0 until the fetch returns.
     */
    fun loadDriverSelection() {
        val ids = arrayListOf<String>()

        load.drivers
            ?.sortedBy { it.priority }
            ?.forEach { driver -> driver.id?.let { ids.add(it) } }

        reduceState {
            it.copy(effects = it.effects + OpenLoadAssignment(SelectionType.DRIVER, allDrivers.size, ids, true, true))
        }
    }

    /**
     * Opens the picker only with a truck id, a driver and an appointment not yet passed, the same
     * conditions that make the tracking row assignable; otherwise it does nothing.
     */
    fun requestTrackingTypeAssignment() {
        load.truck?.id?.let { truckId ->
            load.driver?.let { driver ->
                if (!isAppointmentPassed()) {
                    reduceState {
                        val effect = OpenTrackingTypeAssignment(resolveTrackingType(), truckId, driver.name, driver.phone)

                        it.copy(effects = it.effects + effect)
                    }
                }
            }
        }
    }

    /**
     * The check uses the trailer's id, not its number as startInspection does.
     */
    fun openInspectionDetails(inspectionId: String) {
        if (load.trailer?.id == null) {
            reduceState { it.copy(effects = it.effects + ErrorMessage(R.string.unknown_trailer_id.toText())) }
        } else {
            reduceState { it.copy(effects = it.effects + OpenTrailerInspectionDetails(inspectionId)) }
        }
    }

    /**
     * The choice reads currentState, the state before this reduction, and the USX picker is filled
     * from the last location.
     */
    fun openTrailerSelection() = reduceState {
        it.copy(
            effects = it.effects + if (currentState.trailerAssignment.isUsxTrailer) {
                val location = load.locations.last()

                OpenUSXTrailerAssignment(
                    load.id, load.regionalManagerNumber, location.customer?.number.toString(), location.lat, location.lon,
                    load.provider?.company.toString(), location.twoLineAddress
                )
            } else {
                val ids = arrayListOf<String>()
                load.trailers?.forEach { ids.add(it.id) }

                // Non-USX trailers use the generic picker limited to one trailer and preselected
                // with the current ones.
                OpenLoadAssignment(SelectionType.TRAILER, 1, ids, true, false)
            }
        )
    }

    /**
     * Preselects the current truck when there is one, with a limit of one.
     */
    fun openTruckSelection() = reduceState {
        val t = load.truck?.id
        val selection = if (t == null) emptyList() else listOf(t)

        it.copy(effects = it.effects + OpenLoadAssignment(SelectionType.TRUCK, 1, selection, true, false))
    }

    /**
     * Only the timestamp reaches the manager.
     */
    fun clearInspectionsOlderThan(timestamp: Long, inspectionType: StopType) =
        TrailerInspectionManager.removeInspectionsOlderThan(timestamp)

    // The parts of the state the fragment binds, one stream each; the effects stream gives the
    // head effect, which the fragment removes once handled.
    fun drainViewState() = uiStateFlow.map { it.effects }.distinctUntilChanged().mapNotNull { it.firstOrNull() }

    /**
     * Each change emits the pre-trip summary and then the post-trip one, so collectors see two
     * values per change and tell them apart by type.
     */
    fun tripInspectionState() = uiStateFlow.map { it.trailerInspections }.distinctUntilChanged()
        .transform { emit(it.preTripInspection); emit(it.postTripInspection) }

    /**
     * Emits null when the row is hidden for non-admins.
     */
    fun driverSelectionState() = uiStateFlow.map { it.driverAssignment }.distinctUntilChanged()

    /**
     * Emits null for non-USX loads.
     */
    fun trackingSelectionState() = uiStateFlow.map { it.trackingAssignment }.distinctUntilChanged()

    fun trailerSelectionState() = uiStateFlow.map { it.trailerAssignment }.distinctUntilChanged()

    fun truckSelectionState() = uiStateFlow.map { it.truckAssignment }.distinctUntilChanged()
}

/**
 * Strings become hardcoded text.
 */
private fun String.toText() = LocalizedText(hardcodedText = this)

/**
 * Ints are used as string resource ids.
 */
private fun Int.toText() = LocalizedText(this)
