package meltebex.com.meltebex2_0.ui_xt.loads.active

import timber.log.Timber

/**
 * Passes secondary search errors to Timber.e.
 */
object SecondarySearchErrorReporter : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
