/*
 * Lets the user delete their account. Tapping the settings row opens a confirm dialog. Confirming
 * reports a deletion event, then passes resultLauncher to openBrowser for an account page. When
 * the launched activity returns, the callback logs the user out, closes this screen and opens
 * login. Main background music plays while the screen is resumed and pauses when it leaves the
 * foreground.
 */
package com.privovio.knowledgeking.view.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityAccountManageBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.utils.openBrowser
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.view.login.LoginActivity
import com.privovio.xlogin.XLoginHelper

class AccountManageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAccountManageBinding

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. The result code is not read, so any return
     * from the launched activity leads to logout.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        XLoginHelper.logOut(this)
        // finish() only schedules closing, so startActivity on this context still runs and login
        // replaces this screen.
        finish()
        startActivity(LoginActivity.newIntent(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_579aff, true)

        initView()
    }

    private fun initView() {

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        binding.includeSetting.constraintLayoutSetting.setOnClickListener {
            showDeleteAccountAlert()
        }

        // The included settings row is reused for the delete action by overriding its label and
        // colour here.
        binding.includeSetting.textViewSetting.apply {
            text = "刪除帳號 (資料將無法復原)"
            setTextColor(getColor(R.color.color_ffd74a))
        }

    }

    private fun showDeleteAccountAlert() {
        //彈窗
        AlertDialog.Builder(this)
            .setTitle("確定要刪除帳號")
            .setMessage("若刪除，過去收藏或是上傳的所有資料將無法再度復原")
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("確定刪除") { dialog, _ ->
                EventController.instance.accountDeleteSuccess()
                // The logout in resultLauncher's callback runs only if openBrowser launches
                // through the launcher passed here.
                openBrowser("https://www.account-center.example/identity/account/info",resultLauncher)
                dialog.dismiss()
            }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Starting music in onResume and pausing it in onPause ties playback to this screen being
        // in the foreground.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

    companion object {
        fun newIntent(context: Context) =
            Intent(context, AccountManageActivity::class.java)
    }
}
