/*
 * Persisted ObjectBox record of announcement settings that decides whether news is shown and
 * whether it earns a badge.
 */
package meltebex.com.meltebex2_0.model

import androidx.annotation.Keep
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.models.GraphQL
import meltebex.com.meltebex2_0.helper.AppPrefs
import io.objectbox.annotation.Entity
import io.objectbox.kotlin.boxFor

@Keep
@Entity
@GraphQL
data class Announcements(
        val announcementVersion: Int = 0,
        val contentLink: String? = null,
        val enabled: Boolean = false,
        val versionCode: Int = 0,
        val shouldBadge: Boolean = false
) : Storable() {

    /**
     * Badges only when asked to and this version is strictly newer than the one recorded in
     * AppPrefs; for example, version 5 with 4 seen badges, but 5 with 5 seen does not.
     */
    val newsBadge: Boolean
        get() = shouldBadge && announcementVersion > AppPrefs.newsVersionSeen

    // announcements that target a later app build stay hidden
    val newsEnabled: Boolean
        get() = enabled && versionCode <= 3260

    override fun save() {
        ObjectBoxHolder.boxStore.boxFor<Announcements>().put(this)
    }

    /**
     * Clears every stored Announcements record, not just this one.
     */
    override fun delete() {
        ObjectBoxHolder.boxStore.boxFor<Announcements>().removeAll()
    }

    companion object {
        /**
         * The query has no filter or ordering, so it returns whichever stored record comes first,
         * or null when none exist.
         */
        fun getLatest() = ObjectBoxHolder.boxStore.boxFor<Announcements>().query().build().findFirst()
    }

}
