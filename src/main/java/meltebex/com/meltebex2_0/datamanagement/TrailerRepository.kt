package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.model.User
import java.util.concurrent.atomic.AtomicReference

/**
 * Make a singleton of this class
 */

class TrailerRepository private constructor(){

    private val compositeDisposable = be.a_2()

    private var trailers = listOf<Trailer>()


    fun getTrailersList(): yd.n_2<java.util.ArrayList<Trailer>> {
        // Callers get a new list, so changing it leaves the cached trailers untouched.
        val trailersList = java.util.ArrayList<Trailer>()
        // A non-empty cache is returned without a network call, but an empty one (none loaded, or
        // the carrier has no trailers) refetches on every call.
        if(trailers.isNotEmpty()){
            trailersList.addAll(trailers)
            return yd.n_2.p(trailersList)
        }
        else {
            // Get user
            val user = SessionManager.getInstance().currentUser

            // The id is null when there is no current user or carrier, and it is passed on as is.
            val id = user?.carrier?.id

            return MeltebexApi.getTrailersByCarrierId2(id)
                .t(ae.a_2.a())
                .z(ue.a_2.b())
                .q { carrierTrailers ->
                    val trailers = carrierTrailers.data.trailers
                    // A null trailer list is stored as empty, so the cache is never null.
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
        compositeDisposable.c(MeltebexApi.getTrailersByCarrierId2(user.carrier.id).z(ue.a_2.b()).t(ue.a_2.a())
                .q{ getTrailersByCarrierResponse -> getTrailersByCarrierResponse.data.trailers}
                .x( {list -> this.trailers = list?:listOf() }, {e -> sg.a_2.a.d(e)} )
        )
    }

    companion object {

        private val INSTANCE : AtomicReference<TrailerRepository?> = AtomicReference(null)

        fun getInstance(): TrailerRepository {

            synchronized(INSTANCE){

                // The check and set happen under the lock, so only one instance is created.
                if(INSTANCE.get() ==  null) {
                    INSTANCE.set(TrailerRepository())
                }

                return INSTANCE.get()!!
            }

        }

        fun clear(){
            // If no instance exists, this creates one just to dispose it.
            getInstance().compositeDisposable.e()
            INSTANCE.set(null)
        }
    }
}
