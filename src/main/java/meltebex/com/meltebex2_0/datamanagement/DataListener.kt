package meltebex.com.meltebex2_0.datamanagement

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import firebase.FirebaseRefs
import meltebex.com.meltebex2_0.helper.BrowsingHistory
import meltebex.com.meltebex2_0.model.User
import java.util.concurrent.atomic.AtomicReference

/**
 * Process-wide singleton that keeps one Firebase value listener each for bids and RMIS, plus the
 * Rx work started by start().
 */
class DataListener private constructor() {

    private var bidsListener: ValueEventListener? = null
    private var bidsQuery: Query? = null

    private var rmisListener: ValueEventListener? = null
    private var rmisQuery: Query? = null

    private val compositeDisposable = be.a_2()
    private val isRunning = AtomicReference(false)

    internal fun refreshRmis(user: User) {
        updateRmisListener(user)
    }

    internal fun refreshBids(user: User) {
        updateBidsListener(user)
    }

    private fun updateRmisListener(user: User) {
        // Detach the previous listener first so repeated refreshes never stack duplicate listeners
        // on the old query.
        if (rmisListener != null && rmisQuery != null) {
            rmisQuery?.removeEventListener(rmisListener!!)
        }
        // RMIS carriers get no listener here; a carrier with no dot leaves the query and listener
        // as they were, already detached above.
        if (!user.carrier.isRMISCarrier) {
            user.carrier.dot?.let {
                rmisQuery = FirebaseRefs.rmisQueryFor(it)
                rmisListener = rmisQuery?.addValueEventListener(object : ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        sg.a_2.a.c("#COMPLIANCE Cancelled: $databaseError")
                        stop()
                    }

                    // Any non-null Long at the query triggers a session refresh; the value itself
                    // is not used.
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val time: Long = TimeZoneTracker.getInstance().now().time
                        try {
                            snapshot.getValue(Long::class.java)?.let {
                                compositeDisposable.c(
                                    SessionManager.getInstance()
                                        .refreshSession()
                                        .x(ue.a_2.b())
                                        .p(ue.a_2.a())
                                        .v({
                                            sg.a_2.a.a("#RMIS forced user refresh")
                                        }, { RmisErrorLogger.logRmisError(it) }))
                            }
                        } catch (e: Exception) {
                            sg.a_2.a.d(e)
                        }
                        // Logged even when the snapshot was empty or parsing threw, so each
                        // delivery leaves a trace.
                        sg.a_2.a.c("#COMPLIANCE update received: $time")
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
        // Disposing here cancels the refresh chain from start(), so a later start() still works
        // only if the container accepts new work after this call.
        compositeDisposable.e()
        if (bidsListener != null && bidsQuery != null) {
            bidsQuery?.removeEventListener(bidsListener!!)
        }
        if (rmisListener != null && rmisQuery != null) {
            rmisQuery?.removeEventListener(rmisListener!!)
        }
        // Cleared last so start() can run again once every listener is detached.
        isRunning.set(false)
        sg.a_2.a.a("#LIFECYCLE Datalistener service stopped isRunning: false")
    }

    fun start() {
        // The check and the set are separate steps, so two threads calling at once could both
        // pass; callers are expected to start from one thread.
        if (isRunning.get()) {
            sg.a_2.a.a("#LIFECYCLE Datalistener already running.")
            return
        }
        isRunning.set(true)
        sg.a_2.a.a("#LIFECYCLE Datalistener started!")
        val sessionManager: SessionManager = SessionManager.getInstance()
        val trucksRepository: TruckRepository = TruckRepository.getInstance()
        val missionsRepository: MissionRepository = MissionRepository.getInstance()
        BrowsingHistory.clearHistory()

        // Refresh the session, then reload all data for the first user emitted
        compositeDisposable.c(
            sessionManager.refreshSession()
                .b(sessionManager.userObservable.z(1L))
                .y(ue.a_2.b())
                .v(UserRefreshHandler(trucksRepository, missionsRepository, this)::onUserRefreshed,
                    {
                        sg.a_2.a.a("#LIFECYCLE Datalistener user ERROR, killing self")
                        // Any error in the refresh or user stream tears down all listeners and
                        // marks the service stopped.
                        stop()
                    })
        )
    }

    companion object {

        private val instanceRef = AtomicReference<DataListener?>(null)

        fun getInstance(): DataListener {
            // Locking on the reference makes creation happen once even with concurrent first
            // calls.
            synchronized(instanceRef) {
                if (instanceRef.get() == null) {
                    instanceRef.set(DataListener())
                }
                return instanceRef.get()!!
            }
        }
    }
}
