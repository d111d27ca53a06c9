/*
 * Holds the state of the screen for one booked load and derives everything the screen shows from
 * the loaded load and the signed-in user. The user is read once at construction. openLoad or
 * reloadLoad fetches the load, updateLoadState turns it into a status chip, map route, editability
 * flag and a pair of contextual buttons, and refreshAdminLoad then adds the truck's last GPS point
 * for company admins. One-shot events such as messages, button clicks and navigation requests are
 * appended to the effects list in the state and stay there until the view hands each back through
 * emitEffect. setDocuments stores the load's document types, which the admin button logic reads,
 * and rebuilds the buttons.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.helper.MapLoadOverlay
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

import app.model.EquipmentType
import app.model.LoadStatus

import kotlin.math.roundToInt
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * All changes go through reduceState on one ViewState; each public method either rewrites part of
 * that state or appends an Effect for the view to act on.
 */
class BookedLoadDetailsViewModel:BaseViewModel<ViewState>() {
    /**
     * isLoading starts true, so the screen shows progress until the first fetch succeeds or fails;
     * effects is a queue of pending events, not a history.
     */
    data class ViewState(
        val effects:List<Effect> = emptyList(),
        val load: Load? = null,
        val user: User? = null,
        var entryFrom: FilterType = FilterType.FleetSchedule,
        val isLoading:Boolean = true,
        val currentPage: Tab = Tab.Assignments,
        val pages: List<Tab> = listOf(Tab.Assignments, Tab.Journey, Tab.Details, Tab.Documents),
        val bottomSheetState:Int = BottomSheetBehavior.STATE_HALF_EXPANDED,
        val loadStatusData: StatusViewContainer = StatusViewContainer(),
        val isCompleted:Boolean = false,
        val isLoadEditable:Boolean = false,
        val buttonContainer: ContextualButtonContainer? = null,
        val mapState: MapState = MapState(),
    ):UiState{
        /**
         * Throws IndexOutOfBoundsException for a position outside 0 until pages.size, e.g. 4 with
         * the default four tabs.
         */
        fun getPage(position: Int): Tab {
            return pages[position]
        }

        /**
         * A tab missing from pages falls back to position 0; with the default list Documents gives
         * 3.
         */
        fun indexOfPage(page: Tab):Int{
            val pos = pages.indexOf(page)
            return if (pos < 0) 0 else pos
        }
    } // view state


    /**
     * mapRoute comes from the load's locations in updateLoadState; truckLocation is only filled by
     * refreshAdminLoad, so for users who are not company admins it stays null.
     */
    data class MapState(
        val mapRoute: List<MapLoadOverlay.MapPoint>? = null,
        val truckLocation: Point? = null,
    )

    /**
     * A null text hides that button, while its click object still carries the location index.
     */
    data class ContextualButtonContainer(val primaryButton:LocalizedText?,
                                         val primaryEvent:ContextualButtonClick,
                                         val secondaryButton:LocalizedText?,
                                         val secondaryButtonEvent:ContextualButtonClick)
    /**
     * locationIndex is the index of the first location not yet completed, or -1 when none is
     * pending; event is var because buildButtonContainer sets it after construction and leaves it
     * null when no button applies.
     */
    data class ContextualButtonClick(val locationIndex:Int, var event: ContextualButtonEvent? = null)
    enum class ContextualButtonEvent{
        NavigateToPickup,
        ContactBroker,
        AssignDriver,
        AssignTruck,
        CheckIn,
        CheckOut,
        UploadDocument,
        UploadPOD,
        UploadInvoice,
        UploadRateCon,
        SubmitForPayment,
        EmailForPayment,
    }

    /**
     * Until a load arrives it shows the unassigned style and no rate; showPrice is set from
     * whether the user is a company admin.
     */
    data class StatusViewContainer(
        val loadStatus: LoadCardBinder.StatusViewResources? = LoadCardBinder.getLoadStatusStyle(LoadStatus.unassigned),
        val rate:Double? = null,
        val showPrice:Boolean = false)

