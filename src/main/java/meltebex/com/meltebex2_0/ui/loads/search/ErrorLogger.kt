/*
 * Function object that hands each received Throwable to Logger.d.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import logging.Logger

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.d(error)
    }
}
