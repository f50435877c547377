/*
 * Drives the screen where the user types a verification code, limits how long that code stays
 * valid, and delays when a new code may be requested. onCreate reads the account, qualifier and
 * title from the arguments or saved state and picks a VerifyCodeViewModel. onViewCreated wires the
 * buttons and the LiveData observers. onResume starts the input listeners and a one-second
 * countdown on the main thread, and onPause stops them. Each tick lowers both verifyCodeDuration
 * and verifyCodeResendDuration. showEventCode records the last dialog shown so the dialog click
 * callbacks can choose a follow-up, and isVerifyFinish turns those callbacks off once the code is
 * accepted.
 */
package com.privovio.loginlibrary.view.verifycode

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentVerifyLoginlibraryBinding
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.callback.OnSmsMessageReceived
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.VerifyChinese
import com.privovio.loginlibrary.module.variable.event.english.Verify
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.password.PasswordFragment
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneDealBackPressed
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

/**
 * Acts as TextWatcher so the submit button tracks the input, and as OnSmsMessageReceived so a code
 * delivered from outside fills the field. It also overrides the dialog callbacks onCancelClick,
 * onConfirmClick and onDismiss, which react to showEventCode.
 */
class VerifyFragment : BaseFragment(), TextWatcher, OnSmsMessageReceived {

    companion object {
        /**
         * createFragment uses this tag to look for an existing instance in the FragmentManager.
         */
        const val TAG = "VerifyFragment"
        private const val QUALIFIER_KEY = "QualifierKey"
        private const val ACCOUNT_KEY = "AccountKey"
        private const val PAGE_TITLE_KEY = "Verify_Page_Title_Key"
        private const val ONE_SECOND = 1000L
        /**
         * 300 seconds of validity, shown to the user as 5 minutes by getVerifyCodeHintTitle.
         */
        private const val VERIFY_CODE_DURATION_MAX_IN_SECOND = 300L
        /**
         * The resend button stays disabled for these 120 ticks. The same ticks also lower
         * verifyCodeDuration.
         */
        private const val VERIFY_CODE_RESEND_ENABLE_COUNT_DOWN_DURATION_IN_SECOND = 120

        /**
         * Reuses the fragment registered under TAG by replacing its arguments bundle, and creates
         * a new one otherwise. Replaced arguments are read only by initBundle in onCreate, so an
         * instance that already ran onCreate keeps its old values until it is created again.
         */
        fun createFragment(
            manager: FragmentManager,
            qualifier: String,
            account: String,
            pageTitle: String?
        ): Fragment {
            val fragment = manager.findFragmentByTag(TAG)
            return if (fragment is VerifyFragment) {
                fragment.setMyArguments(qualifier, account, pageTitle)
                fragment
            } else {
                newInstance(qualifier, account, pageTitle)
            }
        }

        /**
         * pageTitle may be null. initBundle reads it back with getString(key, ""), which returns
         * "" for a missing or null value.
         */
        private fun newInstance(
            qualifier: String,
            account: String,
            pageTitle: String?
        ): VerifyFragment {
            return VerifyFragment().apply {
                arguments = Bundle().apply {
                    putString(QUALIFIER_KEY, qualifier)
                    putString(ACCOUNT_KEY, account)
                    putString(PAGE_TITLE_KEY, pageTitle)
                }
            }
        }
    }

    private var _binding: FragmentVerifyLoginlibraryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws
     * from the !! operator.
     */
    private val binding
        get() = _binding!!

