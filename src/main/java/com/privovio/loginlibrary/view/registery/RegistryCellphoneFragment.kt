/*
 * Runs the cellphone registration page. The user picks a country code, types a number and ticks
 * the policy checkbox; the next-step button then asks the view model for a verification code, and
 * a success event opens the verify page. Facebook, Google and guest sign-in are offered too, each
 * allowed only once the checkbox is ticked, along with links to email registration, login and the
 * policy web pages. Styling comes once from the parent activity's registerStyleSetting in
 * onViewCreated. The phone text watcher is attached in onResume and removed in onPause, and the
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.registery

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryCellphoneLoginlibraryBinding
import com.privovio.loginlibrary.di.RegistryQualifier
import com.privovio.loginlibrary.extension.reformatPhone
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.chinese.WriteChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers itself both as the country spinner's item-selected listener and as the phone field's
 * TextWatcher, so those callbacks below run on this instance.
 */
class RegistryCellphoneFragment : BaseFragment(),
    AdapterView.OnItemSelectedListener,
    TextWatcher {

    // Data.
    private lateinit var buttonRect: Rect
    /**
     * Becomes true when the finger slides outside buttonRect during a press and is reset on every
     * ACTION_DOWN; while true, ACTION_UP does not call performClick.
     */
    private var hasUnTouch = false

    /**
     * Resolved through Koin; its getVerifyCodeEvent and googleSignInEvent streams are observed in
     * observeViewModel.
     */
    private val viewModel: RegistryCellphoneViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if used
     * outside that window, so posted or delayed callbacks read _binding instead.
     */
    private var _binding: FragmentRegistryCellphoneLoginlibraryBinding? = null
    private val binding: FragmentRegistryCellphoneLoginlibraryBinding
        get() = _binding!!

    companion object {

        // Log tag.
        const val TAG = "RegistryCellphonePage"

        // Instance.
        fun newInstance(): RegistryCellphoneFragment {
            return RegistryCellphoneFragment()
        }
    }

    /**
     * One listener is shared by the five clickable views and dispatches on view id; the social and
     * guest branches are wrapped in doIfPrivacyConfirm, while the next-step button is only enabled
     * when the checkbox is ticked.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.privacy_license_text_textView -> {
                getParentActivity()?.changeFragment(
                    this,
                    WebFragment.newInstance(
                        getString(R.string.loginlibrary_privacy_policy_url),
                        getString(R.string.loginlibrary_privacy_web_page_title)
                    ),
                    "WebFragment"
                )
            }
            R.id.next_step_button -> {
                // Validation runs on the raw, formatted text and, on failure, shows the error
                // border and message instead of sending a request.
                if (checkInputAndResponseTo()) {
                    // Every run of non-digits is stripped before sending, e.g. "0912-345 678"
                    // becomes "0912345678".
                    val cellphone = binding.registryCellphoneAccountEditText.text.toString()
                        .replace("\\D+".toRegex(), "")
                    viewModel.requestVerifyCode(cellphone = cellphone)
                }
            }
            R.id.fb_sign_in_constraintLayout -> {
                doIfPrivacyConfirm {
                    LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                    LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())
                    setModuleUiResponse()
                    // The register type is stored on registerManager before sign-in starts;
                    // notifyResult later reads it to pick which failure callback to fire.
                    getParentActivity()?.loginModule?.registerManager?.registerType =
                        RegisterType.FACEBOOK
                    setLoginType(LoginType.FACEBOOK_REGISTER)
                    // Runs in the view lifecycle scope, so the work is cancelled if the view is
                    // destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        fbLoginClick()
                    }
                }
            }
            R.id.google_sign_in_constraintLayout -> {
                doIfPrivacyConfirm {
                    LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                    setModuleUiResponse()
                    getParentActivity()?.loginModule?.registerManager?.registerType =
                        RegisterType.GOOGLE
                    setLoginType(LoginType.GOOGLE_REGISTER)
                    // The Google result comes back through onActivityResult, is passed on to the
                    // view model, and reappears as a googleSignInEvent.
                    viewModel.googleSignIn(fragment = this)
                }
            }
            R.id.guest_button -> {
                // Unlike the social branches, the guest path sets no register type here.
                doIfPrivacyConfirm {
                    LoggerAdapter.logEvent(Click.visitRegister())
                    anonymousLogin()
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentRegistryCellphoneLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping any empty area of the page root hides the soft keyboard.
        view.setOnClickListener { LoginLibraryCommandMethod.closeKeyBoard(requireActivity()) }

        // Setup toolbar.
        val title = getString(R.string.loginlibrary_registry_cellphone_title)
        LoginLibraryCommandMethod.setToolbar(
            title = title,
            parentActivity = getParentActivity(),
            toolbar = binding.toolbarInclude.normalToolbar,
            titleTextView = binding.toolbarInclude.toolbarTitleTextView
        )

        // Style.
        setStyleSetting()

        // Setup listener.
        binding.nextStepButton.setOnClickListener(onClickListener)
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.privacyLicenseTextTextView.setOnClickListener(onClickListener)
        binding.guestButton.setOnClickListener(onClickListener)

        // 已經有會員，點我去登入
        initAlreadyHasAccountTextView()

        binding.serviceLicenseTextTextView.setOnClickListener {
            getParentActivity()?.changeFragment(
                this,
                WebFragment.newInstance(
                    getString(R.string.loginlibrary_service_policy_url),
                    getString(R.string.loginlibrary_service_web_page_title)
                ),
                "WebFragment"
            )
        }

        // Setup country spinner content.
        initCountryCodeSpinner()
        // Set action of go to email button.
        setGoToButtonAction()

        binding.cellphoneGoToEmailButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onRegisterForEmail())
            LoggerAdapter.logEvent(ClickChinese.onRegisterForEmail())
            // When the back stack is empty, the email page replaces this one without a new
            // back-stack entry; otherwise it is added so Back returns here.
            val isAdd = parentFragmentManager.backStackEntryCount != 0
            getParentActivity()?.replaceFragment(
                enum = FragmentType.REGISTRY_EMAIL,
                isNeedSetToBackStack = isAdd
            )
        }

        // Toggling the policy box recomputes whether the next-step button can be enabled.
        binding.policyApproveCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkCanNextStepButtonActive()
        }

        observeViewModel()
    }

    /**
     * The watcher is attached here and the button state rechecked, because text changes made while
     * paused are not seen by the detached watcher.
     */
    override fun onResume() {
        // Setup edittext callback method.
        initEditTextCallback()
        // Check result for next step button.
        checkCanNextStepButtonActive()
        super.onResume()
    }

    override fun onPause() {
        // Pairs with onResume; without this removal each resume would add the watcher again, and
        // every added copy would fire on each edit.
        removeEditTextCallback()
        // Hide keyboard.
        val activity = activity ?: return
        // The keyboard is closed only while an activity is attached.
        LoginLibraryCommandMethod.closeKeyBoard(activity)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases view references held past the view's life.
        _binding = null
    }

    /**
     * Builds the "already has account" sentence and makes only the login word inside it clickable.
     */
    private fun initAlreadyHasAccountTextView() {
        val clickToLoginWord = getString(R.string.login_library_click_to_login)
        val text = getString(
            R.string.login_library_already_has_account_click_to_login_template,
            clickToLoginWord
        )
        // The span covers the login word where it appears in the filled template; if the template
        // produced "Already a member? Log in", the span would cover indices 18 to 24.
        val colorStartIndex = text.indexOf(clickToLoginWord)
        val spannableString = SpannableString(text).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LoggerAdapter.logEvent(Click.hasAccountHintFromMobile())
                    getParentActivity()?.let {
                        it.showFragment(FragmentType.LOGIN)
                    }
                }

                // Overriding without calling super skips ClickableSpan's default link colour, so
                // the word keeps the TextView's own colour while being bold and underlined.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = true
                }
            }, colorStartIndex, colorStartIndex + clickToLoginWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.alreadyHasAccountTextView.text = spannableString
        // LinkMovementMethod is needed for the span to receive taps, and the transparent highlight
        // hides the selection background shown while pressing.
        binding.alreadyHasAccountTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.alreadyHasAccountTextView.highlightColor = Color.TRANSPARENT
    }

    private fun observeViewModel() {
        // Handles the result of requestVerifyCode started from the next-step button.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) {
            if (it is GetVerifyCodeEvent.Success) {
                LoggerAdapter.logEvent(Write.phoneNumberForRegistry())
                LoggerAdapter.logEvent(WriteChinese.phoneNumber())
                // If the fragment is no longer attached to an activity, the success event is
                // ignored.
                val activity = activity ?: return@observe
                // Hide keyboard.
                LoginLibraryCommandMethod.closeKeyBoard(activity)
                // Setup sms receiver.
                getActivity()?.let {
                    // The SMS consent receiver is registered only when the host activity
                    // implements IHandleSmsBroadcast.
                    if (it is IHandleSmsBroadcast) {
                        SmsVerifyUtil.registerSmsConsentReceiver(it)
                    }
                }

                // Go to verify fragment.
                val fragment = VerifyFragment.createFragment(
                    manager = parentFragmentManager,
                    qualifier = RegistryQualifier.CELLPHONE.value,
                    account = it.cellphone,
                    pageTitle = getString(R.string.loginlibrary_registry_cellphone_title)
                )
                getParentActivity()?.changeFragment(
                    this@RegistryCellphoneFragment, fragment, "VerifyFragment"
                )
            } else if (it is GetVerifyCodeEvent.Failure) {
                val error = it.throwable
                // Server errors show their own message in a plain dialog; any other throwable
                // falls back to the generic SERVER_ERROR dialog.
                if (error is ServerException) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(error.message)
                        .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ -> }
                        .show()
                } else {
                    showCustomDialogOnUi(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                }
            }
        }

        viewModel.googleSignInEvent.observe(viewLifecycleOwner) { event ->
            if (event is GoogleSignInEvent.Success) {
                // Uses the fragment's lifecycleScope, not the view's, so this work is tied to the
                // fragment rather than to its view.
                lifecycleScope.launch {
                    loginWithGoogleSuccess(event)
                }
            } else if (event is GoogleSignInEvent.Failure) {
                lifecycleScope.launch {
                    loginWithGoogleFailure(
                        event = event
                    )
                }
            }
        }
    }

    /**
     * 按下按鈕時變更前往 email 註冊按鈕上的文字顏色，放開或移出按鈕時恢復
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setGoToButtonAction() {
        // Initial bounds of the email button in its parent's coordinates; the rectangle is rebuilt
        // on every ACTION_DOWN, so later touches use fresh bounds.
        buttonRect = Rect(
            /* left = */ binding.cellphoneGoToEmailButton.left,
            /* top = */ binding.cellphoneGoToEmailButton.top,
            /* right = */ binding.cellphoneGoToEmailButton.right,
            /* bottom = */ binding.cellphoneGoToEmailButton.bottom
        )
        // DOWN and MOVE return false so the button still gets its pressed state; on UP the
        // listener calls performClick and returns its result, and a true result keeps the view's
        // own handling from firing a second click.
        binding.cellphoneGoToEmailButton.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    binding.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            getParentActivity()?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.enableTextColor
                                ?: R.color.loginlibrary_generalTextColor, requireContext()
                        )
                    )
                    if (hasUnTouch) {
                        return@setOnTouchListener false
                    }
                    return@setOnTouchListener v.performClick()
                }
                // event.x and event.y are relative to the view, so adding left and top moves them
                // into the parent coordinates used by buttonRect; with bounds 40..340 and x 310,
                // 40+310=350 lies outside the rectangle, so hasUnTouch is set.
                MotionEvent.ACTION_MOVE -> if (!buttonRect.contains(
                        v.left + event.x.toInt(),
                        v.top + event.y.toInt()
                    )
                ) {
                    hasUnTouch = true
                    binding.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            getParentActivity()?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.enableTextColor
                                ?: R.color.loginlibrary_generalTextColor, requireContext()
                        )
                    )
                }
                MotionEvent.ACTION_DOWN -> {
                    // A new press clears the slide-out flag and switches the label to the active
                    // colour.
                    hasUnTouch = false
                    buttonRect = Rect(
                        /* left = */ v.left,
                        /* top = */ v.top,
                        /* right = */ v.right,
                        /* bottom = */ v.bottom
                    )
                    binding.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            getParentActivity()?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.activeTextColor
                                ?: R.color.loginlibrary_generalTextColor, requireContext()
                        )
                    )
                }
            }
            return@setOnTouchListener false
        }
    }

    private fun setStyleSetting() {
        // Styling is skipped with no parent activity, no style setting, or a default style,
        // leaving the layout's XML look in place.
        val activity = getParentActivity() ?: return
        val registerStyleSetting = activity.registerStyleSetting ?: return

        if (registerStyleSetting.isDefault) return

        // title
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.titleTextColor, requireContext()
            )
        )

        // background
        binding.registryPhoneConstraintLayout.setBackgroundResource(
            registerStyleSetting.backgroundColor
        )

        // divide line
        binding.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(
            registerStyleSetting.countryCodeSeparateLineColor
        )

        // input content info
        binding.cellphoneAccountInputInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.editTextTitleInfoTextColor,
                requireContext()
            )
        )

        // edit text
        setEditTextStyle(
            editText = binding.registryCellphoneAccountEditText,
            styleSetting = registerStyleSetting
        )

        // edit text background
        (binding.cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.apply {
            // mutate gives this view its own drawable state, so recolouring does not change other
            // views that share the same background resource.
            setColor(
                Tools.getXmlColorResource(
                    resId = registerStyleSetting.editTextBackgroundColor,
                    context = requireContext()
                )
            )
        }

        // edit text border color, width
        setEditTextBorderAbout(binding.cellphoneAccountEditTextBackgroundTextView)

        // error info content
        binding.cellphoneAccountErrorInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                resId = registerStyleSetting.editTextInvalidTextColor,
                context = requireContext()
            )
        )

        // to email button
        binding.cellphoneGoToEmailButton.background = Tools.getRequestButtonBackground(
            context = requireContext(),
            buttonStyleSetting = registerStyleSetting.cellphoneToEmailButtonStyleSetting
        )

        // 訪客登入按鈕
        binding.guestButton.background = Tools.getRequestButtonBackground(
            context = requireContext(),
            buttonStyleSetting = registerStyleSetting.guestButtonStyleSetting
        )
        binding.guestButtonTextTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                registerStyleSetting.guestButtonStyleSetting.activeTextColor
            )
        )
        binding.guestIconImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                registerStyleSetting.guestIconColor
            )
        )

        binding.goToEmailInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.cellphoneToEmailButtonStyleSetting.enableTextColor,
                requireContext()
            )
        )

        // The guest button group is shown only when the style setting asks for it.
        binding.guestButtonGroup.visibility = if (registerStyleSetting.registerIsNeedGuest) View.VISIBLE else View.GONE

        binding.goToCellphoneButtonIconImageView.setImageResource(
            registerStyleSetting.cellphoneToEmailButtonImage
        )
        binding.otherWayInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.separateTextColor, requireContext()
            )
        )
        binding.otherWayLeftDivideLineView.setBackgroundResource(
            registerStyleSetting.separateLineColor
        )
        binding.otherWayRightDivideLineView.setBackgroundResource(
            registerStyleSetting.separateLineColor
        )

        // policy
        val policyColor = Tools.getXmlColorResource(
            registerStyleSetting.policyTextColor, requireContext()
        )
        binding.privacyServiceStartTextView.setTextColor(policyColor)
        binding.serviceLicenseTextTextView.setTextColor(policyColor)
        binding.servicePrivacyAndTextView.setTextColor(policyColor)
        binding.privacyLicenseTextTextView.setTextColor(policyColor)

        // button
        binding.nextStepButton.background = Tools.getRequestButtonBackground(
            context = requireContext(),
            buttonStyleSetting = registerStyleSetting.registerButtonStyleSetting
        )
        binding.nextStepButton.setTextColor(
            Tools.getRequestButtonTextColor(
                context = requireContext(),
                buttonStyleSetting = registerStyleSetting.registerButtonStyleSetting
            )
        )

        // suggest word
        binding.suggestionWordTextView.setText(
            registerStyleSetting.registryCellphoneSuggestText)
        binding.suggestionWordTextView.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.registryCellphoneSuggestTextColor, requireContext()
            )
        )

        // 已經有會員，點我去登入
        binding.alreadyHasAccountTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                registerStyleSetting.alreadyHasAccountHintTextColor
            )
        )

        // The Google button background uses the bordered or borderless selector depending on the
        // style flag.
        binding.googleSignInConstraintLayout.setBackgroundResource(
            if (registerStyleSetting.borderForGoogleLoginButton) R.drawable.login_library_selector_google_sign_in_light_background_with_boder else R.drawable.login_library_selector_google_sign_in_light_background
        )

        // policyCheckBox
        val policyCheckedColor = Tools.getXmlColorResource(
                registerStyleSetting.policyCheckedColor
                , requireContext()
        )
        // The checkbox tint is a single colour used for every state.
        binding.policyApproveCheckBox.buttonTintList = ColorStateList.valueOf(policyCheckedColor)
    }

    /**
     * Applies the style's text and hint colours to the given field.
     */
    private fun setEditTextStyle(
        editText: EditText
        , styleSetting: RegisterStyleSetting
    ) {
        editText.setTextColor(
            Tools.getXmlColorResource(
                resId = styleSetting.editTextTextColor
                , context = requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                resId = styleSetting.editTextHintTextColor
                , context = requireContext()
            )
        )
    }

    /**
     * Set edit text background border size, color, style.
     */
    private fun setEditTextBorderAbout(view: View) {
        // Without a style setting the border falls back to a transparent colour and the library's
        // default border width.
        Tools.setEditTextBorderColorAndWidth(
            resources = resources
            , context = requireContext()
            , view = view
            , borderColor = getParentActivity()?.registerStyleSetting?.editTextBorderColor ?: android.R.color.transparent
            , borderWidth = getParentActivity()?.registerStyleSetting?.editTextBorderWidth
                ?: R.dimen.loginlibrary_editText_borderWidth
        )
    }

    /**
     * Runs on every edit: it first updates the button state, then reformats the number.
     */
    override fun afterTextChanged(s: Editable?) {
        // Update, when next step request.
        checkCanNextStepButtonActive()

        // Reformat cellphone string.
        binding.registryCellphoneAccountEditText.removeTextChangedListener(this)
        // The watcher is detached around reformatPhone because the reformat edits the text, which
        // would otherwise re-enter afterTextChanged.
        binding.registryCellphoneAccountEditText.reformatPhone()
        binding.registryCellphoneAccountEditText.addTextChangedListener(this)
    }

    private fun checkCanNextStepButtonActive() {
        // Enabled only when the phone field is non-empty and the policy box is ticked.
        binding.nextStepButton.isEnabled =
            isAllEditTextHasInput() && binding.policyApproveCheckBox.isChecked
    }

    private fun initCountryCodeSpinner() {
        val countryCodes =
            this.resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)

        // Setup drawables together.
        val taArr = this.resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        // Collects one flag per country code; null drawables are skipped rather than stored.
        val drawblesLst = mutableListOf<Drawable>()
        (countryCodes.indices).forEach { i ->
            taArr.getDrawable(i)?.let {
                drawblesLst.add(it)
            }
        }
        // The TypedArray must be recycled once the drawables are read.
        taArr.recycle()

        // Setup data.
        val adapter = CustomSpinnerAdapter(
            requireContext(), R.layout.textview_countrycode_spinner_item_loginlibrary,
            android.R.id.text1, countryCodes, drawblesLst
        )
        adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.cellphoneCountryCodeSpinner.adapter = adapter
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener = this
        // Posting waits until after layout, when the spinner's width is known; the selected item
        // and the dropdown are then sized to it, and the runnable stops early if the view is
        // already gone.
        binding.cellphoneCountryCodeSpinner.post(Runnable {
            _binding?.cellphoneCountryCodeSpinner?.selectedView?.layoutParams?.width =
                _binding?.cellphoneCountryCodeSpinner?.width ?: return@Runnable
            _binding?.cellphoneCountryCodeSpinner?.dropDownWidth =
                _binding?.cellphoneCountryCodeSpinner?.width ?: return@Runnable
        })

        // With only one country code there is nothing to choose, so the spinner is disabled.
        if (countryCodes.size == 1) {
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
    }

    /**
     * Re-reads the flag at the selected position, puts it on the left of the selected TextView and
     * applies the styled or default country-code colour.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Setup drawables together.
        val taArr = this.resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawable = taArr.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        // set color
        val color = Tools.getXmlColorResource(
            getParentActivity()?.registerStyleSetting?.countryCodeTextColor
                ?: R.color.loginlibrary_countryCode_spinner_textColor, requireContext()
        )
        (view as? TextView)?.setTextColor(color)

        // Free data.
        taArr.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun removeEditTextCallback() {
        binding.registryCellphoneAccountEditText.removeTextChangedListener(this)
    }

    private fun initEditTextCallback() {
        // The IME DONE action triggers the same click path as tapping next step; returning true
        // consumes it, and other actions return false for default handling.
        binding.registryCellphoneAccountEditText.addTextChangedListener(this)
        binding.registryCellphoneAccountEditText.setOnEditorActionListener { textView: TextView, id: Int, event: KeyEvent? ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                binding.nextStepButton.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Check is all edittext has input.
     *
     * @return `true`: has input.
     * `false`: has empty.
     */
    private fun isAllEditTextHasInput(): Boolean {
        // Only non-emptiness is checked here; format is validated later by
        // checkInputAndResponseTo.
        return binding.registryCellphoneAccountEditText.text.isNotEmpty()
    }

    /**
     * Check input and show the error interaction if it is invalid.
     *
     * @return `true`: check pass.
     * `false`: check invalid.
     */
    private fun checkInputAndResponseTo(): Boolean {
        // The previous error state is cleared first, so a valid retry does not keep the old red
        // border.
        resetError()
        // Check input result, then decide next step.
        return if (Tools.isPhone(binding.registryCellphoneAccountEditText.text.toString())) {
            true
        } else {
            setErrorInterAction()
            false
        }
    }

    /**
     * 匿名用戶登入
     */
    private fun anonymousLogin() {
        // Uses the stored guest account when one exists; a new anonymous Firebase user is created
        // only when both the stored account and password are blank.
        setModuleUiResponse()
        val sharedPreferenceManager =
            LoginLibrarySharedPreferenceManager.getInstance(requireContext())
        val account = sharedPreferenceManager.guestAccount
        val password = sharedPreferenceManager.guestPassword
        if (account.isBlank() && password.isBlank()) {
            startLoading()
            val auth = FirebaseAuth.getInstance()
            auth.signInAnonymously().addOnCompleteListener { signInResult ->
                if (signInResult.isSuccessful) {
                    val user = auth.currentUser
                    if (user != null) {
                        val showUid = user.uid
                        sharedPreferenceManager.showUid = showUid
                        // The ID token is used only when the returned task already reports success
                        // and its token is non-null.
                        val newIdToken = user.getIdToken(false)
                        if (newIdToken.isSuccessful) {
                            val id = newIdToken.result.token
                            if (id != null) {
                                viewLifecycleOwner.lifecycleScope.launch {
                                    anonymousLogin(
                                        token = id
                                    )
                                }
                                // Returning here skips the shared failure handling below.
                                return@addOnCompleteListener
                            }
                        }
                    }
                }
                // Reached on any failed step: sign-in failure, no current user, token task not
                // successful, or null token.
                closeLoading()
                showCustomDialogOnUi(
                    code = EventCode.ANONYMOUS_REGISTER_FAILED,
                    apiAction = ApiAction.GUEST_REGISTER
                )
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                // With stored guest credentials, login goes straight through the login module
                // using them.
                getParentActivity()?.loginModule?.anonymousLogin(account, password)
            }
        }
    }

    /**
     * All three dialog callbacks forward to notifyResult with the same arguments.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        // Callbacks without an error code, and successful ones, notify nobody.
        errorCode ?: return
        if (!isSuccess) {
            val registerType = getParentActivity()
                ?.loginModule
                ?.registerManager
                ?.registerType
            // Only CELLPHONE goes to the cellphone failure callback; every other register type,
            // including none, goes to onRegisterFacebookFailed.
            if (registerType == RegisterType.CELLPHONE) {
                getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener
                    ?.onRegisterCellphoneFailed(errorCode)
            } else {
                getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener
                    ?.onRegisterFacebookFailed(errorCode)
            }
        }
    }

    /**
     * Trigger error interaction to user.
     */
    private fun setErrorInterAction() {
        // Shows the error text and redraws the field background with the error border.
        binding.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE

        (binding.cellphoneAccountEditTextBackgroundTextView.background?.mutate() as? GradientDrawable)?.apply {
            setColor(
                Tools.getXmlColorResource(
                    resId = getEditTextBackgroundResId(),
                    context = requireContext()
                )
            )

            // The error border dimension is truncated to whole pixels for setStroke.
            val borderWidth = resources
                .getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt()
            setStroke(
                /* width = */ borderWidth,
                /* color = */ Tools.getXmlColorResource(
                    resId = getParentActivity()?.registerStyleSetting?.editTextInvalidBorderColor
                        ?: R.color.loginlibrary_editText_error_color,
                    context = requireContext()
                )
            )
        }
    }

    /**
     * Get the background id, that current theme used.
     */
    @ColorRes
    private fun getEditTextBackgroundResId(): Int {
        // Falls back to -1 when no style setting is available.
        return getParentActivity()?.registerStyleSetting?.editTextBackgroundColor ?: -1
    }

    /**
     * Reset error.
     */
    private fun resetError() {
        binding.cellphoneAccountErrorInfoTextView.visibility = View.GONE
        // A fresh background drawable replaces the one mutated by setErrorInterAction, and the
        // normal border is then applied again.
        binding.cellphoneAccountEditTextBackgroundTextView.background =
            Tools.getEditTextBackgroundDrawable(
                context = requireContext()
                , backgroundShapeResId = R.drawable.shape_edittext_normal_background
                , backgroundColorResId = getParentActivity()?.registerStyleSetting?.editTextBackgroundColor
                    ?: android.R.color.white
            )
        setEditTextBorderAbout(binding.cellphoneAccountEditTextBackgroundTextView)
    }

    @UiThread
    override fun startLoading() {
        // Posting lets callers such as the Firebase completion listener show the loading overlay
        // safely; _binding is checked again when the post runs.
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.VISIBLE
        }
    }

    @UiThread
    override fun closeLoading() {
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.GONE
        }
    }

    /**
     * Activity results are passed to the view model, which turns the Google sign-in result into
     * googleSignInEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(
            requestCode = requestCode, resultCode = resultCode, data = data
        )
    }

    private fun doIfPrivacyConfirm(block: () -> Unit) {
        // Runs the action only when the policy box is ticked; otherwise a not-confirmed dialog is
        // shown.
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
     * Left empty; only afterTextChanged does work for this watcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
