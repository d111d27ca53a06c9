package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.helper.SnackbarHelper

@Keep
@GraphQL
data class PostAssignLoadRequest(
    val loadId: String,
    val carrierId: String,
    private val drivers: List<PostAssignLoadDriver>?,
    private val truckId: String?,
    private val trailerIds: List<String>?,
    private val trackingType: TrackingType?,
) {
    /**
     * Built from the fields each time it is read; null fields are dropped, and loadId and
     * carrierId are left out, so only the optional assignment fields appear. The property itself
     * is excluded, or building the string would read it again without end.
     */
    @GraphQLMutationExclude
    val graphQLMutationString: String
        get() =
            SnackbarHelper.buildGraphQLMutationString(
                this,
                excludeNullFields = true,
                excludedFields = listOf("loadId", "carrierId"),
            )

    @Keep
    @GraphQL
    data class PostAssignLoadDriver(
        val id: String,
        val phone: String?,
        val priority: Int = 0,
    ) {
        companion object {
            fun fromDriver(
                driver: Driver,
                priority: Int,
                overridePhone: String? = null,
            ): PostAssignLoadDriver =
                PostAssignLoadDriver(
                    id = driver.id,
                    phone = overridePhone ?: driver.phone,
                    priority = priority,
                )

            /**
             * A load driver without an id is sent as "NO_ID" rather than failing.
             */
            fun fromLoadDriver(
                driver: Load.Driver,
                priority: Int,
                overridePhone: String? = null,
            ): PostAssignLoadDriver =
                PostAssignLoadDriver(
                    id = driver.id ?: "NO_ID",
                    phone = overridePhone ?: driver.phone,
                    priority = priority,
                )
        }
    }
}
