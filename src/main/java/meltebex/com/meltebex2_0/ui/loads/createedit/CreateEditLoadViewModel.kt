/*
 * Holds the state of the load create/edit form: the driver, truck and trailer pick lists and the
 * load being edited as a PostLoadRequest. Drivers and trailers are loaded once in init, while
 * trucks follow TruckStore's LiveData. loadEditableLoad turns a stored load into a request and
 * publishes it through load, and withAlternateId returns edited copies of a request. All Rx
 * subscriptions go into compositeDisposable, and onCleared disposes them.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.PostLoadRequest
import meltebex.com.meltebex2_0.api.models.PostLoadRequest.PostLoadLocation
import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.api.models.Truck
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.TrailerRepository
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import app.model.LookUpIdType
import java.util.TimeZone
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CreateEditLoadViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val _load = MutableLiveData<PostLoadRequest>()
    private val _driverList = MutableLiveData<List<Driver>>()
    /**
     * Mirrors TruckStore's trucks LiveData. MediatorLiveData only listens to that source while
     * trucksList has active observers.
     */
    private val _trucksList = MediatorLiveData<List<Truck>>().apply {
        addSource(TruckStore.instanceRef.trucks){
            value = it
        }
    }
    private val _trailerList = MutableLiveData<List<Trailer>>()

    val driverList: LiveData<List<Driver>>
        get() = _driverList

    val load: LiveData<PostLoadRequest>
        get() = _load

    val trailerList : LiveData<List<Trailer>>
        get() = _trailerList

    val trucksList : LiveData<List<Truck>>
        get() = _trucksList

    init {
        // A company admin gets the fetched driver list, delivered on the main thread. The run
        // branch covers a non-admin user. With no current user, driverList is never set.
        UserSessionStore.instance.currentUser?.takeIf { it.isCompanyAdmin }?.let {
            val disposable = UserSessionStore.instance.fetchDrivers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    _driverList.value = it
                }

            compositeDisposable.add(disposable)
        } ?: run{
            //not company admin
            UserSessionStore.instance.currentUser?.let {
                // A non-admin can only pick themselves, so a single Driver entry is built from the
                // user's id and name.
                _driverList.value = listOf(Driver(it.id,it.name, null, isDriver = true, isVerified = true))
            }
        }

        loadTrailers()
    }

    /** Reads the trailer list, again when the trailer picker returns (it may have created a trailer). */
    fun loadTrailers() {
        // Each call adds another subscription to the composite. All of them are disposed together
        // in onCleared.
        val disposable = TrailerRepository.instance.trailersList.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _trailerList.value = it
            }

        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // Disposing first stops pending fetches from writing to LiveData after the view model is
        // cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Any API error falls back to the device's default zone. By the java.util contract, an
     * unrecognised id string maps to GMT.
     */
    fun timezoneFor(lat: Double, lon: Double): Single<TimeZone> {
        return AppApi.getTimezone2(lat,lon)
            .map { TimeZone.getTimeZone(it) }
            .onErrorReturn { TimeZone.getDefault() }
    }

    /**
     * Drops every alternate id of the given type, then appends the new one if the value is
     * non-null. For example, [(A,"1"),(B,"2")] with type A and value "9" gives [(B,"2"),(A,"9")],
     * and a null value only removes. A request with null providerDetails keeps it null.
     */
    fun withAlternateId(request: PostLoadRequest, identifierType: LookUpIdType, identifierValue: String?) : PostLoadRequest{
        return request.copy(providerDetails = request.providerDetails?.copy(alternateIds = with(request.providerDetails?.alternateIds ?: emptyList()){
            toMutableList().also {
                it.removeAll(it.filter { it.identifierType == identifierType  })
                identifierValue?.let { alternateIdT ->
                    it.add(PostLoadRequest.PostLoadProviderDetails.PostLoadAlternateIds(identifierType, alternateIdT))
                }
            }
        }))
    }

    /**
     * Completes once the mapped request has been posted. An error from refreshLoadRX reaches the
     * caller as an error of this Completable.
     */
    fun loadEditableLoad(loadId: String): Completable {
        return LoadRepository.instance.refreshLoadRX(loadId, false)
            .flatMapCompletable {
                PostLoadRequest(
                    paymentDetails = it.paymentDetails?.let { PostLoadRequest.PostLoadPaymentDetails(price = it.price) },
                    providerDetails = it.providerDetails?.let { providerDetails -> PostLoadRequest.PostLoadProviderDetails(
                        billToName = providerDetails.billToName,
                        commodity = providerDetails.commodity,
                        equipmentType = providerDetails.equipmentType,
                        weightLbs = providerDetails.weightLbs,
                        quantity = providerDetails.quantity?.toInt(),
                        packingType = providerDetails.packingType,
                        alternateIds = providerDetails.alternateIds?.mapNotNull { alternateIds -> PostLoadRequest.PostLoadProviderDetails.PostLoadAlternateIds(alternateIds.identifierType ?: return@mapNotNull null, alternateIds.identifierValue ?: return@mapNotNull null) }?.takeIf { it.isNotEmpty() }
                    ) },
                    locations = it.locations.mapNotNull {location ->
                        if (location == null) return@mapNotNull null
                        // Null locations are skipped. An isPickUp that is null or false gives
                        // dropoff, a missing timezone gives the device default id, and a missing
                        // appointmentStart gives 0. Coordinates go longitude first, and blank
                        // notes or customer names become null.
                        PostLoadRequest.PostLoadLocation(
                            address = location.address,
                            locationType = if (location.isPickUp == true) PostLoadLocation.LocationType.pickup else PostLoadLocation.LocationType.dropoff,
                            timezone = location.timezone ?: TimeZone.getDefault().id,
                            appointmentStart =  location.appointmentStart ?: 0L,
                            geometry = PostLoadLocation.PostLoadLocationGeometry(coordinates = arrayListOf(location.lon, location.lat)),
                            notes = location.displayNotes?.takeIf { it.isNotBlank() }?.let { PostLoadLocation.PostLoadLocationNote(text = it) },
                            customer = location.customer?.name?.takeIf { it.isNotBlank() }?.let { PostLoadLocation.PostLoadLocationCustomer(name = it) },
                            carrierArrival = location.carrierArrival,
                            carrierDeparture = location.carrierDeparture
                        )
                    }).let {
                    // postValue is usable from any thread, and observers get the request later on
                    // the main thread.
                    _load.postValue(it)
                    return@flatMapCompletable Completable.complete()
                }
            }
    }
}
