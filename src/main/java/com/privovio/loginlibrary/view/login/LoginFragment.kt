/*
 * Drives the login screen. It inflates the view binding and sets up the account and password
 * fields, a remember-password switch, the Facebook and Google buttons and an optional image
 * captcha. A login-button press is classified by Tools.checkLoginType and routed through
 * dealLoginInputAction. That either asks the view model to check the input, with the answer
 * arriving as a CheckInputEvent, or, when the captcha is showing, verifies the captcha and logs in
 * directly through the parent activity's login module. Dialog callbacks from the base class report
 * the outcome through notifyLoginResult. Text watchers are attached in onResume and removed in
 * onPause, and the binding exists only between onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentLoginLoginlibraryBinding
import com.privovio.loginlibrary.module.exception.ThirdPartySignInException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.chinese.LoginFailChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.LoginFail
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginInputAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.login.data.CheckInputEvent
import com.privovio.loginlibrary.view.login.data.GoogleSignInEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own TextWatcher for both fields, so one afterTextChanged refreshes the leading icons
 * and the login button's enabled state whichever field changed.
 */
class LoginFragment : BaseFragment(), TextWatcher {

    /**
     * Non-null only between onCreateView and onDestroyView; the loading methods read it through
     * safe calls because their posted runnables can run after it has been cleared.
     */
    private var _binding: FragmentLoginLoginlibraryBinding? = null
    /**
     * Set in initEditText from string resources and compared in getLeftDrawResId to tell the
     * account field from the password field; being lateinit, they throw if read before they are
     * assigned.
     */
    private lateinit var accountEditTextTag: String
    private lateinit var passwordEditTextTag: String
    /**
     * False while the account field still shows the stored account from getSafeAccount; login then
     * uses viewModel.getUserAccount() instead of the field text. It becomes true after the first
     * delete or typed change, or at once when the stored account is blank.
     */
    private var hasEditAccount = false

    /**
     * Throws NullPointerException whenever _binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentLoginLoginlibraryBinding
        get() = _binding!!

    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily on first access and kept
     * in this fragment's ViewModelStore.
     */
    private val viewModel by viewModel<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentLoginLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called immediately after [onCreateView] has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //點擊非edittext處,收起鍵盤
        view.setOnTouchListener { v, _ ->
            v.performClick()
            // Returning false leaves the touch unconsumed; child views that handle their own
            // touches never reach this listener, so only touches on bare background close the
            // keyboard.
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
            false
        }

