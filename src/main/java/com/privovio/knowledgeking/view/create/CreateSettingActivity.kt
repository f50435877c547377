/*
 * Hosts the screen that configures question groups before they are published, either as a new
 * creation or as an edit, chosen by a CreateFrom value passed in the launching intent. The view
 * model's setting list feeds the RecyclerView adapter, and the adapter's click callback opens a
 * date range picker whose result goes back to the view model. The upload button checks
 * connectivity, offers save or discard when offline outside edit mode, and otherwise asks the view
 * model to upload. The upload result then drives navigation to MainActivity or an error toast.
 */
package com.privovio.knowledgeking.view.create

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
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.lifecycleScope
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.data.MainFrom
import com.privovio.knowledgeking.databinding.ActivityCreateSettingBinding
import com.privovio.knowledgeking.di.CONNECT_STATUS
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.create.adapter.SettingQuestionGroupAdapter
import com.privovio.knowledgeking.view.create.data.CreateFrom
import com.privovio.knowledgeking.view.main.MainActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateSettingActivity : AppCompatActivity() {

    companion object {

        /**
         * Intent extra key shared by newIntent, which writes it, and createFrom, which reads it
         * back.
         */
        private const val FROM = "from"

        /**
         * create setting activity
         *
         * @param context
         * @param from
         * @return
         */
        fun newIntent(context: Context, from: CreateFrom): Intent {
            return Intent(context, CreateSettingActivity::class.java).apply {
                // CreateFrom is stored as a Serializable extra, which is why createFrom reads it
                // with getSerializableExtra and a safe cast.
                putExtra(FROM, from)
            }
        }

    }

    private lateinit var binding: ActivityCreateSettingBinding

    // view model
    private val viewModel: CreateSettingViewModel by viewModel()

    // create from
    private val createFrom: CreateFrom by lazy {
        // Falls back to CREATE when the extra is missing or is not a CreateFrom, so a bare intent
        // behaves as a new creation.
        intent?.getSerializableExtra(FROM) as? CreateFrom ?: CreateFrom.CREATE
    }

    /**
     * on create
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_5581c3, isLight = true)

        // initView must run after binding is assigned, and the adapter is built before observe
        // because observe pushes the list into it.
        initView()
        val adapter = initAdapter()
        observe(adapter)
    }

    /**
     * on resume
     *
     */
    override fun onResume() {
        super.onResume()
        // Starts the main background track each time the screen comes forward; onPause stops it,
        // so the two stay paired.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    /**
     * init view
     *
     */
    private fun initView() {
        binding.imageViewUpload.setOnClickListener {
            // The connection flag is looked up from the Koin scope on every click rather than
            // cached on the activity.
            val isConnect = getKoinScope().get<Boolean>(CONNECT_STATUS)

            // Only CREATE mode is blocked when offline; in EDIT mode this check is skipped and
            // editUpload runs even without a connection.
            if (!isConnect && createFrom != CreateFrom.EDIT) {
                AlertDialog.Builder(this)
                    .setTitle("\u4f60\u7684\u7db2\u8def\u4e0d\u592a\u7a69\uff0c\u7121\u6cd5\u767c\u4f48")
                    .setMessage("\u662f\u5426\u8981\u5148\u4fdd\u5b58\u6240\u6709\u5167\u5bb9\uff0c\u78ba\u8a8d\u7db2\u8def\u9806\u66a2\u518d\u56de\u4f86\u767c\u4f48\uff1f")
                    .setPositiveButton("\u5148\u4fdd\u5b58\u6211\u7684\u5167\u5bb9") { _, _ ->
                        viewModel.saveCreateQuestionGroupItem()
                        // Navigation runs in lifecycleScope after a 500 ms delay, so it is
                        // cancelled if the activity is destroyed before the delay ends.
                        lifecycleScope.launch {
                            delay(500)
                            startActivity(MainActivity.newIntent(this@CreateSettingActivity))
                        }
                        // The toast shows at once, while the move to MainActivity is still waiting
                        // on the delay.
                        toast("\u5df2\u4fdd\u5b58\uff0c\u78ba\u8a8d\u7db2\u8def\u9806\u66a2\u5f8c\u518d\u8a66\u8a66")
                    }
                    .setNegativeButton("\u7b49\u7b49\uff0c\u6211\u518d\u8a66\u4e00\u6b21") { _, _ ->
                    }
                    .setNeutralButton("\u653e\u68c4\u4fdd\u5b58") { _, _ ->
                        viewModel.clearData()
                        // Discarding clears the view model data first, then navigates after the
                        // same 500 ms delay.
                        lifecycleScope.launch {
                            delay(500)
                            startActivity(MainActivity.newIntent(this@CreateSettingActivity))
                        }
                    }
                    .show()
                // Returning here skips the upload below whichever dialog button is chosen.
                return@setOnClickListener
            }
            // EDIT calls editUpload; CREATE and any other value call createUpload.
            when (createFrom) {
                CreateFrom.EDIT -> {
                    viewModel.editUpload()
                }
                else -> {
                    viewModel.createUpload()
                }
            }
        }

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * observe
     *
     * @param adapter
     */
    private fun observe(adapter: SettingQuestionGroupAdapter) {
        viewModel.settingItem.observe(this) {
            adapter.submitList(it)
            // Forces every row to rebind in addition to submitList.
            adapter.notifyDataSetChanged()
        }

        viewModel.isSuccessUpload.observe(this) {
            // The value is a pair of an id and a success flag. Navigation needs both a true flag
            // and a non-null id, so a success with a null id still shows the error toast.
            val (id, isSuccess) = it
            if (isSuccess && id != null) {
                startActivity(MainActivity.newIntent(this, MainFrom.CREATE, id))
            } else {
                toast("\u767c\u751f\u932f\u8aa4\u7a0d\u5f8c\u518d\u8a66")
            }
        }
    }

    /**
     * init adapter
     *
     * @return
     */
    private fun initAdapter(): SettingQuestionGroupAdapter {
        // Held outside the click lambda so that a later null click can dismiss the last picker
        // that was shown.
        var dateRangePicker: MaterialDatePicker<Pair<Long, Long>>? = null
        val adapter =
            SettingQuestionGroupAdapter(clickListener = { questionGroupItem ->
                if (questionGroupItem != null) {
                    // date picker
                    val constraintsBuilderRange =
                        CalendarConstraints.Builder()
                            .setValidator(DateValidatorPointForward.now())
                            .build()

                    // A new picker is built on each click, preselected with the item's current
                    // dateRange.
                    dateRangePicker =
                        MaterialDatePicker.Builder.dateRangePicker()
                            .setTitleText("")
                            .setSelection(questionGroupItem.dateRange)
                            .setCalendarConstraints(constraintsBuilderRange)
                            .build()
                    dateRangePicker?.show(supportFragmentManager, dateRangePicker?.tag)
                    // On confirm, the chosen range and the clicked item go to setStarTime; a null
                    // selection is ignored by the safe call.
                    dateRangePicker?.addOnPositiveButtonClickListener {
                        it?.run {
                            viewModel.setStarTime(this, questionGroupItem)
                        }
                    }
                } else {
                    // A null item closes the last picker; when no picker has been shown yet, this
                    // does nothing.
                    dateRangePicker?.dismiss()
                }
            })
        binding.recyclerViewSettingQuestionGroup.adapter = adapter

        return adapter
    }

    /**
     * hide the keyboard when touching outside the focused EditText
     *
     * @param event
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only ACTION_DOWN is handled, and only when an EditText currently has focus.
                val view = currentFocus
                if (view is EditText) {
                    val outRect = Rect()
                    view.getGlobalVisibleRect(outRect)
                    // A press outside the field's visible bounds clears focus and hides the soft
                    // keyboard; a press inside leaves both as they are.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        view.clearFocus()
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            view.windowToken,
                            0
                        )
                    }
                }
            }
        }
        // The event is always passed on, so the touched view still gets it after the keyboard
        // handling.
        return super.dispatchTouchEvent(event)
    }

    /**
     * on destroy
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        // Edit data is cleared when this screen is destroyed other than for a configuration
        // change, so it does not carry over into a later session; creation data is kept.
        if (createFrom == CreateFrom.EDIT && !isChangingConfigurations) {
            viewModel.clearData()
        }
    }

    /**
     * on pause
     *
     */
    override fun onPause() {
        super.onPause()
        // Pauses the sound started in onResume whenever the screen leaves the foreground.
        AudioController.pauseSound()
    }
}