    enum class Tab(val title: LocalizedText, val icon:Int) {
        Assignments(
            LocalizedText(R.string.xt_tab_assignments),
            R.drawable.ic_xt_circle_check
        ),
        Journey(
            LocalizedText(R.string.xt_tab_journey),
            R.drawable.xt_ic_map
        ),
        Details(
            LocalizedText(R.string.xt_tab_details),
            R.drawable.ic_xt_load_details_box
        ),
        Documents(
            LocalizedText(R.string.xt_tab_documents),
            R.drawable.xt_ic_docs_tab
        ),
    }

    /**
     * emitEffect removes effects by data-class equality, so the exact object the view received
     * must be handed back.
     */
    sealed class Effect{
        data class SuccessMessage(val message:LocalizedText):Effect()
        data class ErrorMessage(val message:LocalizedText):Effect()
        data class LoadError(val message:LocalizedText= LocalizedText(R.string.generic_error_retry)):Effect()
        data class ContextualButtonClicked(val click: ContextualButtonClick):Effect()
        data class OpenCreateEditLane(val loadId:String,
                                     val pickupCityStateName:String,
                                     val pickupLat:Double,
                                     val pickupLon:Double,
                                     val finalDropoffCityStateName:String,
                                     val dropoffLat:Double,
                                     val dropoffLon:Double,
                                     val equipmentType: EquipmentType,
                                     val rate:String,
                                     val isHazmat:Boolean):Effect()

        data class EditLoad(val loadId:String):Effect()
    }

    /**
     * Filled only by setDocuments; only the company-admin branch of buildButtonContainer reads it,
     * to pick the next missing upload.
     */
    private val documents:ArrayList<DocumentType> = ArrayList()
    /**
     * Without a signed-in user the state's user stays null, and every later method that needs one
     * returns early, so no load is ever applied.
     */
    init{
        val user = UserSessionStore.getInstance().currentUser
        if(user == null){
            reduceState { copy(effects = emptyList()) }
            User()
        } else reduceState { copy(user = user) }
    }

    override fun createInitialState(): ViewState = ViewState()

    /**
     * The tabs pass an effect back here once they have handled it; it is removed from the list so
     * it is not handled again.
     */
    fun emitEffect(effect: Effect){
        // List minus an element removes only its first equal entry, so two equal effects queued
        // together need two calls.
        reduceState { copy(effects = effects - effect) }
    }

