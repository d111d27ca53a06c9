package firebase

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

/**
 * The Realtime Database nodes DataListener listens to.
 */
object FirebaseRefs {
    /**
     * The user's node; its Long children "events" and "bids" stamp the latest notification and
     * bid changes for that user.
     */
    fun bidsQueryFor(userId: String): Query = FirebaseDatabase.getInstance().getReference("users/$userId")

    /**
     * The carrier's RMIS node; a new Long value there means the carrier's compliance status changed.
     */
    fun rmisQueryFor(dot: String): Query = FirebaseDatabase.getInstance().getReference("rmis/$dot")
}
