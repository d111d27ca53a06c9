/*
 * Models a response carrying a single non-null Load under getLoadsServiceLoadById. Nothing here is
 * nullable, and graphQLFields comes from the Load class.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.DialogUtils

data class GetLoadByIdResponse(val data: Data) {

    companion object {
        val graphQLFields = DialogUtils.graphQLFieldsWithDefaults(Load::class)
    }

    data class Data(val getLoadsServiceLoadById: Load) {
        override fun toString(): String {
            return "Data(getLoadsServiceLoadById=$getLoadsServiceLoadById)"
        }
    }
}
