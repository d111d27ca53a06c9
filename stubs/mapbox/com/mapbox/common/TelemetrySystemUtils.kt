// Stand-in for com.mapbox.common.TelemetrySystemUtils of the Mapbox common library, which is not
// served. A plain stand-in: a new random UUID per call.
package com.mapbox.common

import java.util.UUID

object TelemetrySystemUtils {
    @JvmStatic
    fun obtainUniversalUniqueIdentifier(): String = UUID.randomUUID().toString()
}
