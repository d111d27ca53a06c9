/*
 * Holds a broker's offer; price and timestamp are kept as strings.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL @Keep data class BrokerOffer(val brokerId: String, val price: String, val timestampOffered: String)
