/*
 * Drives the phone verification-code screen: it shows the number the code was sent to, counts down
 * the code's validity and the resend wait once per second, and submits the typed code through
 * VerifyViewModel. Settings arrive as arguments (newInstance or setMyArguments) or saved state,
 * are read in onCreate, and initView restarts the countdown from them on each resume and after
 * each newly sent code. The view model's LiveData carries the outcome: success opens the password
 * registration page for guests or finishes the activity with RESULT_OK. Errors open a dialog whose
 * buttons return through onConfirmClick and onCancelClick, routed by showEventCode. While resumed,
 * the activity's back press opens a give-up dialog.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import android.app.Activity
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.VisitBindingHelper
import com.privovio.loginlibrary.databinding.VisitBindFragmentVerifyBinding
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.replaceFragment
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegistryCellphoneDealBackPressed
import com.privovio.loginlibrary.view.visitbind.registery.RegistryCellphonePasswordFragment
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Also implements TextWatcher for the code field, and acts as the dialog listener passed to
 * CustomDialogFragment, whose onConfirmClick, onCancelClick and onDismiss overrides are below.
 */
internal class VerifyFragment : BaseFragment(), TextWatcher {
    /**
     * The view model is created lazily on first access, which happens in observeViewModel during
     * onViewCreated. By then onCreate has read the bundles, so VerifyData gets the remaining
     * duration and resend interval from arguments or saved state rather than the -1 defaults.
     */
    private val verifyViewModel by viewModel<VerifyViewModel>{ parametersOf(VerifyData(verifyCodeDuration, verifyCodeResendInterval)) }

    /**
     * Shared with the activity scope, so an SMS code picked up elsewhere reaches this page through
     * smsCode.
     */
    private val smsViewModel by sharedViewModel<SmsViewModel>()

    private var _binding: VisitBindFragmentVerifyBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the !! operator.
     */
    private val binding: VisitBindFragmentVerifyBinding
        get() = _binding!!

    /** true: verify successes finish this page and go to next page.*/
    private var isVerifyFinish = false

    // show dialog event code
    private var showEventCode: EventCode? = null

    /**
     * Stored, saved and restored with the other settings; setMyArguments called from the
     * showVerifyData observer resets it to REGISTRY_CELLPHONE.
     */
    private var verifyType: Int = REGISTRY_CELLPHONE

    /** max duration of verify code */
    private var verifyCodeDurationMax: Int = -1

    /** duration of verify code   */
    private var verifyCodeDuration: Int = -1

    /** resend_interval */
    private var verifyCodeResendInterval: Int = -1

    /** controls whether the countdown keeps running */
    private var timeCountControl = TimeCountControl(true)
    /**
     * Sent to the view model without its country code; the country code is kept separately in
     * showCountryCode.
     */
    private var cellphone: String = ""
    private var showCountryCode: String = ""
    private var password: String = ""
    /**
     * Posts countdown ticks on the main thread, so the tick code can touch views directly.
     */
    private var timeHandler = Handler(Looper.getMainLooper())
    private var pageTitle = ""


    /** check over time */
    private val operationOverTime
        get() = verifyCodeDuration <= 0

