package meltebex.com.meltebex2_0.datamanagement

import com.google.firebase.messaging.FirebaseMessaging
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.PostSignInResponse
import meltebex.com.meltebex2_0.api.models.PostUpdateUserRequest
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

/**
 * Singleton which is responsible for managing the session of the user and storing related
 * information to persist across app launches and other essential information.
 */
class UserSessionStore private constructor() {
    private val compositeDisposable = be.a_2()

    private val userBehaviorSubject = ve.a_2.E<User>()
    private val drivers = HashMap<String, Driver>()

    init {
        // Only restore the stored user while the object box is still open
        if (!pd.a_2.b().isClosed) {
            val existingUser = User.current()

            if (existingUser != null) {
                //Publish the stored user
                publishUser(user = existingUser)

                //Get the list of drivers for the current user
                if (App.instance.isInternetConnected) {
                    compositeDisposable.c(
                        prefetchDrivers(existingUser).t()
                    )
                }
            }
        }
    }

    fun registerFcmToken() {
        if (!hasRefreshToken()) return


        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { task ->
                //Make sure the task has not errored.
                if (task.isSuccessful) {
                    task.result.also {
                        //Check if the token has not been updated.
                        if (SnackbarHelper.isEmptyOrNull(getCurrentUser()?.mobileDeviceToken) ||
                            !SnackbarHelper.isSameToken(getCurrentUser()?.mobileDeviceToken, it)
                        ) {
                            sg.a_2.a.c(
                                "#FCM Updating Token current token: %s new token: %s",
                                getCurrentUser()?.mobileDeviceToken,
                                it
                            )
                            compositeDisposable.c(
                                MeltebexApi.updateUser3(
                                    PostUpdateUserRequest(it),
                                    getCurrentUser()?.id ?: App.instance.getString(R.string.unknown)
                                )
                                    .z(ue.a_2.b())
                                    .t(ue.a_2.b())
                                    .x(
                                        ::onTokenUpdated,
                                        { sg.a_2.a.c("#FCM TOKEN UPDATE FAILURE") }
                                    )
                            )
                        }
                    }
                } else {
                    task.exception.let {
                        sg.a_2.a.e(it, "#FCM ERROR")
                    }
                }
            }
    }

    private fun onTokenUpdated(response: Any) {
        sg.a_2.a.c("#FCM TOKEN UPDATE SUCCESS")
    }

    private fun publishUser(user: User) {
        sg.a_2.a.a("#UpdatingSubscribers")
        userBehaviorSubject.e(user)
    }

    private fun copyDriverList(): MutableList<Driver> = ArrayList(drivers.values)

    private fun prefetchDrivers(user: User): yd.b_2 {

        return if (!user.isLiteDriver) {
            MeltebexApi
                .getDriversByCarrierId2(user.carrier.id)
                .z(ue.a_2.b())
                .t(ue.a_2.a())
                .o {
                    drivers.clear()
                    it.forEach { driver ->
                        drivers[driver.id] = driver
                    }
                    yd.b_2.d()
                }.r {
                    true
                }
        } else yd.b_2.d()
    }

    private fun storeSessionAndSync(
        user: User,
        email: String,
        password: String,
        token: String,
        refreshToken: String,
        tokenExpiresAt: Long
    ) {
        AppPrefs.email = email
        AppPrefs.password = password
        AppPrefs.token = token
        AppPrefs.refreshToken = refreshToken

        //Convert the expiration date to milliseconds if it is given in seconds
        AppPrefs.tokenExpiresAt =
            if (tokenExpiresAt.toString().length == 10) tokenExpiresAt * 1000 else tokenExpiresAt

        //Set the refresh token expiration date to be 2 weeks from now, minus five minutes
        val refreshTokenExpiration = Calendar.getInstance().apply {
            timeInMillis = TimeZoneTracker.getInstance().now().time - (1000 * 60 * 5)
            add(Calendar.WEEK_OF_YEAR, 2)
        }
        sg.a_2.a.c("#AUTH refreshTokenExpiration: %s", refreshTokenExpiration.time)
        AppPrefs.refreshTokenExpiresAt = refreshTokenExpiration.timeInMillis

        // Notify those who are subscribed
        publishUser(user = user)

        Thread { saveUserInBackground(user) }.start()
    }

