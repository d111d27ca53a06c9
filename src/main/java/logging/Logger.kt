package logging

import timber.log.Timber

/**
 * The app's logger: every call goes to Timber. Callers use it statically (Logger.info(..)) or
 * through Logger.instance / Logger.appLogger, which are this same object. Messages with args are
 * formatted by Timber (String.format rules); without args the message is logged as it is.
 */
object Logger {

    /**
     * Both accessors return this same object, so all callers share one logger.
     */
    val instance: Logger
        get() = this

    val appLogger: Logger
        get() = this

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    /**
     * Timber takes the throwable first and the message after it.
     */
    fun log(message: String, t: Throwable) = Timber.d(t, message)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable) = Timber.d(t)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun e(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(message: String, t: Throwable) = Timber.e(t, message)

    fun error(t: Throwable) = Timber.e(t)

    fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun logError(message: String, t: Throwable) = Timber.e(t, message)

    fun logException(t: Throwable) = Timber.e(t)

    fun exception(t: Throwable) = Timber.e(t)

    /** WebView console output and similar free text; logged without formatting. */
    fun logConsole(message: String) = Timber.i("%s", message)

    /**
     * The message is passed as an argument, so percent signs in it are never read as format
     * specifiers.
     */
    fun logMessage(message: String) = Timber.i("%s", message)
}
