/*
 * Wraps the reply for a carrier's users, data.getUsersByCarrier, typed as a list of Driver. The
 * outer class takes its data through the constructor. The inner list is a nullable val populated
 * reflectively. equals, hashCode and toString delegate to the contents at both levels.
 * graphQLFields holds the field selection generated from Driver.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.helper.SnackbarHelper.buildGraphQLFields

class GetDriversByCarrierResponse(val data: DriversData) {

    companion object{
        /**
         * Built from the element type Driver, once, on first companion access.
         */
        val graphQLFields = Driver::class.buildGraphQLFields()
    }

    override fun toString(): String {
        return "GetDriversByCarrierResponse(data=$data)"
    }

    override fun equals(other: Any?) : Boolean{
        if (this === other) return true
        if (other !is GetDriversByCarrierResponse) return false
        if (this.data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return this.data.hashCode()
    }


    class DriversData {
        /**
         * Named after the query field rather than the Driver type, so the reply key maps onto it.
         */
        val getUsersByCarrier: List<Driver>? = null
        override fun toString(): String {
            return "Data(getUsersByCarrier=$getUsersByCarrier)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DriversData) return false

            if (getUsersByCarrier != other.getUsersByCarrier) return false

            return true
        }

        override fun hashCode(): Int {
            return getUsersByCarrier?.hashCode() ?: 0
        }
    }
}
