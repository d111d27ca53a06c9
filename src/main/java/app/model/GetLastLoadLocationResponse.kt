/*
 * Models a response in which both the data wrapper and its getLastLoadLocationByLoadId entry may
 * be null, so callers must check both levels before they read a LastLoadLocation.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.LastLoadLocation
import meltebex.com.meltebex2_0.helper.DialogUtils

data class GetLastLoadLocationResponse(val data: Data?) {

    companion object {
        val graphQLFields = DialogUtils.graphQLFieldsWithDefaults(LastLoadLocation::class)
    }

    /**
     * The text printed here is GetLastLoadLocationByLoadId, not the class name.
     */
    override fun toString(): String {
        return "GetLastLoadLocationByLoadId(data=$data)"
    }

    data class Data(val getLastLoadLocationByLoadId: LastLoadLocation?) {
        override fun toString(): String {
            return "Data(getLastLoadLocationByLoadId=$getLastLoadLocationByLoadId)"
        }
    }

}
