/*
 * Singleton whose construction subscribes to the user stream. timeZone starts as the device
 * default and is replaced by each emitted user's userTimeZone on an io thread. reset() disposes
 * that subscription and drops the instance, so the next getInstance() builds a new one that
 * subscribes again.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.User
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * This class can be used to track user timezone and also the current date/time.
 */
class TimeZoneTracker private constructor() {

    private val compositeDisposable = CompositeDisposable()
    var timeZone: TimeZone
        private set

    init {
        timeZone = TimeZone.getDefault()
        compositeDisposable.add(UserSessionStore.getInstance().userObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::updateUserTimeZone) { TimeZoneErrorLogger.logTimeZoneError(it) })
    }

    private fun updateUserTimeZone(user: User) {
        setTimeZoneFromUser(user)
    }

    private fun setTimeZoneFromUser(user: User) {
        timeZone = user.userTimeZone
    }

    /**
     * Returns the device clock; the tracked timeZone does not affect it.
     */
    fun now(): Date {
        return Date()
    }

    companion object {

        private val instanceRef = AtomicReference<TimeZoneTracker?>(null)

        fun reset(){
            getInstance().compositeDisposable.dispose()
            instanceRef.set(null)
        }

        /**
         * A property named instance would compile to a getter getInstance() that clashes with the
         * function below, so the getter is renamed.
         */
        @get:JvmName("instanceValue")
        val instance: TimeZoneTracker
            get() = getInstance()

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