    /**
     * Saved state is read first and arguments second. Whenever arguments exist, every field is
     * taken from them, and absent keys fall back to their defaults, replacing the restored values.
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
    ): View {
        _binding = VisitBindFragmentVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the page background outside the input hides the keyboard.
        view.setOnClickListener {
            activity?.hideKeyBoard()
        }
        (activity as? AppCompatActivity)?.setToolbar(
            pageTitle,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )
        // The send button and the keyboard's Go, Send and Done actions all lead to the same check
        // in sendCheckRegistryVerifyCode.
        binding.sendRequestButton.setOnClickListener {
            sendCheckRegistryVerifyCode()
        }
        observeViewModel()
    }

    /**
     * Stores the remaining duration and resend interval as they stand at this moment, so the
     * countdown can resume from where it stopped. The page title is not written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putInt(VERIFY_TYPE_KEY, verifyType)
            putInt(VERIFY_CODE_DURATION_MAX_NUM_KEY, verifyCodeDurationMax)
            putInt(VERIFY_CODE_DURATION_KEY, verifyCodeDuration)
            putInt(VERIFY_CODE_RESEND_INTERVAL_KEY, verifyCodeResendInterval)
            putString(COUNTRY_CODE_KEY, showCountryCode)
            putString(CELLPHONE_KEY, cellphone)
            putString(PASSWORD_KEY, password)
        }
    }

    /**
     * The listeners are attached and the countdown restarted before super.onResume, and onPause
     * undoes each step. The counters therefore do not decrease while the page is paused.
     */
    override fun onResume() {
        initEditTextCallback()
        initView()
        setGiveUpDialog()
        super.onResume()
    }

