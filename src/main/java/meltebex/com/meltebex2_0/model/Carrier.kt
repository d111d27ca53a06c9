/*
 * Stores a carrier in ObjectBox together with a to-one link to its RmisRegistration. Callers read
 * and write the plain rmisRegistration property, while the ToOne field is what the store persists.
 * Call save after setting the property, because save copies it into the link. Call restore after
 * loading, because restore copies the link back into the property.
 */
package meltebex.com.meltebex2_0.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.models.GraphQL
import meltebex.com.meltebex2_0.api.models.GraphQLRename
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.kotlin.boxFor
import io.objectbox.relation.ToOne

@Keep
@Entity
@GraphQL
data class Carrier(
    val id: String = "",
    val dot: String? = null,
    val name: String? = null,
    val addressStreet: String? = null,
    val addressCity: String? = null,
    val addressState: String? = null,
    @GraphQLRename(name = "timeZone")
    @SerializedName("timeZone")
    val timezone: String? = null,
    val loadFeedEnabled: Boolean = false,
    var rmisRegistration: RmisRegistration? = null
) : Storable() {

    /**
     * Transient, so it is never stored; ObjectBox sets it on entities with relations so the ToOne
     * can reach the store.
     */
    @Transient @JvmField var __boxStore: BoxStore? = null

    /**
     * The persisted relation, bound to the generated CarrierMeta._rmisRegistration property.
     */
    @JvmField var _rmisRegistration: ToOne<RmisRegistration> = ToOne(this, CarrierMeta._rmisRegistration)

    override fun save() {
        // Copy first so the put records the current registration; a null property clears the link.
        _rmisRegistration.target = rmisRegistration
        ObjectBoxHolder.boxStore.boxFor<Carrier>().put(this)
    }

    override fun restore() {
        // populate the RmisRegistration
        rmisRegistration = _rmisRegistration.target
    }

    fun isRMISCarrier(): Boolean {
        // Comparing to true makes a missing registration count as not set up.
        return rmisRegistration?.isRmisSetup == true
    }

    override fun delete() {
        // The linked registration is deleted through its own delete before the carrier itself is
        // removed.
        _rmisRegistration.target?.delete()
        ObjectBoxHolder.boxStore.boxFor<Carrier>().remove(this)
    }
}
