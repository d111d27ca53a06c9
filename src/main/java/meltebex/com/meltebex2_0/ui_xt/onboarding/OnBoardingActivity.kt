/*
 * Hosts web onboarding pages in a WebView and turns clicks inside them into native navigation.
 * onCreate inflates the binding and shows a loader, then configureWebView enables JavaScript and
 * DOM storage, exposes this activity to page scripts as "Android" and loads the URL from the
 * intent. On every page start it injects a click bridge script; when an access token and id were
 * passed and the page shares the first URL's origin, the injected variant also seeds local storage
 * with them. Bridge callbacks open the splash screen, external links or a sign-out dialog, or
 * restart the app with a forced flag, and back press asks for confirmation first.
 */
package meltebex.com.meltebex2_0.ui_xt.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.databinding.ActivityOnBoardingBinding
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseActivity
import meltebex.com.meltebex2_0.ui.SplashActivity

import app.ui.dialog.ConfirmDialog

import logging.Logger

import org.json.JSONObject

class OnBoardingActivity : BaseActivity() {
  /**
   * Assigned in onCreate before configureWebView runs, which reads it throughout, so
   * configureWebView must not be called earlier.
   */
  lateinit var binding: ActivityOnBoardingBinding
  // Routes clicks on elements tagged with data-mobile to the "Android" bridge.
  val clickScript = """javascript:(function() {
                window.localStorage.clear();
                window.addEventListener('click', function (e) { 
                    console.log("CLICK: " + e.target.attributes.getNamedItem('data-mobile').value);
                    switch (e.target.attributes.getNamedItem('data-mobile').value) {
                       case 'signIn':
                            e.stopPropagation();
                            Android.signInClicked();
                            break;
                       case 'signUp':
                            e.stopPropagation(); 
                            break;
                       case 'about':
                            e.stopPropagation();
                            Android.aboutClicked();
                            break;
                       case 'resources':
                            e.stopPropagation();
                            Android.resourcesClicked();
                            break;
                       case 'signOutMobile':
                            e.stopPropagation();
                            Android.signOutClicked();
                            break;
                       case 'rmisPhaseOneComplete':
                            e.stopPropagation();
                            Android.rmisPhaseOneCompleteClicked();
                            break;
                       case 'rmisPhaseTwoComplete':
                            e.stopPropagation();
                            Android.rmisPhaseTwoCompleteClicked();
                            break;
                       default:
                    }
                }, true);
                window.addEventListener('signIn', function (e) { 
                    e.stopPropagation();
                    Android.signInClicked(); 
                    
                },true);
            })()"""

  private val signInScript =
    """
        javascript:(function() {
            window.addEventListener('signIn', function (e) { 
                e.stopPropagation();
                Android.signInClicked();
            }, true);                        
        })()"""