    override fun onPause() {
        // Marks the running countdown chain as stopped so no pending tick updates views after the
        // page leaves the foreground.
        stopCountDown()
        removeEditTextCallback()
        // Removes the give-up back-press handler installed in onResume, unless verification
        // already finished.
        cancelGiveUpDialog()
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null bundle leaves every field unchanged. Otherwise all eight fields are overwritten, and
     * missing keys give REGISTRY_CELLPHONE, -1 or an empty string.
     */
    private fun initBundle(bundle: Bundle?) {
        bundle ?: return
        with(bundle) {
            verifyType = getInt(VERIFY_TYPE_KEY, REGISTRY_CELLPHONE)
            verifyCodeDuration = getInt(VERIFY_CODE_DURATION_KEY, -1)
            verifyCodeDurationMax = getInt(VERIFY_CODE_DURATION_MAX_NUM_KEY, -1)
            verifyCodeResendInterval = getInt(VERIFY_CODE_RESEND_INTERVAL_KEY, -1)
            showCountryCode = getString(COUNTRY_CODE_KEY, "")
            cellphone = getString(CELLPHONE_KEY, "")
            password = getString(PASSWORD_KEY, "")
            pageTitle = getString(PAGE_TITLE_KEY, "")
        }
    }

    /**
     * Writes the new settings both into arguments, so they survive recreation through initBundle,
     * and into the fields, so they apply at once. The view is then rebuilt on the UI thread, which
     * restarts the countdown from the new values. initView reads binding, so this assumes the view
     * currently exists.
     */
    fun setMyArguments(
        type: Int,
        verifyCodeDurationMaxNum: Int,
        verifyCodeDuration: Int,
        verifyCodeResendInterval: Int,
        countryCode: String,
        cellphone: String,
        password: String?,
        pageTitle: String?

    ) {
        arguments = Bundle().apply {
            putInt(VERIFY_TYPE_KEY, type)
            putInt(VERIFY_CODE_DURATION_MAX_NUM_KEY, verifyCodeDurationMaxNum)
            putInt(VERIFY_CODE_DURATION_KEY, verifyCodeDuration)
            putInt(VERIFY_CODE_RESEND_INTERVAL_KEY, verifyCodeResendInterval)
            putString(COUNTRY_CODE_KEY, countryCode)
            putString(CELLPHONE_KEY, cellphone)
            putString(PASSWORD_KEY, password)
            putString(PAGE_TITLE_KEY, pageTitle)
        }
        this.verifyType = type
        this.verifyCodeDurationMax = verifyCodeDurationMaxNum
        this.verifyCodeDuration = verifyCodeDuration
        this.verifyCodeResendInterval = verifyCodeResendInterval
        this.showCountryCode = countryCode
        this.cellphone = cellphone
        // Null password and title become empty strings. The arguments bundle above keeps the null.
        this.password = password.orEmpty()
        this.pageTitle = pageTitle.orEmpty()
        activity?.runOnUiThread {
            initView()
        }
    }

    /**
     * Called on every resume. The editor action returns true only for Go, Send and Done, so any
     * other IME action keeps its default handling.
     */
    private fun initEditTextCallback() {
        binding.verifyCodeEditText.addTextChangedListener(this)
        binding.verifyCodeEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                    sendCheckRegistryVerifyCode()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }

        }
    }

    /**
     * Only the text watcher is removed; the editor action listener set in initEditTextCallback
     * stays attached.
     */
    private fun removeEditTextCallback() {
        binding.verifyCodeEditText.removeTextChangedListener(this)
    }

    /**
     * Resets the page from the current fields. Any running tick chain is stopped and a fresh
     * control object is created, so old pending ticks see their own stopped flag and exit instead
     * of running a second chain at double speed.
     */
    private fun initView() {
        setStyleSetting()
        stopCountDown()
        timeCountControl = TimeCountControl(true)
        // Leading zeros are stripped from the number for display, so with country code +44 the
        // number 07123456 shows as +44 and 7123456.
        binding.verifyAccountTextView.text =
            getString(
                R.string.visit_bind_verify_cellphone_text,
                showCountryCode,
                cellphone.trimStart('0')
            )
        // Shows the maximum validity in whole minutes; see formatInputInfo.
        binding.verifyCodeInputInfoTextView.text =
            formatInputInfo(this@VerifyFragment.verifyCodeDurationMax)
        // Paints the resend button for the current interval before the first tick, so the page
        // does not show stale text for a second.
        setCountDownTextAbout()
        binding.reSendVerifyCodeButton.setOnClickListener {
            sendResendVerifyCodeRequest()
        }
        countDownVerifyDuration()
    }

    /**
     * Applies custom colours only when the activity implements IGetUseParam and its
     * verifyCodeStyle is not marked default. Otherwise the layout's own styling stays untouched.
     */
    private fun setStyleSetting() {
        val verifyCodeStyleSetting = (activity as? IGetUseParam)?.verifyCodeStyle ?: return
        if (verifyCodeStyleSetting.isDefault) return
        //title
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            requireContext().getColorCompat(
                verifyCodeStyleSetting.titleTextColor
            )
        )
        //pageBackground
        binding.verifyPageConstraintLayout.setBackgroundResource(verifyCodeStyleSetting.backgroundColor)
        //verify Info
        binding.verifyMessageInfoTextView.setTextColor(
            requireContext().getColorCompat(
                verifyCodeStyleSetting.verifyCodeSendHasDoneInfoTextColor
            )
        )
        // The displayed number, the input hint line and the info text each take a separate colour
        // from the style setting.
        binding.verifyAccountTextView.setTextColor(
            requireContext().getColorCompat(
                verifyCodeStyleSetting.cellphoneTextColor
            )
        )
        binding.verifyCodeInputInfoTextView.setTextColor(
            requireContext().getColorCompat(
                verifyCodeStyleSetting.editTextInputInfoTextColor
            )
        )
        //verifyEditText
        binding.verifyCodeEditText.setTextColor(ColorStateList.valueOf(requireContext().getColorCompat(verifyCodeStyleSetting.editTextTextColor)))
        // mutate() on the next line gives this view its own copy of the drawable state, so
        // recolouring it does not change other views that share the same drawable resource.
        binding.verifyCodeEditText.setHintTextColor(
            requireContext().getColorCompat(verifyCodeStyleSetting.editTextHintTextColor)
        )
        (binding.verifyEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(
            requireContext().getColorCompat(verifyCodeStyleSetting.editTextBackgroundColor)
        )
        // Border colour and width are applied to the background view behind the input, not to the
        // EditText itself.
        requireContext().setEditTextBorderColorAndWidth(
            binding.verifyEditTextBackgroundTextView,
            verifyCodeStyleSetting.editTextBorderColor,
            verifyCodeStyleSetting.editTextBorderWidth
        )
        //requestButton
        binding.sendRequestButton.background = requireContext().getRequestButtonBackground(
            verifyCodeStyleSetting.requestButtonStyleSetting
        )
        // Button background and text colour are both derived from the same
        // requestButtonStyleSetting.
        binding.sendRequestButton.setTextColor(
            requireContext().getRequestButtonTextColor(
                verifyCodeStyleSetting.requestButtonStyleSetting
            )
        )
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again with the next view.
     */
    private fun observeViewModel() {
        with(verifyViewModel) {
            isVerifySuccess.observe(viewLifecycleOwner, {
                // A null or false value is ignored; only an explicit true acts.
                if (it ?: false) {
                    // The guest flag in shared preferences decides the route: guests continue
                    // registration, others finish the activity with the verified number.
                    val isGuest = this@VerifyFragment.getKoin().get<LoginLibrarySharedPreferenceManager>().guest
                    if (isGuest) {
                        // The typed code is passed along to the password page together with the
                        // country code and number.
                        val registryPage = RegistryCellphonePasswordFragment.newInstance(
                            showCountryCode, cellphone,
                            binding.verifyCodeEditText.text.toString()
                        )
                        // The back handler is cleared before isVerifyFinish is set, because
                        // cancelGiveUpDialog does nothing once the flag is true. After that,
                        // setGiveUpDialog, cancelGiveUpDialog and both dialog callbacks all return
                        // early for this fragment.
                        cancelGiveUpDialog()
                        isVerifyFinish = true
                        activity?.hideKeyBoard()
                        (activity as? AppCompatActivity)?.replaceFragment(registryPage, "RegistryCPFull")
                    } else {
                        // The caller receives RESULT_OK plus the intent built by
                        // VisitBindingHelper from the cellphone, and the activity closes.
                        activity?.setResult(
                            Activity.RESULT_OK,
                            VisitBindingHelper.createSuccessDataIntent(cellphone)
                        )
                        activity?.finish()
                    }
                }
            })
            // Fires when a new code has been sent. If the activity implements IHandleSmsBroadcast,
            // SMS consent listening is registered, then the page restarts with the new timings.
            showVerifyData.observe(viewLifecycleOwner, {
                /*接收簡訊 收到同意後自動取值*/
                (activity as? IHandleSmsBroadcast)?.let { broadcast ->
                    SmsVerifyUtil.registerSmsConsentReceiver(broadcast)
                }
                // The new code's duration is used as both maximum and remaining time, while the
                // number, password and title stay as they were.
                setMyArguments(
                    REGISTRY_CELLPHONE,
                    it.verifyCodeDuration, it.verifyCodeDuration, it.verifyCodeResendInterval,
                    showCountryCode, cellphone, password, pageTitle
                )
            })
            // The code is stored first so that this fragment, as dialog listener, can later tell
            // in onConfirmClick or onCancelClick which dialog was answered.
            error.observe(viewLifecycleOwner, {
                it?.let { code ->
                    showEventCode = code
                    activity?.hideKeyBoard()
                    CustomDialogFragment.newInstance(
                        code,
                        false,
                        ApiAction.DEFAULT,
                        this@VerifyFragment
                    )
                        .show(parentFragmentManager, "Error_CustomDialog", true)
                }
            })
        }
        // An automatically read SMS code fills the input. setText also runs afterTextChanged, and
        // the send button is then enabled explicitly.
        smsViewModel.smsCode.observe(viewLifecycleOwner) {
            with(binding) {
                if (it != null) {
                    verifyCodeEditText.setText(it)
                    sendRequestButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Does nothing after a successful verification. Otherwise it installs on the activity a
     * back-press handler that opens the give-up dialog; activities that do not implement
     * IHandleDealBackPressed get nothing.
     */
    private fun setGiveUpDialog() {
        if (isVerifyFinish){
            return
        }
        // Canceling the give-up dialog leaves the page through directBackPressed. Confirming does
        // nothing, so the user stays on verification.
        val dealBackPressed = RegistryCellphoneDealBackPressed(true) {
            activity?.hideKeyBoard()
            val customDialog = CustomDialogFragment.newInstance(EventCode.GIVE_UP_REGISTRY_VERIFY,
                false, ApiAction.DEFAULT, object : OnCustomDialogDismissListener {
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
                })
            // The handler lives on the activity and may run when this fragment is no longer added;
            // parentFragmentManager would throw then, so the dialog is skipped.
            if (isAdded) {
                customDialog.show(parentFragmentManager, "Error_CustomDialog", true)
            }
        }
        (activity as? IHandleDealBackPressed)?.dealBackPressed = dealBackPressed
    }

    /**
     * Skipped after success so it does not clear the handler of the page that replaced this one.
     */
    private fun cancelGiveUpDialog() {
        if (isVerifyFinish) {
            return
        }
        (activity as? IHandleDealBackPressed)?.dealBackPressed = null
    }




    /**
     * Integer division truncates: 300 seconds gives 5, 90 gives 1, and the -1 default gives 0.
     */
    private fun formatInputInfo(duration: Int): String {
        val durationMin = duration/60
        return getString(R.string.visit_bind_verify_code_editInfo_textView, durationMin)
    }

    /**
     * 啟動倒數計時
     */
    private fun countDownVerifyDuration() {
        // Stops the chain and marks it finished when no time is left, including the -1 default
        // when no duration was supplied.
        if (operationOverTime) {
            timeCountControl.isContinue = false
            return
        }
        // The control is captured now, so a later initView that replaces timeCountControl cannot
        // revive this chain.
        val control = timeCountControl
        timeHandler.postDelayed({
            if (!control.isContinue) {return@postDelayed}
            // Each tick lowers both counters by one. With duration 3 and resend interval 1, the
            // first tick gives 2 and 0, which enables resending. The third tick reaches 0,
            // disables sending and shows the overtime dialog. The resend interval keeps going
            // below zero.
            --verifyCodeDuration
            --verifyCodeResendInterval
            if (operationOverTime) {
                binding.sendRequestButton.isEnabled = false
                showCustomDialogOnUi(EventCode.OPERATION_OVERTIME, ApiAction.DEFAULT, false)
                return@postDelayed
            }
            setCountDownTextAbout()
            // Posts the next tick, so ticks run one second apart until time runs out or the
            // control is stopped.
            countDownVerifyDuration()
        }, ONE_SECOND)
    }

    /**
     * A positive interval shows the wait text with the remaining seconds, in plain, non-underlined
     * text, and disables the button. Zero or less shows the bold, underlined resend text and
     * enables it. Colours come from the style setting when the activity provides one, otherwise
     * from the default resources, even when the style is marked default.
     */
    private fun setCountDownTextAbout() {
        val verifyCodeStyleSetting = (activity as? IGetUseParam)?.verifyCodeStyle
        if (verifyCodeResendInterval > 0) {
            with(binding) {
                reSendVerifyCodeButton.typeface = Typeface.DEFAULT
                // ANDing with the inverted flag clears only the underline bit and keeps the other
                // paint flags.
                reSendVerifyCodeButton.paintFlags = reSendVerifyCodeButton.paintFlags and (Paint.UNDERLINE_TEXT_FLAG.inv())
                reSendVerifyCodeButton.text =
                    getString(
                        R.string.visit_bind_reSend_waitingTime_text,
                        verifyCodeResendInterval
                    )
                reSendVerifyCodeButton.setTextColor(
                    requireContext().getColorCompat(
                        verifyCodeStyleSetting?.resendButtonUnableTextColor
                            ?: R.color.visit_bind_reSend_verifyCode_waiting_textColor
                    )
                )
                reSendVerifyCodeButton.isEnabled = false
            }
        } else {
            with(binding) {
                reSendVerifyCodeButton.typeface = Typeface.DEFAULT_BOLD
                reSendVerifyCodeButton.paintFlags =
                    reSendVerifyCodeButton.paintFlags or (Paint.UNDERLINE_TEXT_FLAG)
                reSendVerifyCodeButton.text = getString(R.string.visit_bind_reSend_verifyCode_text)
                reSendVerifyCodeButton.setTextColor(
                    requireContext().getColorCompat(
                        verifyCodeStyleSetting?.resendButtonEnableTextColor
                            ?: R.color.visit_bind_reSend_verifyCode_textColor
                    )
                )
                reSendVerifyCodeButton.isEnabled = true
            }
        }
    }

    private fun stopCountDown() {
        timeCountControl.isContinue = false
    }


    /**
     * Asks for a new code; a successful send comes back through showVerifyData and restarts the
     * timers.
     */
    private fun sendResendVerifyCodeRequest() {
        verifyViewModel.reSendGetVerifyCode(showCountryCode, cellphone)
    }

    /**
     * No action on dismiss; only the buttons are routed.
     */
    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }

    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // After a successful verification the page is already leaving, so dialog answers are
        // ignored.
        if (isVerifyFinish) return
        when (showEventCode) {
            // Cancel on the overtime dialog leaves the page; cancel on any other dialog only
            // closes it.
            EventCode.OPERATION_OVERTIME -> directBackPressed()
            else -> {
            }
        }
    }

    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        if (isVerifyFinish) return
        when (showEventCode) {
            // Confirm on the overtime dialog requests a fresh code. For an already registered
            // number it leaves the page, and for other codes it does nothing more.
            EventCode.OPERATION_OVERTIME -> sendResendVerifyCodeRequest()
            EventCode.CELLPHONE_IS_ALREADY_REGISTRY,
            EventCode.ALREADY_REGISTRY_MOBILE -> directBackPressed()
            else -> {
            }
        }
    }

    /**
     * Turns off canDealEvent on the handler set by setGiveUpDialog, when that is the activity's
     * current handler, before issuing the activity's back press.
     */
    private fun directBackPressed() {
        ((activity as? IHandleDealBackPressed)?.dealBackPressed as? RegistryCellphoneDealBackPressed)?.canDealEvent =
            false
        activity?.onBackPressed()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The send button is enabled only when time remains and the field holds at least one
     * character; after timeout it stays disabled whatever is typed.
     */
    override fun afterTextChanged(s: Editable?) {
        if (operationOverTime) {
            binding.sendRequestButton.isEnabled = false
        } else {
            binding.sendRequestButton.isEnabled = !s.isNullOrEmpty()
        }
    }

    /**
     * The click is logged before any check, including when time has run out.
     */
    private fun sendCheckRegistryVerifyCode() {
        LoggerAdapter.logEvent(Click.verifyCode())
        // A late press disables the button and shows the overtime dialog instead of sending.
        if (operationOverTime) {
            binding.sendRequestButton.isEnabled = false
            showCustomDialogOnUi(EventCode.OPERATION_OVERTIME, ApiAction.DEFAULT, false)
            return
        }
        val verify = binding.verifyCodeEditText.text.toString()
        // The leading plus is removed from the country code, so +44 is sent as 44. The code is
        // sent exactly as typed, without trimming.
        verifyViewModel.verifyCode(
            showCountryCode.removePrefix("+"),
            cellphone,
            verify
        )
    }

    /**
     * Both overrides record the code for the dialog callbacks and always pass ApiAction.DEFAULT,
     * whatever action the caller gave.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        showEventCode = code
        super.showCustomDialog(code, ApiAction.DEFAULT, isSuccess)
    }

    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        showEventCode = code
        super.showCustomDialogOnUi(code, ApiAction.DEFAULT, isSuccess)
    }

    /**
     * A mutable flag shared by reference between one tick chain and the fragment; setting it false
     * ends that chain at its next tick.
     */
    private class TimeCountControl(var isContinue: Boolean)

    companion object {

        /**
         * 精簡註冊
         * , after request code from register api to verify cellPhone
         */
        const val REGISTRY_CELLPHONE = 1

        /**
         * 綁定裝置
         * , after request code from login api to verify cellPhone
         */
        const val BINDING_CELLPHONE = 2
        /**
         * Delay between countdown ticks, in milliseconds.
         */
        private const val ONE_SECOND = 1000L // 1 sec
        const val TAG = "VerifyFragment"
        /**
         * Bundle keys shared by arguments and saved instance state; initBundle reads the same keys
         * from both.
         */
        private const val VERIFY_TYPE_KEY = "VerifyTypeKey"
        private const val VERIFY_CODE_DURATION_MAX_NUM_KEY = "verify_code_duration_num_key"
        private const val VERIFY_CODE_DURATION_KEY = "verify_code_duration_key"
        private const val VERIFY_CODE_RESEND_INTERVAL_KEY = "verify_code_resend_interval_key"
        private const val COUNTRY_CODE_KEY = "country_code_key"
        private const val CELLPHONE_KEY = "cellphone_key"
        private const val PASSWORD_KEY = "password_key"
        private const val PAGE_TITLE_KEY = "verify_page_title_key"

        /**
         * Puts settings only into arguments; the fields are filled from them when onCreate calls
         * initBundle.
         */
        private fun newInstance(
            verifyType: Int,
            verifyCodeDurationMaxNum: Int,
            verifyCodeDuration: Int,
            verifyCodeResendInterval: Int,
            countryCode: String,
            cellphone: String,
            password: String?,
            title: String?
        ): VerifyFragment {
            return VerifyFragment().apply {
                arguments = Bundle().apply {
                    putInt(VERIFY_TYPE_KEY, verifyType)
                    putInt(VERIFY_CODE_DURATION_KEY, verifyCodeDuration)
                    putInt(VERIFY_CODE_DURATION_MAX_NUM_KEY, verifyCodeDurationMaxNum)
                    putInt(VERIFY_CODE_RESEND_INTERVAL_KEY, verifyCodeResendInterval)
                    putString(COUNTRY_CODE_KEY, countryCode)
                    putString(CELLPHONE_KEY, cellphone)
                    putString(PASSWORD_KEY, password)
                    putString(PAGE_TITLE_KEY, title)
                }
            }
        }

        /**
         * 從註冊頁面過來的Code驗證請使用此Method, 以沿用相同的verify activity
         */
        fun createFragment(
            manager: FragmentManager,
            type: Int,
            verifyCodeDurationMaxNum: Int,
            verifyCodeDuration: Int,
            verifyCodeResendInterval: Int,
            countryCode: String,
            cellphone: String,
            password: String?,
            pageTitle: String?
        ): Fragment {
            // Looks up a VerifyFragment by TAG in the given manager. If one exists it is updated
            // in place through setMyArguments and returned, so the same verify page and activity
            // are kept; otherwise a new instance is created. A fragment under that tag that is not
            // a VerifyFragment counts as absent.
            return when (val fragment =
                manager.findFragmentByTag(TAG) as? VerifyFragment) {
                null -> {
                    newInstance(
                        type,
                        verifyCodeDurationMaxNum,
                        verifyCodeDuration,
                        verifyCodeResendInterval,
                        countryCode,
                        cellphone,
                        password,
                        pageTitle
                    )
                }
                else -> {
                    fragment.setMyArguments(
                        type,
                        verifyCodeDurationMaxNum,
                        verifyCodeDuration,
                        verifyCodeResendInterval,
                        countryCode,
                        cellphone,
                        password,
                        pageTitle
                    )
                    fragment
                }
            }
        }
    }

}
