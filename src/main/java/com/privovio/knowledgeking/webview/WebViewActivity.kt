/*
 * Shows a web page inside the app: newIntent packs a URL and a title as extras, onCreate reads
 * them back into the header and the web view, and the back key walks the page history before
 * closing.
 */
package com.privovio.knowledgeking.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.databinding.ActivityWebViewBinding

/**
 * 在 App 內開啟網頁（服務條款、推播的網頁連結）
 */
class WebViewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so onBackPressed relies on onCreate having run first.
     */
    private lateinit var binding: ActivityWebViewBinding

    /**
     * Needed because JavaScript is turned on for the web view below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing title extra shows an empty header instead of null.
        binding.textViewTitle.text = intent.getStringExtra(TITLE).orEmpty()
        binding.imageViewBack.setOnClickListener { finish() }
        // Links inside the page stay in this web view instead of opening the browser.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.loadUrl(intent.getStringExtra(URL).orEmpty())
    }

    override fun onBackPressed() {
        // Back first steps through pages visited in the web view; only with no history left does
        // the activity close.
        if (binding.webview.canGoBack()) binding.webview.goBack() else super.onBackPressed()
    }

    companion object {
        /**
         * Keys shared by newIntent and onCreate; renaming only one side loses that value.
         */
        private const val URL = "url"
        private const val TITLE = "title"

        fun newIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(URL, url)
                .putExtra(TITLE, title)
    }
}
