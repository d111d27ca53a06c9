package meltebex.com.meltebex2_0.datamanagement

/**
 * Only logs time-zone stream errors; the last known zone stays in place.
 */
object TimeZoneErrorLogger {

    fun logTimeZoneError(throwable: Throwable) {
        sg.a_2.a.d(throwable)
    }
}
