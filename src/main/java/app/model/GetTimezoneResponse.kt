/*
 * Models a timezone response where both data and getTimezone may be null.
 */
package app.model

data class GetTimezoneResponse(val data: Data?) {

    data class Data(val getTimezone: String?) {
        override fun toString(): String {
            return "Data(getTimezone=$getTimezone)"
        }
    }
}
