/*
 * Runs the screen where a user enters the SMS code sent to the phone number they are binding, and
 * reports success to the caller with RESULT_OK. The number arrives as an intent extra and is
 * passed to the Koin-built view model. The view model drives three streams that this screen
 * observes: a countdown and resend state, verify results and resend results. SMS consent hooks are
 * registered on create and again before each resend. Codes delivered through onActivityResult are
 * written into the input field.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityMemberBindCellphoneVerifyLoginlibraryBinding
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.variable.event.english.BindSuccess
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * 手機號碼驗證器
 */
class MemberBindCellphoneVerifyActivity : AppCompatActivity(),
                                          IHandleSmsBroadcast {

    /**
     * Koin resolves this lazily on first access. The cellphone value must already be read from the
     * intent by then, which holds because onCreate sets it before any viewModel call.
     */
    private val viewModel: MemberBindCellphoneVerifyViewModel by viewModel {
        parametersOf(cellphone)
    }

    private var cellphone: String = ""
    private var giveUpDialog: AlertDialog? = null
    private var smsReceiver: SmsMessageConsentReceiver? = null

    private lateinit var binding: ActivityMemberBindCellphoneVerifyLoginlibraryBinding

    /**
     * The attribute ids are sorted because styled-attribute lookups expect ascending ids. The two
     * index fields below record where each attribute landed after sorting.
     */
    private val resendAttrs = intArrayOf(android.R.attr.textColor, android.R.attr.textStyle).sorted()
        .toIntArray()
    private val textColorIndex = resendAttrs.indexOf(android.R.attr.textColor)
    private val textStyleIndex = resendAttrs.indexOf(android.R.attr.textStyle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberBindCellphoneVerifyLoginlibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs before initReceiveAccountTextView and before the first viewModel access. Both
        // depend on it. A missing extra becomes an empty string.
        cellphone = intent?.getStringExtra(CELLPHONE) ?: ""
        smsReceiver = SmsVerifyUtil.registerReceiver(this)
        SmsVerifyUtil.registerSmsConsentReceiver(
            handler = this
        )
        initToolbar()
        initReceiveAccountTextView()
        initInputAbout()
        initResendButton()
        initRequestButton()
        observeViewModel()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // SmsVerifyUtil handles the result and calls back with the retrieved text. Setting it also
        // fires the TextWatcher, which enables the send button when the text is not blank.
        SmsVerifyUtil.onActivityResult(requestCode, resultCode, data) {
            binding.verifyCodeEditText.setText(it)
        }
    }

    override fun onDestroy() {
        // The receiver is released before super.onDestroy. It is only non-null when
        // registerReceiver returned one.
        smsReceiver?.let { SmsVerifyUtil.unregisterReceiver(it, this) }
        super.onDestroy()
    }

    /**
     * toolbar
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbarInclude.normalToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation arrow asks for confirmation instead of closing straight away, so leaving
        // mid-verification always goes through the give-up dialog.
        binding.toolbarInclude.normalToolbar.setNavigationOnClickListener {
            showGiveUpDialog()
        }
    }

    /**
     * 驗證號碼 text view
     */
    private fun initReceiveAccountTextView() {
        binding.verifyAccountTextView.text = cellphone
    }

    /**
     * 驗證碼資訊
     */
    private fun initInputAbout() {
        // The conversion truncates to whole minutes. For example, 300000 ms gives 5, but 90000 ms
        // gives 1.
        val interval = TimeUnit.MILLISECONDS.toMinutes(MemberBindCellphoneVerifyUseCase.COUNT_DOWN_TIME_MAX)
        binding.verifyCodeInputInfoTextView.text = getString(
            R.string.loginlibrary_verify_code_editInfo_textView,
            interval
        )
        binding.verifyCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only for non-blank text, so an input of only spaces keeps
                // it disabled.
                binding.sendRequestButton.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
        // Only the IME send action verifies and consumes the event; other actions fall through to
        // default handling. This path does not apply the blank check that the button uses.
        binding.verifyCodeEditText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    viewModel.verify(v.text.toString())
                    true
                }
                else -> false
            }
        }
    }

    private fun showGiveUpDialog() {
        // Any visible give-up dialog is dismissed before a new one is built, so at most one is
        // tracked in giveUpDialog.
        if (giveUpDialog != null && giveUpDialog?.isShowing == true) {
            giveUpDialog?.dismiss()
        }
        giveUpDialog = AlertDialog.Builder(this)
            .setTitle(R.string.loginlibrary_give_up_verify_title)
            .setMessage(R.string.loginlibrary_give_up_verify_message)
            .setPositiveButton(R.string.loginlibrary_dialog_continue_verify) { _, _ ->
            }
            .setNegativeButton(R.string.loginlibrary_dialog_give_up) { _, _ ->
                this.finishAfterTransition()
            }
            .show()
    }

    /**
     * 重新發送按鈕初始化
     */
    private fun initResendButton() {
        binding.reSendVerifyCodeButton.setOnClickListener {
            // Consent registration is repeated before each resend, so the next SMS can be picked
            // up as well.
            SmsVerifyUtil.registerSmsConsentReceiver(
                handler = this
            )
            viewModel.resend()
        }
    }

    /**
     * 發送驗證碼按鈕
     */
    private fun initRequestButton() {
        binding.sendRequestButton.setOnClickListener {
            viewModel.verify(binding.verifyCodeEditText.text.toString())
        }
    }

    /**
     * 觀察 ViewModel
     */
    private fun observeViewModel() {
        // A remaining time of exactly zero means the countdown has expired. The resend button is
        // then disabled and the overtime dialog takes over. Any other value refreshes the resend
        // button from resendState.
        viewModel.viewState.observe(this) {
            if (it.countDownState.remainingTime == 0L) {
                binding.reSendVerifyCodeButton.isEnabled = false
                showCountdownEndDialog()
            } else {
                setResendAbout(canSend = it.resendState.canSend, it.resendState.canSendWaitingTime)
            }
        }

        viewModel.verifyEvent.observe(this) {
            // verifyEvent carries a Result. A null exception means the code was accepted.
            val throwable = it.exceptionOrNull()
            if (throwable == null) {
                LoggerAdapter.logEvent(BindSuccess.mobile())
                // The result is set before finishing so the calling screen can see the bind
                // succeeded.
                setResult(Activity.RESULT_OK)
                finishAfterTransition()
                return@observe
            }

            // Server exceptions show their own message, and unknown-host errors show a network
            // message. Every other failure gets the generic server error text.
            val message = when (throwable) {
                is ServerException -> {
                    throwable.message
                }
                is UnknownHostException -> {
                    getString(R.string.loginlibrary_unknown_host_error)
                }
                else -> {
                    getString(R.string.loginlibrary_server_error)
                }
            }

            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->
                }
                .show()
        }

        viewModel.resendEvent.observe(this) {
            // A successful resend needs no UI here, so only failures continue to the error dialog.
            val throwable = it.exceptionOrNull() ?: return@observe

            val message = when (throwable) {
                is ServerException -> {
                    throwable.message
                }
                is UnknownHostException -> {
                    getString(R.string.loginlibrary_unknown_host_error)
                }
                else -> {
                    getString(R.string.loginlibrary_server_error)
                }
            }

            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->
                }
                .show()
        }

        // The countdown starts only after all observers are attached, so its first emission is
        // observed.
        viewModel.countDown()
    }

    /**
     * 設定驗證碼發送按鈕狀態
     *
     * @param canSend 是否能發送驗證碼
     * @param waitingTime 能發送驗證碼剩餘時間
     */
    private fun setResendAbout(
        canSend: Boolean,
        waitingTime: Long,
    ) {
        // The button's enabled state, text appearance, underline and label all follow canSend
        // together.
        binding.reSendVerifyCodeButton.isEnabled = canSend
        binding.reSendVerifyCodeButton.setTextAppearanceBy(canSend)
        if (canSend) {
            // OR adds the underline flag without touching other paint flags. The AND with the
            // inverted flag below clears only the underline.
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.reSendVerifyCodeButton.setText(R.string.loginlibrary_reSend_verifyCode_text)
        } else {
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            // The waiting time is in milliseconds and is truncated to whole seconds for display.
            // For example, 59500 gives 59.
            binding.reSendVerifyCodeButton.text =
                getString(
                    R.string.loginlibrary_reSend_waitingTime_text,
                    TimeUnit.MILLISECONDS.toSeconds(waitingTime)
                )
        }
    }

    /**
     * 取得字型
     * @param value 1 ＝ bold
     * @return 字型
     */
    private fun getTypefaceFromValue(value: Int): Typeface = if (value == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

    /**
     * 倒數時間結束 dialog
     */
    private fun showCountdownEndDialog() {
        // The give-up dialog is closed first so it cannot sit on top of the overtime dialog.
        if (giveUpDialog != null && giveUpDialog?.isShowing == true) {
            giveUpDialog?.dismiss()
        }
        // The dialog is not cancelable, so the user must either resend or leave the screen.
        AlertDialog.Builder(this)
            .setTitle(R.string.loginlibrary_operation_is_overTime_text)
            .setMessage(R.string.loginlibrary_operation_is_overtime_message)
            .setPositiveButton(R.string.loginlibrary_reSend_verifyCode_dialog_confirm) { _, _ ->
                SmsVerifyUtil.registerSmsConsentReceiver(
                    handler = this
                )
                viewModel.resend()
            }
            .setNegativeButton(R.string.loginlibrary_back_to_before_page_text) { _, _ ->
                finishAfterTransition()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * IHandleSmsBroadcast callbacks use this to reach the hosting activity.
     */
    override fun getActivity(): AppCompatActivity {
        return this
    }

    /**
     * Broadcast intents received for the SMS flow are forwarded to SmsVerifyUtil together with
     * this activity.
     */
    override fun handleIntent(intent: Intent) {
        SmsVerifyUtil.handleSmsIntent(
            activity = this,
            intent = intent
        )
    }

    companion object {

        /**
         * The key is private, so callers should build intents with createIntent rather than
         * setting the extra themselves.
         */
        private const val CELLPHONE = "EXTRA_CELLPHONE"

        @JvmStatic
        fun createIntent(
            context: Context,
            cellphone: String,
        ): Intent {
            return Intent(context, MemberBindCellphoneVerifyActivity::class.java)
                .putExtra(CELLPHONE, cellphone)
        }
    }
}
