/*
 * Shows the latest announcement's content link in a WebView once the enter animation ends. The
 * loading state set in onCreateView lasts until the page reports full progress, and then the
 * WebView is made visible. Links followed inside the page that contain ".pdf" are reloaded through
 * a document-viewer prefix. With no link, loading stops and a retry snackbar appears, and clicking
 * the header goes back.
 */
package meltebex.com.meltebex2_0.ui.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.NewsFragmentBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.Announcements
import meltebex.com.meltebex2_0.ui.BaseFragment

class AnnouncementFragment : BaseFragment() {
    private lateinit var binding: NewsFragmentBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onAnimationFinished() {
        // Null when there is no latest announcement or it has no link.
        val contentLink = Announcements.getLatest()?.contentLink
        if (contentLink != null) {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadUrl(contentLink)
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, progress: Int) {
                    super.onProgressChanged(view, progress)
                    // Progress reaches 100 once per completed load, so loading is cleared and the
                    // view shown then.
                    if (progress == 100) {
                        setLoading(false)
                        binding.webView.visibility = View.VISIBLE
                    }
                }
            }
            // Only navigations started by the page reach shouldOverrideUrlLoading; the loadUrl
            // call above is not routed through the viewer.
            binding.webView.webViewClient = PdfViewerWebClient("https://docs.google.com/viewer?url=")
        } else {
            setLoading(false)
            SnackbarHelper.show(binding.root, getString(R.string.generic_error_retry))
        }
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    private fun onRetryClicked(view: View) {
        handleBackPress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewsFragmentBinding.inflate(inflater, container, false)
        val header = binding.header
        SnackbarHelper.attachClick(header, SnackbarHelper.SnackbarPosition.START) { onRetryClicked(it) }
        // Loading starts here so the spinner covers the gap until onAnimationFinished loads
        // content.
        setLoading(true)
        return binding.root
    }

    private class PdfViewerWebClient(private val googleDocs: String) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // Matches ".pdf" anywhere in the URL, so "a/b.pdf?x=1" becomes the viewer prefix
            // followed by that URL. Returning true stops the WebView's own load, because loadUrl
            // has already been called with the rewritten address.
            val newUrl = if (url.contains(".pdf")) {
                googleDocs + url
            } else {
                url
            }
            view!!.loadUrl(newUrl)
            return true
        }
    }

    companion object {
        fun newInstance(): AnnouncementFragment {
            return AnnouncementFragment()
        }
    }
}