    /**
     * Scoped to the activity, so an SMS code captured outside this fragment arrives through
     * smsCode.
     */
    private val smsViewModel: SmsViewModel by sharedViewModel()
    /**
     * Assigned only in initBundle. If both savedInstanceState and arguments are null it stays
     * uninitialized, and the first use throws.
     */
    private lateinit var viewModel: VerifyCodeViewModel
    /**
     * Set once the code is confirmed. After that the dialog callbacks and cancelGiveUpDialog
     * return early.
     */
    private var isVerifyFinish = false
    /**
     * True once the remaining validity reaches 0. It then blocks submitting and turns off the
     * submit button.
     */
    private val isOperationOverTime
        get() = verifyCodeDuration <= 0
    /**
     * Written by both showCustomDialog overrides and read by onCancelClick and onConfirmClick to
     * pick the next action.
     */
    private var showEventCode: EventCode? = null
    /**
     * A blank value selects the unnamed Koin definition of VerifyCodeViewModel. Any other value
     * selects the definition named by it.
     */
    private var qualifier = ""

    /**
     * 驗證碼剩餘的有效秒數
     */
    private var verifyCodeDuration = VERIFY_CODE_DURATION_MAX_IN_SECOND

    /**
     * 是否可發送驗證碼的等待時間
     */
    private var verifyCodeResendDuration = VERIFY_CODE_RESEND_ENABLE_COUNT_DOWN_DURATION_IN_SECOND

    /**
     * Cancellation token for a countdown chain. Each chain checks the instance it captured, so
     * stopCountDown halts queued ticks, while initView replaces the instance so a new chain is not
     * stopped by the old flag.
     */
    private var timeCountControl: TimeCountControl = TimeCountControl(true)
    /**
     * Uses the main looper so the delayed ticks can touch views.
     */
    private var timeHandler: Handler = Handler(Looper.getMainLooper())
    private var pageTitle = ""

