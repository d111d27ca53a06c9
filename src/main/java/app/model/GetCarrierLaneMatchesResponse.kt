/*
 * Wraps a GraphQL reply of the form data.getLaneRecommendationsForCarrier, whose payload is a
 * single LaneResult. The outer class takes data through its constructor as a non-null value. The
 * nested LaneMatchesData holds a nullable val set only by reflective deserialization. Equality and
 * hashing at both levels compare the wrapped values. graphQLFields gives the selection built from
 * LaneResult.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.LaneResult
import meltebex.com.meltebex2_0.helper.SnackbarHelper.buildGraphQLFields

class GetCarrierLaneMatchesResponse (val data: LaneMatchesData) {

    companion object{
        /**
         * Built once from LaneResult when the companion is first accessed.
         */
        val graphQLFields = LaneResult::class.buildGraphQLFields()
    }

    override fun toString(): String {
        return "GetCarrierLaneMatchesResponse(data=$data)"
    }

    override fun equals(other: Any?) : Boolean{
        if (this === other) return true
        if (other !is GetCarrierLaneMatchesResponse) return false
        if (this.data != other.data) return false
        return true
    }

    /**
     * Delegates to LaneMatchesData.hashCode, which returns 0 when the result is null.
     */
    override fun hashCode(): Int {
        return this.data.hashCode()
    }


    class LaneMatchesData {

        /**
         * The name matches the query field so the deserializer can fill it.
         */
        val getLaneRecommendationsForCarrier: LaneResult? = null
        override fun toString(): String {
            return "Data(getLaneRecommendationsForCarrier=$getLaneRecommendationsForCarrier)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LaneMatchesData) return false

            if (getLaneRecommendationsForCarrier != other.getLaneRecommendationsForCarrier) return false

            return true
        }

        override fun hashCode(): Int {
            return getLaneRecommendationsForCarrier?.hashCode() ?: 0
        }
    }
}
