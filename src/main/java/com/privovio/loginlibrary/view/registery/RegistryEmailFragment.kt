/*
 * Runs the email step of registration: the user types an email, the view model checks it as they
 * type, and the next-step button asks the view model for a verify code, which on success opens
 * VerifyFragment. The same screen also starts Facebook, Google and guest sign-in, switches to
 * cellphone registration, and opens the login page and the policy web pages. The view model
 * reports back through four observed streams (loading, email checks, verify-code results and
 * Google results). Login-module callbacks come back through the IDoWithLogin overrides once this
 * fragment is set as the module's uiResponser. All view access goes through the binding, which
 * only exists between onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.registery

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryEmailLoginlinbraryBinding
import com.privovio.loginlibrary.di.RegistryQualifier
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.setRegistryErrorBackgroundDrawable
import com.privovio.loginlibrary.extension.setRegistryNormalBackgroundDrawable
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.exception.ThirdPartySignInException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.common.SampleDialogFragment
import com.privovio.loginlibrary.view.common.TextWatcherAdapter
import com.privovio.loginlibrary.view.common.loading.LoadingView
import com.privovio.loginlibrary.view.common.loading.LoadingViewImpl
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.registery.email.data.EmailEvent
import com.privovio.loginlibrary.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.email.data.GoogleSignInEvent
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.privovio.tools_android.extension.gone
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Before starting the Facebook, Google or guest flows, the fragment sets itself as
 * loginModule.uiResponser, so the IDoWithLogin overrides below (loading, dialogs, starting
 * intents) run against this screen.
 */