    /**
     * Saved state is applied first and the arguments second. When both exist, the arguments
     * overwrite qualifier, pageTitle and account, and the view model is looked up again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle(savedInstanceState)
        initBundle(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the fragment manager adds the returned
        // root.
        _binding = FragmentVerifyLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on empty space closes the keyboard.
        view.setOnClickListener {
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        }
        LoginLibraryCommandMethod.setToolbar(
            pageTitle,
            getParentActivity(),
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )
        binding.sendRequestButton.setOnClickListener {
            sendCheckRegistryVerifyCode()
        }
        // Logs the back-to-login event only when the view model supplies one. The host switches to
        // the login fragment only if it is a LoginLibraryMainActivity.
        binding.backToLoginButton.setOnClickListener {
            viewModel.getBackToLoginEvent()?.let(LoggerAdapter::logEvent)
            activity?.let {
                (it as? LoginLibraryMainActivity)?.showFragment(FragmentType.LOGIN)
            }
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view and never touch a
        // cleared binding.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. binding must not be used again until onCreateView runs.
        _binding = null
    }

    private fun observeViewModel() {
        // A null code is ignored. setText runs afterTextChanged first when the watcher is
        // registered, and the next line then enables the button whatever the watcher decided.
        // sendCheckRegistryVerifyCode still checks for expiry when clicked.
        smsViewModel.smsCode.observe(
            viewLifecycleOwner,
            Observer { code ->
                if (code == null) {
                    return@Observer
                }
                binding.verifyCodeEditText.setText(code)
                binding.sendRequestButton.isEnabled = true
            }
        )
        viewModel.confirmVerifyCodeEvent.observe(
            viewLifecycleOwner,
            Observer { verifyEvent ->
                when (verifyEvent) {
                    is ConfirmVerifyCodeEvent.Success -> {
                        viewModel.getVerifyCodeSuccess()?.let {
                            LoggerAdapter.logEvent(it)
                            logMigrateEvent(it)
                        }
                        // Tells the register listener about success before leaving this page.
                        getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener?.onVerifySuccess()
                        // Has to run before isVerifyFinish is set, because cancelGiveUpDialog
                        // returns early once that flag is true and the back-press handler would
                        // then stay installed.
                        cancelGiveUpDialog()
                        isVerifyFinish = true
                        // Without an attached activity the observer stops before closing the
                        // keyboard and navigating.
                        val currentActivity = activity ?: return@Observer
                        LoginLibraryCommandMethod.closeKeyBoard(currentActivity)
                        goToSetPasswordPage(verifyEvent.bundle)
                    }
                    is ConfirmVerifyCodeEvent.Failure -> {
                        val throwable = verifyEvent.throwable
                        // Server errors show their own message in a plain dialog. Any other
                        // failure shows the generic SERVER_ERROR dialog, which also records
                        // SERVER_ERROR in showEventCode.
                        if (throwable is ServerException) {
                            AlertDialog.Builder(requireContext())
                                .setMessage(throwable.message)
                                .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->
                                }
                                .show()
                        } else {
                            showCustomDialog(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                        }
                    }
                }
            }
        )
        // Fires after a new code is requested, either by the resend button or by confirming the
        // overtime dialog.
        viewModel.getVerifyCodeEvent.observe(
            viewLifecycleOwner,
            Observer { event ->
                when (event) {
                    is GetVerifyCodeEvent.Success -> {
                        // Get Sms verify on the fly
                        getParentActivity()?.let { SmsVerifyUtil.registerSmsConsentReceiver(it) }
                        // Rewrites the arguments with the current account so that a recreated
                        // fragment reads it back in onCreate.
                        setMyArguments(qualifier, viewModel.account, pageTitle)
                        // Resets validity to 300 and the resend wait to 120. initView then starts
                        // a fresh countdown from those values.
                        resetCountDownTimeInterval()
                        initView()
                    }
                    is GetVerifyCodeEvent.Failure -> {
                        val errorCode = event.code
                        // Goes through the override, so showEventCode takes the returned code.
                        showCustomDialogOnUi(errorCode, ApiAction.DEFAULT)
                    }
                }
            }
        )
        // When a request has failed, the back-to-login button gets the focused style and the
        // submit button the unfocused one; otherwise the styles swap. Nothing changes when the
        // host has no style setting.
        viewModel.hasRequestFailed.observe(
            viewLifecycleOwner,
            Observer { hasFailed ->
                getParentActivity()?.verifyCodeStyleSetting?.let { styleSetting ->
                    if (hasFailed) {
                        setVerifyButtonStyles(
                            focusButton = binding.backToLoginButton,
                            unFocusButton = binding.sendRequestButton,
                            styleSetting = styleSetting
                        )
                    } else {
                        setVerifyButtonStyles(
                            focusButton = binding.sendRequestButton,
                            unFocusButton = binding.backToLoginButton,
                            styleSetting = styleSetting
                        )
                    }
                }
            }
        )
    }

    /**
     * The focused button takes requestButtonStyleSetting and the other takes
     * unFocusButtonStyleSetting, for both background and text color.
     */
    private fun setVerifyButtonStyles(
        focusButton: Button,
        unFocusButton: Button,
        styleSetting: VerifyCodeStyleSetting
    ) {
        focusButton.background = Tools.getRequestButtonBackground(
            context = requireContext(),
            buttonStyleSetting = styleSetting.requestButtonStyleSetting
        )
        focusButton.setTextColor(
            Tools.getRequestButtonTextColor(
                context = requireContext(),
                buttonStyleSetting = styleSetting.requestButtonStyleSetting
            )
        )
        unFocusButton.background = Tools.getRequestButtonBackground(
            context = requireContext(),
            buttonStyleSetting = styleSetting.unFocusButtonStyleSetting
        )
        unFocusButton.setTextColor(
            Tools.getRequestButtonTextColor(
                context = requireContext(),
                buttonStyleSetting = styleSetting.unFocusButtonStyleSetting
            )
        )
    }

