/*
 * Shows the settings screen: a list whose rows open other screens, web pages, an email draft, the
 * store page, a share sheet or a sign-out prompt. onCreate inflates the layout, wires the back
 * button, attaches the adapter and then observes the view model. The view model's item list fills
 * the adapter, and its logout flag opens the login screen. Background music plays only while the
 * screen is in the foreground.
 */
package com.privovio.knowledgeking.view.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivitySettingBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.utils.openBrowser
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.view.login.LoginActivity
import com.privovio.knowledgeking.view.setting.adapter.SettingAdapter
import com.privovio.knowledgeking.view.setting.data.SettingItem
import com.privovio.knowledgeking.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : AppCompatActivity() {
    /**
     * Koin resolves this lazily on first access in observe, and the view model outlives
     * configuration changes, so the item list is not rebuilt on rotation.
     */
    private val viewModel by viewModel<SettingViewModel>()

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_579aff, true)
        initView()
        // The adapter is built and attached before observing, so the list already set in the view
        // model's init reaches a ready adapter on first delivery.
        observe(initAdapter())
    }

    private fun initView() {
        binding.imageViewBack.setOnClickListener { onBackPressed() }
    }

    private fun observe(adapter: SettingAdapter) {
        viewModel.settingItems.observe(this) {
            adapter.submitList(it)
        }

        // Any emitted value opens the login screen; the Boolean itself is never checked.
        viewModel.isLogoutFinish.observe(this) {
            startActivity(LoginActivity.newIntent(this))
        }
    }

    private fun initAdapter(): SettingAdapter {
        // Bare objects (AccountManage, ReLogin, AudioManage) are matched by equality, the rest by
        // type so their url, title, email or text can be read; every branch except ReLogin records
        // an event before acting.
        val adapter = SettingAdapter {
            when (it) {
                SettingItem.AccountManage -> {
                    EventController.instance.settingAccountClick()
                    startActivity(AccountManageActivity.newIntent(this))
                }
                is SettingItem.CopyrightPolicy -> {
                    EventController.instance.settingPolicyClick("copyright")
                    startActivity(WebViewActivity.newIntent(this, it.url, it.title))
                }
                // No event here; logout is recorded only if the user confirms in the dialog.
                SettingItem.ReLogin -> showReLoginAlert()
                is SettingItem.TermsOfPrivate -> {
                    EventController.instance.settingPolicyClick("privacy")
                    startActivity(WebViewActivity.newIntent(this, it.url, it.title))
                }
                is SettingItem.TermsOfService -> {
                    EventController.instance.settingPolicyClick("service")
                    startActivity(WebViewActivity.newIntent(this, it.url, it.title))
                }
                is SettingItem.ConnectUs -> {
                    EventController.instance.settingContactClick()
                    // startActivity throws when no installed app handles mailto links, so the
                    // exception is caught and printed and the tap does nothing.
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:" + it.email)
                        intent.putExtra(Intent.EXTRA_SUBJECT, "")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is SettingItem.GiveScore -> {
                    EventController.instance.settingReviewClick()
                    openBrowser(
                        "https://play.google.com/store/apps/details?id=com.privovio.knowledgeking"
                    )
                }
                is SettingItem.SharedFriend -> {
                    EventController.instance.settingShareClick()
                    shareFriend(it.text)
                }
                SettingItem.AudioManage -> {
                    EventController.instance.settingAudioClick()
                    startActivity(Intent(this, AudioManageActivity::class.java))
                }
            }

        }

        binding.recyclerViewSetting.adapter = adapter
        return adapter
    }

    /**
     * Only the positive button logs out; the view model clears data asynchronously and the
     * isLogoutFinish observer navigates afterwards.
     */
    private fun showReLoginAlert() {
        AlertDialog.Builder(this)
            .setTitle("是否確定要登出")
            .setPositiveButton("登出") { di, _ ->
                EventController.instance.settingAccountLogout()
                viewModel.logout(this@SettingActivity)
                di.dismiss()
            }
            .setNegativeButton("取消") { di, _ -> di.dismiss() }
            .show()
    }

    private fun shareFriend(text: String) {
        // The share text is followed by the app's invite link
        val inviteCode = text + "https://invite.example/share"
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, inviteCode)
        }
        // The chooser shows the system app picker on every share, titled from a string resource.
        val shareIntent =
            Intent.createChooser(
                sendIntent,
                this@SettingActivity.getString(R.string.shared_friend_invite_code)
            )
        startActivity(shareIntent)
    }

    override fun onResume() {
        super.onResume()
        // Music restarts on every return to the foreground and pauses in onPause, so it plays only
        // while this screen is visible.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

   companion object {
       fun newIntent(context: Context): Intent {
           return Intent(
               context, SettingActivity::class.java
           )
       }
   }
}
