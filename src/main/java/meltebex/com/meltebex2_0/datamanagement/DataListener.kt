/*
 * Process-wide singleton that keeps two Firebase value listeners alive for the signed-in user, one
 * on a bids query and one on an RMIS query. start() refreshes the session, waits for the first
 * user emission and hands that user to UserRefreshHandler, which calls refreshBids and refreshRmis
 * to attach the listeners. stop() tears down both listeners and all Rx subscriptions. It also runs
 * when either listener is cancelled or the startup chain fails, and afterwards start() may run
 * again.
 */
package meltebex.com.meltebex2_0.datamanagement

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import firebase.FirebaseRefs
import meltebex.com.meltebex2_0.helper.BrowsingHistory
import meltebex.com.meltebex2_0.model.User
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class DataListener private constructor() {

    /**
     * The listener and the query it is attached to are kept as a pair, so the same listener can
     * later be removed from the same query.
     */
    private var bidsListener: ValueEventListener? = null
    private var bidsQuery: Query? = null

    private var rmisListener: ValueEventListener? = null
    private var rmisQuery: Query? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Guards start() against a second run; only stop() sets it back to false.
     */
    private val isRunning = AtomicReference(false)

    internal fun refreshRmis(user: User) {
        updateRmisListener(user)
    }

    internal fun refreshBids(user: User) {
        updateBidsListener(user)
    }

    private fun updateRmisListener(user: User) {
        // Detach the previous listener first, so repeated refreshes replace it instead of stacking
        // a second one on the old query.
        if (rmisListener != null && rmisQuery != null) {
            rmisQuery?.removeEventListener(rmisListener!!)
        }
        // A new listener is attached only when the carrier is not an RMIS carrier and has a
        // non-null dot. Otherwise the old one has just been removed and nothing replaces it.
        if (!user.carrier.isRMISCarrier()) {
            user.carrier.dot?.let {
                rmisQuery = FirebaseRefs.rmisQueryFor(it)
                rmisListener = rmisQuery?.addValueEventListener(object : ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        Timber.e("#COMPLIANCE Cancelled: $databaseError")
                        stop()
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        val time: Long = TimeZoneTracker.getInstance().now().time
                        try {
                            // Any non-null Long at the node triggers a session refresh, and the
                            // value itself is not used. A null node is ignored, and a value that
                            // cannot be read as a Long lands in the catch below.
                            snapshot.getValue(Long::class.java)?.let {
                                compositeDisposable.add(
                                    UserSessionStore.getInstance()
                                        .refreshSession()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.computation())
                                        .subscribe({
                                            Timber.d("#RMIS forced user refresh")
                                        }, { RmisErrorLogger.logRmisError(it) }))
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        Timber.e("#COMPLIANCE update received: $time")
                    }
                })
            }
        }
    }

    private fun updateBidsListener(user: User) {
        if (bidsListener != null && bidsQuery != null) {
            bidsQuery?.removeEventListener(bidsListener!!)
        }
        bidsQuery = FirebaseRefs.bidsQueryFor(user.id)
        bidsListener = bidsQuery?.addValueEventListener(EventsListener(user, this))
    }

    fun stop() {
        // clear() rather than dispose() keeps the container usable, so a later start() can add new
        // subscriptions.
        compositeDisposable.clear()
        if (bidsListener != null && bidsQuery != null) {
            bidsQuery?.removeEventListener(bidsListener!!)
        }
        if (rmisListener != null && rmisQuery != null) {
            rmisQuery?.removeEventListener(rmisListener!!)
        }
        isRunning.set(false)
        Timber.d("#LIFECYCLE Datalistener service stopped isRunning: false")
    }

    fun start() {
        if (isRunning.get()) {
            Timber.d("#LIFECYCLE Datalistener already running.")
            return
        }
        isRunning.set(true)
        Timber.d("#LIFECYCLE Datalistener started!")
        val sessionManager: UserSessionStore = UserSessionStore.getInstance()
        val trucksRepository: TruckStore = TruckStore.getInstance()
        val missionsRepository: LoadRepository = LoadRepository.getInstance()
        BrowsingHistory.clearHistory()

        // Refresh the session, then reload all data for the first user emitted
        compositeDisposable.add(
            sessionManager.refreshSession()
                .andThen(sessionManager.userObservable.take(1L))
                .subscribeOn(Schedulers.io())
                .subscribe(UserRefreshHandler(trucksRepository, missionsRepository, this)::onUserRefreshed,
                    {
                        Timber.d("#LIFECYCLE Datalistener user ERROR, killing self")
                        stop()
                    })
        )
    }

    companion object {

        /**
         * The AtomicReference also serves as the lock, so concurrent first calls build only one
         * instance.
         */
        private val instanceRef = AtomicReference<DataListener?>(null)

        fun getInstance(): DataListener {
            synchronized(instanceRef) {
                if (instanceRef.get() == null) {
                    instanceRef.set(DataListener())
                }
                return instanceRef.get()!!
            }
        }
    }
}
