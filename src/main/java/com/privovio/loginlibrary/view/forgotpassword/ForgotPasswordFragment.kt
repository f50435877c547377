/*
 * Runs a forgot-password screen where the user picks a cellphone or email tab, types an account
 * and asks for a verification code. The selected tab decides which input is shown and which
 * validator the send button and the keyboard Done action use. Valid input goes to
 * ForgotPasswordViewModel, whose request state enables or disables the button and whose
 * verify-code events either open VerifyFragment through the host activity or show an error dialog.
 * Styling comes from the parent activity's forgotPasswordStyleSetting when it is present and not
 * marked default, with color resources as fallbacks. Dialog button callbacks report the outcome to
 * the login module's forgot-password listener.
 */
package com.privovio.loginlibrary.view.forgotpassword

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentForgorpasswordLoginlibraryBinding
import com.privovio.loginlibrary.di.ForgotPasswordQualifier
import com.privovio.loginlibrary.extension.reformatPhone
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.forgotpassword.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.forgotpassword.data.RequestVerifyCodeState
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own tab, spinner, text-watcher and click listener, so one instance is
 * registered on the tab layout, the country spinner, both edit texts and the send button; the
 * dialog callbacks at the end override BaseFragment.
 */
class ForgotPasswordFragment : BaseFragment(), TabLayout.OnTabSelectedListener,
    AdapterView.OnItemSelectedListener, TextWatcher, View.OnClickListener {

    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<ForgotPasswordViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView; posted runnables read this nullable field
     * because the view may be gone by the time they run.
     */
    private var _binding: FragmentForgorpasswordLoginlibraryBinding? = null
    /**
     * Throws if used outside the view's lifetime, between onDestroyView and the next onCreateView.
     */
    private val binding: FragmentForgorpasswordLoginlibraryBinding
        get() = _binding!!

    /**
     * Last tab selected or reselected; onClick reads it to choose the validator and does nothing
     * while it is still null.
     */
    private var currentTab: TabLayout.Tab? = null

    /**
     * Compared with each tab's tag to tell the two modes apart; assigned in initTabLayout before
     * the tab listener is attached, so the tab callbacks never see it uninitialized.
     */
    private lateinit var cellphoneTag: String

    private lateinit var emailTag: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentForgorpasswordLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A touch on the page background hides the keyboard; returning false leaves the touch to
        // normal handling.
        view.setOnTouchListener { v, event ->
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
            false
        }

        //设置标题
        LoginLibraryCommandMethod.setToolbar(
            getString(R.string.loginlibrary_forgotPassword_title_text),
            parentActivity as AppCompatActivity?,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )

        setStyleSetting()

        initEditTextCallback()

        // Builds the tabs and selects the first one, which sets currentTab and the matching
        // input's visibility before the user can press send.
        initTabLayout()

        initCountryCodeSpinner()

        observeViewModel()

        // The click is routed through onClick, which dispatches on currentTab.
        binding.sendRequestButton.setOnClickListener(this)

        LoginLibraryCommandMethod.showKeyBoard(
            requireActivity(),
            binding.forgotPasswordCellphoneEditText
        )
    }

    override fun onResume() {
        // Both fields share this fragment as their watcher, so afterTextChanged cannot tell which
        // field changed; the watchers exist only between onResume and onPause.
        binding.forgotPasswordEmailEditText.addTextChangedListener(this)
        binding.forgotPasswordCellphoneEditText.addTextChangedListener(this)
        super.onResume()
    }

    override fun onPause() {
        binding.forgotPasswordEmailEditText.removeTextChangedListener(this)
        binding.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; any later use of binding throws.
        _binding = null
    }

    private fun setStyleSetting() {
        // Returns without styling when there is no parent activity, no style setting, or the
        // setting is marked default, leaving the layout's own look.
        parentActivity?.let { activity ->
            val activityStyleSetting = activity.forgotPasswordStyleSetting
            activityStyleSetting?.let { styleSetting ->
                if (styleSetting.isDefault) {
                    // Non-local return out of setStyleSetting, possible because let is inline.
                    return
                }
                // Color values in the setting are resource ids, resolved through
                // Tools.getXmlColorResource or used directly as background resources.
                binding.forgotPasswordPageConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)

                binding.toolbarInclude.toolbarTitleTextView.setTextColor(
                    Tools.getXmlColorResource(
                        styleSetting.titleColor,
                        requireContext()
                    )
                )

                binding.pageInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        styleSetting.pageInfoTextColor,
                        requireContext()
                    )
                )
                binding.forgotPasswordTabLayout.setSelectedTabIndicatorColor(
                    Tools.getXmlColorResource(
                        styleSetting.tabIndicatorColor,
                        requireContext()
                    )
                )
                (binding.forgotPasswordTabLayout.background.mutate() as? GradientDrawable)?.let { gradientDrawable ->
                    gradientDrawable.setColor(
                        ColorStateList.valueOf(
                            Tools.getXmlColorResource(
                                styleSetting.unselectedTabBackground,
                                requireContext()
                            )
                        )
                    )
                    // The drawable was mutated first, so the fill and stroke changes apply to this
                    // view only and not to other views sharing the same drawable state; the stroke
                    // width is a dimension resource truncated to whole pixels.
                    gradientDrawable.setStroke(
                        resources.getDimension(styleSetting.tabBorderWidth)
                            .toInt(),
                        ColorStateList.valueOf(
                            Tools.getXmlColorResource(
                                styleSetting.tabBorderColor,
                                requireContext()
                            )
                        )
                    )
                }

                // Posted so it runs after layout. The indicator height is the tab layout height
                // minus four border widths; for example a 40px height with a 1px border gives
                // 36px. The nullable binding skips the change if the view was destroyed first.
                binding.forgotPasswordTabLayout.post {
                    _binding?.forgotPasswordTabLayout?.setSelectedTabIndicatorHeight(
                        (resources.getDimension(R.dimen.loginlibrary_forgotPassword_tablayout_height) - resources.getDimension(
                            styleSetting.tabBorderWidth
                        ) * 4).toInt()
                    )
                }

                // Text and hint colors are shared by both fields.
                setEditTextStyle(binding.forgotPasswordEmailEditText, styleSetting)
                setEditTextStyle(binding.forgotPasswordCellphoneEditText, styleSetting)

                (binding.forgotPasswordEmailEditText.background.mutate() as? GradientDrawable)?.let { gradientDrawable ->
                    gradientDrawable.setColor(
                        Tools.getXmlColorResource(
                            styleSetting.editTextBackgroundColor,
                            requireContext()
                        )
                    )
                }
                // The email field gets its fill and border on the EditText itself.
                Tools.setEditTextBorderColorAndWidth(
                    resources,
                    requireContext(),
                    binding.forgotPasswordEmailEditText,
                    styleSetting.editTextBorderColor,
                    styleSetting.editTextBorderWidth
                )

                (binding.forgotPasswordCellphoneEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.let { gradientDrawable ->
                    gradientDrawable.setColor(
                        Tools.getXmlColorResource(
                            styleSetting.editTextBackgroundColor,
                            requireContext()
                        )
                    )
                }
                // The cellphone row puts its fill and border on a separate background view behind
                // the spinner and input, not on the EditText.
                Tools.setEditTextBorderColorAndWidth(
                    resources,
                    requireContext(),
                    binding.forgotPasswordCellphoneEditTextBackgroundTextView,
                    styleSetting.editTextBorderColor,
                    styleSetting.editTextBorderWidth
                )

                binding.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(styleSetting.countryCodeSeparateLineColor)

                // Background and text color of the button both come from the nested next-step
                // button setting.
                binding.sendRequestButton.background = Tools.getRequestButtonBackground(
                    requireContext(),
                    styleSetting.nextStepButtonStyleSetting
                )

                binding.sendRequestButton.setTextColor(
                    Tools.getRequestButtonTextColor(
                        requireContext(),
                        styleSetting.nextStepButtonStyleSetting
                    )
                )
            }
        }
    }

    /**
     * Sets text and hint colors from the color resource ids held in the setting.
     */
    private fun setEditTextStyle(
        editText: EditText,
        styleSetting: ForgotPasswordStyleSetting
    ) {
        editText.setTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextHintTextColor,
                requireContext()
            )
        )
    }

    private fun initEditTextCallback() {
        // The keyboard's Done action submits directly, just like the send button; returning true
        // consumes it, and any other action returns false so default handling applies.
        binding.forgotPasswordEmailEditText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Email text is validated as typed, without trimming.
                    val emailTextInputString = v.text
                    checkAndSendEmailRequest(emailTextInputString)
                    true
                }
                else -> false
            }
        }
        binding.forgotPasswordCellphoneEditText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    //去除電話裡面所有非數字的文字
                    val cellphoneTextInputString = v.text
                        .toString()
                        .replace(Regex("""\D+"""), "")
                    // For example, "12-34 56" reaches the validator as "123456".
                    checkAndSendCellphoneRequest(cellphoneTextInputString)
                    true
                }
                else -> false
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The button follows whichever field just changed. The phone field is then reformatted,
        // even when the edit was in the email field.
        binding.sendRequestButton.isEnabled = s.isNullOrEmpty().not()
        reformatPhoneNumber()
    }

    private fun reformatPhoneNumber() {
        // The watcher is detached while reformatPhone rewrites the text; otherwise that rewrite
        // would call afterTextChanged again and recurse.
        binding.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        binding.forgotPasswordCellphoneEditText.reformatPhone()
        binding.forgotPasswordCellphoneEditText.addTextChangedListener(this)
    }

    /**
     * Called on a tab switch so the button reflects the text already in the newly shown field.
     */
    private fun checkEditTextHasInput(s: Editable?) {
        binding.sendRequestButton.isEnabled = s.isNullOrEmpty().not()
    }

    private fun initTabLayout() {
        cellphoneTag = getString(R.string.loginlibrary_cellphone_tabItem_tag)
        emailTag = getString(R.string.loginlibrary_email_tabItem_tag)
        // Tags and titles are parallel arrays read by the same index; the loop runs over the tag
        // count, so the titles array needs at least as many entries.
        val tabTags = resources.getStringArray(R.array.forgotPassword_tab_tags_loginlibrary)
        val tabTitles = resources.getStringArray(R.array.forgotPassword_tabItem_titles_loginlibrary)
        for (i in tabTags.indices) {
            val tab = binding.forgotPasswordTabLayout.newTab()
            // The custom layout's android.R.id.text1 view displays the title and is what the color
            // changes below target.
            tab.setCustomView(R.layout.layout_forgotpassword_tabitem_loginlirary)
            tab.text = tabTitles[i]
            tab.tag = tabTags[i]
            // Every new tab starts with the unselected color; the selection callbacks recolor it
            // afterward.
            tab.customView?.findViewById<TextView>(
                android.R.id.text1
            )?.let { titleTextView ->
                val unSelectedTabTextColorId = parentActivity?.forgotPasswordStyleSetting?.let {
                    it.unselectedTabTextColor
                } ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
                titleTextView.setTextColor(
                    Tools.getXmlColorResource(
                        unSelectedTabTextColorId,
                        requireContext()
                    )
                )
            }
            binding.forgotPasswordTabLayout.addTab(tab)
        }
        // Padding runs after the tabs are added, because only then do their views exist.
        setTabCustomViewPadding()

        // The listener is attached after the tabs are added, so adding them does not fire
        // onTabSelected.
        binding.forgotPasswordTabLayout.addOnTabSelectedListener(this)

        // Guards getTabAt against an empty tag array.
        if (tabTags.isNotEmpty()) {
            binding.forgotPasswordTabLayout.getTabAt(0)?.select()
        }
    }

    /**
     * Treats the tab layout's first child as a ViewGroup of tab views and pads them by four border
     * widths: the first tab on its left, the others on their right. Nothing happens if that child
     * is not a ViewGroup or has no children.
     */
    private fun setTabCustomViewPadding() {
        val tabLayoutViewGroup =
            (binding.forgotPasswordTabLayout.getChildAt(0) as? ViewGroup)
        tabLayoutViewGroup?.let {
            val childCount = it.childCount
            if (childCount == 0) {
                return
            }
            for (i in 0 until childCount) {
                if (i == 0) {
                    val childView = it.getChildAt(i)
                    childView?.let { view ->
                        val borderWidth =
                            this.parentActivity?.forgotPasswordStyleSetting?.tabBorderWidth
                                ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth
                        view.setPadding(
                            this@ForgotPasswordFragment.resources.getDimension(borderWidth).toInt() * 4,
                            0,
                            0,
                            0
                        )
                    }
                } else if (i == childCount) {
                    val childView = it.getChildAt(i)
                    childView?.let { view ->
                        val borderWidth =
                            this.parentActivity?.forgotPasswordStyleSetting?.tabBorderWidth
                                ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth
                        view.setPadding(
                            0,
                            0,
                            this@ForgotPasswordFragment.resources.getDimension(borderWidth).toInt() * 4,
                            0
                        )
                    }
                } else {
                    val childView = it.getChildAt(i)
                    childView?.let { view ->
                        val borderWidth =
                            this.parentActivity?.forgotPasswordStyleSetting?.tabBorderWidth
                                ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth
                        view.setPadding(
                            0,
                            0,
                            this@ForgotPasswordFragment.resources.getDimension(borderWidth).toInt() * 4,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Because TabLayout already selects the first tab it is given, the initial select() in
     * initTabLayout lands here. This method records the tab as currentTab and recolors its title,
     * but it does not change which input is visible.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.let {
            currentTab = tab
            val selectedTabTextColorId = parentActivity?.forgotPasswordStyleSetting?.let {
                it.selectedTabTextColor
            } ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
            setTabCustomViewTextColor(
                tab,
                Tools.getXmlColorResource(
                    selectedTabTextColorId,
                    requireContext()
                )
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Any tag other than the two known ones leaves visibility alone, but its title is still
        // recolored.
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        val tag = tab?.tag
        when {
            tag == cellphoneTag -> {
                binding.cellphoneEditGroup.visibility = View.GONE
            }
            tag == emailTag -> {
                binding.forgotPasswordEmailEditText.visibility = View.GONE
            }
        }
        val unSelectedTabTextColorId = parentActivity?.forgotPasswordStyleSetting?.let {
            it.unselectedTabTextColor
        } ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
        setTabCustomViewTextColor(
            tab,
            Tools.getXmlColorResource(
                unSelectedTabTextColorId,
                requireContext()
            )
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Any request in flight is cancelled through the view model before the other mode is
        // shown.
        viewModel.cancelRequest()
        val tag = tab?.tag
        when {
            tag == cellphoneTag -> {
                binding.cellphoneEditGroup.visibility = View.VISIBLE
                checkEditTextHasInput(binding.forgotPasswordCellphoneEditText.text)
                // The keyboard is requested in a posted runnable, after the group has become
                // visible; the nullable binding covers a view destroyed in the meantime.
                binding.cellphoneEditGroup.post {
                    _binding?.forgotPasswordCellphoneEditText?.let { editText ->
                        LoginLibraryCommandMethod.showKeyBoard(
                            requireActivity(),
                            editText
                        )
                    }
                }
                // currentTab is updated only for the two known tags, so an unknown tag leaves the
                // previous mode in effect for onClick.
                currentTab = tab
            }
            tag == emailTag -> {
                binding.forgotPasswordEmailEditText.visibility = View.VISIBLE
                checkEditTextHasInput(binding.forgotPasswordEmailEditText.text)
                binding.forgotPasswordEmailEditText.post {
                    _binding?.forgotPasswordEmailEditText?.let { editText ->
                        LoginLibraryCommandMethod.showKeyBoard(
                            requireActivity(),
                            editText
                        )
                    }
                }
                currentTab = tab
            }
        }
        val selectedTabTextColorId = parentActivity?.forgotPasswordStyleSetting?.let {
            it.selectedTabTextColor
        } ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
        setTabCustomViewTextColor(
            tab,
            Tools.getXmlColorResource(
                selectedTabTextColorId,
                requireContext()
            )
        )
    }

    /**
     * Does nothing when the tab or its title view is null.
     */
    private fun setTabCustomViewTextColor(tab: TabLayout.Tab?, textColor: Int) {
        tab ?: return
        tab.customView?.findViewById<TextView>(
            android.R.id.text1
        )?.setTextColor(textColor) ?: return
    }

    private fun initCountryCodeSpinner() {
        // Codes and flag drawables are parallel resource arrays read by position. A null drawable
        // is not added, so drawableList can be shorter than countryCodes.
        val countryCodes = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        val drawables =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawableList: MutableList<Drawable?> = mutableListOf()
        countryCodes.indices.forEach { position ->
            val item = drawables.getDrawable(position)
            item?.let { drawableList.add(it) }
        }
        // A TypedArray must be recycled once its values have been read.
        drawables.recycle()
        val countryCodeSpinnerAdapter = CustomSpinnerAdapter(
            requireContext(),
            R.layout.textview_countrycode_spinner_item_loginlibrary,
            android.R.id.text1,
            countryCodes,
            drawableList
        )
        countryCodeSpinnerAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.cellphoneCountryCodeSpinner.adapter = countryCodeSpinnerAdapter
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener = this
        //spinner宽度等于整个view宽度
        binding.cellphoneCountryCodeSpinner.post {
            // Runs after layout, when the spinner's width is known; if the view is gone, the
            // null-safe chain makes no assignment.
            _binding?.cellphoneCountryCodeSpinner?.selectedView?.layoutParams?.width =
                _binding?.cellphoneCountryCodeSpinner?.width ?: 0
            _binding?.cellphoneCountryCodeSpinner?.dropDownWidth =
                _binding?.cellphoneCountryCodeSpinner?.width ?: 0
        }
        // With only one country code there is nothing to choose, so the picker is disabled.
        if (countryCodes.size == 1) {
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // The button is disabled while the state is REQUESTING and enabled in any other state.
        viewModel.requestState.observe(viewLifecycleOwner) {
            this.binding.sendRequestButton.isEnabled = it != RequestVerifyCodeState.REQUESTING
        }
        viewModel.getVerifyCodeEvent.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is GetVerifyCodeEvent.CellphoneSuccess -> {
                        LoggerAdapter.logEvent(
                            Write.phoneNumberForForgotPassword()
                        )
                        // Stops handling the event if the fragment is no longer attached to an
                        // activity.
                        val currentActivity = activity ?: return@Observer
                        // After closing the keyboard, both success branches register an SMS
                        // consent receiver when the activity implements IHandleSmsBroadcast.
                        LoginLibraryCommandMethod.closeKeyBoard(currentActivity)

                        //接收Sms Code
                        (activity as? IHandleSmsBroadcast)?.let { handler ->
                            SmsVerifyUtil.registerSmsConsentReceiver(handler)
                        }
                        // VerifyFragment receives the mode qualifier, the account carried by the
                        // event and a page title; navigation happens only when the activity is a
                        // LoginLibraryMainActivity.
                        val fragment = (VerifyFragment.createFragment(
                            parentFragmentManager,
                            ForgotPasswordQualifier.CELLPHONE.value,
                            it.account,
                            getString(R.string.loginlibrary_forgot_password_cellphone_title)
                        ))
                        (activity as? LoginLibraryMainActivity)?.changeFragment(
                            this,
                            fragment,
                            "VerifyFragment"
                        )
                    }
                    is GetVerifyCodeEvent.EmailSuccess -> {
                        LoggerAdapter.logEvent(
                            Write.emailForForgotPassword()
                        )
                        val currentActivity = activity ?: return@Observer
                        LoginLibraryCommandMethod.closeKeyBoard(currentActivity)
                        //接收Sms Code
                        (activity as? IHandleSmsBroadcast)?.let { handler ->
                            SmsVerifyUtil.registerSmsConsentReceiver(handler)
                        }
                        val fragment = VerifyFragment.createFragment(
                            parentFragmentManager,
                            ForgotPasswordQualifier.EMAIL.value,
                            it.account,
                            getString(R.string.loginlibrary_forgot_password_email_title)
                        )
                        (activity as? LoginLibraryMainActivity)?.changeFragment(
                            this,
                            fragment,
                            "VerifyFragment"
                        )
                    }
                    is GetVerifyCodeEvent.CellphoneFailure -> {
                        // The ApiAction given here comes back through the dialog callbacks, where
                        // onConfirmClick uses it to decide whether to pop the back stack.
                        showCustomDialog(it.code, ApiAction.FORGOT_PASSWORD_CELLPHONE)
                    }
                    is GetVerifyCodeEvent.EmailFailure -> {
                        showCustomDialog(it.code, ApiAction.FORGOT_PASSWORD_EMAIL)
                    }
                }
            }
        )
    }

    /**
     * Reloads the flag array on each selection and sets the drawable at the same position as the
     * left icon of the displayed row. The row text uses the setting's country code color, or the
     * library default.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val drawables =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val selectedDrawable = drawables.getDrawable(position)
        (view as? TextView)?.let { textView ->
            textView.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null)
            textView.setTextColor(
                Tools.getXmlColorResource(
                    parentActivity?.forgotPasswordStyleSetting?.countryCodeTextColor
                        ?: R.color.loginlibrary_countryCode_spinner_textColor,
                    requireContext()
                )
            )
        }
        drawables.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onClick(v: View?) {
        // Does nothing until a tab has been recorded; it then strips the phone text to digits just
        // as the Done action does.
        currentTab ?: return
        val currentTabTag = currentTab!!.tag
        when {
            currentTabTag == cellphoneTag -> {
                val sequence = binding.forgotPasswordCellphoneEditText.text.toString()
                checkAndSendCellphoneRequest(sequence.replace(Regex("""\D+"""), ""))
            }
            currentTabTag == emailTag -> {
                val sequence = binding.forgotPasswordEmailEditText.text.toString()
                checkAndSendEmailRequest(sequence)
            }
        }
    }

    /**
     * 检查输入内容,并发送请求
     *
     * @param account
     */
    private fun checkAndSendEmailRequest(account: CharSequence) {
        when {
            // Invalid input shows a WRONG_FORMAT dialog with ApiAction.DEFAULT, which
            // onConfirmClick never treats as a reason to leave the screen.
            Tools.isEmail(account) -> sendEmailRequest(account)
            else -> {
                showCustomDialog(EventCode.WRONG_FORMAT, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * 检查输入内容,并发送请求
     *
     * @param account
     */
    private fun checkAndSendCellphoneRequest(account: CharSequence) {
        when {
            // Validation is delegated to Tools.isPhone, which receives the text with only digits
            // left.
            Tools.isPhone(account) -> sendCellPhoneRequest(account)
            else -> {
                showCustomDialog(EventCode.WRONG_FORMAT, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * 发送要求获取电子邮件验证码请求
     *
     * @param account
     */
    private fun sendEmailRequest(account: CharSequence) {
        // The view model receives the account as a plain String.
        viewModel.getEmailVerifyCode(account.toString())
    }

    /**
     * 发送要求获取简讯验证码请求
     *
     * @param account
     */
    private fun sendCellPhoneRequest(account: CharSequence) {
        viewModel.getSmsVerifyCode(account.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // Cancelling the dialog only reports the result; loginType is inherited from BaseFragment.
        notifyForgotPasswordResult(
            loginType,
            isSuccess = isSuccess,
            errorCode = errorCode
        )
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // Only a confirm with isSuccess true on one of the two forgot-password actions pops the
        // activity's fragment back stack. In every case the result is then reported.
        if (isSuccess) {
            if (apiAction == ApiAction.FORGOT_PASSWORD_CELLPHONE || apiAction == ApiAction.FORGOT_PASSWORD_EMAIL) {
                activity?.let {
                    val fragmentManager = it.supportFragmentManager
                    fragmentManager.popBackStack()
                }
            }
        }
        notifyForgotPasswordResult(
            loginType,
            isSuccess = isSuccess,
            errorCode = errorCode
        )
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // Dismissing reports the same result as cancelling.
        notifyForgotPasswordResult(
            loginType,
            isSuccess = isSuccess,
            errorCode = errorCode
        )
    }

    private fun notifyForgotPasswordResult(type: LoginType, isSuccess: Boolean, errorCode: ErrorCode?) {
        // Each link from parentActivity through loginModule and forgotPasswordManager to the
        // listener is nullable; a null at any step drops the result without error.
        parentActivity?.loginModule?.let { module ->
            module.forgotPasswordManager?.let { manager ->
                manager.onForgotPasswordResultListener?.onForgotPasswordComplete(
                    loginType = type,
                    isSuccess = isSuccess,
                    errorCode = errorCode
                )
            }
        }
    }

    companion object {

        /**
         * Constant tag string exposed for callers of this fragment.
         */
        const val TAG = "ForgotPassword"

        /**
         * Builds the fragment with no arguments; all state is set up in onViewCreated.
         */
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }
}
