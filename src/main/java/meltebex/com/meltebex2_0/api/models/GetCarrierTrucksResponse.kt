/*
 * Wraps a truck query result keyed by carrier as data.getTrucksByCarrierId, holding a total and a
 * list of Truck that may be null.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

class GetCarrierTrucksResponse {

  /**
   * Stays unset until assigned from inside the class; equals, hashCode and toString all read it
   * and throw if it was never set.
   */
  lateinit var data: Data
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetCarrierTrucksResponse) return false

    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    return data.hashCode()
  }

  override fun toString(): String {
    return "GetCarrierTrucksResponse(data=$data)"
  }


  companion object {
    /**
     * Fields are derived once, when the companion is initialized, from TruckMatch, the inner
     * payload.
     */
    val graphQLFields = SnackbarHelper.buildGraphQLFields(Data.TruckMatch::class)
  }

  class Data {
    var getTrucksByCarrierId: TruckMatch? = null
      private set

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetCarrierTrucksResponse.Data) return false

      if (getTrucksByCarrierId != other.getTrucksByCarrierId) return false

      return true
    }

    override fun hashCode(): Int {
      return getTrucksByCarrierId?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(getTrucksByCarrierId=$getTrucksByCarrierId)"
    }

    /**
     * When not supplied, total defaults to 0 and result to null.
     */
    @GraphQL
    @Keep
    data class TruckMatch(
      val total: Int = 0,
      val result: List<Truck>? = null
    )
  }
}
