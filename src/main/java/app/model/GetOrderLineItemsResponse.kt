/*
 * Models a response whose data holds one non-null OrderLineItems. graphQLFields is computed once
 * from that class.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.OrderLineItems
import meltebex.com.meltebex2_0.helper.DialogUtils

data class GetOrderLineItemsResponse(val data: Data) {

    companion object {
        val graphQLFields = DialogUtils.graphQLFieldsWithDefaults(OrderLineItems::class)
    }

    override fun toString(): String {
        return "GetOrderLineItems(data=$data)"
    }

    data class Data(val orderLineItems: OrderLineItems) {
        override fun toString(): String {
            // The name printed here is DataHolder, so log output shows that name rather than Data.
            return "DataHolder(orderLineItems=$orderLineItems)"
        }
    }
}
