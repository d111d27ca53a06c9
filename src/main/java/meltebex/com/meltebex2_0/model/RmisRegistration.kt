/*
 * Stores eight registration and certification flags, each false by default, as an ObjectBox
 * entity. The id comes from Storable, and delete removes this instance through the shared
 * ObjectBoxHolder store.
 */
package meltebex.com.meltebex2_0.model

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.api.models.GraphQL
import io.objectbox.annotation.Entity
import database.ObjectBoxHolder

@GraphQL
@Keep
@Entity
data class RmisRegistration(
    val isRmisSetup: Boolean = false,
    val isUsxCertified: Boolean = false,
    val fleetRegistered: Boolean = false,
    val w9Orw8Registered: Boolean = false,
    val comcheckAdvancesRegistered: Boolean = false,
    val paymentOptionRegistered: Boolean = false,
    val supplierDiversityRegistered: Boolean = false,
    val hasComplianceProcessedCarrier: Boolean = false
    ) : Storable() {
    override fun delete(){
        val box = ObjectBoxHolder.boxStore.boxFor(RmisRegistration::class.java)
        // Removal matches the stored object by this instance's inherited objectBoxId.
        box.remove(this)
    }
}
