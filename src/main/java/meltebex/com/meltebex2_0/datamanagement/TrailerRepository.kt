/*
 * Caches a carrier's trailers in one shared, lazily created repository instance. Reads go through
 * trailersList, which returns a fresh copy of the cache or, when it is empty, fetches the current
 * session user's carrier trailers and stores them. loadTrailers fills the cache in the background,
 * and clear cancels pending fetches and drops the instance.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.model.User
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Make a singleton of this class
 */

class TrailerRepository private constructor(){

    /**
     * Holds loadTrailers subscriptions so clear can cancel them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Empty means not loaded, so an empty server result makes the next read fetch again.
     */
    private var trailers = listOf<Trailer>()


    val trailersList: Single<java.util.ArrayList<Trailer>>
        get() {
        val trailersList = java.util.ArrayList<Trailer>()
        if(trailers.isNotEmpty()){
            trailersList.addAll(trailers)
            return Single.just(trailersList)
        }
        else {
            // Get user
            val user = UserSessionStore.getInstance().currentUser

            val id = user?.carrier?.id

            // The carrier id is null when there is no user or carrier; the request subscribes on
            // io, while the map and subscribers run on the main thread.
            return AppApi.getTrailersByCarrierId2(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { carrierTrailers ->
                    val trailers = carrierTrailers.data?.getTrailersByCarrierId
                    // A missing data field or list is cached as empty.
                    this.trailers = if (trailers != null) {
                        trailers
                    } else {
                        java.util.ArrayList()
                    }
                    trailersList.addAll(this.trailers)
                    trailersList
                }
        }
    }



    //Map values
    fun loadTrailers(user: User) {
        // Errors are only logged and leave the cache unchanged.
        compositeDisposable.add(AppApi.getTrailersByCarrierId2(user.carrier.id).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                .map{ getTrailersByCarrierResponse -> getTrailersByCarrierResponse.data?.getTrailersByCarrierId.orEmpty()}
                .subscribe( {list -> this.trailers = list?:listOf() }, {e -> Timber.e(e)} )
        )
    }

    companion object {

        private val INSTANCE : AtomicReference<TrailerRepository?> = AtomicReference(null)

        @get:JvmName("instanceValue")
        val instance: TrailerRepository
            get() = getInstance()

        fun getInstance(): TrailerRepository {

            // Locking makes the check and set one step, so racing callers get the same instance.
            synchronized(INSTANCE){

                if(INSTANCE.get() ==  null) {
                    INSTANCE.set(TrailerRepository())
                }

                return INSTANCE.get()!!
            }

        }

        /**
         * With no instance yet, this first creates one and then discards it.
         */
        fun clear(){
            getInstance().compositeDisposable.clear()
            INSTANCE.set(null)
        }
    }
}
