/*
 * Turns deep links and in-app navigation requests into navigation events, which subscribers read
 * from one shared BehaviorSubject. It also picks the activity to launch for an incoming link. The
 * emit and navigate methods push ready-made events. dispatchLink and isValidLink both rely on
 * resolveLink, which maps a link path to a tab event with an optional load id. buildIntent
 * rewrites some links, dispatches them, and then chooses an onboarding, sign-in or home intent
 * from the link text and the stored session.
 */
package meltebex.com.meltebex2_0.ui

import android.content.Intent
import android.net.Uri
import android.util.Base64
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui_xt.onboarding.OnBoardingActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicReference

class DeepLinkHandler private constructor()
{
    companion object
    {
        private val INSTANCE = AtomicReference<DeepLinkHandler?>(null)
        // Creates the handler lazily under a lock on the holder, so the first call builds it and
        // every later call gets the same object.
        val instance : DeepLinkHandler
        get() {
            synchronized(INSTANCE) {

                if (INSTANCE.get() == null)
                    INSTANCE.set(DeepLinkHandler())

                return INSTANCE.get()!!
            }
        }

        // The property getter already has the JVM name getInstance, so this function needs another
        // JVM name to avoid a signature clash; it returns the same singleton, as getInstanceHolder
        // does.
        @JvmName("obtainInstance")
        fun getInstance(): DeepLinkHandler = instance

        fun getInstanceHolder(): DeepLinkHandler = instance
    }

    /**
     * Base of all navigation events; navId is the navigation destination to open.
     */
    open class iBaseNavigationEvent(val navId : Int)

    class AccountNavigation : iBaseNavigationEvent(R.id.navigation_account)
    {
    }

    data class LoadsSearchBaseTabNavigation(val section : SearchSection? = null, var loadId : String? = null) : iBaseNavigationEvent(R.id.navigation_load_search)
    {
        enum class SearchSection
        {
            Lanes,
            Recommendations
        }
    }

    /**
     * The destination depends on the filter type: filters that report isFleet open the fleet tab,
     * and all others open the loads tab.
     */
    data class LoadsTabNavigation(var page : LoadsViewModel.LoadsFilters.FilterType, var loadId : String? = null, var loadRouteToggle : Boolean = false) : iBaseNavigationEvent(if(page.isFleet()) R.id.navigation_fleet else R.id.navigation_loads)


    data class LoadsSearchTabLaneResultsNavigation(
        var loads : List<Load>,
        var origin: GeoPlace?,
        var destination: GeoPlace?,
        val lane : Lane?
    ) : iBaseNavigationEvent(R.id.navigation_load_search)


    /**
     * A BehaviorSubject keeps the latest value and replays it, so a screen that subscribes after
     * an emit still receives the pending event. emitEmpty replaces that event with a plain object
     * that is not a navigation event.
     */
    private val deepLinkPublisher: BehaviorSubject<Any> = BehaviorSubject.create()
    fun emitEmpty() {
        deepLinkPublisher.onNext(Any())
    }

    fun emitAccountNavigation()
    {
        deepLinkPublisher.onNext(AccountNavigation())
    }

    fun emitLaneResults(lane : Lane, loads : List<Load>?, origin: GeoPlace?, destination: GeoPlace?)
    {
        // A null load list emits nothing, so subscribers keep the previously published value.
        if(loads != null)
            deepLinkPublisher.onNext(LoadsSearchTabLaneResultsNavigation(loads, origin, destination, lane))

    }

    fun navigateToPage(page : LoadsViewModel.LoadsFilters.FilterType, loadId : String?, loadRouteToggle : Boolean = false)
    {
        deepLinkPublisher.onNext(LoadsTabNavigation(page, loadId, loadRouteToggle))
    }

    /**
     * Links that resolveLink cannot map are dropped, and nothing is published.
     */
    fun dispatchLink(link: String) {
        val inspectedLink = resolveLink(link)
        if (inspectedLink != null) {
            deepLinkPublisher.onNext(inspectedLink)
        }
    }

    fun isValidLink(link: String?): Boolean {
        if (link.isNullOrEmpty()) {
            return false
        }
        if (resolveLink(link) == null) {
            return false
        }
        return true
    }

