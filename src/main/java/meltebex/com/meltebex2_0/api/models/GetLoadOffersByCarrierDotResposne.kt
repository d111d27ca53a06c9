/*
 * Models the brokered-loads response: data holds an optional match result with a total (default 0)
 * and an optional list of matches, each holding an optional Load.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

data class GetLoadOffersByCarrierDotResposne(
    val data: Data
) {
    data class Data(val getLoadsBrokered: GraphQlLoadMatchResult? = null){

        @GraphQL
        @Keep
        data class GraphQlLoadMatchResult(val total:Int = 0,val result: List<GraphQlLoadMatch>?){
            @GraphQL
            @Keep
            data class GraphQlLoadMatch(val loadsServiceLoad: Load?)
        }
    }
    companion object {
        /**
         * Computed once, when the companion is first initialized.
         */
        @JvmStatic
        val graphQLFields: String = SnackbarHelper.buildGraphQLFields(Data.GraphQlLoadMatchResult::class)
    }

}
