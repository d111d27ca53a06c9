/*
 * Models a response whose data holds a non-null list of TrailerInspection.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.helper.DialogUtils

data class GetTrailerInspectionsResponse(val data: Data) {

    companion object {
        /**
         * This is a getter, so DialogUtils is called again on every read instead of once.
         */
        val graphQLFields: String
            get() = DialogUtils.graphQLFieldsWithDefaults(TrailerInspection::class)
    }

    data class Data(val trailerInspections: List<TrailerInspection>)
}
