package meltebex.com.meltebex2_0.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.ui.BaseFragment.DarkModeConfig
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.RecentSearch
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import java.util.Calendar
import java.util.UUID

/**
 * The app's preferences, kept in one plain SharedPreferences file. Values are stored as they are
 * given; lists and maps are stored as JSON. The session values (token, refresh token, expiry
 * times, email and password) are written by UserSessionStore and read by AuthInterceptor.
 */
object AppPrefs {

    private const val PREFS_NAME = "meltebex_prefs"

    private const val KEY_TOKEN = "token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_TOKEN_EXPIRES_AT = "token_expires_at"
    private const val KEY_REFRESH_TOKEN_EXPIRES_AT = "refresh_token_expires_at"
    private const val KEY_EMAIL = "email"
    private const val KEY_PASSWORD = "password"
    private const val KEY_BIOMETRIC_LOGIN = "biometric_login"
    private const val KEY_LAST_FOREGROUND_TIME = "last_foreground_time"
    private const val KEY_LIGHT_DARK_CONFIG = "light_dark_config"
    private const val KEY_LITE_TRACKING_ENABLED = "lite_tracking_enabled"
    private const val KEY_GEOFENCE_ENABLED = "geofence_enabled"
    private const val KEY_FIRST_TIME_COUNT = "first_time_count"
    private const val KEY_PRICE_NEGOTIATION_ENABLED = "price_negotiation_enabled"
    private const val KEY_NEWS_VERSION_SEEN = "news_version_seen"
    private const val KEY_LOAD_FEED_SORT = "load_feed_sort"
    private const val KEY_RECENT_LOAD_FEED_SEARCH = "recent_load_feed_search"
    private const val KEY_RECENT_PLACES = "recent_places"
    private const val KEY_RECENT_TRAILER_IDS = "recent_trailer_ids"
    private const val KEY_RECENT_DRIVER_IDS = "recent_driver_ids"
    private const val KEY_RECENT_TRUCK_IDS = "recent_truck_ids"
    private const val KEY_VIOLATION_NOTIFICATIONS = "violation_notifications"
    private const val KEY_INSTALL_ID = "install_id"

    /** -2: never chosen (sign-in offers it), -1: off, 0 and up: minutes (24: a day) in background. */
    private const val BIOMETRIC_NOT_SET = -2

    /** Recent places kept for the place search, newest first. */
    private const val MAX_RECENT_PLACES = 5

    /**
     * One Gson instance serves all the JSON lists and maps below.
     */
    private val gson = Gson()

    /**
     * Fetched on each access through App.instance, so App.instance must be set before any
     * preference is read. Android returns the same cached object for a name.
     */
    private val prefs: SharedPreferences
        get() = App.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * apply() updates memory at once and writes to disk later. Setting null removes the key.
     */
    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    var refreshToken: String?
        get() = prefs.getString(KEY_REFRESH_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_REFRESH_TOKEN, value).apply()

    /** Milliseconds since the epoch; 0 when no token was saved. */
    var tokenExpiresAt: Long
        get() = prefs.getLong(KEY_TOKEN_EXPIRES_AT, 0L)
        set(value) = prefs.edit().putLong(KEY_TOKEN_EXPIRES_AT, value).apply()

    var refreshTokenExpiresAt: Long
        get() = prefs.getLong(KEY_REFRESH_TOKEN_EXPIRES_AT, 0L)
        set(value) = prefs.edit().putLong(KEY_REFRESH_TOKEN_EXPIRES_AT, value).apply()

    var email: String?
        get() = prefs.getString(KEY_EMAIL, null)
        set(value) = prefs.edit().putString(KEY_EMAIL, value).apply()

    var password: String?
        get() = prefs.getString(KEY_PASSWORD, null)
        set(value) = prefs.edit().putString(KEY_PASSWORD, value).apply()

    var biometricLogin: Int
        /**
         * JvmName keeps this getter from clashing on the JVM with getBiometricLogin() below, which
         * is the form Java callers use.
         */
        @JvmName("biometricLoginProperty") get() = prefs.getInt(KEY_BIOMETRIC_LOGIN, BIOMETRIC_NOT_SET)
        @JvmName("biometricLoginProperty") set(value) = prefs.edit().putInt(KEY_BIOMETRIC_LOGIN, value).apply()

    fun getBiometricLogin(): Int = biometricLogin

    fun setBiometricLogin(value: Int) {
        biometricLogin = value
    }

