package meltebex.com.meltebex2_0.datamanagement

import android.location.Location
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.GeoPlace
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicReference

/**
 * Singleton for place lookups; the private constructor leaves the instance getter as the only way
 * in.
 */
class GeoLocator private constructor() {
    companion object {
        /**
         * Uninitialized instance of the Singleton
         */
        private val INSTANCE = AtomicReference<GeoLocator>()

        /**
         * Gets the singleton instance, initializing one if it has not yet been instantiated
         *
         * @return the singleton instance
         */
        val instance: GeoLocator
            get() {
                synchronized(INSTANCE!!) {
                    if (INSTANCE!!.get() == null) {
                        INSTANCE.set(GeoLocator())
                    }
                    return INSTANCE!!.get()!!
                }
            }
    }

    fun searchGeoPlaces(query: String, isFullAddress: Boolean,location: Location?): Single<List<GeoPlace>> {
        // The second flag is the inverse of isFullAddress; the result is just the place list from
        // the response.
        return AppApi.getGeoLocations2(query, !isFullAddress, location).map {
            it.data.getGeocodeLocation
        }
    }

}