    /**
     * Logs an extra per-channel event for the email and mobile flows of forgotten password and
     * registration. Mobile registration logs a second event, VerifyChinese. Any other from/for
     * pair logs nothing more.
     */
    private fun logMigrateEvent(verifyCodeUserEvent: VerifyCodeSuccess) {
        when (verifyCodeUserEvent.from) {
            From.Email -> {
                when (verifyCodeUserEvent.forParam) {
                    For.ForgotPassword -> {
                        LoggerAdapter.logEvent(Verify.forEmailForgotPassword())
                    }
                    For.Registry -> {
                        LoggerAdapter.logEvent(Verify.forEmailRegistry())
                    }
                    else -> Unit
                }
            }
            From.Mobile -> {
                when (verifyCodeUserEvent.forParam) {
                    For.ForgotPassword -> {
                        LoggerAdapter.logEvent(Verify.forMobileForgotPassword())
                    }
                    For.Registry -> {
                        LoggerAdapter.logEvent(Verify.forMobileRegistry())
                        LoggerAdapter.logEvent(VerifyChinese())
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Passes on the same title and qualifier, plus the bundle carried by the success event.
     */
    private fun goToSetPasswordPage(bundle: Bundle?) {
        val nextPageFragment = PasswordFragment.newInstance(
            pageTitle = pageTitle,
            qualifier = qualifier,
            bundle = bundle
        )
        getParentActivity()
            ?.replaceFragment(nextPageFragment, "RegistryCellphonePasswordFragment")
    }

    /**
     * Only qualifier and account are saved. After a restore from saved state alone, pageTitle
     * falls back to "".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(QUALIFIER_KEY, qualifier)
        outState.putString(ACCOUNT_KEY, viewModel.account)
    }

    /**
     * Listeners are attached before initView. The countdown resumes from the current counters,
     * which are not reset here, so time spent paused is not deducted.
     */
    override fun onResume() {
        initEditTextCallback()
        initView()
        setGiveUpDialog()
        super.onResume()
    }

    override fun onPause() {
        // Stops the tick chain so no callback runs while the fragment is not visible.
        stopCountDown()
        removeEditTextCallback()
        // Removes the give-up back-press handler until onResume installs it again.
        cancelGiveUpDialog()
        activity?.let {
            LoginLibraryCommandMethod.closeKeyBoard(it)
        }
        super.onPause()
    }

    /**
     * Every non-null bundle overwrites qualifier, viewModel, pageTitle and the view model's
     * account. A null bundle changes nothing.
     */
    private fun initBundle(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        qualifier = bundle.getString(QUALIFIER_KEY, "")
        // Fetches the view model through Koin, named by the qualifier when the qualifier is not
        // blank.
        viewModel = if (qualifier.isBlank()) {
            getViewModel<VerifyCodeViewModel>()
        } else {
            getViewModel<VerifyCodeViewModel>(named(qualifier))
        }
        pageTitle = bundle.getString(PAGE_TITLE_KEY, "")
        viewModel.account = bundle.getString(ACCOUNT_KEY, "")
    }

    /**
     * Replaces the whole arguments bundle. The values take effect when initBundle reads it in
     * onCreate.
     */
    fun setMyArguments(qualifier: String, account: String, pageTitle: String?) {
        arguments = Bundle().apply {
            putString(QUALIFIER_KEY, qualifier)
            putString(ACCOUNT_KEY, account)
            putString(PAGE_TITLE_KEY, pageTitle)
        }
    }

    private fun initEditTextCallback() {
        // Added on each resume and removed on each pause, so at most one copy of this watcher
        // stays registered.
        binding.verifyCodeEditText.addTextChangedListener(this)
        // The keyboard actions DONE, SEND and GO submit the code and consume the event. Other
        // actions fall through to default handling.
        binding.verifyCodeEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_GO -> {
                    sendCheckRegistryVerifyCode()
                    true
                }
                else -> false
            }
        }
    }

    private fun removeEditTextCallback() {
        binding.verifyCodeEditText.removeTextChangedListener(this)
    }

    /**
     * Stops the running chain before making a new token, so queued ticks from the old chain see
     * isContinue false and exit. Only the new chain keeps counting.
     */
    private fun initView() {
        setStyleSetting()
        stopCountDown()
        timeCountControl = TimeCountControl(true)
        binding.verifyAccountTextView.text = getString(
            viewModel.getReceiveInputTemplate(),
            *viewModel.getReceiveInputArgs()
        )
        binding.verifyCodeInputInfoTextView.text = getVerifyCodeHintTitle()
        setCountDownTextAbout()
        binding.reSendVerifyCodeButton.setOnClickListener {
            // A successful request comes back through getVerifyCodeEvent, which resets the
            // counters and calls initView again.
            viewModel.getVerifyCode()
        }
        countDownVerifyDuration()
    }

    private fun resetCountDownTimeInterval() {
        verifyCodeDuration = VERIFY_CODE_DURATION_MAX_IN_SECOND
        verifyCodeResendDuration = VERIFY_CODE_RESEND_ENABLE_COUNT_DOWN_DURATION_IN_SECOND
    }

    private fun setStyleSetting() {
        // Returns when there is no host or no setting, or when the setting is the default. In
        // those cases the layout's own styling stays.
        val verifyCodeStyleSetting = getParentActivity()?.verifyCodeStyleSetting ?: return
        if (verifyCodeStyleSetting.isDefault) {
            return
        }
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            Tools.getXmlColorResource(verifyCodeStyleSetting.titleTextColor, requireContext())
        )
        binding.verifyPageConstraintLayout.setBackgroundResource(verifyCodeStyleSetting.backgroundColor)
        binding.verifyMessageInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                verifyCodeStyleSetting.verifyCodeSendHasDoneInfoTextColor,
                requireContext()
            )
        )
        binding.verifyAccountTextView.setTextColor(
            Tools.getXmlColorResource(
                verifyCodeStyleSetting.cellphoneTextColor,
                requireContext()
            )
        )
        binding.verifyCodeInputInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                verifyCodeStyleSetting.editTextInputInfoTextColor,
                requireContext()
            )
        )
        binding.verifyCodeEditText.setTextColor(
            ColorStateList.valueOf(
                Tools.getXmlColorResource(verifyCodeStyleSetting.editTextTextColor, requireContext())
            )
        )
        binding.verifyCodeEditText.setHintTextColor(
            Tools.getXmlColorResource(
                verifyCodeStyleSetting.editTextHintTextColor,
                requireContext()
            )
        )
        ((binding.verifyEditTextBackgroundTextView.background.mutate()) as? GradientDrawable)?.setColor(
            Tools.getXmlColorResource(
                verifyCodeStyleSetting.editTextBackgroundColor,
                requireContext()
            )
        )
        // Applies the configured border color and width to the input's background view.
        binding.verifyEditTextBackgroundTextView.let {
            Tools.setEditTextBorderColorAndWidth(
                resources = resources,
                context = requireContext(),
                view = it,
                borderColor = verifyCodeStyleSetting.editTextBorderColor,
                borderWidth = verifyCodeStyleSetting.editTextBorderWidth
            )
        }
    }

    /**
     * Installs a back-press handler that shows the give-up dialog. Choosing cancel in that dialog
     * leaves the page through directBackPressed; confirm or dismiss keeps the user here. Nothing
     * is installed after verification.
     */
    private fun setGiveUpDialog() {
        if (isVerifyFinish) {
            return
        }
        getParentActivity()?.iDealBackPressed = RegistryCellphoneDealBackPressed(
            canDealEvent = true,
            callback = {
                activity?.let {
                    LoginLibraryCommandMethod.closeKeyBoard(it)
                    // The dialog uses its own listener, so its clicks do not reach this fragment's
                    // onCancelClick or onConfirmClick.
                    CustomDialogFragment.newInstance(
                        code = viewModel.getGiveUpEventCode(),
                        isSuccess = false,
                        apiAction = ApiAction.DEFAULT,
                        listener = object : OnCustomDialogDismissListener {
                            override fun onCancelClick(
                                isSuccess: Boolean,
                                errorCode: ErrorCode?,
                                apiAction: ApiAction?
                            ) {
                                directBackPressed()
                            }

                            override fun onConfirmClick(
                                isSuccess: Boolean,
                                errorCode: ErrorCode?,
                                apiAction: ApiAction?
                            ) {
                            }

                            override fun onDismiss(
                                isSuccess: Boolean,
                                errorCode: ErrorCode?,
                                apiAction: ApiAction?
                            ) {
                            }
                        }
                    ).show(parentFragmentManager, "Error_CustomDialog", true)
                }
            }
        )
    }

    /**
     * Clears the host's back-press handler. It is skipped after verification, which is why the
     * success path calls it first.
     */
    private fun cancelGiveUpDialog() {
        if (isVerifyFinish) {
            return
        }
        getParentActivity()?.iDealBackPressed = null
    }

    override fun onCellphoneRegistryCodeReceived(verifyCode: String) {
        // A blank code is ignored, leaving the field and button unchanged.
        if (verifyCode.isBlank()) {
            return
        }
        binding.verifyCodeEditText.setText(verifyCode)
        binding.sendRequestButton.isEnabled = true
    }

    private fun getVerifyCodeHintTitle(): String {
        // 300 seconds converts to 5 minutes, which fills the hint template.
        val countDownMinute = TimeUnit.SECONDS.toMinutes(VERIFY_CODE_DURATION_MAX_IN_SECOND)
        return getString(viewModel.getVerifyCodeHint(), countDownMinute)
    }

    /**
     * Example: starting at 300 and 120, each tick after 1000 ms lowers both. At tick 120 the
     * resend wait reaches 0 and the resend button is enabled. At tick 300 validity reaches 0:
     * submit is disabled, the overtime dialog is shown and the chain ends. When already over time,
     * the token is marked stopped and nothing is scheduled.
     */
    private fun countDownVerifyDuration() {
        if (isOperationOverTime) {
            timeCountControl.isContinue = false
            return
        }
        // Captured locally so the posted lambda checks the token it was scheduled under, not one
        // that initView assigns later.
        val timeCountControlSetting = timeCountControl
        timeHandler.postDelayed(
            {
                if (!timeCountControlSetting.isContinue) {
                    return@postDelayed
                }
                // The resend counter keeps going below 0. setCountDownTextAbout treats any value
                // of 0 or less as ready.
                verifyCodeDuration--
                verifyCodeResendDuration--
                if (isOperationOverTime) {
                    binding.sendRequestButton.isEnabled = false
                    // Records OPERATION_OVERTIME, so confirming requests a new code and cancelling
                    // leaves the page.
                    showCustomDialogOnUi(
                        EventCode.OPERATION_OVERTIME,
                        ApiAction.DEFAULT,
                        false
                    )
                    return@postDelayed
                }
                setCountDownTextAbout()
                countDownVerifyDuration()
            },
            ONE_SECOND
        )
    }

    /**
     * While the wait is above 0, the button is plain, not underlined, shows the seconds left and
     * is disabled. Otherwise it is bold, underlined and enabled. The colors come from the host's
     * style setting, or from the default resources when that is missing.
     */
    private fun setCountDownTextAbout() {
        if (verifyCodeResendDuration > 0) {
            binding.reSendVerifyCodeButton.typeface = Typeface.DEFAULT
            // Clears only the underline bit and keeps the other paint flags.
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            binding.reSendVerifyCodeButton.text = getString(
                R.string.loginlibrary_reSend_waitingTime_text,
                verifyCodeResendDuration
            )
            binding.reSendVerifyCodeButton.setTextColor(
                Tools.getXmlColorResource(
                    getParentActivity()?.let {
                        it.verifyCodeStyleSetting?.resendButtonUnableTextColor
                    } ?: R.color.loginlibrary_reSend_verifyCode_waiting_textColor,
                    requireContext()
                )
            )
            binding.reSendVerifyCodeButton.isEnabled = false
        } else {
            binding.reSendVerifyCodeButton.typeface = Typeface.DEFAULT_BOLD
            // Sets only the underline bit and keeps the other paint flags.
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.reSendVerifyCodeButton.text =
                getString(R.string.loginlibrary_reSend_verifyCode_text)
            binding.reSendVerifyCodeButton.setTextColor(
                Tools.getXmlColorResource(
                    getParentActivity()?.let {
                        it.verifyCodeStyleSetting?.resendButtonEnableTextColor
                    } ?: R.color.loginlibrary_reSend_verifyCode_textColor,
                    requireContext()
                )
            )
            binding.reSendVerifyCodeButton.isEnabled = true
        }
    }

    private fun stopCountDown() {
        // Flags the current token, so the pending tick exits without decrementing or scheduling
        // another.
        timeCountControl.isContinue = false
    }

    /**
     * Reports the failure. After an overtime dialog, cancelling leaves the page.
     */
    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        if (isVerifyFinish) {
            return
        }
        notifyResult(isSuccess, errorCode)
        if (showEventCode == EventCode.OPERATION_OVERTIME) {
            // Directly pop back stack
            directBackPressed()
        }
    }

    /**
     * After overtime, confirming requests a new code, and its success restarts the countdown. When
     * the account is already registered, confirming leaves the page.
     */
    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        if (isVerifyFinish) {
            return
        }
        notifyResult(isSuccess, errorCode)
        when (showEventCode) {
            EventCode.OPERATION_OVERTIME -> {
                viewModel.getVerifyCode()
            }
            EventCode.CELLPHONE_IS_ALREADY_REGISTRY, EventCode.ALREADY_REGISTRY_MOBILE -> {
                directBackPressed()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Marks the installed RegistryCellphoneDealBackPressed as unable to deal with the event, then
     * triggers the host's back press.
     */
    fun directBackPressed() {
        val dealBackPressed = getParentActivity()?.iDealBackPressed
        if (dealBackPressed is RegistryCellphoneDealBackPressed) {
            dealBackPressed.canDealEvent = false
        }
        getParentActivity()?.onBackPressed()
    }

    /**
     * Reports a failed result on dismissal unless verification has finished.
     */
    override fun onDismiss(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        if (isVerifyFinish) {
            return
        }
        notifyResult(isSuccess, errorCode)
    }

    /**
     * Does nothing when errorCode is null. A successful result is never forwarded; only failures
     * reach onVerifyFailed.
     */
    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        errorCode ?: return
        if (!isSuccess) {
            getParentActivity()
                ?.loginModule
                ?.registerManager
                ?.onRegisterResultListener
                ?.onVerifyFailed(errorCode)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Submit is enabled only while time remains and the field holds at least one character.
     */
    override fun afterTextChanged(editable: Editable?) {
        binding.sendRequestButton.isEnabled = if (isOperationOverTime) {
            false
        } else {
            !editable.isNullOrEmpty()
        }
    }

    /**
     * Expiry is checked again here because editor actions can submit even when the button is
     * disabled. The raw text, possibly empty, goes to confirmVerifyCode.
     */
    private fun sendCheckRegistryVerifyCode() {
        if (isOperationOverTime) {
            binding.sendRequestButton.isEnabled = false
            showCustomDialogOnUi(
                EventCode.OPERATION_OVERTIME,
                ApiAction.DEFAULT,
                false
            )
            return
        }
        val editText = binding.verifyCodeEditText.text.toString()
        viewModel.confirmVerifyCode(editText)
    }

    /**
     * Records the code for the click callbacks and always passes ApiAction.DEFAULT, whatever
     * apiAction was given.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        showEventCode = code
        super.showCustomDialog(code, ApiAction.DEFAULT, isSuccess)
    }

    /**
     * Behaves the same way for the UI-thread variant: it records the code and forces
     * ApiAction.DEFAULT.
     */
    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        showEventCode = code
        super.showCustomDialogOnUi(code, ApiAction.DEFAULT, isSuccess)
    }

    /**
     * Mutable flag object; a new instance per countdown chain lets an old chain be stopped without
     * affecting the next one.
     */
    private class TimeCountControl(var isContinue: Boolean)
}
