/*
 * Function object that logs each received Throwable through Logger.e with a fixed message.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import logging.Logger

internal object NewUserErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error, "Failed ot get new user")
    }
}
