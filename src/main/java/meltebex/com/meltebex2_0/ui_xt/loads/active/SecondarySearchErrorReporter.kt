package meltebex.com.meltebex2_0.ui_xt.loads.active

import sg.a_2

/**
 * Passes secondary search errors to a_2.d.
 */
object SecondarySearchErrorReporter : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        a_2.d(p1)
    }
}