  /**
   * Called by the injected script for data-mobile="signOutMobile". Bridge calls arrive off the UI
   * thread, so the dialog work is posted to the UI thread.
   */
  @JavascriptInterface
  fun signOutClicked() {
    runOnUiThread {
      DialogUtils.signOutToSignIn()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun configureWebView() {
    // Remote debugging of the page is turned on only when the app is built with the debuggable
    // flag.
    WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
    binding.webView.settings.builtInZoomControls = false
    binding.webView.settings.setSupportZoom(false)
    binding.webView.settings.domStorageEnabled = true
    binding.webView.settings.javaScriptEnabled = true
    // Makes every @JavascriptInterface method of this activity callable from page scripts as
    // Android.<methodName>, so the names used in the injected scripts must match these method
    // names exactly.
    binding.webView.addJavascriptInterface(this, "Android")

    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
      WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_ON)
    }

    // The start URI is parsed once from the initial URL and stays fixed, so each later navigation
    // is checked against this origin rather than the previous page.
    val url = intent.getStringExtra("url") ?: "https://app.carrierportal.example/account/create"
    val startUri = Uri.parse(url)
    binding.webView.loadUrl(url)
    binding.webView.webChromeClient = ConsoleChromeClient()
    binding.webView.webViewClient = object : WebViewClient() {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger.logConsole("#CONSOLE PAGE LOADING STARTED");
        // Runs for every page load, so the script is re-injected after each navigation. The token
        // script is chosen only when both the token and id extras exist and the page is
        // same-origin; otherwise the plain click bridge is used.
        var script = clickScript;
        val token = intent.getStringExtra("accessToken")
        if (token != null && isSameOrigin(startUri, url)) {
          val id = intent.getStringExtra("id")
          if (id != null) {
            script = buildAuthScript(token, id);
          }
        }
        // A javascript: URL runs the script in the current page instead of navigating away.
        binding.webView.loadUrl(script)
        binding.webView.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.logConsole("#CONSOLE PAGE LOADED 100%");
        // Hides the loader shown in onCreate once the page has fully loaded.
        SnackbarHelper.hideLoader(binding.root as ViewGroup)
      }
    }
  }

  /**
   * Invoked for data-mobile="signIn" clicks and for the page's custom signIn event.
   */
  @JavascriptInterface
  fun signInClicked() {
    openSplash()
  }

  private fun isSameOrigin(base: Uri, pageUrl: String?): Boolean {
    if (pageUrl == null) return false
    val page = Uri.parse(pageUrl)
    return base.scheme.equals(page.scheme, ignoreCase = true) &&
      base.host.equals(page.host, ignoreCase = true) &&
      base.port == page.port
  }

  private fun openSplash() {
    // Finishing here means pressing back on the splash screen does not return to onboarding.
    startActivity(Intent(this@OnBoardingActivity, SplashActivity::class.java))
    finish()
  }

  /**
   * Replaces the default back behaviour: back never leaves directly, and only confirming the
   * dialog goes to the splash screen, while dismissing keeps the user on the current page.
   */
  override fun onBackPressed() {
    ConfirmDialog.Builder()
      .title(getString(R.string.exit_onboarding_erotem))
      .message(getString(R.string.are_you_sure_you_want_to_exit_erotem))
      .positiveText(getString(R.string.exit))
      .setDismissButton(getString(R.string.dismiss))
      .listener(object : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm(text: String?) {
          openSplash()
        }

        override fun onDismiss() {
        }
      })
      .build()
      .show(supportFragmentManager, null)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding)
    // Shown before the WebView starts loading; onPageFinished is what hides it again.
    SnackbarHelper.showLoader(binding.root as ViewGroup)
    configureWebView()
  }

  // Same bridge as clickScript, but first stores the session token and user id in local storage.
  fun buildAuthScript(token: String, id: String): String = """javascript:(function() {
                const user = { id: ${JSONObject.quote(id)} };
                var jsToken = ${JSONObject.quote(token)};
                window.localStorage.clear();
                window.localStorage.setItem("token", JSON.stringify(jsToken));
                window.localStorage.setItem("user", JSON.stringify(user));
                window.addEventListener('click', function (e) { 
                    console.log("CLICK: " + e.target.attributes.getNamedItem('data-mobile').value);
                    switch (e.target.attributes.getNamedItem('data-mobile').value) {
                       case 'signIn':
                            e.stopPropagation();
                            Android.signInClicked();
                            break;
                       case 'signUp':
                            e.stopPropagation(); 
                            break;
                       case 'about':
                            e.stopPropagation();
                            Android.aboutClicked();
                            break;
                       case 'resources':
                            e.stopPropagation();
                            Android.resourcesClicked();
                            break;
                       case 'signOutMobile':
                            e.stopPropagation();
                            Android.signOutClicked();
                            break;
                       case 'rmisPhaseOneComplete':
                            e.stopPropagation();
                            Android.rmisPhaseOneCompleteClicked();
                            break;
                       case 'rmisPhaseTwoComplete':
                            e.stopPropagation();
                            Android.rmisPhaseTwoCompleteClicked();
                            break;
                       default:
                    }
                }, true);
                window.addEventListener('signIn', function (e) { 
                    Android.signInClicked(); 
                });
            })()"""

  /**
   * Opens the about page in whatever app handles VIEW for that link rather than inside this
   * WebView.
   */
  @JavascriptInterface
  fun aboutClicked() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.logisticsco.example/about-us/")))
  }

  @JavascriptInterface
  fun resourcesClicked() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://resources.logisticsco.example/blog")))

  }

  /**
   * Phase one and phase two completion both trigger the same restart.
   */
  @JavascriptInterface
  fun rmisPhaseOneCompleteClicked() {
    restartApp()
  }

  @JavascriptInterface
  fun rmisPhaseTwoCompleteClicked() {
    restartApp()
  }

  private fun restartApp() {
    // Closes every activity in this task so the restart begins from an empty back stack.
    finishAffinity()
    // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed; CLEAR_TASK also
    // clears any existing task before the splash screen opens.
    val intent = Intent(App.instance, SplashActivity::class.java)
      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The flag is set before the splash activity is launched.
    LoadRepository.setForceRMIS(true)
    App.instance.startActivity(intent)
  }

  class ConsoleChromeClient : WebChromeClient() {
    /**
     * Each page console message is logged twice, once as plain text and once with the #CONSOLE
     * prefix. Returning true marks the message as handled by this client.
     */
    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
      Logger.logMessage(message.message())
      Logger.logConsole("#CONSOLE " + message.message())
      return true
    }
  }
}
