/*
 * Keeps the signed-in user's session: it restores a saved User when built, signs in or refreshes
 * tokens through AppApi, and writes credentials and token expiry times to AppPrefs. Each
 * successful sign-in or refresh goes through storeSessionAndSync, which publishes the user on a
 * BehaviorSubject read through currentUser and userObservable, then saves the user and registers
 * the FCM token on a separate thread. A carrier's driver list is fetched and cached in a map that
 * fetchDrivers serves from. The companion object lazily builds one shared instance; logout
 * disposes its pending subscriptions and clears it, so the next access builds a fresh store.
 */
package meltebex.com.meltebex2_0.datamanagement

import com.google.firebase.messaging.FirebaseMessaging
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.PostSignInResponse
import meltebex.com.meltebex2_0.api.models.PostUpdateUserRequest
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Singleton which is responsible for managing the session of the user and storing related
 * information to persist across app launches and other essential information.
 */
class UserSessionStore private constructor() {
    /**
     * Holds the subscriptions started by the init block and registerFcmToken; logout disposes it,
     * which cancels any of them still running.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Keeps the latest published user and replays it to each new subscriber; its value backs
     * currentUser, which stays null until publishUser first runs.
     */
    private val userBehaviorSubject = BehaviorSubject.create<User>()
    /**
     * Drivers keyed by driver id, filled only by prefetchDrivers; a non-empty map is returned by
     * fetchDrivers without a new request.
     */
    private val drivers = HashMap<String, Driver>()

    /**
     * Runs once per instance, when getInstance first builds the store, including the first access
     * after logout.
     */
    init {
        // Only restore the stored user while the object box is still open
        if (!ObjectBoxHolder.boxStore.isClosed) {
            // Null when nothing has been saved, in which case no user is published and currentUser
            // stays null.
            val existingUser = User.loadCurrent()

            if (existingUser != null) {
                //Publish the stored user
                publishUser(user = existingUser)

                //Get the list of drivers for the current user
                if (App.instance.isInternetConnected) {
                    // Fire-and-forget prefetch; subscribe() needs no error handler because
                    // prefetchDrivers turns every error into completion.
                    compositeDisposable.add(
                        prefetchDrivers(existingUser).subscribe()
                    )
                }
            }
        }
    }

