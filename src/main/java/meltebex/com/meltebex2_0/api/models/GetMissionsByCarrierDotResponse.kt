/*
 * Models the missions-by-carrier response: the holder's optional result carries an optional list
 * of missions and a paginator.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

data class GetMissionsByCarrierDotResponse(
    val data: DataHolder
) {
    @GraphQL
    @Keep
    class DataHolder(val getMissionsByCarrierDot: Data?){

        @GraphQL
        @Keep
        class Data(val data: List<Mission>?, val paginator: Paginator)
    }

    companion object {
        @JvmStatic
        val graphQLFields: String = SnackbarHelper.buildGraphQLFields(DataHolder.Data::class)
    }

}
