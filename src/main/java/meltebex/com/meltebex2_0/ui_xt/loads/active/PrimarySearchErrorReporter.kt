package meltebex.com.meltebex2_0.ui_xt.loads.active

import sg.a_2

/**
 * Passes primary search errors to a_2.d.
 */
object PrimarySearchErrorReporter : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        a_2.d(it)
    }
}