    fun registerFcmToken() {
        // Returns without contacting Firebase unless hasRefreshToken finds a non-blank refresh
        // token in AppPrefs.
        if (!hasRefreshToken()) return


        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { task ->
                //Make sure the task has not errored.
                if (task.isSuccessful) {
                    // The token is sent only when the current user has no stored token or a
                    // different one; if both are the same value, no request is made.
                    task.result.also {
                        //Check if the token has not been updated.
                        if (SnackbarHelper.isEmptyOrNull(currentUser?.mobileDeviceToken) ||
                            !SnackbarHelper.isSameToken(currentUser?.mobileDeviceToken, it)
                        ) {
                            Timber.e(
                                "#FCM Updating Token current token: %s new token: %s",
                                currentUser?.mobileDeviceToken,
                                it
                            )
                            // If currentUser is null the id falls back to the R.string.unknown
                            // text; the result is only logged through onTokenUpdated or the
                            // failure lambda.
                            compositeDisposable.add(
                                AppApi.updateUser3(
                                    PostUpdateUserRequest(it),
                                    currentUser?.id ?: App.instance.getString(R.string.unknown)
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(
                                        ::onTokenUpdated,
                                        { Timber.e("#FCM TOKEN UPDATE FAILURE") }
                                    )
                            )
                        }
                    }
                } else {
                    // The exception may be null here; it is handed to Timber either way.
                    task.exception.let {
                        Timber.e(it, "#FCM ERROR")
                    }
                }
            }
    }

    private fun onTokenUpdated(response: Any) {
        Timber.e("#FCM TOKEN UPDATE SUCCESS")
    }

    /**
     * The single place that pushes a user to subscribers, used by init and storeSessionAndSync.
     */
    private fun publishUser(user: User) {
        Timber.d("#UpdatingSubscribers")
        userBehaviorSubject.onNext(user)
    }

    /**
     * Returns a new list, so callers can change it without touching the cached map.
     */
    private fun copyDriverList(): MutableList<Driver> = ArrayList(drivers.values)

    /**
     * Lite drivers skip the request and complete at once, leaving the cache as it is.
     * onErrorComplete with a predicate of true turns any failure into completion, so callers see
     * success with an unchanged, possibly empty, cache.
     */
    private fun prefetchDrivers(user: User): Completable {

        return if (!user.isLiteDriver) {
            AppApi
                .getDriversByCarrierId2(user.carrier.id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapCompletable {
                    // Clearing first means drivers missing from the new response drop out of the
                    // cache; if two drivers share an id, the later one wins.
                    drivers.clear()
                    it.forEach { driver ->
                        drivers[driver.id] = driver
                    }
                    Completable.complete()
                }.onErrorComplete {
                    true
                }
        } else Completable.complete()
    }

    /**
     * Shared by sign-in and refresh. The expiry is treated as seconds when it has exactly 10
     * digits, so 1234567890 is stored as 1234567890000, while a 13-digit value is kept as is. The
     * user is published before the save so subscribers see it at once, and the save and FCM
     * registration then run off the calling thread.
     */
    private fun storeSessionAndSync(
        user: User,
        email: String,
        password: String,
        token: String,
        refreshToken: String,
        tokenExpiresAt: Long
    ) {
        // The email and password are kept so refreshSession can sign in again when the refresh
        // token has expired or is rejected as expired.
        AppPrefs.email = email
        AppPrefs.password = password
        AppPrefs.token = token
        AppPrefs.refreshToken = refreshToken

        //Convert the expiration date to milliseconds if it is given in seconds
        AppPrefs.tokenExpiresAt =
            if (tokenExpiresAt.toString().length == 10) tokenExpiresAt * 1000 else tokenExpiresAt

        //Set the refresh token expiration date to be 2 weeks from now, minus five minutes
        val refreshTokenExpiration = Calendar.getInstance().apply {
            // Example: a now of 1000000000000 ms minus 300000 ms gives 999999700000; adding two
            // weeks (1209600000 ms) gives 1001209300000.
            timeInMillis = TimeZoneTracker.getInstance().now().time - (1000 * 60 * 5)
            add(Calendar.WEEK_OF_YEAR, 2)
        }
        Timber.e("#AUTH refreshTokenExpiration: %s", refreshTokenExpiration.time)
        // refreshSession compares the current time against this value to choose between a token
        // refresh and a full sign-in.
        AppPrefs.refreshTokenExpiresAt = refreshTokenExpiration.timeInMillis

        // Notify those who are subscribed
        publishUser(user = user)

        // A plain thread, so the save and FCM registration never block the Rx scheduler thread
        // that called this.
        Thread { saveUserInBackground(user) }.start()
    }

    /**
     * Saving comes before registerFcmToken, which reads currentUser; publishUser has already set
     * that value by the time this runs.
     */
    private fun saveUserInBackground(user: User) {
        //The box may have been closed if a logout just occurred
        if (ObjectBoxHolder.boxStore.isClosed) return

        // User could be a new user so save to local cache as well for next time
        user.save()

        //Perform FCM registration
        registerFcmToken()
    }

    /**
     * Performs a sign in with the email and password. If the user is not found or an error
     * occurs, the user instance of this UserSessionStore will not be modified.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Single<PostSignInResponse.Data.Auth> {
        Timber.d("signInWithEmailAndPassword(email: $email)")

        // Fails without making a request when there is no connection; the error carries the
        // localized no-internet message.
        if (!App.instance.isInternetConnected) {
            return Single.error(
                Exception(App.instance.getString(R.string.no_internet_connection_excl))
            )
        }

        // Signing out closed the local store; a sign-in in the same run opens it again.
        ObjectBoxHolder.init()

        // On a successful HTTP response with a user and email, the checks run in order: disabled,
        // broker, then unverified, each failing with a LogOutException. The session is stored only
        // when a carrier is present, but signinData is returned even without one, in which case
        // nothing is stored or published.
        return AppApi
            .postSignIn2(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                if (it.isSuccessful) {
                    it.body()?.data?.signIn?.let { signinData ->
                        val user = signinData.user
                        val userSessionEmail = signinData.user?.email
                        // Behaviorsubject publishes new signed in user to all subscribed
                        // components
                        if (user != null && userSessionEmail != null) {
                            if (user.disabled) {
                                // Exceptions.propagate wraps a non-runtime exception in a
                                // RuntimeException, so subscribers receive a RuntimeException
                                // whose cause is the LogOutException.
                                throw Exceptions.propagate(
                                    LogOutException(App.instance.getString(R.string.user_account_disabled))
                                )
                            } else if (user.broker != null) {
                                throw Exceptions.propagate(
                                    LogOutException(App.instance.getString(R.string.brokers_cant_use_mobile_app))
                                )
                            } else if (!user.isVerified) {
                                throw Exceptions.propagate(
                                    LogOutException(App.instance.getString(R.string.pending_approval))
                                )
                            } else if (signinData.user?.carrier != null) {
                                // Runs inside map on the io scheduler, so the AppPrefs writes and
                                // publishUser happen on that thread.
                                storeSessionAndSync(
                                    user = user,
                                    email = userSessionEmail,
                                    password = password,
                                    token = signinData.accessToken,
                                    refreshToken = signinData.refreshToken,
                                    tokenExpiresAt = signinData.expiresAt
                                )
                            }

                            //Return the data
                            return@map signinData
                        }
                    }

                    //Check if the first reported error marks the user as not verified
                    it.body()?.errors?.let { errors ->
                        if (!(errors.first() as PostSignInResponse.Error).extensions.isVerified)
                            // Fires only when the first reported error says the user is not
                            // verified; otherwise control falls through to the generic failure
                            // below.
                            throw Exceptions.propagate(
                                LogOutException("isVerified = false")
                            )
                    }

                    // Reached when the HTTP call succeeded but the body lacked sign-in data, a
                    // user or an email.
                    throw Exceptions.propagate(
                        LogOutException(
                            App.instance.getString(R.string.user_is_null) +
                                    "\nuser or email was null " +
                                    "response: ${it.body()?.data}"
                        )
                    )
                } else {
                    // Example: 401 or 403 become a LogOutException, while 404, 500 or 503 become a
                    // plain Exception, so callers can tell them apart by type.
                    if (it.code() in 400..499 && it.code() != 404) {
                        throw Exceptions.propagate(
                            LogOutException(
                                "Sign in attempt failed with " +
                                        "email: $email" +
                                        "\nhttp code: ${it.code()}" +
                                        "\nmessage: ${it.message()}" +
                                        "\nresponse body: ${it.errorBody()?.string()}"
                            )
                        )
                    } else {
                        throw Exceptions.propagate(
                            Exception(
                                "Sign in attempt failed with " +
                                        "email: $email" +
                                        "\nhttp code: ${it.code()}" +
                                        "\nmessage: ${it.message()}" +
                                        "\nresponse body: ${it.errorBody()?.string()}"
                            )
                        )
                    }
                }
            }
    }

    /**
     * If the cache is empty and the prefetch fails, or the user is a lite driver, this still
     * succeeds with an empty list. With no current user it fails with the "NUL USER" error.
     */
    fun fetchDrivers(): Single<List<Driver>> {
        if (drivers.isNotEmpty()) return Single.just(ArrayList(drivers.values))

        currentUser?.also { existingUser ->
            return prefetchDrivers(existingUser)
                .toSingle { copyDriverList() }
        } ?: return Single.error(Throwable("NUL USER"))
    }

    /**
     * Checks run in order: network, refresh-token expiry time, presence of a refresh token, then
     * the refresh request.
     */
    fun refreshSession(): Completable {
        if (!App.instance.isInternetConnected) {
            return Completable.error(
                Exception(App.instance.getString(R.string.no_internet_connection_excl))
            )
        }

        //Validate that the refresh token is not expired
        if (TimeZoneTracker
                .getInstance()
                .now().time > AppPrefs.refreshTokenExpiresAt
        ) {
            // Once the refresh window has passed, a full sign-in replaces the refresh. A missing
            // stored email or password fails before any request, and only the completion or error
            // of the sign-in is kept.
            return signInWithEmailAndPassword(
                email = AppPrefs.email ?: return Completable.error(Exception("logout 1")),
                password = AppPrefs.password ?: return Completable.error(Exception("logout 1"))
            ).flatMapCompletable { Completable.complete() }
        }

        //Validate that we have the refresh token
        val refreshToken = AppPrefs.refreshToken.also {
            // Logs only whether a token exists, not the token itself.
            Timber.d("Tried to get refresh token: %s", it != null)
        } ?: return Completable.error(Exception("logout 2"))

        Timber.d("Found Refresh Token")

        return AppApi
            .refreshAccessToken(refreshToken)
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val refreshAccessToken = it.body()?.data?.refreshAccessToken
                    val user = refreshAccessToken?.user
                    val email = refreshAccessToken?.user?.email
                    val password = AppPrefs.password
                    // The password comes from AppPrefs so storeSessionAndSync can write it back
                    // unchanged alongside the new tokens.
                    if (refreshAccessToken != null && user != null && email != null && password != null) {
                        if (user.disabled) {
                            throw Exceptions.propagate(
                                LogOutException(App.instance.getString(R.string.user_account_disabled))
                            )
                        } else if (user.broker != null) {
                            throw Exceptions.propagate(
                                LogOutException(App.instance.getString(R.string.brokers_cant_use_mobile_app))
                            )
                        } else if (!user.isVerified) {
                            throw Exceptions.propagate(
                                LogOutException(App.instance.getString(R.string.pending_approval))
                            )
                        } else if (refreshAccessToken.user?.carrier == null) {
                            // Without a carrier, this shows an error and still completes
                            // successfully, leaving the previously stored tokens and user as they
                            // were.
                            SnackbarHelper.showNoCarrierError()
                        } else storeSessionAndSync(
                            user = user,
                            email = email,
                            password = password,
                            token = refreshAccessToken.accessToken,
                            refreshToken = refreshAccessToken.refreshToken,
                            tokenExpiresAt = refreshAccessToken.expiresAt
                        )


                    } else {
                        throw Exceptions.propagate(
                            LogOutException(
                                App.instance.getString(R.string.user_is_null) +
                                        "\nuser, email or password was null " +
                                        "response: ${it.body()?.data}"
                            )
                        )
                    }

                    //Return completed
                    Completable.complete()
                } else {
                    // For 4xx codes other than 404, an error body containing TOKEN_EXPIRED
                    // (case-insensitive) leads to a sign-in with the stored credentials instead of
                    // a failure.
                    if (it.code() in 400..499 && it.code() != 404) {
                        //Check if the refresh token is expired
                        with(it.errorBody()) {
                            val errorText = this?.string()
                            if (this != null && errorText != null && errorText.contains("TOKEN_EXPIRED", true)) {

                                Timber.e("#AUTH refreshAcessToken failed because refreshToken is EXPIRED, ATTEMPTING SIGN IN")
                                //Perform a sign in as the refresh token is no longer valid
                                val email = AppPrefs.email
                                val password = AppPrefs.password
                                if (email != null && password != null) {
                                    return@flatMapCompletable signInWithEmailAndPassword(
                                        email = email,
                                        password = password
                                    ).flatMapCompletable { Completable.complete() }
                                }
                            }
                        }

                        // Reached for other 4xx errors, or when the token expired but no email or
                        // password is stored.
                        throw Exceptions.propagate(
                            LogOutException(
                                "Refresh Access Token attempt failed with " +
                                        "token: $refreshToken" +
                                        "\nhttp code: ${it.code()}" +
                                        "\nmessage: ${it.message()}" +
                                        "\nresponse body: ${it.errorBody()?.string()}"
                            )
                        )
                    } else {
                        // A plain Exception rather than a LogOutException, matching the 404 and
                        // non-4xx handling in signInWithEmailAndPassword.
                        throw Exceptions.propagate(
                            Exception(
                                "Refresh Access Token attempt failed with " +
                                        "token: $refreshToken" +
                                        "\nhttp code: ${it.code()}" +
                                        "\nmessage: ${it.message()}" +
                                        "\nresponse body: ${it.errorBody()?.string()}"
                            )
                        )
                    }
                }
            }
    }

