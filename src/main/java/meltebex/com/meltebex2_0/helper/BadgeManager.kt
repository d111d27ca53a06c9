package meltebex.com.meltebex2_0.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Keeps the counts behind the app's badges: notifications on the account tab, offers on the loads
 * tab, lane matches on the search tab, and the fleet tab. The repositories update them from any
 * thread; screens observe badges and clear a tab's badge when it is opened.
 */
object BadgeManager {

    sealed class Badge

    data class AccountBadge(val notifications: Int = 0) : Badge()

    data class LoadsBadge(val count: Int = 0) : Badge()

    data class FleetBadge(val count: Int = 0) : Badge()

    data class SearchBadge(val count: Int = 0) : Badge()

    /**
     * A linked map keeps insertion order, so the list always holds one badge per kind in account,
     * loads, fleet, search order. set replaces a kind's entry and never adds one.
     */
    private val current = linkedMapOf<Class<out Badge>, Badge>(
        AccountBadge::class.java to AccountBadge(),
        LoadsBadge::class.java to LoadsBadge(),
        FleetBadge::class.java to FleetBadge(),
        SearchBadge::class.java to SearchBadge()
    )

    private val _badges = MutableLiveData<List<Badge>>(current.values.toList())

    /** One badge of each kind, updated whenever a count changes. */
    val badges: LiveData<List<Badge>>
        /**
         * The getter needs another JVM name because getBadges() below already takes the signature
         * a getBadges getter would have.
         */
        @JvmName("badgesValue") get() = _badges

    fun getBadges(): LiveData<List<Badge>> = _badges

    fun updateNotificationsBadge(count: Int) = set(AccountBadge(count))

    fun updateLoadsBadge(count: Int) = set(LoadsBadge(count))

    fun updateSearchBadge(count: Int) = set(SearchBadge(count))

    fun clearAccountBadge() = set(AccountBadge())

    fun clearLoadsBadge() = set(LoadsBadge())

    fun clearFleetBadge() = set(FleetBadge())

    fun clearSearchBadge() = set(SearchBadge())

    private fun set(badge: Badge) {
        // The copy is taken under the lock, so a concurrent set never posts a half-updated list.
        // If posts coalesce, the one that remains still holds every count.
        val list = synchronized(current) {
            current[badge.javaClass] = badge
            current.values.toList()
        }
        // postValue, since the repositories call in from background threads.
        _badges.postValue(list)
    }
}
