/*
 * Reverse-geocodes GPS coordinates to US city and state places, using a ReverseGeocoder built from
 * a bundled asset of North American cities. The geocoder sits in a companion field that every
 * instance reads. loadInBackground starts a thread that fills it, and until that load finishes
 * reverseGeocode returns null. getInstance creates the single instance lazily.
 */
package meltebex.com.meltebex2_0.helper

import geocoding.ReverseGeocoder
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.models.GeoPlace
import logging.Logger
import java.io.InputStream
import java.util.concurrent.atomic.AtomicReference

class GeoLookup
// private constructor for singleton
private constructor() {

    companion object InstanceProvider {
        private val INSTANCE = AtomicReference<GeoLookup?>(null)

        private var reverseGeoCode: ReverseGeocoder? = null

        private fun loadGeoData() {
            try {
                // If the asset can't be opened or parsed, the exception is logged and
                // reverseGeoCode stays null, so every later lookup returns null.
                val inps: InputStream = App.instance.assets.open("north_america_cities.txt")
                reverseGeoCode = ReverseGeocoder(inps, true)
            } catch (e: Exception) {
                Logger.instance.logException(e)
            }
        }

        fun getInstance(): GeoLookup {
            // Locking around the check and the set makes them one step, so callers racing here
            // still get one shared instance.
            synchronized(INSTANCE) {
                if (INSTANCE.get() == null) {
                    INSTANCE.set(GeoLookup())
                }
                return INSTANCE.get()!!
            }
        }
    }

    // returns null for zero coordinates, when no data is loaded, or for places outside the US
    fun reverseGeocode(gpsLat: Double, gpsLon: Double): GeoPlace? {
        // A coordinate of exactly 0.0 on either axis is treated as unset.
        if (gpsLat == 0.0 || gpsLon == 0.0) {
            return null
        }

        if (reverseGeoCode == null) {
            return null
        }
        try {
            val lookupResult = reverseGeoCode?.lookup(gpsLat, gpsLon)
            // The country code is compared ignoring case, so "us" and "US" both pass.
            if (lookupResult != null && lookupResult.countryCode.equals("US", ignoreCase = true)) {
                // The label reads like "Austin, TX", and the coordinates are those of the matched
                // city, not the input position.
                return GeoPlace.fromAddress("${lookupResult.city}, ${lookupResult.state}",
                        lookupResult.latitude, lookupResult.longitude)
            }
        } catch (e: java.lang.Exception) {
            Logger.instance.logException(e)
        }
        return null
    }

    fun loadInBackground() {
        // Each call starts a new thread that rebuilds the geocoder from the asset.
        val t = Thread {
            loadGeoData()
        }
        t.start()

    }


}