        //設定登入方式
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        // Both third-party buttons share onClickListener, which picks the flow by view id.
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)

        //設定style setting
        setStyleSetting()

        // Runs before the first checkCanLoginButtonActive so the button's initial state reflects
        // the prefilled account and password.
        initEditText()

        initCaptcha()

        //設定登入button初始狀態
        checkCanLoginButtonActive(binding.accountEditText.text, binding.passwordEditText.text)
        //是否記住密碼
        binding.rememberPasswordSwitch.apply {
            // If there is no application context, this elvis return exits onViewCreated, so the
            // listeners below, the LoginAction redirect and observeViewModel are not set up.
            isChecked = parentActivity?.applicationContext?.let {
                LoginLibrarySharedPreferenceManager.getInstance(
                    it
                ).isNeedRememberPassword
            } ?: return
            // Attached after isChecked is assigned, so restoring the saved state does not write
            // the preference back.
            setOnCheckedChangeListener { _, isChecked ->
                parentActivity?.applicationContext?.let {
                    LoginLibrarySharedPreferenceManager.getInstance(
                        it
                    ).isNeedRememberPassword = isChecked
                } ?: return@setOnCheckedChangeListener
            }
        }
        // Replays touches on the label onto the switch so tapping the text toggles it; returning
        // true stops the label from handling the event itself.
        binding.rememberPasswordInfoTextView.setOnTouchListener { v, event ->
            v.performClick()
            binding.rememberPasswordSwitch.dispatchTouchEvent(event)
            true
        }

        binding.loginButton.setOnClickListener {
            // While the stored account is shown untouched, the field holds getSafeAccount's
            // rendering rather than the account itself, so the value to log in with comes from
            // getUserAccount.
            val userAccount = if (hasEditAccount) {
                binding.accountEditText.text.toString()
            } else {
                viewModel.getUserAccount()
            }
            // The result is a LoginInputAction: an email or phone login carrying account and
            // password, or one of the two error cases that dealLoginInputAction shows as a dialog.
            val checkResult = Tools.checkLoginType(
                userAccount,
                binding.passwordEditText.text.toString()
            )
            dealLoginInputAction(checkResult)
        }

        binding.registryTextView.setOnClickListener {
            // Each navigation click is logged twice, once as an English event and once as its
            // Chinese counterpart, before the host listener is told and the fragment is switched.
            LoggerAdapter.logEvent(Click.onLoginGoToRegister())
            LoggerAdapter.logEvent(ClickChinese.onLoginGoToRegister())
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onNewGoToRegistryPage()
            parentActivity?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
        }
        binding.forgotPasswordTextView.setOnClickListener {
            LoggerAdapter.logEvent(Click.onLoginGoToForgotPassword())
            LoggerAdapter.logEvent(ClickChinese.onLoginGoToForgotPassword())
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onGoToForgotPassword()
            parentActivity?.changeFragment(this, FragmentType.FORGOTPASSWORD)
        }
        binding.pageCloseTouchView.setOnClickListener {
            // Closing finishes the whole activity, not just this fragment.
            parentActivity?.finish()
        }

        //直接前往某一頁
        when (parentActivity?.loginAction) {
            // The activity's loginAction can open a registration page straight away, resetting the
            // login type to DEFAULT, or start Facebook login by clicking its button
            // programmatically. Any other value, including null, stays on this page.
            LoginAction.TO_REGISTER_CELLPHONE -> {
                parentActivity?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
                setLoginType(LoginType.DEFAULT)
            }
            LoginAction.TO_REGISTER_EMAIL -> {
                parentActivity?.changeFragment(this, FragmentType.REGISTRY_EMAIL)
                setLoginType(LoginType.DEFAULT)
            }
            LoginAction.FB_NORMAL_LOGIN -> {
                binding.fbSignInConstraintLayout.performClick()
            }
            else -> {
            }
        }

        // Observers are bound to viewLifecycleOwner, so they must be registered once the view
        // exists and they stop when it is destroyed.
        observeViewModel()
    }

    override fun onResume() {
        // Watchers are added here and removed in onPause. Text set in initEditText ran before they
        // were attached, so the icons are refreshed explicitly with the checkHasText calls below.
        binding.accountEditText.addTextChangedListener(this)
        binding.passwordEditText.addTextChangedListener(this)
        checkHasText(
            binding.accountEditText.text,
            binding.accountEditText
        )
        checkHasText(
            binding.passwordEditText.text,
            binding.passwordEditText
        )

        checkCanLoginButtonActive(binding.accountEditText.text, binding.passwordEditText.text)
        // Runs after the watchers are attached, so text prefilled from a registration bundle
        // updates the icons and the button through afterTextChanged.
        setRegisterInfo(parentActivity?.intent)
        // With no login module the overlay is left as it is; otherwise it is hidden unless the
        // module reports isLogin true.
        val isNeedCloseLoading = parentActivity?.loginModule?.isLogin?.not() ?: false
        if (isNeedCloseLoading) {
            closeLoading()
        }
        super.onResume()
    }

    override fun onPause() {
        binding.accountEditText.removeTextChangedListener(this)
        binding.passwordEditText.removeTextChangedListener(this)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no view references once its view is gone.
        _binding = null
    }

    private fun observeViewModel() {
        // Google success hands the ID token to the login module as Result.success; failures are
        // split by exception type below.
        viewModel.googleSignInEvent.observe(viewLifecycleOwner) {
            when (it) {
                is GoogleSignInEvent.Success -> {
                    // Uses the fragment's lifecycleScope rather than the view's, so this coroutine
                    // is tied to the fragment's lifetime rather than the view's.
                    lifecycleScope.launch {
                        parentActivity?.loginModule?.loginWithGoogle(Result.success(it.idToken))
                    }
                }
                is GoogleSignInEvent.Failure -> {
                    lifecycleScope.launch {
                        when (val throwable = it.throwable) {
                            is ThirdPartySignInException.Company.GoogleServerClientIdNotExist -> {
                                // A missing server client id is rethrown inside the coroutine
                                // instead of being reported to the login module as a failed login.
                                throw throwable
                            }
                            is ThirdPartySignInException.Google.GetAuthorizationError -> {
                                // Authorization errors only show a toast with the exception
                                // message; the login module is not called on this path.
                                Toast.makeText(
                                    requireContext(),
                                    throwable.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {
                                // Every other failure is passed on as Result.failure so the login
                                // module handles it like a failed Google login.
                                parentActivity?.loginModule?.loginWithGoogle(
                                    Result.failure(
                                        it.throwable
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // The view model answers the check started in checkInputOrVerifyCaptcha. CanDo carries the
        // account and password to log in with, and CaptchaCheck reveals the captcha instead.
        viewModel.checkInputEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CheckInputEvent.CanDo -> {
                    when (event) {
                        is CheckInputEvent.CanDo.Cellphone -> {
                            (event.account).let { account ->
                                loginWithCellphone(account, event.password)
                            }
                        }
                        is CheckInputEvent.CanDo.Email -> {
                            loginWithEmail(event.account, event.password)
                        }
                    }
                }
                //顯示圖形驗證
                is CheckInputEvent.CaptchaCheck -> {
                    binding.captchaGroup.visibility = View.VISIBLE
                    // With NEXT as the IME action, the password keyboard moves focus to the next
                    // field. The password's GO/DONE handler no longer matches, so submitting then
                    // goes through the captcha field's DONE.
                    binding.passwordEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    (activity ?: return@observe).run {
                        LoginLibraryCommandMethod.showKeyBoard(this, binding.captchaInputEditText)
                    }
                }
            }
        }
    }

    private fun loginWithCellphone(
        account: String,
        password: String
    ) {
        // Launched in the view lifecycle scope, so the coroutine is cancelled if the view is
        // destroyed first; loginWithEmail follows the same pattern.
        viewLifecycleOwner.lifecycleScope.launch {
            parentActivity?.loginModule?.cellphoneLogin(account, password)
        }
    }

    private fun loginWithEmail(
        account: String,
        password: String
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            parentActivity?.loginModule?.login(account, password)
        }
    }

    private fun setRegisterInfo(parentIntent: Intent?) {
        // Reads the bundle that createRegisterSuccessIntent builds; a missing intent or bundle
        // leaves the fields unchanged, and missing keys default to empty strings.
        val listener = parentIntent ?: return

        val registerBundle = listener.getBundleExtra(REGISTER_SUCCESS_BUNDLE_KEY)
        if (registerBundle != null) {
            val account = registerBundle.getString(REGISTER_ACCOUNT_KEY, "")
            val password = registerBundle.getString(REGISTER_PASSWORD_KEY, "")
            // The account goes through getSafeAccount, as the stored account does in initEditText.
            // hasEditAccount is not reset here, so the login button still follows its current
            // value.
            binding.accountEditText.setText(viewModel.getSafeAccount(account))
            binding.passwordEditText.setText(password)
            // Removing the extra makes the prefill happen once, so a later onResume does not
            // overwrite what the user has typed since.
            listener.removeExtra(REGISTER_SUCCESS_BUNDLE_KEY)
        }
    }

    /**
     * 設定style setting
     */
    private fun setStyleSetting() {
        // With no style setting or the default style, the layout's own XML styling is left
        // untouched.
        val styleSetting = parentActivity?.loginStyleSetting ?: return
        if (styleSetting.isDefault) {
            return
        }

        binding.apply {
            //set background
            loginPageContainerConstrainLayout.setBackgroundResource(styleSetting.backgroundImgResId)
            customTopLayoutInclude.root.setBackgroundResource(styleSetting.topBackgroundImgResId)
            customTopLayoutInclude.loginCustomTopImageView.setImageResource(styleSetting.topAppLogoImgResId)

            //set edit text
            setEditTextStyle(styleSetting, accountEditText)
            // The same background, border, text and hint colors are applied to all three input
            // fields.
            setEditTextStyle(styleSetting, passwordEditText)
            setEditTextStyle(styleSetting, captchaInputEditText)

            accountShowHideButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    styleSetting.accountShowHideSignColor
                )
            )

            // The unchecked state is matched by the negated attribute id, so the switch shows one
            // drawable when checked and the other otherwise.
            val switchStateDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    ContextCompat.getDrawable(
                        requireContext(),
                        styleSetting.loginRememberPasswordSwitchOnBackground
                    )
                )
                addState(
                    intArrayOf(-android.R.attr.state_checked),
                    ContextCompat.getDrawable(
                        requireContext(),
                        styleSetting.loginRememberPasswordSwitchOffBackground
                    )
                )
            }
            //forgot password textview
            forgotPasswordTextView.setTextColor(
                Tools.getXmlColorResource(
                    styleSetting.forgotPasswordTextColor,
                    requireContext()
                )
            )
            //to registry textview
            registryTextView.setTextColor(
                Tools.getXmlColorResource(
                    styleSetting.registryTextColor,
                    context ?: return@apply
                )
            )
            //remember password textview
            rememberPasswordInfoTextView.setTextColor(
                Tools.getXmlColorResource(
                    styleSetting.rememberTextColor,
                    requireContext()
                )
            )
            // If the registry color step found no context, return@apply has already left the
            // binding block, and this and every later step is skipped.
            rememberPasswordSwitch.background = switchStateDrawable

            //request button
            loginButton.apply {
                // The login button's background and text colors both come from the same
                // loginRequestButtonStyleSetting.
                background = Tools.getRequestButtonBackground(
                    requireContext(),
                    styleSetting.loginRequestButtonStyleSetting
                )
                setTextColor(
                    Tools.getRequestButtonTextColor(
                        requireContext(),
                        styleSetting.loginRequestButtonStyleSetting
                    )
                )
            }
            //operation area
            (loginOperationAreaView.background.mutate() as? GradientDrawable)?.run {
                // mutate() gives this view its own drawable state, so recoloring does not affect
                // other views using the same background resource. A background that is not a
                // GradientDrawable is left as it is.
                setColor(
                    Tools.getXmlColorResource(
                        styleSetting.operationAreaBackgroundColor,
                        requireContext()
                    )
                )
            }

            //close
            if (styleSetting.pageCanClose) {
                // Close controls are only ever made visible here; when pageCanClose is false they
                // keep whatever visibility the layout gives them.
                pageCloseImageView.visibility = View.VISIBLE
                pageCloseTouchView.visibility = View.VISIBLE
                pageCloseImageView.setImageResource(styleSetting.pageCloseIconDrawable)
            }

            //divider
            val divederTextColor =
                ContextCompat.getColor(
                    requireContext(),
                    styleSetting.loginMethodDividerAndTextColor
                )
            // The left divider, the divider text and the right divider view all share one color
            // resolved once from loginMethodDividerAndTextColor.
            loginMethodDividerLeftView.setBackgroundColor(
                divederTextColor
            )
            loginMethodDividerTextView.setTextColor(
                divederTextColor
            )
            loginMethodDividerRightTextView.apply {
                setBackgroundColor(
                    divederTextColor
                )
            }

            //borderForGoogleLoginButton
            googleSignInConstraintLayout.setBackgroundResource(
                if (styleSetting.borderForGoogleLoginButton) {
                    // The bordered variant is chosen only when borderForGoogleLoginButton is true.
                    R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                } else {
                    R.drawable.login_library_selector_google_sign_in_light_background
                }
            )
        }
    }

    /**
     * Recolors the field's GradientDrawable fill and stroke, then its text and hint colors. The
     * stroke width is a dimension resource truncated to whole pixels, so 1.5px becomes 1. A
     * background of another drawable type keeps its look, but the text colors still apply.
     */
    private fun setEditTextStyle(
        styleSetting: LoginStyleSetting,
        editText: EditText
    ) {
        (editText.background.mutate() as? GradientDrawable)?.apply {
            setColor(
                ColorStateList.valueOf(
                    Tools.getXmlColorResource(
                        styleSetting.editTextBackgroundColor,
                        requireContext()
                    )
                )
            )
            setStroke(
                resources.getDimension(styleSetting.editTextBorderWidth).toInt(),
                Tools.getXmlColorResource(
                    styleSetting.editTextBorderColor,
                    requireContext()
                )
            )
        }
        editText.setTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextHintColorLogin,
                requireContext()
            )
        )
    }

    /**
     * Fills the account from the view model and the password from shared preferences. It also
     * installs the key listener and watcher that replace the prefilled account on the first edit.
     */
    private fun initEditText() {
        // Without an application context the method returns before anything is set, including the
        // two tags.
        val sharedPreferencesManager = parentActivity?.applicationContext?.let {
            LoginLibrarySharedPreferenceManager.getInstance(
                it
            )
        } ?: return

        accountEditTextTag = getString(R.string.loginlibrary_login_account_editText_tag)
        passwordEditTextTag = getString(R.string.loginlibrary_login_password_editText_tag)

        val safeAccount = viewModel.getSafeAccount()
        // A blank stored account has nothing to replace, so the field counts as already edited
        // from the start.
        hasEditAccount = safeAccount.isBlank()
        binding.accountEditText.setText(safeAccount)
        binding.accountEditText.tag = accountEditTextTag
        // The first delete key while the stored account is shown clears the whole field and
        // consumes the key instead of removing one character. Later delete keys only keep
        // hasEditAccount true and are passed through.
        binding.accountEditText.setOnKeyListener { _, keyCode, _ ->
            //判斷是否第一次刪除
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (hasEditAccount.not()) {
                    hasEditAccount = true
                    binding.accountEditText.text.clear()
                    return@setOnKeyListener true
                } else {
                    hasEditAccount = true
                }
            }
            return@setOnKeyListener false
        }
        binding.accountEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The check only acts while the prefilled account is untouched. Example from the
                // inline note: with A123 stored, typing gives A123B, length 5 against 4, so the
                // field is replaced by getOnlyNewInput's result and the cursor moves to its end.
                if ((hasEditAccount).not()) {
                    //判斷字串不是原本的資料 ex:儲存內容:A123,輸入後內容:A123B or B
                    val input = s?.toString().orEmpty()
                    if (input.length != safeAccount.length) {
                        // Set before setText so the change that setText fires re-enters this
                        // watcher with hasEditAccount already true and skips this branch.
                        hasEditAccount = true
                        val newInput = viewModel.getOnlyNewInput(safeAccount, input)
                        binding.accountEditText.setText(newInput)
                        binding.accountEditText.setSelection(newInput.length)
                    }
                }
            }
        })

        // Starts as hidden, so the first tap shows the account in plain text.
        var hiddenAccount = true
        binding.accountShowHideButton.setOnClickListener {
            hiddenAccount = hiddenAccount.not()
            if (hiddenAccount) {
                binding.accountShowHideButton.setImageResource(R.drawable.icon_hide_sign)
                // The transformation method does the masking while the raw input type changes only
                // the keyboard variation. Resetting the selection keeps the cursor at the end
                // after the transformation changes.
                binding.accountEditText.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.accountEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.accountEditText.setSelection(binding.accountEditText.text.length)
            } else {
                binding.accountShowHideButton.setImageResource(R.drawable.icon_show_sign)
                binding.accountEditText.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                binding.accountEditText.transformationMethod = null
                binding.accountEditText.setSelection(binding.accountEditText.text.length)
            }
        }

        // Restores the stored password as the initial text; the tag set below lets
        // getLeftDrawResId choose the password icons.
        val userPassword = sharedPreferencesManager.userPassword
        binding.passwordEditText.setText(userPassword)
        binding.passwordEditText.tag = passwordEditTextTag

        // GO or DONE closes the keyboard and runs the login button's click listener. callOnClick
        // invokes the listener directly, bypassing the button's enabled check. When detached, the
        // action is consumed without logging in.
        binding.passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                    LoginLibraryCommandMethod.closeKeyBoard(
                        activity ?: return@setOnEditorActionListener true
                    )
                    binding.loginButton.callOnClick()
                    return@setOnEditorActionListener true
                }
                else -> false
            }
        }
    }

    private fun initCaptcha() {
        binding.captchaReloadImageButton.setOnClickListener {
            // A reload draws a new captcha; any earlier typed answer is kept in the input field.
            binding.captchaView.refresh()
        }
        binding.captchaInputEditText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // Only DONE submits from the captcha field; other actions fall through to the
                // default editor behaviour.
                EditorInfo.IME_ACTION_DONE -> {
                    LoginLibraryCommandMethod.closeKeyBoard(
                        activity ?: return@setOnEditorActionListener true
                    )
                    binding.loginButton.callOnClick()
                    return@setOnEditorActionListener true
                }
                else -> false
            }
        }
    }

    /**
     * 檢查是否可以點登入btn
     *
     * @param accountChar account char
     * @param passwordChar password char
     */
    private fun checkCanLoginButtonActive(
        accountChar: CharSequence,
        passwordChar: CharSequence
    ) {
        // Only tests that both fields are non-empty; the format is checked later by
        // Tools.checkLoginType.
        binding.loginButton.isEnabled = accountChar.isNotEmpty() && passwordChar.isNotEmpty()
    }

    /**
     * 處理登入btn action
     *
     * @param action login result
     */
    private fun dealLoginInputAction(action: LoginInputAction) {
        // Email and phone paths record the login type and call setModuleUiResponse before
        // checking. The type stored here is what the dialog callbacks later pass to
        // notifyLoginResult. Argument and format errors only show a dialog.
        when (action) {
            is LoginInputAction.EmailLogin -> {
                setLoginType(LoginType.EMAIL)
                setModuleUiResponse()
                checkInputOrVerifyCaptcha(
                    { viewModel.canLoginWithEmail(action.account, action.password) },
                    { loginWithEmail(action.account, action.password) }
                )
            }
            is LoginInputAction.PhoneLogin -> {
                setLoginType(LoginType.CELLPHONE)
                setModuleUiResponse()
                checkInputOrVerifyCaptcha(
                    { viewModel.canLoginWithCellphone(action.account, action.password) },
                    { loginWithCellphone(action.account, action.password) }
                )
            }
            is LoginInputAction.WrongArgument -> {
                showCustomDialog(action.message, ApiAction.DEFAULT)
            }
            is LoginInputAction.WrongFormat -> {
                showCustomDialog(action.message, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * With the captcha showing, a correct answer logs in directly without asking the view model
     * again, and a wrong one shows CAPTCHA_VERIFY_FAILED. Otherwise the view model check runs and
     * replies through checkInputEvent.
     */
    private fun checkInputOrVerifyCaptcha(check: () -> Unit, verifySuccess: () -> Unit) {
        if (binding.captchaGroup.visibility == View.VISIBLE) {
            if (verifyCaptcha()) {
                verifySuccess()
            } else {
                showCustomDialogOnUi(EventCode.CAPTCHA_VERIFY_FAILED, ApiAction.DEFAULT)
            }
        } else {
            check()
        }
    }

    private fun verifyCaptcha(): Boolean {
        // Passes the typed text to captchaView.verify and returns its answer unchanged.
        return binding.captchaView.verify(binding.captchaInputEditText.text.toString())
    }

    /**
     * Every failed result redraws the captcha before the dialog is shown, so a retry needs the
     * answer to the new image.
     */
    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        if (!isSuccess) {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.captchaView.refresh()
            }
        }
        super.showCustomDialogOnUi(code, apiAction, isSuccess)
    }

    /**
     * @param isSuccess login result
     * @param errorCode error code
     * @param apiAction api action
     */
    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // Cancel, confirm and dismiss each forward the same values to notifyLoginResult using the
        // login type last set on this fragment.
        notifyLoginResult(loginType, isSuccess, errorCode, apiAction)
    }

    /**
     * @param isSuccess login result
     * @param errorCode error code
     * @param apiAction api action
     */
    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(loginType, isSuccess, errorCode, apiAction)
    }

    /**
     * @param isSuccess login result
     * @param errorCode error code
     * @param apiAction api action
     */
    override fun onDismiss(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(loginType, isSuccess, errorCode, apiAction)
    }

    /**
     * 回傳登入結果給使用者
     *
     * @param loginType login type
     * @param isSuccess login result
     * @param errorCode error code
     * @param apiAction api action
     */
    private fun notifyLoginResult(
        loginType: LoginType,
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // A failure event is logged only when both apiAction and errorCode are present. Otherwise
        // nothing is logged, but onLoginComplete is still called with the same values.
        val (toEnglishLogEvent, toChineseLogEvent) =
            if (apiAction == null || errorCode == null) {
                Pair(null, null)
            } else {
                Pair(
                    LoginFail(apiAction, errorCode),
                    LoginFailChinese(apiAction, errorCode)
                )
            }

        toEnglishLogEvent?.run { LoggerAdapter.logEvent(this) }
        toChineseLogEvent?.run { LoggerAdapter.logEvent(this) }
        parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onLoginComplete(
            loginType,
            isSuccess,
            errorCode,
            apiAction
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The Editable does not tell which field changed, so the focused EditText is treated as the
     * owner; with no focused EditText both fields are refreshed. A focused captcha field matches
     * neither tag, so it gets no start icon.
     */
    override fun afterTextChanged(s: Editable?) {
        val editText = parentActivity?.currentFocus as? EditText
        if (editText != null) {
            checkHasText(s, editText)
        } else {
            checkHasText(
                binding.accountEditText.text,
                binding.accountEditText
            )
            checkHasText(
                binding.passwordEditText.text,
                binding.passwordEditText
            )
        }

        // The button state is always recomputed from both fields, whichever one changed.
        checkCanLoginButtonActive(binding.accountEditText.text, binding.passwordEditText.text)
    }

    private fun checkHasText(s: CharSequence?, editText: EditText) {
        // Only the start drawable is set; a resource id of 0 removes it.
        editText.setCompoundDrawablesWithIntrinsicBounds(
            getLeftDrawResId(editText, !(s == null || s.isEmpty())),
            0,
            0,
            0
        )
    }

    /**
     * Returns 0, meaning no icon, when there is no style setting or the tag matches neither field.
     * Example: a non-empty password field gets editTextLoginPasswordStartActiveDrawable, and an
     * empty one gets editTextLoginPasswordStartNoInputDrawable.
     */
    private fun getLeftDrawResId(editText: EditText, isActive: Boolean): Int {
        var resId = 0
        val editTextResponsePressStyle = parentActivity?.loginStyleSetting ?: return resId
        editText.tag?.apply {
            if (this == accountEditTextTag) {
                resId = if (isActive) {
                    editTextResponsePressStyle.editTextLoginAccountStartActiveDrawable
                } else {
                    editTextResponsePressStyle.editTextLoginAccountStartNoInputDrawable
                }
            } else if (this == passwordEditTextTag) {
                resId = if (isActive) {
                    editTextResponsePressStyle.editTextLoginPasswordStartActiveDrawable
                } else {
                    editTextResponsePressStyle.editTextLoginPasswordStartNoInputDrawable
                }
            }
        }
        return resId
    }

    override fun startLoading() {
        // Posting queues the change on the view's message queue. The binding is read again inside
        // the runnable because the view may be destroyed before it runs; closeLoading works the
        // same way.
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.VISIBLE
        }
    }

    override fun closeLoading() {
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered; picking out the relevant requestCode is left to
        // the view model.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Being a property initializer, the listener is created with the fragment and is ready when
     * onViewCreated attaches it to both buttons.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.fb_sign_in_constraintLayout -> {
                setLoginType(LoginType.FACEBOOK_LOGIN)
                setModuleUiResponse()
                viewLifecycleOwner.lifecycleScope.launch {
                    // Facebook login runs in the login module, while Google sign-in goes through
                    // the view model, whose googleSignInEvent is handled in observeViewModel.
                    parentActivity?.loginModule?.fbLogin()
                }
            }
            R.id.google_sign_in_constraintLayout -> {
                setLoginType(LoginType.GOOGLE_LOGIN)
                setModuleUiResponse()
                viewModel.googleSignIn(fragment = this@LoginFragment)
            }
        }
    }

    companion object {
        const val TAG = "LoginPage"
        /**
         * Public so callers can put createRegisterSuccessIntent's bundle into the activity intent
         * under this key, where setRegisterInfo looks for it.
         */
        const val REGISTER_SUCCESS_BUNDLE_KEY = "register_success_bundle_key"

        private const val REGISTER_ACCOUNT_KEY = "register_account_key"
        private const val REGISTER_PASSWORD_KEY = "register_password_key"

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }

        /**
         * Returns a Bundle with the account and password under the private keys that
         * setRegisterInfo reads; it only takes effect once stored in the activity intent under
         * REGISTER_SUCCESS_BUNDLE_KEY.
         */
        fun createRegisterSuccessIntent(account: String, password: String): Bundle {
            return Bundle().apply {
                putString(REGISTER_ACCOUNT_KEY, account)
                putString(REGISTER_PASSWORD_KEY, password)
            }
        }
    }
}