    /** When the app last went to the background, in milliseconds; 0 when reset. */
    var lastForegroundTime: Long
        @JvmName("lastForegroundTimeProperty") get() = prefs.getLong(KEY_LAST_FOREGROUND_TIME, 0L)
        @JvmName("lastForegroundTimeProperty") set(value) = prefs.edit().putLong(KEY_LAST_FOREGROUND_TIME, value).apply()

    fun getLastForegroundTime(): Long = lastForegroundTime

    /** Whether today is another calendar day than that of lastForegroundTime (the daily biometric lock). */
    fun isLastForegroundOnAnotherDay(): Boolean {
        val now = Calendar.getInstance()
        val last = Calendar.getInstance().apply { timeInMillis = lastForegroundTime }
        // Compares calendar days in the default time zone. 23:59 then 00:01 counts as another day,
        // and a stored 0 always does.
        return now.get(Calendar.YEAR) != last.get(Calendar.YEAR) || now.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR)
    }

    fun setLastForegroundTime(value: Long) {
        lastForegroundTime = value
    }

    /** The saved theme choice; FOLLOW_SYSTEM until one is saved. */
    fun getLightDarkModeConfig(): DarkModeConfig =
        prefs.getString(KEY_LIGHT_DARK_CONFIG, null)
            ?.let { name -> DarkModeConfig.values().firstOrNull { it.name == name } }
            ?: DarkModeConfig.FOLLOW_SYSTEM

    fun getLightDarkConfig(): DarkModeConfig = getLightDarkModeConfig()

    /**
     * Stored by name, so renaming a DarkModeConfig constant makes older saves read back as
     * FOLLOW_SYSTEM.
     */
    fun setLightDarkModeConfig(config: DarkModeConfig) {
        prefs.edit().putString(KEY_LIGHT_DARK_CONFIG, config.name).apply()
    }

    var isLiteTrackingEnabled: Boolean
        @JvmName("liteTrackingEnabledProperty") get() = prefs.getBoolean(KEY_LITE_TRACKING_ENABLED, false)
        @JvmName("liteTrackingEnabledProperty") set(value) = prefs.edit().putBoolean(KEY_LITE_TRACKING_ENABLED, value).apply()

    fun isLiteTrackingEnabled(): Boolean = isLiteTrackingEnabled

    fun setLiteTrackingEnabled(enabled: Boolean) {
        isLiteTrackingEnabled = enabled
    }

    /**
     * Runs [onChange] on the main thread each time lite tracking is switched on or off (from the
     * settings page or the Journey tab). SharedPreferences holds its listeners weakly, so the caller
     * keeps the returned listener and hands it to [unregisterListener] when done.
     */
    fun registerLiteTrackingListener(onChange: () -> Unit): SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_LITE_TRACKING_ENABLED) onChange()
        }.also { prefs.registerOnSharedPreferenceChangeListener(it) }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    fun isGeofenceEnabled(): Boolean = prefs.getBoolean(KEY_GEOFENCE_ENABLED, false)

    fun setGeofenceEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_GEOFENCE_ENABLED, enabled).apply()
    }

    /** Counts the arrivals a driver reported while geofencing was off. */
    fun incrementFirstTimeCount() {
        // The count starts at 0, so the first call stores 1, the only value for which the prompt
        // is shown.
        prefs.edit().putInt(KEY_FIRST_TIME_COUNT, prefs.getInt(KEY_FIRST_TIME_COUNT, 0) + 1).apply()
    }

    /** The geofence prompt is shown for the first counted arrival only. */
    fun shouldShowGeofencePrompt(): Boolean = prefs.getInt(KEY_FIRST_TIME_COUNT, 0) == 1

    fun isPriceNegotiationEnabled(): Boolean = prefs.getBoolean(KEY_PRICE_NEGOTIATION_ENABLED, false)

    fun setPriceNegotiationEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_PRICE_NEGOTIATION_ENABLED, enabled).apply()
    }

    var newsVersionSeen: Int
        @JvmName("newsVersionSeenProperty") get() = prefs.getInt(KEY_NEWS_VERSION_SEEN, 0)
        @JvmName("newsVersionSeenProperty") set(value) = prefs.edit().putInt(KEY_NEWS_VERSION_SEEN, value).apply()

    fun setNewsVersionSeen(version: Int) {
        newsVersionSeen = version
    }

    /** Null until the user picks a sort order. */
    var loadFeedSort: LoadCardBinder.SortOrder?
        get() = prefs.getString(KEY_LOAD_FEED_SORT, null)
            ?.let { name -> LoadCardBinder.SortOrder.values().firstOrNull { it.name == name } }
        set(value) = prefs.edit().putString(KEY_LOAD_FEED_SORT, value?.name).apply()

    /** The recent load feed searches as a JSON list, or null when none were saved. */
    fun getRecentLoadFeedSearch(): String? = prefs.getString(KEY_RECENT_LOAD_FEED_SEARCH, null)

    /** Puts the search first, drops an older entry for the same places and keeps five. */
    fun saveRecentLoadFeedSearch(search: RecentSearch) {
        // RecentSearch equality decides what counts as a duplicate. The cap reuses
        // MAX_RECENT_PLACES: with five saved and a new search, six shrink to five and the oldest
        // goes.
        val searches = readList(KEY_RECENT_LOAD_FEED_SEARCH, object : TypeToken<List<RecentSearch>>() {}).filter { it != search }.toMutableList()
        searches.add(0, search)
        prefs.edit().putString(KEY_RECENT_LOAD_FEED_SEARCH, gson.toJson(searches.take(MAX_RECENT_PLACES))).apply()
    }

    /** Puts the place first, drops an older entry with the same address and keeps five. */
    fun saveRecentPlace(place: GeoPlace) {
        // Duplicates are matched by address only. An entry with the same address but other fields
        // is replaced by the newer one.
        val places = getRecentPlaces().filter { it.address != place.address }.toMutableList()
        places.add(0, place)
        prefs.edit().putString(KEY_RECENT_PLACES, gson.toJson(places.take(MAX_RECENT_PLACES))).apply()
    }

    fun getRecentPlaces(): List<GeoPlace> = readList(KEY_RECENT_PLACES, object : TypeToken<List<GeoPlace>>() {})

    /**
     * Stored as given, with no de-duplication or cap.
     */
    fun saveRecentTrailerIds(ids: List<String>) = writeIds(KEY_RECENT_TRAILER_IDS, ids)

    fun getRecentTrailerIds(): List<String> = readList(KEY_RECENT_TRAILER_IDS, object : TypeToken<List<String>>() {})

    fun saveRecentDriverIds(ids: List<String>) = writeIds(KEY_RECENT_DRIVER_IDS, ids)

    fun getRecentDriverIds(): List<String> = readList(KEY_RECENT_DRIVER_IDS, object : TypeToken<List<String>>() {})

    fun saveRecentTruckIds(ids: List<String>) = writeIds(KEY_RECENT_TRUCK_IDS, ids)

    fun getRecentTruckIds(): List<String> = readList(KEY_RECENT_TRUCK_IDS, object : TypeToken<List<String>>() {})

    /** Violation message to the time it was last seen, in milliseconds. */
    fun getViolationNotifications(): HashMap<String, Long> =
        prefs.getString(KEY_VIOLATION_NOTIFICATIONS, null)
            ?.let { gson.fromJson<HashMap<String, Long>>(it, object : TypeToken<HashMap<String, Long>>() {}.type) }
            ?: HashMap()

    /**
     * The whole map is rewritten each time, so callers pass the full set, not only changes.
     */
    fun setViolationNotifications(notifications: HashMap<String, Long>) {
        prefs.edit().putString(KEY_VIOLATION_NOTIFICATIONS, gson.toJson(notifications)).apply()
    }

    /** A random id made on the first call and kept for the life of the install. */
    fun getInstallId(context: Context): String {
        val store = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Reads the same file as prefs, but through the given context rather than App.instance.
        store.getString(KEY_INSTALL_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        // apply() updates memory immediately, so a later call in this process gets the same id.
        store.edit().putString(KEY_INSTALL_ID, id).apply()
        return id
    }

    /** Clears everything on sign-out except the install id. */
    fun clearAll() {
        val installId = prefs.getString(KEY_INSTALL_ID, null)
        // An editor's clear() runs before its puts whatever the call order, so the install id
        // survives the wipe.
        val editor = prefs.edit().clear()
        if (installId != null) editor.putString(KEY_INSTALL_ID, installId)
        editor.apply()
    }

    private fun writeIds(key: String, ids: List<String>) {
        prefs.edit().putString(key, gson.toJson(ids)).apply()
    }

    /**
     * A missing key gives an empty list. The TypeToken subclass keeps the element type at runtime
     * for Gson.
     */
    private fun <T> readList(key: String, type: TypeToken<List<T>>): List<T> =
        prefs.getString(key, null)?.let { gson.fromJson<List<T>>(it, type.type) } ?: emptyList()
}