    /**
     * Called after each successful fetch. It only asks for a position when the user is a company
     * admin and the load is not completed; the request runs on the io scheduler and the result is
     * applied on the main thread.
     */
    private fun refreshAdminLoad(){
        val user = currentState.user ?: return
        val load = currentState.load ?: return
        if(user.isCompanyAdmin && !load.isCompleted()){
            disposables.add(AppApi.getLastLoadLocationById2(load.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lastLocation ->
                    reduceState {
                        // fromLngLat takes longitude first; a response without a location sets
                        // truckLocation to null instead of keeping the earlier point.
                        copy(mapState = mapState.copy(truckLocation = lastLocation.data?.getLastLoadLocationByLoadId?.let { Point.fromLngLat(it.gpsLon, it.gpsLat) }))
                    }
                }, {
                    Timber.e(it)
                }))
        }
    } // refreshAdminLoad

    /**
     * Picks the two buttons from load status, user role, the next pending location and, for
     * admins, the stored documents. It returns null for a finalled load or when there is no user,
     * and the screen then has no container.
     */
    internal fun buildButtonContainer(load:Load):ContextualButtonContainer?{

        if(load.loadStatus == LoadStatus.finalled)return null

        val user = currentState.user ?: return null

        var primaryButton: LocalizedText? = null
        var secondaryButton: LocalizedText? = null

        // The next stop is the first one in route order that is not completed; e.g. locations
        // [done, pending, pending] give nextIndex 1.
        val nextLocation = load.locations.firstOrNull{!it.isLocationCompleted}

        val nextIndex = if(nextLocation == null)-1 else load.locations.indexOf(nextLocation)
        val primaryButtonClick = ContextualButtonClick(nextIndex)
        // Both clicks start with the same index and no event; the branches below set the event
        // only for buttons that get a text.
        val secondayButtonClick = ContextualButtonClick(nextIndex)

        // buttons logic for a user who is not a company admin
        if(!user.isCompanyAdmin){
            // A completed load offers document and POD upload to this user whatever documents
            // already exist.
            if(load.isCompleted()){
                primaryButton = LocalizedText(R.string.xt_upload_document)
                secondaryButton = LocalizedText(R.string.xt_upload_pod)
                primaryButtonClick.event = ContextualButtonEvent.UploadDocument
                secondayButtonClick.event = ContextualButtonEvent.UploadPOD
            }
            else if(nextLocation == null){
                // hide
            }
            else {
                // An unassigned load offers navigation to pickup, plus truck assignment only while
                // no truck is set.
                if(load.loadStatus == LoadStatus.unassigned){
                    primaryButton = LocalizedText(R.string.xt_navigate_pick_up)
                    primaryButtonClick.event = ContextualButtonEvent.NavigateToPickup
                    if(load.truck == null){
                        secondaryButton = LocalizedText(R.string.xt_assign_truck)
                        secondayButtonClick.event = ContextualButtonEvent.AssignTruck
                    }
                } else {
                    // Assigned with stop 0 still pending means the pickup has not been reached, so
                    // navigation and check-in are offered.
                    if(load.loadStatus == LoadStatus.assigned
                        && nextIndex == 0){
                        primaryButton = LocalizedText(R.string.xt_navigate_pick_up)
                        primaryButtonClick.event = ContextualButtonEvent.NavigateToPickup

                        secondaryButton = LocalizedText(R.string.xt_check_in)
                        secondayButtonClick.event = ContextualButtonEvent.CheckIn
                    } else {
                        // Once the carrier has arrived at the pending stop, check-out replaces
                        // check-in.
                        if(nextLocation.isCarrierArrived){
                            primaryButton = LocalizedText(R.string.xt_upload_document)
                            primaryButtonClick.event = ContextualButtonEvent.UploadDocument
                            secondaryButton = LocalizedText(R.string.xt_check_out)
                            secondayButtonClick.event = ContextualButtonEvent.CheckOut
                        } else {
                            primaryButton = LocalizedText(R.string.xt_upload_document)
                            primaryButtonClick.event = ContextualButtonEvent.UploadDocument
                            secondaryButton = LocalizedText(R.string.xt_check_in)
                            secondayButtonClick.event = ContextualButtonEvent.CheckIn
                        }
                    }
                }
            }
        } else {
            // all on an empty location list is true, so a load without locations also lands in
            // this branch.
            if(load.locations.all { it.isLocationCompleted}){

                // all delivered

                primaryButton = LocalizedText(R.string.xt_upload_document)
                primaryButtonClick.event = ContextualButtonEvent.UploadDocument

                val hasPOD = documents.any{it == DocumentType.PROOF_OF_DELIVERY}
                val hasInvoice = documents.any{it == DocumentType.LOAD_INVOICE}
                val hasRateCon = documents.any{it == DocumentType.RATE_CONFIRMATION}

                // The first missing document wins, in the order POD, invoice, rate confirmation;
                // e.g. a POD present and no invoice gives UploadInvoice. With all three present, a
                // load for which isUsxLoad is true and which is not eligible for auto-payment gets
                // no secondary button.
                if(!hasPOD){
                    secondayButtonClick.event = ContextualButtonEvent.UploadPOD
                    secondaryButton = LocalizedText(R.string.xt_upload_pod)
                }
                else if(!hasInvoice){
                    secondayButtonClick.event = ContextualButtonEvent.UploadInvoice
                    secondaryButton = LocalizedText(R.string.xt_upload_invoice)
                }
                else if(!hasRateCon){
                    secondayButtonClick.event = ContextualButtonEvent.UploadRateCon
                    secondaryButton = LocalizedText(R.string.xt_upload_ratecon)
                }
                else if(load.isUsxLoad() && load.isEligibleForAutoPayment){
                    secondayButtonClick.event = ContextualButtonEvent.SubmitForPayment
                    secondaryButton = LocalizedText(R.string.xt_submit_for_payment)
                }

                else if (!load.isUsxLoad()){
                    secondayButtonClick.event = ContextualButtonEvent.EmailForPayment
                    secondaryButton = LocalizedText(R.string.xt_email_for_payment)
                }

            } else {
                // A completed load that still has pending stops gets a container with both texts
                // null.
                if(load.isCompleted()){
                    // completed with pending locations, no buttons
                } else if(load.loadStatus == LoadStatus.unassigned){
                    // For a load where isUsxLoad is true, the admin contacts the broker instead of
                    // navigating. The secondary button asks for a truck once drivers exist and for
                    // a driver otherwise.
                    primaryButton = LocalizedText(if(load.isUsxLoad()) R.string.contact_broker else R.string.xt_navigate_pick_up)
                    primaryButtonClick.event = if(load.isUsxLoad()) ContextualButtonEvent.ContactBroker else ContextualButtonEvent.NavigateToPickup
                    // if the load has drivers already
                    if(load.drivers?.isNotEmpty() == true){
                        secondaryButton = LocalizedText(R.string.xt_assign_truck)
                        secondayButtonClick.event = ContextualButtonEvent.AssignTruck
                    } else {
                        secondaryButton = LocalizedText(R.string.xt_assign_driver)
                        secondayButtonClick.event = ContextualButtonEvent.AssignDriver
                    }

                } else if(nextLocation == null){
                    // no pending location
                } else if(load.loadStatus == LoadStatus.assigned
                    && nextIndex == 0){
                    primaryButton = LocalizedText(R.string.xt_navigate_pick_up)
                    primaryButtonClick.event = ContextualButtonEvent.NavigateToPickup

                    secondaryButton = LocalizedText(R.string.xt_check_in)
                    secondayButtonClick.event = ContextualButtonEvent.CheckIn
                } else {
                    if(nextLocation.isCarrierArrived){
                        primaryButton = LocalizedText(R.string.xt_upload_document)
                        primaryButtonClick.event = ContextualButtonEvent.UploadDocument
                        secondaryButton = LocalizedText(R.string.xt_check_out)
                        secondayButtonClick.event = ContextualButtonEvent.CheckOut
                    } else {
                        primaryButton = LocalizedText(R.string.xt_upload_document)
                        primaryButtonClick.event = ContextualButtonEvent.UploadDocument
                        secondaryButton = LocalizedText(R.string.xt_check_in)
                        secondayButtonClick.event = ContextualButtonEvent.CheckIn
                    }
                }
            }
        }


        // Returned even when both texts are null, e.g. when no stop is pending, so the screen gets
        // a container with no visible button.
        return ContextualButtonContainer(primaryButton, primaryButtonClick, secondaryButton, secondayButtonClick)
    }

    /**
     * isLoading is set on subscribe; on failure loading is cleared and a LoadError is queued for
     * the screen.
     */
    private fun fetchLoad(loadId:String){
        disposables.add(LoadRepository.instance
            .refreshLoadRX(loadId, false)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                reduceState { copy(isLoading = true) }
            }.subscribe({ load ->
                updateLoadState(load)
                // Must follow updateLoadState, because it reads the load and user from
                // currentState.
                refreshAdminLoad()
            }, {
                Timber.e(it)
                reduceState { copy(isLoading = false, effects = effects + Effect.LoadError()) }
            }))
    } // fetchLoad


    /**
     * Without a user nothing changes, not even isLoading. Every load-derived field is set in one
     * reduceState, so the screen never shows a new load with old buttons.
     */
    private fun updateLoadState(load: Load){
        val user = currentState.user ?: return
        reduceState {
            copy(
                load = load,
                isLoading = false,
                isCompleted = load.isCompleted(),
                isLoadEditable = user.isCompanyAdmin && !load.isCompleted(),
                buttonContainer = buildButtonContainer(load),
                // The status chip, rate and map route come from the load as well (as in ApplyLoad);
                // without them the screen kept the placeholder status and drew no route.
                loadStatusData = StatusViewContainer(LoadCardBinder.getLoadStatusStyle(load.loadStatus), load.paymentDetails?.price, user.isCompanyAdmin),
                mapState = mapState.copy(mapRoute = load.locations.map { MapLoadOverlay.MapPoint(it.point, it.isPickUp) })
            )
        }
    }

    /**
     * A null entryFrom keeps the previous value; the page is set before the fetch so the pager can
     * switch at once.
     */
    fun openLoad(loadId: String, page:Tab, entryFrom: FilterType?){
        reduceState { copy(entryFrom = entryFrom ?: this.entryFrom, currentPage = page) }
        fetchLoad(loadId)
    }

    /**
     * Does nothing unless the load has a first and last location with summary addresses; with a
     * single location, pickup and drop-off are the same stop.
     */
    fun openCreateLane(){
        val load = currentState.load ?: return
        val pickupLocation = load.locations.firstOrNull() ?: return
        val pickupAddress = pickupLocation.summaryAddress ?: return
        val dropoffLocation = load.locations.lastOrNull() ?: return
        val dropoffAddress = dropoffLocation.summaryAddress ?: return
        // Index 1 is passed as the latitude and index 0 as the longitude in the effect below.
        val from = pickupLocation.geometry.coordinates
        val to = dropoffLocation.geometry.coordinates
        // Falls back to any when the provider details or their equipment type are missing.
        var equipmentType = EquipmentType.any
        load.providerDetails?.let{
            if(it.equipmentType != null){
                equipmentType = it.equipmentType
            }
        }
        var rate = 0.0
        load.paymentDetails?.let{
            if(it.price != null){
                // round to the nearest multiple of 500
                rate = ((it.price.toDouble() / 500).roundToInt() * 500).toDouble()
            }
        }
        reduceState {
            copy(effects = effects + Effect.OpenCreateEditLane(load.id, pickupAddress,
                from[1], from[0],
                dropoffAddress,
                to[1], to[0],
                equipmentType, rate.toString(), load.hazmatCapabilityRequired))
        }
    }

    /**
     * isLoadEditable is only true for a company admin on a load that is not completed.
     */
    fun openEditLoad(){
        if(!currentState.isLoadEditable)return
        val load = currentState.load ?: return
        reduceState { copy(effects = effects + Effect.EditLoad(load.id)) }
    } // openEditLoad

    /**
     * Applies a load without a network call and without refreshAdminLoad, so truckLocation is left
     * as it was.
     */
    fun setLoad(load:Load){
        updateLoadState(load)
    }

    /**
     * Only a fully expanded sheet is pulled back to half; any other state is left alone.
     */
    fun showBottomSheetHint(){
        if(currentState.bottomSheetState == BottomSheetBehavior.STATE_EXPANDED){
            reduceState { copy(bottomSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED) }
        }
    }

    /**
     * Does nothing before the first load has been applied.
     */
    fun reloadLoad(){
        val load = currentState.load ?: return
        fetchLoad(load.id)
    }

    /**
     * Replaces the stored list. The buttons are rebuilt only when a load exists; otherwise the
     * list is used at the next updateLoadState.
     */
    fun setDocuments(docs: List<DocumentType>){
        documents.clear()
        documents.addAll(docs)

        // we have documents, rebuild button options
        val load = currentState.load ?: return
        reduceState {
            copy(buttonContainer = buildButtonContainer(load= load))
        }

    } // setDocuments

    /**
     * The request uses the current load's id plus the passed driver and load ids; nothing is sent
     * before a load is shown. Success only clears loading, and failure also queues a retry
     * message.
     */
    fun shareLocation(driverId:String?, loadId:String?){
        val load = currentState.load ?: return
        disposables.add(AppApi.postShareLocation2(load.id, driverId, loadId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnSubscribe {
                reduceState { copy(isLoading = true) }
            }
            .subscribe({
                reduceState { copy(isLoading = false) }
                Timber.d("SHARE LOCATION SUCCESSFUL")
            }, {
                reduceState {
                    copy(isLoading = false,
                        effects = effects + Effect.ErrorMessage(LocalizedText(R.string.generic_error_retry)))
                }
                Timber.e(it)
            }))
    } // shareLocation

    fun setLoading(isLoading:Boolean){
        reduceState { copy(isLoading = isLoading) }
    } // setLoading

    /**
     * Expects a BottomSheetBehavior state code, such as STATE_EXPANDED, which showBottomSheetHint
     * compares against.
     */
    fun setBottomSheetState(statusCode:Int){
        reduceState { copy(bottomSheetState = statusCode) }
    }

    fun setCurrentPage(page: Tab){
        reduceState { copy(currentPage = page) }
    }

    /**
     * The click is not handled here; it is queued as an effect for the view and stays in the list
     * until emitEffect removes it.
     */
    fun onButtonClick(event: ContextualButtonClick){
        reduceState { copy(effects = effects + Effect.ContextualButtonClicked(event)) }
    } // onButtonClick
}
