/*
 * Mirrors a GraphQL reply of the form data.getBrokerOffer, with value-based equality, hashing and
 * a readable toString at both levels. Both properties are vals initialized to null with no
 * setters. A non-null value can therefore only come from code that writes the fields reflectively,
 * such as a JSON deserializer. graphQLFields supplies the field selection derived from BrokerOffer
 * for building the matching query.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.BrokerOffer
import meltebex.com.meltebex2_0.helper.SnackbarHelper.buildGraphQLFields

class GetBrokerOfferResponse() {
    companion object {
        /**
         * Computed once, on first companion access, from the BrokerOffer class.
         */
        val graphQLFields = BrokerOffer::class.buildGraphQLFields()
    }

    val data: BrokerOfferData? = null
    override fun toString(): String {
        return "GetBrokerOfferResponse(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBrokerOfferResponse) return false

        if (data != other.data) return false

        return true
    }

    /**
     * A null data hashes to 0, so two empty responses are equal and share a hash, consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }


    /**
     * The property name must match the query field name for the reply's inner object to land here.
     */
    class BrokerOfferData {
        val getBrokerOffer: BrokerOffer? = null
        override fun toString(): String {
            return "Data(getBrokerOffer=$getBrokerOffer)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrokerOfferData) return false

            if (getBrokerOffer != other.getBrokerOffer) return false

            return true
        }

        override fun hashCode(): Int {
            return getBrokerOffer?.hashCode() ?: 0
        }
    }
}
