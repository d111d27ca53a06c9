/*
 * Describes a load to be posted as one immutable data class with nested classes for payment,
 * provider, carrier, stops and drivers, each marked @GraphQL and @Keep. Defaults for creator and
 * note author are read from the current user session whenever an instance is built without them.
 * The three mutation methods all hand the whole request to toGraphQL and differ only in the key
 * list passed as allowedKeys.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import com.mapbox.geojson.Point
import app.model.EquipmentType
import app.model.LookUpIdType
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.SnackbarHelper.toGraphQL

/**
 * creator falls back to null when no user is signed in, and each instance gets its own empty,
 * mutable drivers list.
 */
@GraphQL
@Keep
data class PostLoadRequest(
    val name: String? = null,
    val creator: String? = UserSessionStore.instance.currentUser?.id,
    val paymentDetails: PostLoadPaymentDetails? = null,
    val providerDetails: PostLoadProviderDetails? = null,
    val carrier: PostLoadCarrier? = null,
    val locations: List<PostLoadLocation>? = null,
    val drivers: MutableList<PostLoadDriver> = mutableListOf()
) {
    @GraphQL
    @Keep
    data class PostLoadPaymentDetails(
        val price: Double? = null
    )

    @GraphQL
    @Keep
    data class PostLoadProviderDetails(
        val billToName: String? = null,
        val commodity: String? = null,
        val equipmentType: EquipmentType? = null,
        val weightLbs: Double? = null,
        val quantity: Int? = null,
        val packingType: String? = null,
        val alternateIds:List<PostLoadAlternateIds>? = null
    ){
        @GraphQL
        @Keep
        data class PostLoadAlternateIds(
            val identifierType : LookUpIdType,
            val identifierValue : String
        )
    }

    @GraphQL
    @Keep
    data class PostLoadCarrier(
        val id: String,
        val dot: String,
        val name: String
    )

    @GraphQL
    @Keep
    data class PostLoadLocation(
        val address: String,
        val locationType: LocationType,
        val timezone: String,
        val appointmentStart: Long,
        val appointmentSet: Boolean = true,
        val notes: PostLoadLocationNote? = null,
        val geometry: PostLoadLocationGeometry,
        val customer: PostLoadLocationCustomer? = null,
        val carrierArrival : Long? = null,
        val carrierDeparture : Long? = null

    ) {
        /**
         * isPickUp tests only for pickup, so any location that is not a pickup is a dropoff.
         */
        enum class LocationType { pickup, dropoff }

        /**
         * author becomes "UNKNOWN" when no user is signed in.
         */
        @GraphQL
        @Keep
        data class PostLoadLocationNote(
            val author: String = UserSessionStore.instance.currentUser?.id ?: "UNKNOWN",
            val text: String?
        )

        /**
         * coordinates start empty and must be filled as [lon, lat] before the location's getters
         * are called.
         */
        @GraphQL
        @Keep
        data class PostLoadLocationGeometry(
            val type: String = "point",
            val coordinates: MutableList<Double> = mutableListOf(),
        )

        @GraphQL
        @Keep
        data class PostLoadLocationCustomer(
            val name: String?
        )

        fun getDisplayNotes() = notes?.text
        // Coordinates are stored as [lon, lat]
        fun getLat() = geometry.coordinates[1]
        /**
         * With the default empty coordinates list, both getters throw IndexOutOfBoundsException.
         */
        fun getLon() = geometry.coordinates[0]
        /**
         * For coordinates [-87.6, 41.8] this gives longitude -87.6 and latitude 41.8, since
         * fromLngLat takes longitude first.
         */
        fun getPoint(): Point = Point.fromLngLat(getLon(), getLat())
        fun isPickUp(): Boolean = locationType == LocationType.pickup
    }

    @GraphQL
    @Keep
    data class PostLoadDriver(
        val id: String,
        val name: String?,
        val phone: String? = null
    )


    /**
     * Name and creator are left out; edits also leave out carrier and drivers.
     */
    fun getGraphQLCreateMutation(): String {
        return this.toGraphQL(mutation = true, allowedKeys = listOf("name", "creator"))
    }

    /**
     * Its key list holds the create method's two keys plus carrier and drivers.
     */
    fun getGraphQLEditMutation(): String {
        return this.toGraphQL(mutation = true, allowedKeys = listOf("name", "creator", "carrier", "drivers"))
    }

    /**
     * Leaves carrier and drivers out.
     */
    fun getGraphQLTemplateMutation(): String {
        // Unlike the create and edit lists, this one holds neither name nor creator.
        return this.toGraphQL(mutation = true, allowedKeys = listOf("carrier", "drivers"))

    }
}
