/*
 * Holds one navigation session's identifier, driver mode id, start time, session state and dynamic
 * values. Only driverModeId can be reassigned after construction, and the start time defaults to
 * the moment the object is created.
 */
package app.navigation.util

import java.util.Date

internal data class SessionMetadata(
    val navigatorSessionIdentifier: String,
    var driverModeId: String,
    val driverModeStartTime: Date = Date(),
    val telemetryNavSessionState: NavSessionState,
    val dynamicValues: DynamicValues = DynamicValues()
) {

    override fun toString(): String {
        return "SessionMetadata(navigatorSessionIdentifier=$navigatorSessionIdentifier, " +
                "driverModeId=$driverModeId, " +
                "driverModeStartTime=$driverModeStartTime, " +
                "telemetryNavSessionState=$telemetryNavSessionState, " +
                "dynamicValues=$dynamicValues)"
    }
}
