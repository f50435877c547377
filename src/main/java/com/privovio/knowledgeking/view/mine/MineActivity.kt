/*
 * Shows the user's profile screen: avatar and name from UserInfoViewModel, a settings button, and
 * a pager of MinePage tabs. Tapping the edit-photo icon opens an image picker, and the chosen URI
 * goes to MineViewModel.upload. Its isSuccessUpload result then either triggers a user-info
 * refresh or shows an error toast. Background music plays while the screen is resumed and is
 * paused on pause. Analytics events go through EventController on entry, on photo edit and on tab
 * changes.
 */
package com.privovio.knowledgeking.view.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityMineBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.photoCircle
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.mine.adapter.MinePageAdapter
import com.privovio.knowledgeking.view.mine.data.MinePage
import com.privovio.knowledgeking.view.setting.SettingActivity
import com.privovio.xlogin.XLoginHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers start this screen through this intent, which carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, MineActivity::class.java)
    }

    private lateinit var binding: ActivityMineBinding
    /**
     * Both view models come from Koin and are created lazily on first access, in observe() or the
     * picker callback.
     */
    private val userInfoViewModel by viewModel<UserInfoViewModel>()
    private val viewModel by viewModel<MineViewModel>()

    // Uploads the picked image as the user's new photo
    private val imagePick = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled pick returns a result code other than RESULT_OK, so nothing is uploaded.
        if (it.resultCode == RESULT_OK) {
            val uri = it.data?.data
            viewModel.upload(this, uri!!, XLoginHelper.getAccessToken())
        }
    }

    /**
     * The binding must be inflated and set before initView, initTabLayout and observe run, because
     * all three read the lateinit binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_579aff, true)
        EventController.instance.quizMineEntered()
        initView()
        initTabLayout()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Music restarts on every resume and is paused in onPause, so it stops when the screen
        // leaves the foreground.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

    private fun initView() = binding.run {
        imageViewBack.setOnClickListener {
            onBackPressed()
        }
        imageViewSetting.setOnClickListener {
            this@MineActivity.startActivity(SettingActivity.newIntent(this@MineActivity))
        }
        imageViewEditPhoto.setOnClickListener {
            EventController.instance.minePhotoEditClick()
            intentGallery()
        }
    }

    private fun intentGallery() {
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }.also {
            imagePick.launch(it)
        }
    }

    private fun initTabLayout() = binding.run {
        viewpagerMine.adapter = MinePageAdapter(this@MineActivity)
        // Each tab label is the title of the MinePage constant at the same ordinal, so position 0
        // shows the first constant's title.
        TabLayoutMediator(tabLayoutMine, viewpagerMine) { tab, position ->
            tab.text = MinePage.values()[position].title
        }.attach()
        tabLayoutMine.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by label text: the RECORD title logs a record switch, and any
                // other tab logs a quiz switch.
                if (tab?.text == MinePage.RECORD.title) {
                    EventController.instance.mineRecordSwitch()
                } else {
                    EventController.instance.mineQuizSwitch()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

    }

    private fun observe() {
        userInfoViewModel.userInfo.observe(this) {
            binding.imageViewUser.photoCircle(it.photoUrl)
            binding.textViewName.text = it.displayName
        }
        viewModel.isSuccessUpload.observe(this) {
            // A successful upload refreshes user info, so the userInfo observer above can redraw
            // the photo and name; a failure shows an error toast.
            if (it) {
                userInfoViewModel.refreshUserInfo()
            } else {
                toast("發生錯誤請稍後再試")
            }
        }
    }

}
