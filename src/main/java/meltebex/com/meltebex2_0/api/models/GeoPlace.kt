/*
 * Models a geographic point with an address line: address returns overrideAddress when present,
 * otherwise it builds a street part plus city and state. The street part appears only when
 * placeType parses to PlaceType.address.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import logging.Logger

@GraphQL
@Keep
data class GeoPlace(
  val lat: Double,
  val lon: Double,
  private val addressNumber: Long? = null,
  private val street: String? = null,
  private val city: String,
  private val stateAbbreviation: String,
  private val placeType: String? = null,
  @GraphQLExclude private val overrideAddress: String? = null
) {

  val address: String
    get() {
      // Example: number 12, street "Main St", city "Springfield", state "IL" and type address give
      // "12 Main St, Springfield, IL".
      return overrideAddress ?: (streetAddress + city + ", " + stateAbbreviation)
    }

  private val streetAddress: String
    get() {

      val type = this.type
      val sb = StringBuilder()

      if (type == PlaceType.address) {

        sb.append(addressNumber?.toString()?.let { it + " " } ?: "")
        sb.append(street?.let { it + ", " } ?: "")
      }

      return sb.toString()
    }

  private val type: PlaceType?
    get () {
      return try {
        // A null or unknown placeType makes valueOf throw; the error is logged and null is
        // returned, so streetAddress stays blank.
        PlaceType.valueOf(placeType ?: "")
      } catch (e: Exception) {
        Logger.logError("#GEOPLACE failed to parce placetype: $placeType", e)
        null
      }
    }

  enum class PlaceType {
    country, region, postcode, district, place, locality, neighborhood, address, poi
  }

  companion object {
    // Builds a place that only carries a ready-made address text
    fun fromAddress(address: String, lat: Double, lon: Double): GeoPlace {
      return GeoPlace(
        lat = lat,
        lon = lon,
        city = "",
        stateAbbreviation = "",
        overrideAddress = address
      )
    }
  }
}
