/*
 * Handles each snapshot of the bids query attached by DataListener. It forwards the events
 * timestamp to EventRepository and, when feature management is allowed, the bids timestamp to
 * BidManager. A cancellation stops the whole DataListener.
 */
package meltebex.com.meltebex2_0.datamanagement

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.model.User
import java.util.Date
import timber.log.Timber

class EventsListener(private val user: User, private val dataListener: DataListener) : ValueEventListener {


    override fun onCancelled(databaseError: DatabaseError) {
        Timber.e("#EVENTS Cancelled: $databaseError")
        dataListener.stop()
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Falls back to the device clock when the events child is missing or cannot be read as a
        // Long, so setUpdate always receives a time.
        var time: Long = TimeZoneTracker.getInstance().now().time
        try {
            snapshot.child("events").getValue(Long::class.java)?.let { time = it }
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.e("#EVENTS update received: ${Date(time)}")

        EventRepository.getInstance().setUpdate(time, user)

        if (FeatureManager.getInstance().canManageFeatures()) {
            snapshot.child("bids").getValue(Long::class.java)?.let { bidsUpdate ->
                val pretty = DateFormats.dateTimeFormat().format(bidsUpdate)
                Timber.e("#BIDSStamp timestamp update from backend: $bidsUpdate pretty: $pretty")

                BidManager.getInstance().setBidsUpdate(bidsUpdate)
            }
        }
    }
}
