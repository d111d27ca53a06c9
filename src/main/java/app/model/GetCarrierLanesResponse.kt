/*
 * Models the reply to the lanes-by-carrier query, whose inner field holds a list of Lane objects.
 * The outer wrapper takes data through its constructor. The nested CarrierLanesData holds the list
 * as a nullable val filled reflectively. equals and hashCode at both levels delegate to the
 * wrapped values, so two replies match when their lane lists match element by element.
 * graphQLFields lists the fields of one Lane.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.helper.SnackbarHelper.buildGraphQLFields

/*
{
    "data": {
        "getCapacityManagementLanesByCarrierDot": [

        ]
    }
}
 */
class GetCarrierLanesResponse(val data: CarrierLanesData) {

    companion object{
        /**
         * Derived from the element type Lane, not from the list, and computed once on first
         * companion access.
         */
        val graphQLFields = Lane::class.buildGraphQLFields()
    }

    override fun toString(): String {
        return "GetCarrierLanesResponse(data=$data)"
    }

    override fun equals(other: Any?) : Boolean{
        if (this === other) return true
        if (other !is GetCarrierLanesResponse) return false
        if (this.data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return this.data.hashCode()
    }


    class CarrierLanesData {

        val getCapacityManagementLanesByCarrierDot: List<Lane>? = null
        override fun toString(): String {
            return "Data(getCapacityManagementLanesByCarrierDot=$getCapacityManagementLanesByCarrierDot)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CarrierLanesData) return false

            // List equality is order-sensitive and element-wise, and a null list never equals an
            // empty one.
            if (getCapacityManagementLanesByCarrierDot != other.getCapacityManagementLanesByCarrierDot) return false

            return true
        }

        override fun hashCode(): Int {
            // An empty list and a null list both hash to 0 here, but equals still tells them
            // apart.
            return getCapacityManagementLanesByCarrierDot?.hashCode() ?: 0
        }


    }
}
