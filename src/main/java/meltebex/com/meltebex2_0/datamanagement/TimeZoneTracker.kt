package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.User
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

/**
 * This class can be used to track user timezone and also the current date/time.
 */
class TimeZoneTracker private constructor() {

    private val compositeDisposable = be.a_2()
    var timeZone: TimeZone
        private set

    init {
        // Device zone is used until the first user arrives.
        timeZone = TimeZone.getDefault()
        compositeDisposable.c(SessionManager.getInstance().userObservable
                .y(ue.a_2.b())
                .q(ue.a_2.b())
                .v(this::updateUserTimeZone) { TimeZoneErrorLogger.logTimeZoneError(it) })
    }

    private fun updateUserTimeZone(user: User) {
        setTimeZoneFromUser(user)
    }

    private fun setTimeZoneFromUser(user: User) {
        timeZone = user.userTimeZone
    }

    /**
     * Returns the current instant; it does not depend on timeZone, which only affects how dates
     * are formatted elsewhere.
     */
    fun now(): Date {
        return Date()
    }

    companion object {

        private val instanceRef = AtomicReference<TimeZoneTracker?>(null)

        /**
         * Drops the subscription and the instance; the next getInstance() builds a fresh tracker
         * that subscribes again. Calling this with no instance first creates one, then discards
         * it.
         */
        fun reset(){
            getInstance().compositeDisposable.d()
            instanceRef.set(null)
        }

        fun getInstance(): TimeZoneTracker {
            synchronized(instanceRef) {
                if (instanceRef.get() == null) {
                    instanceRef.set(TimeZoneTracker())
                }
                return instanceRef.get()!!
            }
        }
    }
}