    /**
     * Prefix checks ignore case and run from most to least specific, so the generic
     * "/loads/search/" branch only catches paths the named sections missed. When any segment
     * equals "details", the last segment becomes the load id; for example,
     * "/loads/search/lanes/details/123" yields the Lanes section with load id "123".
     */
    private fun resolveLink(link: String): iBaseNavigationEvent? {
        if (link.startsWith("/loads/search/bid", true) || link.startsWith("/loads/search/bids", true)) {
            val loadsNavigation = LoadsTabNavigation(
                LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers,
                if (link.split("/").contains("details")) link.split("/").last() else null
            )
            return loadsNavigation
        } else if (link.startsWith("/loads/search/offers", true)) {
            return LoadsTabNavigation(
                LoadsViewModel.LoadsFilters.FilterType.MyBidsOffers,
                if (link.split("/").contains("details")) link.split("/").last() else null
            )
        } else if (link.startsWith("/loads/search/lanes", true)) {
            return LoadsSearchBaseTabNavigation(
                LoadsSearchBaseTabNavigation.SearchSection.Lanes,
                if (link.split("/").contains("details")) link.split("/").last() else null
            )
        } else if (link.startsWith("/loads/search/recommendations", true)) {
            return LoadsSearchBaseTabNavigation(
                LoadsSearchBaseTabNavigation.SearchSection.Recommendations,
                if (link.split("/").contains("details")) link.split("/").last() else null
            )
        } else if (link.startsWith("/loads/search/", true)) {
            return LoadsSearchBaseTabNavigation(
                null,
                if (link.split("/").contains("details")) link.split("/").last() else null
            )
        } else if (link.contains("/loads/")) {
            val loadId = if (link.split("/").contains("details")) link.split("/").last() else null
            val segments = link.lowercase().split("/")
            if (segments.contains("all")) {
                return LoadsTabNavigation(LoadsViewModel.LoadsFilters.FilterType.FleetSchedule, loadId)
            } else if (segments.contains("active")) {
                return LoadsTabNavigation(LoadsViewModel.LoadsFilters.FilterType.MySchedule, loadId)
            }
        }
        return null
    }


    /**
     * Returned as Observable so callers can subscribe but cannot push events.
     */
    fun getDeepLinkPublisher(): Observable<Any> {
        return deepLinkPublisher
    }


    /*
    Dispatches the link as a navigation event and builds the intent of the activity to open for it
     */
    fun buildIntent(uri: Uri): Intent {
        var activityIntent : Intent? = null

        //link being received from DriverLite app
        val url = uri.toString()
        // When the URI has no path, the whole URI string is resolved instead.
        var link = uri.path ?: url
        // Rewrites these links into an active-loads details path built from the loadId query
        // parameter, so resolveLink turns them into a MySchedule event for that load.
        if(url.lowercase().contains("driverlite")) {
            link = "https://deeplinks.example/loads/active/details/" + uri.getQueryParameter(
                "loadId"
            )
        }

        //dispatching deep link
        dispatchLink(link)

            // Email-verification links sign the user out and reopen onboarding, passing the full
            // URL as an extra.
            if(url.lowercase().contains("verifyemail")) {
                SnackbarHelper.signOut()
                activityIntent = Intent(App.instance, OnBoardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("url", url)
        }else if(url.lowercase().contains("driverlite")) {
                //parsing and decoding credential data supplied by DriverLite

            val credentials = Base64.decode(uri.getQueryParameter("credentials"), Base64.DEFAULT)
                .toString(StandardCharsets.UTF_8)
            // The decoded credentials are split on ':', with the first field taken as the email
            // and the second as the password.
            val email = credentials.split(":")[0]
            val password = credentials.split(":")[1]

            //confirming that we are already signed in under the correct email
            val user = UserSessionStore.getInstance().currentUser
            // A session under the same email (ignoring case) goes straight home; any other session
            // is signed out first, and the credentials are then handed to sign-in.
            if(user != null) {
                if(user.email.equals(email, ignoreCase = true))
                    return Intent(App.instance, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                SnackbarHelper.signOut()
            }
            activityIntent = Intent(App.instance, SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("credentials", String.format("%s:%s", email, password))
        }
        else {
            // For every other link, a missing refresh token sends the user to sign-in; otherwise
            // the home screen opens.
            activityIntent = if (!UserSessionStore.hasRefreshToken()) Intent(App.instance, SignInActivity::class.java)
            else Intent(App.instance, HomeActivity::class.java)
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        }
        // Every branch either assigns activityIntent or returns early, so the non-null assertion
        // holds.
        return activityIntent!!
    }
}