    /**
     * Singleton factory - use this across classes to get instance
     */
    companion object {
        /**
         * Read and written only inside the synchronized block in getInstance and by logout.
         */
        private val INSTANCE = AtomicReference<UserSessionStore?>(null)

        /**
         * Disposes pending work and sets instance to null so that a new instance is created
         * on the next access.
         */
        fun logout() {
            // Cancels subscriptions still running; after set(null), the next getInstance builds a
            // new store whose init restores whatever user is then saved.
            getInstance().compositeDisposable.dispose()
            INSTANCE.set(null)
        }

        /**
         * Renames the Java getter to instanceValue, since getInstance would otherwise clash with
         * the getInstance() function on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: UserSessionStore
            get() = getInstance()

        /**
         * Used to access the singleton instance of the user session store.
         */
        fun getInstance(): UserSessionStore {
            // The check and the set share one lock, so two threads cannot both build a store and
            // run init twice.
            return synchronized(INSTANCE) {
                if (INSTANCE.get() == null) {
                    INSTANCE.set(
                        UserSessionStore()
                    )
                }

                return@synchronized INSTANCE.get()!!
            }
        }

        /**
         * Null, empty and whitespace-only tokens all count as missing.
         */
        fun hasRefreshToken(): Boolean = with(AppPrefs.refreshToken) {
            !(this == null || this.isBlank())
        }
    }

    /**
     * Null until a user is published, for example before sign-in when no saved user exists.
     */
    val currentUser: User?
        get() = userBehaviorSubject.value

    /**
     * Gets an observable whose value will be set to the value of the user when they sign in.
     */
    val userObservable: Observable<User>
        get() = userBehaviorSubject

    /**
     * Returns the key to use for storing the user specific information
     */
    fun getUserKey(): String {
        // Example: an id of 42 gives "phone_42"; a missing id, or one SnackbarHelper.isEmptyOrNull
        // rejects, gives "no_id".
        return if (!SnackbarHelper.isEmptyOrNull(currentUser?.id)) {
            "phone_${currentUser?.id}"
        } else "no_id"
    }

    /**
     * Thrown for disabled, broker or unverified accounts and most 4xx auth failures, and delivered
     * wrapped by Exceptions.propagate.
     */
    class LogOutException(private val m: String) : Exception(m)
}
