/*
 * Signs a user in with email and password, validates the form locally, then sends the request
 * through UserSessionStore and routes the result. A successful sign-in goes to onboarding when the
 * user has no carrier, otherwise to the splash screen, optionally after offering a
 * strong-biometric login stored through AppPrefs. Failures are mapped to messages by exception
 * type and message text, and repeated generic failures open the reset-password dialog. The accept
 * button's enabled state guards against parallel sign-in requests, and all Rx subscriptions are
 * added to compositeDisposable.
 */
package meltebex.com.meltebex2_0.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AuthInterceptor
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.PostSignInResponse
import meltebex.com.meltebex2_0.databinding.ResetPasswordDialogBinding
import meltebex.com.meltebex2_0.databinding.SignInActivityBinding
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.onboarding.OnBoardingActivity

import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import app.ui.dialog.ConfirmDialog
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SignInActivity : BaseActivity() {
    private lateinit var binding: SignInActivityBinding

    /**
     * Counts consecutive generic sign-in failures in this activity instance; it lives only in
     * memory, so recreating the activity starts it again at 0.
     */
    private var signInCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_xt_sign_in)
        binding.signUp.paint?.isUnderlineText = true
        binding.signInForgotPasswordTextView.paint?.isUnderlineText = true
        setupListeners()
        displayAppVersion()
        binding.signInPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptSignIn()
                return@setOnEditorActionListener true
            }
            false
        }
        // An optional "credentials" extra holds email and password joined by ":"; when present,
        // the form is filled and sign-in starts at once.
        val extraCredentials = intent.getStringExtra("credentials")
        if (extraCredentials != null) {
            try {
                // The part before the first colon becomes the email and the next part the
                // password. Without a colon, index 1 throws, so the catch shows the generic retry
                // message instead.
                binding.signInEmailEditText.setText(extraCredentials.split(":")[0])
                binding.signInPasswordEditText.setText(extraCredentials.split(":")[1])
                attemptSignIn()
                Timber.e("#CREDENTIALS %s", extraCredentials.split(":")[0])
            } catch (e: Exception) {
                SnackbarHelper.showMessage(binding.root, App.instance.getString(R.string.generic_error_retry))
                Timber.e(e)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // super is skipped here, so the base activity's back handling for this key is never
            // reached from this method.
            return false // Return false to do nothing
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun attemptSignIn() {
        hideKeyboard()
        if (!App.instance.isInternetConnected()) {
            SnackbarHelper.showMessage(binding.root, getString(R.string.no_internet_connection_excl))
            return
        }
        // The accept button doubles as a re-entry guard: it stays disabled while a request is in
        // flight and is re-enabled either on validation failure or in doFinally.
        if (!binding.signInAcceptTextView.isEnabled) return

        binding.signInAcceptTextView.isEnabled = false
        binding.emailContainer.error = null
        binding.passwordContainer.error = null

        var cancel = false
        var focusView: View? = null
        val email = binding.signInEmailEditText.text.toString().trim()
        val password = binding.signInPasswordEditText.text.toString()
        // The password is checked before the email, and the email check overwrites focusView. With
        // an empty email and a 3-character password, both errors show and focus lands on the email
        // field.
        if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            binding.passwordContainer.error = getString(R.string.password_is_too_short)
            focusView = binding.signInPasswordEditText
            cancel = true
        }
        if (email.isEmpty()) {
            binding.emailContainer.error = getString(R.string.field_is_required)
            focusView = binding.signInEmailEditText
            cancel = true
        } else if (!SnackbarHelper.isValidEmail(email.lowercase(Locale.ROOT))) {
            binding.emailContainer.error = getString(R.string.email_address_is_invalid)
            focusView = binding.signInEmailEditText
            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
            binding.signInAcceptTextView.isEnabled = true
        } else {
            hideKeyboard()
            // The sign-out flag of any previous session is reset before the new request, so a
            // kick-out in the new session is reported again.
            AuthInterceptor.resetLogOutCaught()
            // The request runs on the io scheduler and times out after 30 seconds with a
            // TimeoutException, which onSignInError reports separately. Results and errors are
            // delivered on the main thread.
            compositeDisposable.add(
                UserSessionStore.getInstance().signInWithEmailAndPassword(email.lowercase(Locale.ROOT), password)
                        .subscribeOn(Schedulers.io())
                        .timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoadingState(true) }
                        .doFinally {
                            // Runs after both success and error, so the overlay is always hidden
                            // and the button is re-enabled.
                            showLoadingState(false)
                            binding.signInAcceptTextView.isEnabled = true
                        }
                        .subscribe({
                            onSignInSuccess(it)
                        }, { error ->
                            onSignInError(error, email)
                        })
            )
        }
    }

    /**
     * Picks one of three routes. A missing user or carrier leads to onboarding with the token and
     * user id. Available strong biometrics together with a stored preference of exactly -2 lead to
     * the biometric offer. Every other case goes straight to splash.
     */
    private fun onSignInSuccess(auth: PostSignInResponse.Data.Auth) {
        hideKeyboardNotAlways()
        val user = auth.user
        if (user?.carrier == null) {
            startActivity(
                    Intent(App.instance, OnBoardingActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("accessToken", auth.accessToken)
                        .putExtra("id", user?.id)
            )
            SnackbarHelper.clearSnackbars()
            // Finishing removes the sign-in screen, so returning from onboarding does not come
            // back here.
            finish()
        } else if(BiometricManager.from(this).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
            && AppPrefs.getBiometricLogin() == -2){
            // The dialog cannot be cancelled, so the flow continues only through onConfirm or
            // onDismiss. Both paths end in launchSplash unless authentication errors out with a
            // code not handled below.
            ConfirmDialog.Builder().setTitle(getString(R.string.xt_enable_biometric_title_formatted,getString(R.string.xt_biometrics)))
                .setMessage(getString(R.string.xt_enable_biometric_msg_formatted,getString(R.string.xt_biometrics)))
                .setConfirmButton(getString(R.string.xt_enable))
                .setCancelButton(getString(R.string.not_now))
                .setColor(ConfirmDialog.DialogColor.Blue)
                .setCancellable(false)
                .setListener(object : ConfirmDialog.ConfirmDialogListener{
                    override fun onConfirm(text: String?) {
                        // Callbacks run on the main executor, so they may show dialogs and start
                        // activities directly.
                        val executor: Executor = ContextCompat.getMainExecutor(this@SignInActivity)
                        val biometricPrompt = BiometricPrompt(this@SignInActivity, executor,
                            object : BiometricPrompt.AuthenticationCallback() {
                                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                    super.onAuthenticationError(errorCode, errString)
                                    Timber.d("#Biometric afterInitial turn on onAuthenticaion Error : $errorCode : $errString")
                                    // Only lockout and user cancel fall back to the "enable later"
                                    // dialog. Any other error code, including the negative button,
                                    // is only logged.
                                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                                        showEnableBiometricLaterDialog()
                                    }
                                }

                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    super.onAuthenticationSucceeded(result)
                                    Timber.d("#Biometric afterInitial turn on onAuthenticaion Success")
                                    // The preference is set to 5 only after a successful strong
                                    // authentication.
                                    AppPrefs.setBiometricLogin(5)
                                    launchSplash()
                                }

                                override fun onAuthenticationFailed() {
                                    super.onAuthenticationFailed()
                                    Timber.d("#Biometric afterInitial turn on onAuthenticaion Failed")
                                    // onAuthenticationFailed is called for each unrecognised
                                    // attempt while the prompt stays open, so each such attempt
                                    // shows the fallback dialog.
                                    showEnableBiometricLaterDialog()
                                }
                            })
                        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.xt_biometrics))
                            .setSubtitle(getString(R.string.xt_biometric_reason))
                            .setNegativeButtonText(getString(R.string.xt_signout))
                            .build()
                        biometricPrompt.authenticate(promptInfo)
                    }

                    override fun onDismiss() {
                        // Declining stores -1, which differs from -2, so the offer is not made
                        // again on later sign-ins.
                        AppPrefs.setBiometricLogin(-1)
                        launchSplash()
                    }
                }).build().show(this.supportFragmentManager, "")
        }else {
            launchSplash()
        }
    }

    /**
     * Errors are classified in a fixed order: timeout first, then two server message substrings,
     * and only then the counted wrong-credentials case.
     */
    private fun onSignInError(error: Throwable, email: String) {
        SnackbarHelper.clearSnackbars()
        Timber.e(error)
        Timber.d("-------------------THREAD: %s", Thread.currentThread().name)
        Timber.d("====== error : %s ", error.message)
        when (error) {
            is TimeoutException -> {
                SnackbarHelper.showMessage(binding.root, getString(R.string.there_was_a_problem_please_sign_in_again))
            }
            else -> {
                // Matching is by substring of the exception message, so these branches depend on
                // the exact server wording.
                if (error.message?.contains("Brokers can't") == true) {
                    SnackbarHelper.showMessage(binding.root, getString(R.string.no_brokers_allowed))
                } else if (error.message?.contains("isVerified = false") == true) {
                    SnackbarHelper.showMessage(binding.root, getString(R.string.your_account_is_not_verified))
                } else {
                    // Only generic failures count. Timeouts, broker and unverified errors leave
                    // the counter unchanged. After two failures the user sees two snackbars, and
                    // the third failure resets the count to 0 and opens the reset dialog.
                    signInCount++
                    if (signInCount >= 3) {
                        signInCount = 0
                        showForgotPasswordDialog(getString(R.string.too_many_wrong_attempts), email)
                    } else {
                        SnackbarHelper.showMessage(binding.root, getString(R.string.wrong_username_or_password))
                        (if (showKeyboard()) binding.signInEmailEditText.requestFocus() else null)
                    }
                }
            }
        }
    }

    private fun launchSplash() {
        val i = Intent(this@SignInActivity, SplashActivity::class.java)
        // CLEAR_TOP with NEW_TASK, followed by finish, leaves the splash screen without this
        // activity under it.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finish()
    }

    private fun displayAppVersion() {
        try {
            // When the build type check matches, the plain version label is shown. Otherwise a
            // suffix is added after the version number.
            binding.appVersionTextView.text = if (SnackbarHelper.selectedMatchesBuildType("release", "release")) {
                "${getString(R.string.app_version)} 3.42.3260"
            } else {
                "${getString(R.string.app_version)} 3.42.3260 - release"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w(e)
        }
    }

    private fun setupListeners() {
        binding.signInAcceptTextView.setOnClickListener { attemptSignIn() }
        // Sign-up opens the same onboarding screen as a carrier-less sign-in, but without a token
        // or id.
        binding.signUp.setOnClickListener { startActivity(Intent(applicationContext, OnBoardingActivity::class.java)) }
        binding.signInForgotPasswordTextView.setOnClickListener {
            // The current email field text is passed along, and the dialog prefills it only if it
            // is a valid email.
            showForgotPasswordDialog(getString(R.string.enter_email_to_reset_password), binding.signInEmailEditText.text.toString())
        }
        binding.clearTextPassword.setOnClickListener { binding.signInPasswordEditText.setText("") }
        // The clear button is visible exactly when the password field holds at least one
        // character.
        binding.signInPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    binding.clearTextPassword.visibility = View.VISIBLE
                } else {
                    binding.clearTextPassword.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * The dialog's info message differs by caller: one text for the forgot-password link and
     * another after three failed attempts.
     */
    private fun showForgotPasswordDialog(infoMessage: String, email: String) {
        val dialogViewBinding = ResetPasswordDialogBinding.inflate(layoutInflater,
            (binding.root as ViewGroup), false)
        val dialog: AlertDialog = AlertDialog.Builder(this, R.style.DialogAlertLayout).setView(dialogViewBinding.root).show()
        val displayMetrics = SnackbarHelper.getDisplayMetrics(this)
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide screen.
        // When no display metrics are returned, it falls back to MATCH_PARENT.
        val width: Int = if (displayMetrics != null) (displayMetrics.widthPixels * 0.8).toInt() else ConstraintLayout.LayoutParams.MATCH_PARENT
        val height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)
        // The transparent window background lets the inflated layout's own background define the
        // dialog's visible shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only the cancel button or a successful send closes the dialog, not a touch outside it.
        dialog.setCanceledOnTouchOutside(false)
        if (!TextUtils.isEmpty(email) && SnackbarHelper.isValidEmail(email)) {
            dialogViewBinding.emailEdit.setText(email)
        }
        dialogViewBinding.enterEmailTextView.text = infoMessage

        dialogViewBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialogViewBinding.sendButton.setOnClickListener {
            onSendResetClicked(dialogViewBinding, dialog)
        }
    }

    /**
     * Validation errors are set on the sign-in screen's email container, not inside the dialog,
     * and the dialog stays open until a valid email is entered.
     */
    private fun onSendResetClicked(dialogViewBinding: ResetPasswordDialogBinding, dialog: AlertDialog) {
        val enteredEmail = dialogViewBinding.emailEdit.text.toString()
        if (TextUtils.isEmpty(enteredEmail)) {
            binding.emailContainer.error = getString(R.string.please_enter_email)
        } else {
            if (!SnackbarHelper.isValidEmail(enteredEmail)) {
                binding.emailContainer.error = getString(R.string.not_valid_email)
            } else {
                binding.emailContainer.error = null
                dialog.dismiss()
                // Clearing disposes every subscription still held, including a sign-in request in
                // flight, before the reset request is added.
                compositeDisposable.clear()
                compositeDisposable.add(
                        AppApi.postResetPassword2(dialogViewBinding.emailEdit.text.toString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { showLoadingState(true) }
                                .doFinally { showLoadingState(false) }
                                .subscribe({emailSent ->
                                    if (emailSent){
                                        SnackbarHelper.showSuccessMessage(binding.root, getString(R.string.email_sent))
                                    }else{
                                        // A false result and any request error both show the same
                                        // "email not found" message.
                                        SnackbarHelper.showMessage(binding.root, getString(R.string.email_not_found_in_system))
                                    }
                                }, {
                                    SnackbarHelper.showMessage(binding.root, getString(R.string.email_not_found_in_system))
                                })
                )
            }
        }
    }

    /**
     * Only length is checked: "abc12" has 5 characters and is rejected, while "abc123" passes.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length >= 6
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager?
        val view = currentFocus
        if (view != null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun hideKeyboardNotAlways() {
        val imm: InputMethodManager?
        val view = currentFocus
        // HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly force it open.
        if (view != null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The return value reports whether a focused view existed, not whether the keyboard actually
     * appeared.
     */
    private fun showKeyboard(): Boolean {
        val imm: InputMethodManager?
        val view = currentFocus
        if (view != null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, 0)
            return true
        }
        return false
    }

    /**
     * The overlay covers the sign-in layout while a sign-in or reset request runs, and doFinally
     * removes it.
     */
    private fun showLoadingState(show: Boolean) {
        if (show) {
            SnackbarHelper.showLoadingOverlay(binding.signInActivityLayout)
        } else {
            SnackbarHelper.hideLoadingOverlay(binding.signInActivityLayout)
        }
    }

    /**
     * The only route out is the single OK button, since the dialog cannot be cancelled and
     * onDismiss does nothing. Confirming stores -1, like declining the first offer, and continues
     * to splash.
     */
    private fun showEnableBiometricLaterDialog(){
        ConfirmDialog.Builder().setTitle(getString(R.string.xt_enable_later_title))
            .setMessage(getString(R.string.xt_enable_later_msg_formatted,getString(R.string.xt_biometrics)))
            .setConfirmButton(getString(R.string.ok))
            .setSingleButton(true)
            .setColor(ConfirmDialog.DialogColor.Blue)
            .setCancellable(false)
            .setListener(object : ConfirmDialog.ConfirmDialogListener{
                override fun onConfirm(text: String?) {
                    AppPrefs.setBiometricLogin(-1)
                    launchSplash()
                }
                override fun onDismiss() {
                }
            }).build().show(this.supportFragmentManager, "")
    }
}