internal class RegistryEmailFragment : Fragment(), IDoWithLogin {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter uses checkNotNull, so
     * any access outside that window throws IllegalStateException instead of touching a dead view.
     */
    private var _binding: FragmentRegistryEmailLoginlinbraryBinding? = null
    private val binding get() = checkNotNull(_binding)
    /**
     * Obtained through Koin's viewModel() delegate, so it is created on first use and kept for the
     * fragment's lifetime, across view re-creation.
     */
    private val viewModel: RegistryEmailViewModel by viewModel()
    /**
     * One listener shared by the views registered in onViewCreated, dispatching on the view id;
     * ids that match no branch do nothing.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            // Old error styling is cleared first, so a new request starts from the normal look;
            // the result comes back later through getVerifyCodeEvent, not from this call.
            R.id.next_step_button -> {
                resetEmailError()
                val emailText = binding.registryEmailAccountEditText.text.toString()
                viewModel.requestVerifyCode(emailText)
            }
            // The web page opens as a fragment inside the host activity; if the activity is not a
            // LoginLibraryMainActivity, the safe cast yields null and the click does nothing.
            R.id.service_license_text_textView -> {
                (activity as? LoginLibraryMainActivity)?.run {
                    val url =
                        this@RegistryEmailFragment.getString(R.string.loginlibrary_service_policy_url)
                    val title =
                        this@RegistryEmailFragment.getString(R.string.loginlibrary_service_web_page_title)
                    changeFragment(
                        this@RegistryEmailFragment,
                        WebFragment.newInstance(url, title),
                        "WebFragment"
                    )
                }
            }
            R.id.privacy_license_text_textView -> {
                (activity as? LoginLibraryMainActivity)?.run {
                    val url =
                        this@RegistryEmailFragment.getString(R.string.loginlibrary_privacy_policy_url)
                    val title =
                        this@RegistryEmailFragment.getString(R.string.loginlibrary_privacy_web_page_title)
                    changeFragment(
                        this@RegistryEmailFragment,
                        WebFragment.newInstance(url, title),
                        "WebFragment"
                    )
                }
            }
            // Every third-party and guest branch first checks the policy checkbox; if it is
            // unchecked, a dialog is shown and no login state is touched.
            R.id.fb_sign_in_constraintLayout -> {
                if (binding.policyApproveCheckBox.isChecked) {
                    // The same click is logged twice, once through the English event class and
                    // once through the Chinese one.
                    LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                    LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())
                    // uiResponser, registerType and loginType are all set before fbLogin is
                    // launched, so the login module sees a Facebook registration with this
                    // fragment as its responder.
                    val parentActivity = (activity as? LoginLibraryMainActivity)?.apply {
                        loginModule.uiResponser = this@RegistryEmailFragment
                        loginModule.registerManager.registerType = RegisterType.FACEBOOK
                        loginModule.loginManager.loginType = LoginType.FACEBOOK_REGISTER
                    }
                    // Launched in the view's lifecycle scope, so it is cancelled if the view is
                    // destroyed; if the cast above failed, parentActivity is null and nothing
                    // runs.
                    viewLifecycleOwner.lifecycleScope.launch {
                        parentActivity?.loginModule?.fbLogin()
                    }
                } else {
                    showNotConfirmPrivacyDialog()
                }
            }
            // Prepares the login module the same way as the Facebook branch, but the sign-in
            // itself goes through the view model, and its outcome arrives through
            // googleSignInEvent.
            R.id.google_sign_in_constraintLayout -> {
                if (binding.policyApproveCheckBox.isChecked) {
                    LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                    (activity as? LoginLibraryMainActivity)?.apply {
                        loginModule.uiResponser = this@RegistryEmailFragment
                        loginModule.registerManager.registerType = RegisterType.GOOGLE
                        loginModule.loginManager.loginType = LoginType.GOOGLE_REGISTER
                    }
                    viewModel.googleSignIn(this)
                } else {
                    showNotConfirmPrivacyDialog()
                }
            }
            // Guest entry; anonymousLogin decides between stored guest credentials and a fresh
            // anonymous sign-in with Firebase.
            R.id.guest_button -> {
                if (binding.policyApproveCheckBox.isChecked) {
                    LoggerAdapter.logEvent(Click.visitRegister())
                    anonymousLogin()
                } else {
                    showNotConfirmPrivacyDialog()
                }
            }
        }
    }

    /**
     * Sends every edit to the view model, with a null Editable treated as an empty string; the
     * verdict comes back as an EmailEvent.
     */
    private val emailTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            viewModel.checkEmailFormat(s?.toString() ?: "")
        }
    }

    /**
     * Built on first access from the loading include inside the binding, so the first access must
     * happen while the view exists.
     */
    private val loadingView: LoadingView by lazy {
        LoadingViewImpl(binding.loadingInclude.root)
    }
    /**
     * Becomes true once the finger drags outside the button during a press, which stops the
     * release from counting as a click; it is reset on each ACTION_DOWN.
     */
    private var hasUnTouch: Boolean = false
    /**
     * Button bounds in parent coordinates, captured on ACTION_DOWN; because it is lateinit, a MOVE
     * or UP that arrived without a DOWN would fail on first read.
     */
    private lateinit var buttonRect: Rect

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegistryEmailLoginlinbraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Styling runs before the listeners are attached, so later code such as the touch listener
        // starts from the styled colours.
        setStyleSetting()
        // A tap on empty space in the root view hides the soft keyboard.
        view.setOnClickListener {
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        }
        LoginLibraryCommandMethod.setToolbar(
            getString(R.string.loginlibrary_registry_email_title),
            activity as? LoginLibraryMainActivity,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )

        binding.nextStepButton.setOnClickListener(onClickListener)
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.serviceLicenseTextTextView.setOnClickListener(onClickListener)
        binding.servicePrivacyAndTextView.setOnClickListener(onClickListener)
        initAlreadyHasAccountTextView()
        // Imitates a pressed state on the cellphone button by recolouring its label text: the
        // active colour while pressed, back to the enable colour when the finger leaves or lifts.
        // When no style setting is available, both fall back to loginlibrary_generalTextColor.
        binding.goToCellphoneButton.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    hasUnTouch = false
                    buttonRect = Rect(v.left, v.top, v.right, v.bottom)
                    binding.goToCellphoneButtonInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            ((activity as? LoginLibraryMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.activeTextColor
                                ?: R.color.loginlibrary_generalTextColor),
                            requireContext()
                        )
                    )
                }
                MotionEvent.ACTION_MOVE -> {
                    // event.x and event.y are relative to the button, so adding left and top puts
                    // them in the same parent coordinates as buttonRect. For example, with bounds
                    // 100..300 by 200..260, a touch at x=250 maps to 350, which is outside, so
                    // hasUnTouch becomes true.
                    val location = buttonRect.contains(v.left + event.x.toInt(), v.top + event.y.toInt())
                    if (!location) {
                        hasUnTouch = true
                        binding.goToCellphoneButtonInfoTextView.setTextColor(
                            Tools.getXmlColorResource(
                                ((activity as? LoginLibraryMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.enableTextColor
                                    ?: R.color.loginlibrary_generalTextColor),
                                requireContext()
                            )
                        )
                    }
                }
                // The label colour is always restored on release. If the finger never left,
                // performClick runs the click listener and its result (true when a listener is
                // set) consumes the event, so the view's own onTouchEvent does not click a second
                // time.
                MotionEvent.ACTION_UP -> {
                    binding.goToCellphoneButtonInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            ((activity as? LoginLibraryMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.enableTextColor
                                ?: R.color.loginlibrary_generalTextColor),
                            requireContext()
                        )
                    )
                    return@setOnTouchListener if (hasUnTouch) {
                        false
                    } else {
                        v.performClick()
                    }
                }
            }
            // Returning false for DOWN, MOVE and other actions passes the event on to the button's
            // own onTouchEvent, which keeps its normal pressed handling.
            return@setOnTouchListener false
        }
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.goToCellphoneButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onRegisterForMobile())
            LoggerAdapter.logEvent(ClickChinese.onRegisterForMobile())
            // A non-empty back stack is passed along as isPreviousPageRegistered, so
            // replaceFragment knows whether a page sits below this one.
            val isPreviousPageRegistered = parentFragmentManager.backStackEntryCount != 0
            (activity as? LoginLibraryMainActivity)?.replaceFragment(
                FragmentType.REGISTRY_CELLPHONE,
                isPreviousPageRegistered
            )
        }
        binding.guestButton.setOnClickListener(onClickListener)
        binding.registryEmailAccountEditText.addTextChangedListener(emailTextWatcher)
        // A checkbox change recomputes the button through the null-event path, which looks only at
        // whether the field is blank and at the button's current state.
        binding.policyApproveCheckBox.setOnCheckedChangeListener { _, isChecked ->
            checkCanNextStepButtonActive(emailEventQueue = null, isPolicyChecked = isChecked)
        }
        // Observers are registered last, with viewLifecycleOwner, so they only deliver while this
        // view exists.
        observeViewModel()

    }

    /**
     * The watcher is removed and the keyboard closed while the binding is still valid; only then
     * is _binding cleared, after which binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.registryEmailAccountEditText.removeTextChangedListener(emailTextWatcher)
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        _binding = null
    }

    /**
     * Fills the template with the clickable phrase, then spans the first place that phrase occurs,
     * so only that part of the sentence opens the login page.
     */
    private fun initAlreadyHasAccountTextView() {
        val clickableText = getString(R.string.login_library_click_to_login)
        val fullText = getString(
            R.string.login_library_already_has_account_click_to_login_template,
            clickableText
        )
        val clickStartIndex = fullText.indexOf(clickableText)
        val spannableString = SpannableString(fullText)
        // A tap logs an event and shows the LOGIN fragment through the host activity; outside a
        // LoginLibraryMainActivity, only the log is written.
        val clickToLoginClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //Click has account click to login record log
                LoggerAdapter.logEvent(Click.hasAccountHintFromEmail())
                (activity as? LoginLibraryMainActivity)?.showFragment(FragmentType.LOGIN)
            }

            // super is not called, so the default link colour is not applied: the phrase keeps the
            // text view's colour and is only made bold and underlined.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isFakeBoldText = true
                textPaint.isUnderlineText = true
            }
        }
        spannableString.setSpan(
            clickToLoginClickableSpan,
            clickStartIndex,
            clickStartIndex + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.alreadyHasAccountTextView.text = spannableString
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered at all.
        binding.alreadyHasAccountTextView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped span from flashing a selection background.
        binding.alreadyHasAccountTextView.highlightColor = Color.TRANSPARENT
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.dismiss()
            }
        }
        // InputLength drives the next-step button and FormatError shows the error styling; any
        // other EmailEvent is ignored here.
        viewModel.emailEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is EmailEvent.InputLength -> checkCanNextStepButtonActive(
                    event,
                    binding.policyApproveCheckBox.isChecked
                )
                EmailEvent.FormatError -> showEmailErrorHint()
                else -> {}
            }
        }
        // The keyboard is closed before the event is handled; if the fragment is detached, the
        // observer returns early and the event is dropped.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { event: GetVerifyCodeEvent ->
            (activity ?: return@observe).run {
                LoginLibraryCommandMethod.closeKeyBoard(this)
            }
            when (event) {
                is GetVerifyCodeEvent.Success -> {
                    LoggerAdapter.logEvent(Write.emailForRegistry())
                    (activity ?: return@observe).run {
                        LoginLibraryCommandMethod.closeKeyBoard(this)
                    }
                    // The verify page gets the EMAIL qualifier, the email echoed back in the event
                    // (not re-read from the field), and this screen's title.
                    val verifyFragment = VerifyFragment.createFragment(
                        parentFragmentManager,
                        RegistryQualifier.EMAIL.value,
                        event.email,
                        getString(R.string.loginlibrary_registry_email_title)
                    )
                    (activity as? LoginLibraryMainActivity)?.changeFragment(
                        this,
                        verifyFragment,
                        "VerifyFragment"
                    )
                }
                is GetVerifyCodeEvent.Failure -> {
                    // Failures appear in a dialog owned by childFragmentManager, so the dialog
                    // belongs to this fragment.
                    showErrorMessage(event.throwable)
                }
            }
        }
        // Both branches use the fragment's lifecycleScope rather than the view's. A success hands
        // the id token to the login module wrapped in Result.success.
        viewModel.googleSignInEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GoogleSignInEvent.Success -> {
                    lifecycleScope.launch {
                        (activity as? LoginLibraryMainActivity)?.loginModule?.loginWithGoogle(
                            result = Result.success(event.idToken)
                        )
                    }
                }
                is GoogleSignInEvent.Failure -> {
                    lifecycleScope.launch {
                        when (val exception = event.throwable) {
                            is ThirdPartySignInException.Company.GoogleServerClientIdNotExist -> {
                                throw exception
                            }
                            is ThirdPartySignInException.Google.GetAuthorizationError -> {
                                Toast.makeText(
                                    this@RegistryEmailFragment.requireContext(),
                                    exception.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {
                                (activity as? LoginLibraryMainActivity)?.loginModule?.loginWithGoogle(
                                    result = Result.failure(event.throwable)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With an event, the button follows canSendVerifyCode AND the checkbox. With null,
     * canNextNotAllEditTextInput is true only when the button is disabled and the field is blank.
     * Example: field "a@b", button disabled, box checked gives false, then isAllEditTextHasInput
     * true, so the button is enabled. A blank field with a disabled button stays disabled.
     */
    private fun checkCanNextStepButtonActive(
        emailEventQueue: EmailEvent.InputLength?,
        isPolicyChecked: Boolean
    ) {
        if (emailEventQueue == null) {
            val canNextNotAllEditTextInput = (!binding.nextStepButton.isEnabled
                    && !isAllEditTextHasInput())
            val isAllEditTextHasInput = !canNextNotAllEditTextInput
            binding.nextStepButton.isEnabled = isAllEditTextHasInput
                    && isPolicyChecked
        } else {
            binding.nextStepButton.isEnabled = emailEventQueue.canSendVerifyCode
                    && isPolicyChecked
        }
    }

    private fun showErrorMessage(throwable: Throwable) {
        SampleDialogFragment.ErrorMessageFactory.create(requireContext(), throwable)
            .show(childFragmentManager)
    }

    /**
     * Runs the block only when the policy box is checked; otherwise shows the same not-confirmed
     * dialog that the click branches show.
     */
    private fun doIfPrivacyConfirm(block: () -> Unit) {
        if (binding.policyApproveCheckBox.isChecked) {
            block()
        } else {
            showNotConfirmPrivacyDialog()
        }
    }

    private fun showNotConfirmPrivacyDialog() {
        showCustomDialog(EventCode.PRIVACY_NOT_CONFIRM, ApiAction.DEFAULT)
    }

    /**
     * Same setup and launch as the Facebook click branch, but without the two logging calls.
     */
    private fun fbRegistry() {
        val parentActivity = (activity as? LoginLibraryMainActivity)?.apply {
            loginModule.uiResponser = this@RegistryEmailFragment
            loginModule.registerManager.registerType = RegisterType.FACEBOOK
            loginModule.loginManager.loginType = LoginType.FACEBOOK_REGISTER
        }
        viewLifecycleOwner.lifecycleScope.launch {
            parentActivity?.loginModule?.fbLogin()
        }
    }

    /**
     * Returns early, leaving the layout's own styling, when the host is not a
     * LoginLibraryMainActivity or its style setting is marked default. Most fields are resource
     * ids resolved against the current context.
     */
    private fun setStyleSetting() {
        val registerStyleSetting =
            (activity as? LoginLibraryMainActivity)?.registerStyleSetting ?: return
        if (registerStyleSetting.isDefault) {
            return
        }
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.titleTextColor)
        )
        binding.registryEmailConstraintLayout.setBackgroundResource(registerStyleSetting.backgroundColor)
        binding.emailAccountInputInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextTitleInfoTextColor)
        )
        binding.registryEmailAccountEditText.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextTextColor)
        )
        binding.registryEmailAccountEditText.setHintTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextHintTextColor)
        )
        // The normal input background is built from three style resources; resetEmailError
        // rebuilds it the same way after an error.
        binding.registryEmailAccountEditText.setRegistryNormalBackgroundDrawable(
            backgroundColorRes = registerStyleSetting.editTextBackgroundColor,
            borderColorRes = registerStyleSetting.editTextBorderColor,
            borderWidthRes = registerStyleSetting.editTextBorderWidth
        )
        binding.emailAccountErrorInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextInvalidTextColor)
        )
        // The cellphone button's label starts in its enable colour, which is the same colour the
        // touch listener restores on release.
        binding.goToCellphoneButton.background = Tools.getRequestButtonBackground(
            requireContext(),
            registerStyleSetting.emailToCellphoneButtonStyleSetting
        )
        binding.goToCellphoneButtonInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.emailToCellphoneButtonStyleSetting.enableTextColor)
        )
        binding.goToCellphoneButtonIconImageView.setImageResource(registerStyleSetting.emailToCellphoneButtonImage)
        binding.guestButton.background = Tools.getRequestButtonBackground(
            requireContext(),
            registerStyleSetting.guestButtonStyleSetting
        )
        binding.guestButtonTextTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.guestButtonStyleSetting.enableTextColor)
        )
        binding.guestIconImageView.imageTintList = ColorStateList.valueOf(
            requireContext().getColorCompat(registerStyleSetting.guestIconColor)
        )
        // The whole guest group is hidden when the style does not want guest registration, so its
        // click listener can never fire.
        binding.guestButtonGroup.visibility = if (registerStyleSetting.registerIsNeedGuest) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.otherWayInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.separateTextColor)
        )
        binding.otherWayLeftDivideLineView.setBackgroundResource(registerStyleSetting.separateLineColor)
        binding.otherWayRightDivideLineView.setBackgroundResource(registerStyleSetting.separateLineColor)
        val policyTextColor = requireContext().getColorCompat(registerStyleSetting.policyTextColor)
        binding.privacyServiceStartTextView.setTextColor(policyTextColor)
        binding.serviceLicenseTextTextView.setTextColor(policyTextColor)
        binding.servicePrivacyAndTextView.setTextColor(policyTextColor)
        binding.privacyLicenseTextTextView.setTextColor(policyTextColor)
        binding.nextStepButton.background = Tools.getRequestButtonBackground(
            requireContext(),
            registerStyleSetting.registerButtonStyleSetting
        )
        binding.nextStepButton.setTextColor(
            Tools.getRequestButtonTextColor(
                requireContext(),
                registerStyleSetting.registerButtonStyleSetting
            )
        )
        binding.suggestionWordTextView.setText(registerStyleSetting.registryCellphoneSuggestText)
        binding.suggestionWordTextView.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.registryCellphoneSuggestTextColor,
                requireContext()
            )
        )
        binding.alreadyHasAccountTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                registerStyleSetting.alreadyHasAccountHintTextColor
            )
        )
        // A style flag picks between two selector drawables, with and without a border.
        binding.googleSignInConstraintLayout.setBackgroundResource(
            if (registerStyleSetting.borderForGoogleLoginButton) {
                R.drawable.login_library_selector_google_sign_in_light_background_with_boder
            } else {
                R.drawable.login_library_selector_google_sign_in_light_background
            }
        )
        // The checkbox tint is one colour for every state, via ColorStateList.valueOf.
        val policyCheckedColor = Tools.getXmlColorResource(
            resId = registerStyleSetting.policyCheckedColor,
            context = requireContext()
        )
        binding.policyApproveCheckBox.buttonTintList =
            ColorStateList.valueOf(policyCheckedColor)
    }

    /**
     * Hides the error text and restores the normal border; unlike setStyleSetting, it does not
     * check isDefault, but it does nothing when there is no style setting.
     */
    private fun resetEmailError() {
        val registerStyleSetting =
            (activity as? LoginLibraryMainActivity)?.registerStyleSetting ?: return
        binding.emailAccountErrorInfoTextView.gone()
        binding.registryEmailAccountEditText.setRegistryNormalBackgroundDrawable(
            backgroundColorRes = registerStyleSetting.editTextBackgroundColor,
            borderColorRes = registerStyleSetting.editTextBorderColor,
            borderWidthRes = registerStyleSetting.editTextBorderWidth
        )
    }

    /**
     * Shows the error text and swaps in the invalid border colour, keeping the normal background
     * colour.
     */
    private fun showEmailErrorHint() {
        val registerStyleSetting =
            (activity as? LoginLibraryMainActivity)?.registerStyleSetting ?: return
        binding.emailAccountErrorInfoTextView.visibility = View.VISIBLE
        binding.registryEmailAccountEditText.setRegistryErrorBackgroundDrawable(
            backgroundColorRes = registerStyleSetting.editTextBackgroundColor,
            borderColorRes = registerStyleSetting.editTextInvalidBorderColor
        )
    }

    /**
     * Checks only the email field; a field holding only whitespace counts as empty.
     */
    private fun isAllEditTextHasInput(): Boolean {
        val isEmailInputNotEmpty = !binding.registryEmailAccountEditText.text.isBlank()
        return isEmailInputNotEmpty
    }

    /**
     * Only when both stored guest values are blank does it sign in anonymously with Firebase, save
     * the uid as showUid, fetch an id token without forcing a refresh, and pass that token to the
     * login module. If either value is set, for example account "x" with password "", the stored
     * pair is used instead.
     */
    private fun anonymousLogin() {
        val activity = activity as? LoginLibraryMainActivity
        val loginModule = activity?.loginModule
        loginModule?.uiResponser = this

        val sharedPreferenceManager: LoginLibrarySharedPreferenceManager =
            LoginLibrarySharedPreferenceManager.getInstance(requireContext())
        val guestAccount = sharedPreferenceManager.guestAccount
        val guestPassword = sharedPreferenceManager.guestPassword

        // and() evaluates both sides, which here are plain reads with no side effects.
        if (guestAccount.isBlank().and(guestPassword.isBlank())) {
            // Loading is shown only on the Firebase path; every failure on that path below closes
            // it and shows the failure dialog.
            startLoading()
            val firebaseAuth = FirebaseAuth.getInstance()
            firebaseAuth.signInAnonymously()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val currentUser = firebaseAuth.currentUser
                        if (currentUser != null) {
                            val uid = currentUser.uid
                            sharedPreferenceManager.showUid = uid

                            currentUser.getIdToken(false)
                                .addOnCompleteListener { tokenTask ->
                                    if (tokenTask.isSuccessful) {
                                        // A failed task, a null token or a blank token all fall
                                        // through to the failure handling after this block.
                                        val idToken = tokenTask.result.token
                                        if (!idToken.isNullOrBlank()) {
                                            // Loading is not closed on this success path; the
                                            // early return then skips the failure handling.
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                activity?.loginModule?.anonymousLogin(idToken)
                                            }
                                            return@addOnCompleteListener
                                        }
                                    }
                                    closeLoading()
                                    showAnonymousLoginFailedDialog()
                                }
                        } else {
                            closeLoading()
                            showAnonymousLoginFailedDialog()
                        }
                    } else {
                        closeLoading()
                        showAnonymousLoginFailedDialog()
                    }
                }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                activity?.loginModule?.anonymousLogin(guestAccount, guestPassword)
            }
        }
    }

    private fun showAnonymousLoginFailedDialog() {
        // runOnUiThread puts the dialog on the main thread no matter which thread the failure
        // callback ran on; nothing happens if the fragment is detached.
        activity?.runOnUiThread {
            showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
        }
    }

    /**
     * The change is posted to the view so it runs on the UI thread, and _binding is checked again
     * inside the post because the view may be destroyed before the runnable runs. This sets
     * visibility directly and does not go through loadingView.
     */
    override fun startLoading() {
        _binding?.run {
            loadingInclude.root.post {
                _binding?.run {
                    loadingInclude.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun closeLoading() {
        _binding?.run {
            loadingInclude.root.post {
                _binding?.run {
                    loadingInclude.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The dialog goes into parentFragmentManager under a fixed tag, so it belongs to the host
     * rather than to this fragment.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
        val customDialog = CustomDialogFragment.newInstance(
            code,
            false,
            apiAction,
            null
        )
        customDialog.show(parentFragmentManager, "Error_CustomDialog", true)
    }

    /**
     * Starts the intent from the host activity; does nothing if the fragment is detached.
     */
    override fun startActivityIntent(intent: Intent) {
        activity?.run {
            startActivity(intent)
        }
    }

    /**
     * Every result is handed to the view model after the default handling, whatever its request
     * code.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Constant tag string for this page.
         */
        const val TAG = "RegistryEmailPage"

        /**
         * create this fragment's instance
         *
         * @return a instance of this fragment
         */
        fun newInstance(): RegistryEmailFragment {
            return RegistryEmailFragment()
        }
    }
}