    private fun saveUserInBackground(user: User) {
        //The box may have been closed if a logout just occurred
        if (pd.a_2.b().isClosed) return

        // User could be a new user so save to local cache as well for next time
        user.save()

        //Perform FCM registration
        registerFcmToken()
    }

    /**
     * Performs a sign in with the email and password. If the user is not found or an error
     * occurs, the user instance of this UserSessionStore will not be modified.
     */
    fun signInWithEmailAndPassword(email: String, password: String): yd.n_2<PostSignInResponse.Data.Auth> {
        sg.a_2.a.a("signInWithEmailAndPassword(email: $email)")

        if (!App.instance.isInternetConnected) {
            return yd.n_2.l(
                Exception(App.instance.getString(R.string.no_internet_connection_excl))
            )
        }

        return MeltebexApi
            .postSignIn2(email, password)
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .q {
                if (it.e()) {
                    it.a()?.data?.signIn?.let { signinData ->
                        val user = signinData.user
                        val userSessionEmail = signinData.user?.email
                        // Behaviorsubject publishes new signed in user to all subscribed
                        // components
                        if (user != null && userSessionEmail != null) {
                            if (user.disabled) {
                                throw ce.b_2.a(
                                    LogOutException(App.instance.getString(R.string.user_account_disabled))
                                )
                            } else if (user.broker != null) {
                                throw ce.b_2.a(
                                    LogOutException(App.instance.getString(R.string.brokers_cant_use_mobile_app))
                                )
                            } else if (!user.isVerified) {
                                throw ce.b_2.a(
                                    LogOutException(App.instance.getString(R.string.pending_approval))
                                )
                            } else if (signinData.user?.carrier != null) {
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
                            return@q signinData
                        }
                    }

                    //Check if the first reported error marks the user as not verified
                    it.a()?.errors?.let { errors ->
                        if (!(errors.first() as PostSignInResponse.ErrorStructure).extensions.isVerified)
                            throw ce.b_2.a(
                                LogOutException("isVerified = false")
                            )
                    }

                    throw ce.b_2.a(
                        LogOutException(
                            App.instance.getString(R.string.user_is_null) +
                                    "\nuser or email was null " +
                                    "response: ${it.a()?.data}"
                        )
                    )
                } else {
                    if (it.b() in 400..499 && it.b() != 404) {
                        throw ce.b_2.a(
                            LogOutException(
                                "Sign in attempt failed with " +
                                        "email: $email" +
                                        "\nhttp code: ${it.b()}" +
                                        "\nmessage: ${it.f()}" +
                                        "\nresponse body: ${it.d()?.J()}"
                            )
                        )
                    } else {
                        throw ce.b_2.a(
                            Exception(
                                "Sign in attempt failed with " +
                                        "email: $email" +
                                        "\nhttp code: ${it.b()}" +
                                        "\nmessage: ${it.f()}" +
                                        "\nresponse body: ${it.d()?.J()}"
                            )
                        )
                    }
                }
            }
    }

    fun fetchDrivers(): yd.n_2<List<Driver>> {
        if (drivers.isNotEmpty()) return yd.n_2.p(ArrayList(drivers.values))

        getCurrentUser()?.also { existingUser ->
            return prefetchDrivers(existingUser)
                .C { copyDriverList() }
        } ?: return yd.n_2.l(Throwable("NUL USER"))
    }

    fun refreshSession(): yd.b_2 {
        if (!App.instance.isInternetConnected) {
            return yd.b_2.k(
                Exception(App.instance.getString(R.string.no_internet_connection_excl))
            )
        }

        //Validate that the refresh token is not expired
        if (TimeZoneTracker
                .getInstance()
                .now().time > AppPrefs.refreshTokenExpiresAt
        ) {
            return signInWithEmailAndPassword(
                email = AppPrefs.email ?: return yd.b_2.k(Exception("logout 1")),
                password = AppPrefs.password ?: return yd.b_2.k(Exception("logout 1"))
            ).o { yd.b_2.d() }
        }

        //Validate that we have the refresh token
        val refreshToken = AppPrefs.refreshToken.also {
            sg.a_2.a.a("Tried to get refresh token: %s", it != null)
        } ?: return yd.b_2.k(Exception("logout 2"))

        sg.a_2.a.a("Found Refresh Token")

        return MeltebexApi
            .refreshAccessToken(refreshToken)
            .o {
                if (it.e()) {
                    val refreshAccessToken = it.a()?.data?.refreshAccessToken
                    val user = refreshAccessToken?.user
                    val email = refreshAccessToken?.user?.email
                    val password = AppPrefs.password
                    if (refreshAccessToken != null && user != null && email != null && password != null) {
                        if (user.disabled) {
                            throw ce.b_2.a(
                                LogOutException(App.instance.getString(R.string.user_account_disabled))
                            )
                        } else if (user.broker != null) {
                            throw ce.b_2.a(
                                LogOutException(App.instance.getString(R.string.brokers_cant_use_mobile_app))
                            )
                        } else if (!user.isVerified) {
                            throw ce.b_2.a(
                                LogOutException(App.instance.getString(R.string.pending_approval))
                            )
                        } else if (refreshAccessToken.user?.carrier == null) {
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
                        throw ce.b_2.a(
                            LogOutException(
                                App.instance.getString(R.string.user_is_null) +
                                        "\nuser, email or password was null " +
                                        "response: ${it.a()?.data}"
                            )
                        )
                    }

                    //Return completed
                    yd.b_2.d()
                } else {
                    if (it.b() in 400..499 && it.b() != 404) {
                        //Check if the refresh token is expired
                        with(it.d()) {
                            val errorText = this?.J()
                            if (this != null && errorText != null && errorText.contains("TOKEN_EXPIRED", true)) {

                                sg.a_2.a.c("#AUTH refreshAcessToken failed because refreshToken is EXPIRED, ATTEMPTING SIGN IN")
                                //Perform a sign in as the refresh token is no longer valid
                                val email = AppPrefs.email
                                val password = AppPrefs.password
                                if (email != null && password != null) {
                                    return@o signInWithEmailAndPassword(
                                        email = email,
                                        password = password
                                    ).o { yd.b_2.d() }
                                }
                            }
                        }

                        throw ce.b_2.a(
                            LogOutException(
                                "Refresh Access Token attempt failed with " +
                                        "token: $refreshToken" +
                                        "\nhttp code: ${it.b()}" +
                                        "\nmessage: ${it.f()}" +
                                        "\nresponse body: ${it.d()?.J()}"
                            )
                        )
                    } else {
                        throw ce.b_2.a(
                            Exception(
                                "Refresh Access Token attempt failed with " +
                                        "token: $refreshToken" +
                                        "\nhttp code: ${it.b()}" +
                                        "\nmessage: ${it.f()}" +
                                        "\nresponse body: ${it.d()?.J()}"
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
        private val INSTANCE = AtomicReference<UserSessionStore?>(null)

        /**
         * Disposes pending work and sets instance to null so that a new instance is created
         * on the next access.
         */
        fun logout() {
            getInstance().compositeDisposable.d()
            INSTANCE.set(null)
        }

        /**
         * Used to access the singleton instance of the user session store.
         */
        fun getInstance(): UserSessionStore {
            return synchronized(INSTANCE) {
                if (INSTANCE.get() == null) {
                    INSTANCE.set(
                        UserSessionStore()
                    )
                }

                return@synchronized INSTANCE.get()!!
            }
        }

        fun hasRefreshToken(): Boolean = with(AppPrefs.refreshToken) {
            !(this == null || this.isBlank())
        }
    }

    fun getCurrentUser(): User? {
        return userBehaviorSubject.F()
    }

    /**
     * Gets an observable whose value will be set to the value of the user when they sign in.
     */
    fun getUserObservable(): yd.j_2<User> {
        return userBehaviorSubject
    }

    /**
     * Returns the key to use for storing the user specific information
     */
    fun getUserKey(): String {
        return if (!SnackbarHelper.isEmptyOrNull(getCurrentUser()?.id)) {
            "phone_${getCurrentUser()?.id}"
        } else "no_id"
    }

    class LogOutException(private val m: String) : Exception(m)
}
