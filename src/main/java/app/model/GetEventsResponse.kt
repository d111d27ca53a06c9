/*
 * Models a response whose data holds a nullable list of Event under getNotifications.
 * graphQLFields is derived from the Event class once, when the companion is first used.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.Event
import meltebex.com.meltebex2_0.helper.DialogUtils

data class GetEventsResponse(val data: Data) {

    companion object {
        val graphQLFields = DialogUtils.graphQLFieldsWithDefaults(Event::class)
    }

    override fun toString(): String {
        return "GetEventsResponse(data=$data)"
    }

    data class Data(val getNotifications: List<Event>?) {
        override fun toString(): String {
            return "Data(getNotifications=$getNotifications)"
        }
    }
}
