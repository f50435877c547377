/*
 * Shows the audio on/off settings in a RecyclerView. Taps on a row go to
 * AudioManageViewModel.changeAudioSetting, which publishes a new list through audioItems. Each
 * published list is submitted to the adapter. After each submission commits, main background sound
 * is requested again.
 */
package com.privovio.knowledgeking.view.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityAudioManageBinding
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.view.setting.adapter.AudioAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class AudioManageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAudioManageBinding

    private val viewModel: AudioManageViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_579aff, true)
        // The adapter is built before observe so the first list from the ViewModel has a target.
        val adapter = initAdapter()
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        observe(adapter)
    }

    private fun initAdapter(): AudioAdapter {
        // The callback's Pair carries the tapped position first and the item second, matching
        // changeAudioSetting's parameters.
        val adapter = AudioAdapter {
            viewModel.changeAudioSetting(it.first, it.second)
        }
        binding.recyclerViewAudio.adapter = adapter
        // disable item change animations
        binding.recyclerViewAudio.itemAnimator = null
        return adapter
    }

    override fun onResume() {
        super.onResume()
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

    private fun observe(adapter: AudioAdapter) {
        viewModel.audioItems.observe(this) {
            // The commit callback calls playBackgroundSound after every list update, so a change
            // to the background setting is applied straight away.
            adapter.submitList(it) {
                AudioController.playBackgroundSound(this, MusicType.MAIN)
            }
        }
    }
}
