package meltebex.com.meltebex2_0.ui_xt.loads.active

import timber.log.Timber

/**
 * Passes primary search errors to Timber.e.
 */
object PrimarySearchErrorReporter : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
