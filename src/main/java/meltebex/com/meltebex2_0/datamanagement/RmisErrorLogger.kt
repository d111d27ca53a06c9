package meltebex.com.meltebex2_0.datamanagement

/**
 * Single sink for failures of the RMIS-forced session refresh.
 */
object RmisErrorLogger {
    fun logRmisError(e: Throwable) {
        sg.a_2.a.e(e, "#RMIS forced user refresh failed")
    }
}
