/*
 * Screen for configuring and publishing a question group built from a template. It wires the
 * upload and back buttons, then connects a list adapter to the view model's LiveData. On upload it
 * checks an injected connectivity flag. When the flag is true it asks the view model to upload.
 * Otherwise a dialog offers to save, retry or discard, and saving or discarding navigates to the
 * main screen after a short delay. Each list item can open a date range picker, and the picked
 * range goes back to the view model.
 */
package com.privovio.knowledgeking.view.template

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityCreateSettingBinding
import com.privovio.knowledgeking.di.CONNECT_STATUS
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.create.adapter.SettingQuestionGroupAdapter
import com.privovio.knowledgeking.view.main.MainActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemplateCreateSettingActivity : AppCompatActivity() {
    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, TemplateCreateSettingActivity::class.java)
    }

    private lateinit var binding: ActivityCreateSettingBinding
    private val viewModel: TemplateCreateSettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(this, R.color.color_5581c3, true)

        initView()
        // initAdapter must run first because observe needs the adapter it returns; null means no
        // picker exists yet.
        observe(initAdapter(null))
    }

    override fun onResume() {
        super.onResume()
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    private fun initView() {
        binding.imageViewUpload.setOnClickListener {
            // The double negation reduces to the injected CONNECT_STATUS value itself, so true
            // uploads and false opens the dialog.
            if (!get<Boolean>(CONNECT_STATUS).not()) {
                viewModel.createUpload()
            } else {
                //網路回通知
                AlertDialog.Builder(this)
                    .setTitle("你的網路不太穩，無法發佈")
                    .setMessage("是否要先保存所有內容，確認網路順暢再回來發佈？")
                    .setPositiveButton("先保存我的內容") { _, _ ->
                        viewModel.saveCreateQuestionGroupItem()
                        // launch returns at once, so the toast below shows before navigation,
                        // which waits 500 ms; lifecycleScope cancels the navigation if the
                        // activity is destroyed first.
                        lifecycleScope.launch {
                            delay(500)
                            startActivity(MainActivity.newIntent(this@TemplateCreateSettingActivity))
                        }
                        this@TemplateCreateSettingActivity.toast("已保存，確認網路順暢後再試試")
                    }
                    .setNegativeButton("等等，我再試一次") { _, _ ->

                    }
                    .setNeutralButton("放棄保存") { _, _ ->
                        viewModel.clearData()
                        // Discarding clears the view model's data first, then navigates after the
                        // same 500 ms delay, with no toast.
                        lifecycleScope.launch {
                            delay(500)
                            startActivity(MainActivity.newIntent(this@TemplateCreateSettingActivity))
                        }
                    }
                    .show()
            }
        }
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observe(adapter: SettingQuestionGroupAdapter) {
        // notifyDataSetChanged after submitList forces every row to rebind, whatever submitList
        // itself decides to update.
        viewModel.settingItem.observe(this) {
            adapter.submitList(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.isSuccessUpload.observe(this) { pair ->
            val groupId = pair.first
            val status = pair.second
            // Navigation needs both a true status and a non-null id; for example (null, true)
            // still shows the error toast.
            if (status && groupId != null) {
                startActivity(MainActivity.newIntent(this, trialPlayId = groupId))
            } else {
                toast("發生錯誤稍後再試")
            }
        }
    }

    private fun initAdapter(dateRangePicker: MaterialDatePicker<Pair<Long, Long>>?): SettingQuestionGroupAdapter {
        // This local is captured by the adapter's lambda, so it keeps the most recently built
        // picker across clicks, and a null callback argument dismisses that picker.
        var picker = dateRangePicker

        val adapter = SettingQuestionGroupAdapter {
            if (it != null) {
                val constraints: CalendarConstraints = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.now())
                    .build()

                // The picker opens on the item's current dateRange, and
                // DateValidatorPointForward.now() disables days before today.
                picker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText("")
                    .setSelection(it.dateRange)
                    .setCalendarConstraints(constraints)
                    .build()
                picker?.show(supportFragmentManager, picker?.tag)

                // The positive listener passes the selected start/end pair, together with the item
                // that opened the picker, to the view model.
                picker?.addOnPositiveButtonClickListener { time ->
                    if (time != null) {
                        viewModel.setStarTime(time, it)
                    }
                }
            } else {
                picker?.dismiss()
            }
        }
        binding.recyclerViewSettingQuestionGroup.adapter = adapter
        return adapter
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. getGlobalVisibleRect and rawX/rawY are both screen
        // coordinates, so a tap at y=900 outside a field spanning y=200..260 clears focus and
        // hides the keyboard.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap that closed the keyboard still reaches its
        // target.
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clearData also runs when this screen is finally destroyed (not on a configuration
        // change), on top of the explicit discard path.
        if (!isChangingConfigurations) {
            viewModel.clearData()
        }
    }

    /**
     * Pausing here pairs with the playback started in onResume.
     */
    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

}
