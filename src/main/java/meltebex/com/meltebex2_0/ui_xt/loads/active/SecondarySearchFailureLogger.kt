/*
 * Error callback that logs a failed secondary search with its throwable.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import timber.log.Timber

object SecondarySearchFailureLogger : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        Timber.e(p1,"#UNRESOLVED search failure!")

    }
}
