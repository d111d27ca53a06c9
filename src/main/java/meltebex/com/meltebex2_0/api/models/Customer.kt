/*
 * Holds a customer's optional telephone and an optional list of attribute sets, each made of
 * nullable flags.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL @Keep data class Customer(val telephone: String?, val customerAttributes: List<CustomerAttributes>?) {
    /**
     * Every flag defaults to false and dropYard to null, so omitted fields read as disabled.
     */
    @GraphQL @Keep data class CustomerAttributes(
            val canPickUpEarly: Boolean? = false,
            val canDeliverEarly: Boolean? = false,
            val canBreakAtFacility: Boolean? = false,
            val hasFacilities: Boolean? = false,
            val dropYard: String? = null
    ) {
        // The drop yard flag is "Y" when enabled, compared ignoring case
        val dropYardEnabled: Boolean get() = dropYard.equals("Y", ignoreCase = true)
    }
}
