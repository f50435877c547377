/*
 * Hosts a single WebFragment on screen. Callers build the launch Intent with createIntent,
 * onCreate reads the URL and title extras back and passes them to the fragment, and the toolbar Up
 * button is routed to back navigation.
 */
package com.privovio.loginlibrary.view.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityWebLoginlibraryBinding

class WebActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "URL"
        private const val EXTRA_TITLE = "TITLE"

        /**
         * Both extras are read back in onCreate, where a missing one becomes an empty string.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, title: String): Intent =
                Intent(context, WebActivity::class.java)
                        .putExtra(EXTRA_URL, url)
                        .putExtra(EXTRA_TITLE, title)
    }

    private lateinit var binding: ActivityWebLoginlibraryBinding

    private var url: String = ""

    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebLoginlibraryBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        showWebFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar Up arrow; it acts like the back key and the event is
        // reported as handled.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Uses replace, so on recreation a new fragment built from the same intent extras is committed
     * over the one the fragment manager restored.
     */
    private fun showWebFragment() {
        val webFragment = WebFragment.newInstance(url, title)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fragmentContainerView, webFragment)
            .commit()
    }

}
