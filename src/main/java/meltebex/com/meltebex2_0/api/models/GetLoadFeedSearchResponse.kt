/*
 * Wraps the GraphQL load feed search reply: an outer data holder whose getUSXLoads entry carries
 * the loads and a paginator.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

data class GetLoadFeedSearchResponse(
        private val data: DataHolder
    ) {
    companion object {
        /**
         * Built once, when the companion object is first used, from the Data class.
         */
        val graphQLFields = SnackbarHelper.buildGraphQLFields(DataHolder.Data::class)
    }

    fun getDataHolder() : DataHolder {
        return data
    }

    data class DataHolder(private val getUSXLoads : Data?) {

        /**
         * Returns null when the reply has no getUSXLoads entry.
         */
        fun getUSXLoads() : Data? {
            return getUSXLoads
        }

        @GraphQL
        @Keep
        data class Data(val data: List<Load>, val paginator: Paginator)
    }
}
