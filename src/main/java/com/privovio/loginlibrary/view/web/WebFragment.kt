/*
 * Shows one web page in a WebView under a toolbar whose title comes from the fragment arguments.
 * newInstance stores the URL and title under the same keys that onSaveInstanceState writes, so
 * initBundle can read either bundle. onCreateView restores from saved state first, then
 * onViewCreated reads the arguments, so arguments that are present win. The title then goes to
 * LoginLibraryCommandMethod.setToolbar and the URL is loaded.
 */
package com.privovio.loginlibrary.view.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.databinding.FragmentWebLoginlibraryBinding
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod

class WebFragment : Fragment() {

    companion object {
        const val TAG = "WebFragment"

        private const val WEB_URL_KEY = "LoginLibrary_URL_KEY"
        private const val WEB_PAGE_TITLE_KEY = "LoginLibrary_WEB_TITLE_KEY"

        fun newInstance(url: String, title: String): WebFragment {
            val args = Bundle().apply {
                saveBundle(this, url, title)
            }
            return WebFragment().apply {
                arguments = args
            }
        }

        private fun saveBundle(bundle: Bundle, url: String, title: String) {
            bundle.putString(WEB_URL_KEY, url)
            bundle.putString(WEB_PAGE_TITLE_KEY, title)
        }
    }

    private var _binding: FragmentWebLoginlibraryBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var showUrl = ""
    private var showTitle = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initBundle(savedInstanceState)
        _binding = FragmentWebLoginlibraryBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle(arguments)
        val mainTitle = showTitle
        // If the host is not an AppCompatActivity, the cast yields null and null is passed
        // instead.
        LoginLibraryCommandMethod.setToolbar(
                mainTitle,
                activity as? AppCompatActivity,
                binding.toolbarInclude.normalToolbar,
                binding.toolbarInclude.toolbarTitleTextView
        )
        initWebView(showUrl)
    }

    /**
     * A null bundle leaves both fields unchanged, and a missing key yields an empty string rather
     * than null.
     */
    private fun initBundle(bundle: Bundle?){
        bundle?.apply {
            showUrl = getString(WEB_URL_KEY, "")
            showTitle = getString(WEB_PAGE_TITLE_KEY, "")
        } ?: return
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveBundle(
            outState,
            showUrl,
            showTitle
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    private fun initWebView(url: String) {
        // JavaScript and DOM storage are on for pages that need scripts and local storage, while
        // media playback still waits for a user gesture.
        binding.showUrlWebView.settings.apply {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = true
            domStorageEnabled = true
        }
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        binding.showUrlWebView.webViewClient = WebViewClient()
        binding.showUrlWebView.webChromeClient = WebChromeClient()
        binding.showUrlWebView.requestFocus()
        binding.showUrlWebView.loadUrl(url)
    }

}
