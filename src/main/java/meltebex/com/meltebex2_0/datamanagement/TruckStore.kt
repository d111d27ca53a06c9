/*
 * Caches the carrier's trucks in LiveData, filled by fetchAndUpdateTrucks and read by findTruck
 * and trucks. Before a fetch succeeds the cache is empty and findTruck returns null.
 */
package meltebex.com.meltebex2_0.datamanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Truck
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

class TruckStore private constructor() {
    private val _trucks = MutableLiveData<List<Truck>>()
    /**
     * Trucks whose unitId SnackbarHelper accepts get a null vin replaced by their id; a missing
     * result posts an empty list.
     */
    fun fetchAndUpdateTrucks(): Completable {
        val currentUser = UserSessionStore.getInstance().currentUser
        return if (currentUser == null)
            Completable.error(Throwable("#USER was null"))
        else AppApi.getTrucksAndDevicesByCarrierId2(currentUser.carrier.id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { res ->
                val updatedTruckList = res.data.getTrucksByCarrierId?.result?.map { truck ->
                    if (SnackbarHelper.isUnitIdValid(truck.unitId)) truck.copy(vin = truck.vin ?: truck.id) else truck
                }.orEmpty()
                // postValue is needed because this runs on an io thread, not the main thread.
                _trucks.postValue(updatedTruckList)
                Completable.complete()
            }
    }
    /**
     * Compares ids with SnackbarHelper's isSameId and returns the first hit.
     */
    fun findTruck(truckId: String): Truck? = _trucks
        .value
        ?.firstOrNull { with(SnackbarHelper) { it.id.isSameId(truckId) } }
    val trucks: LiveData<List<Truck>>
        get() = _trucks
    companion object {
        private val INSTANCE = AtomicReference<TruckStore>(null)

        @get:JvmName("instanceRefValue")
        val instanceRef: TruckStore
            get() = getInstance()

        fun getInstance(): TruckStore {
            synchronized(INSTANCE) {
                if (INSTANCE.get() == null) INSTANCE.set(TruckStore())
                return INSTANCE.get()!!
            }
        }

        /**
         * The next getInstance starts with an empty cache.
         */
        fun reset() {
            INSTANCE.set(null)
        }
    }
}
