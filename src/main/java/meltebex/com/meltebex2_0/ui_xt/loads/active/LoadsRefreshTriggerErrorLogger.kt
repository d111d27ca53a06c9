/*
 * Error callback that logs a failed loads refresh trigger along with its throwable.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import timber.log.Timber

object LoadsRefreshTriggerErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1,"#INFINITESCROLLING loadsRefeshTrigger failed")
    }
}
