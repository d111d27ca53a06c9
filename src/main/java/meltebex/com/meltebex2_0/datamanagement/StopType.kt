/*
 * Parses stop names: only exactly "PICKUP" gives PICKUP, anything else DROPOFF.
 */
package meltebex.com.meltebex2_0.datamanagement

enum class StopType {
    PICKUP, DROPOFF;

    companion object {
        fun parse(name: String): StopType {
            return if (name == "PICKUP") PICKUP else DROPOFF
        }
    }
}
