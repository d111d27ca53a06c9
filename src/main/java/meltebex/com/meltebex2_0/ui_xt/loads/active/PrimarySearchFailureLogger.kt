package meltebex.com.meltebex2_0.ui_xt.loads.active

import sg.a_2

/**
 * Error callback for the primary search; it only logs.
 */
object PrimarySearchFailureLogger  : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        a_2.e(p1,"#UNRESOLVED search failure!")

    }
}
