/*
 * Collects a phone number for registration: the user picks a country code from a spinner, types
 * the number, and the fragment asks RegisterCellphoneViewModel for a verification code. The host
 * activity can supply a VisitRegisterStyleSetting through IGetUseParam, which recolors the views
 * unless it is the default. The fragment is its own TextWatcher, attached in onResume and removed
 * in onPause, and it keeps the send button enabled only while the field has text. Format is
 * checked only on click or on the keyboard's done action. View-model LiveData then drives a
 * loading overlay, an error dialog, or navigation to VerifyFragment once verify data arrives.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import android.content.res.TypedArray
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
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.VisitBindFragmentRegistryCellphoneBinding
import com.privovio.loginlibrary.extension.changeFragment
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getEditTextBackgroundDrawable
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.isPhone
import com.privovio.loginlibrary.extension.reformatPhone
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.verify.VerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistryCellphoneFragment : BaseFragment(),
    AdapterView.OnItemSelectedListener,
    TextWatcher,
    View.OnClickListener {

    private var _binding: VisitBindFragmentRegistryCellphoneBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; using it outside that
     * window throws, which is why posted work below reads _binding instead.
     */
    private val binding get() = _binding!!
    private lateinit var styleSetting: VisitRegisterStyleSetting

    /**
     * Resolved through Koin's fragment-scoped viewModel delegate, so the instance survives
     * configuration changes of this fragment.
     */
    private val registerViewModel by viewModel<RegisterCellphoneViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VisitBindFragmentRegistryCellphoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping any empty area of the page dismisses the soft keyboard.
        view.setOnClickListener { activity?.hideKeyBoard() }

        (activity as? AppCompatActivity)?.let { currentActivity ->
            currentActivity.setToolbar(
                getString(R.string.visit_bind_registry_title_text),
                binding.toolbarInclude.normalToolbar,
                binding.toolbarInclude.toolbarTitleTextView
            )
        }

        /*
            設定使用者參數
         */
        styleSetting = (activity as? IGetUseParam)?.cellphoneBindStyle ?: VisitRegisterStyleSetting.Builder().build()

        /*
            設定style
         */
        setStyleSetting()

        /*
            設定點擊事件.
         */
        with(binding) {
            nextStepSendRequestButton.setOnClickListener(this@RegistryCellphoneFragment)
            // Both policy links open a WebFragment whose URL and title come from string resources,
            // pushed with the tag "WebFragment".
            serviceLicenseTextTextView.setOnClickListener {
                activity?.changeFragment(
                    fromFragment = this@RegistryCellphoneFragment,
                    targetFragment = WebFragment.newInstance(
                        url = getString(R.string.visit_bind_service_policy_url),
                        title = getString(R.string.visit_bind_service_web_page_title)
                    ),
                    enumTag = "WebFragment"
                )
            }
            privacyLicenseTextTextView.setOnClickListener {
                activity?.changeFragment(
                    fromFragment = this@RegistryCellphoneFragment,
                    targetFragment = WebFragment.newInstance(
                        url = getString(R.string.visit_bind_privacy_policy_url),
                        title = getString(R.string.visit_bind_privacy_web_page_title)
                    ),
                    enumTag = "WebFragment"
                )
            }
        }

        //country code
        initCountryCodeSpinner()

        //view model.
        observeViewModel()
    }

    /**
     * The watcher is off while paused, so text restored or changed during that time would not
     * update the button; checking here resyncs it.
     */
    override fun onResume() {
        initEditTextCallback()
        checkCanButtonActive()
        super.onResume()
    }

    /**
     * Removing the watcher pairs with initEditTextCallback; otherwise every resume would register
     * this same watcher again and each edit would trigger it several times.
     */
    override fun onPause() {
        removeEditTextCallback()
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is not held; the spinner's posted
        // runnable checks _binding for this reason.
        _binding = null
    }

    private fun setStyleSetting() {
        // A default style keeps the colors from the XML layout untouched.
        if (styleSetting.isDefault) {
            return
        }

        with(binding){
            toolbarInclude.toolbarTitleTextView.setTextColor(requireContext().getColorCompat(styleSetting.titleTextColor))
            registryPhoneConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)
            divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(styleSetting.countryCodeSeparateLineColor)
            cellphoneAccountInputInfoTextView.setTextColor(requireContext().getColorCompat(styleSetting.editTextTitleInfoTextColor))

            // The background drawable is mutated before recoloring so the change does not spread
            // to other views sharing the same drawable state.
            setEditTextStyle(registryCellphoneAccountEditText,styleSetting)
            (cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(requireContext().getColorCompat(
                styleSetting.editTextBackgroundColor
            ))
            setEditTextBorderAbout(cellphoneAccountEditTextBackgroundTextView)

            cellphoneAccountErrorInfoTextView.setTextColor(requireContext().getColorCompat(styleSetting.editTextInvalidTextColor))

            val policyTextColor = requireContext().getColorCompat(styleSetting.policyTextColor)
            privacySecviceStartTextView.setTextColor(policyTextColor)
            serviceLicenseTextTextView.setTextColor(policyTextColor)
            servicePrivacyAndTextView.setTextColor(policyTextColor)
            privacyLicenseTextTextView.setTextColor(policyTextColor)

            // Button background and text color are both derived from the nested
            // registerButtonStyleSetting, so enabled and disabled looks follow that setting.
            nextStepSendRequestButton.background = requireContext().getRequestButtonBackground(styleSetting.registerButtonStyleSetting)
            nextStepSendRequestButton.setTextColor(requireContext().getRequestButtonTextColor(styleSetting.registerButtonStyleSetting))
        }
    }

    private fun setEditTextStyle(editText: EditText,styleSetting: VisitRegisterStyleSetting){
        editText.setTextColor(requireContext().getColorCompat(styleSetting.editTextTextColor))
        editText.setHintTextColor(requireContext().getColorCompat(styleSetting.editTextHintTextColor))
    }

    /**
     * Shared by setStyleSetting and resetError so the normal border is restored with the
     * configured color and width after an error.
     */
    private fun setEditTextBorderAbout(textview: View) {
        val borderColor = styleSetting.editTextBorderColor
        val borderWidth = styleSetting.editTextBorderWidth
        requireContext().setEditTextBorderColorAndWidth(
            textview,
            borderColor,
            borderWidth
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * reformatPhone rewrites the field, which would call this watcher again; removing and
     * re-adding around it stops that recursion. The button state is checked first, e.g. typing the
     * first digit makes the text non-empty and enables it.
     */
    override fun afterTextChanged(s: Editable?) {
        checkCanButtonActive()

        with(binding) {
            val textWatcher = this@RegistryCellphoneFragment
            registryCellphoneAccountEditText.removeTextChangedListener(textWatcher)
            registryCellphoneAccountEditText.reformatPhone()
            registryCellphoneAccountEditText.addTextChangedListener(textWatcher)
        }

    }

    /**
     * Enabled whenever the field is non-empty; whether it is a valid phone is decided only in
     * checkInputAndResponseTo.
     */
    private fun checkCanButtonActive() {
        binding.nextStepSendRequestButton.isEnabled = isAllEditTextHasInput()
    }

    private fun initCountryCodeSpinner() {
        // Codes and drawables are parallel arrays; only indices of countryCodes are read, and a
        // null drawable is skipped, so the drawable list can end up shorter than the codes.
        val countryCodes = resources.getStringArray(R.array.visit_bind_cellphone_countryCodes)

        val typedArray: TypedArray =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        val drawables: MutableList<Drawable> = ArrayList()

        countryCodes.indices.forEach { index ->
            typedArray.getDrawable(index)?.let { drawable ->
                drawables.add(drawable)
            }
        }

        // TypedArray must be recycled after obtainTypedArray; it is done once all drawables have
        // been copied out.
        typedArray.recycle()

        CustomSpinnerAdapter(
            context = requireContext(),
            resource = R.layout.visit_bind_textview_countrycode_spinner_item,
            textViewResourceId = android.R.id.text1,
            values = countryCodes,
            drawables = drawables
        ).apply {
            setDropDownViewResource(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item)
        }.also { adapter ->
            binding.cellphoneCountryCodeSpinner.adapter = adapter
            binding.cellphoneCountryCodeSpinner.onItemSelectedListener = this@RegistryCellphoneFragment

            // spinner width
            binding.cellphoneCountryCodeSpinner.post {
                _binding?.cellphoneCountryCodeSpinner?.selectedView?.layoutParams?.let { layoutParams ->
                    layoutParams.width = _binding?.cellphoneCountryCodeSpinner?.width ?: return@post
                }
                _binding?.cellphoneCountryCodeSpinner?.let { spinner ->
                    spinner.dropDownWidth = spinner.width
                }
            }
        }

        // With a single country code there is nothing to choose, so the spinner is locked.
        if (countryCodes.size == 1) {
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
    }


    private fun observeViewModel() {
        // Reads the code and number from the views again. The phone keeps digits only, e.g. "0912
        // 345 678" becomes "0912345678", while the country code keeps its "+" here. If the
        // activity implements IHandleSmsBroadcast, an SMS consent receiver is registered before
        // VerifyFragment is pushed.
        registerViewModel.verifyData.observe(viewLifecycleOwner) { verifyData ->
            verifyData ?: return@observe
            // get data from view instead of viewmodel
            val countryCode: String =
                binding.cellphoneCountryCodeSpinner.selectedItem.toString()
            val phone: String =
                binding.registryCellphoneAccountEditText.text.toString().replace("\\D+".toRegex(), "")
            (activity as? IHandleSmsBroadcast)?.let { handleSmsBroadCastReceiver ->
                SmsVerifyUtil.registerSmsConsentReceiver(handleSmsBroadCastReceiver)
            }
            (activity as? AppCompatActivity)?.let { currentActivity ->
                currentActivity.changeFragment(
                    fromFragment = this,
                    targetFragment = VerifyFragment.createFragment(
                        parentFragmentManager,
                        1,
                        verifyData.verifyCodeDuration,
                        verifyData.verifyCodeDuration,
                        verifyData.verifyCodeResendInterval,
                        countryCode,
                        phone,
                        null,
                        getString(R.string.visit_bind_registry_cellphone_title)
                    ),
                    enumTag = "VerifyFragment"
                )
            }
        }

        // Null values are ignored; otherwise the loading overlay simply mirrors the flag.
        registerViewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            isLoading ?: return@observe
            binding.loadingInclude.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Each error code opens a CustomDialogFragment with this fragment as listener; its
        // callbacks below are empty, so closing the dialog just leaves the form as it was.
        registerViewModel.error.observe(viewLifecycleOwner) { errorCode ->
            errorCode ?: return@observe
            activity?.hideKeyBoard()
            CustomDialogFragment.newInstance(
                code = errorCode,
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = this
            ).also { dialog ->
                dialog.show(parentFragmentManager, "Error_CustomDialog", true)
            }
        }
    }

    /**
     * Runs for the spinner's selected view, which may be null; the cast then skips styling. The
     * flag drawable is looked up by position directly in the resource array, and
     * countryCodeTextColor is applied even when the style is default.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val typedArray0: TypedArray =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        val drawable = typedArray0.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val textColor = requireContext().getColorCompat(styleSetting.countryCodeTextColor)
        (view as? TextView)?.setTextColor(textColor)
        // Recycled only after the drawable has been taken and applied.
        typedArray0.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun removeEditTextCallback() {
        binding.registryCellphoneAccountEditText.removeTextChangedListener(this)
    }

    /**
     * The keyboard's done action goes through the same onClick path as the button, passing a null
     * view that onClick does not read.
     */
    private fun initEditTextCallback() {
        binding.registryCellphoneAccountEditText.addTextChangedListener(this)
        binding.registryCellphoneAccountEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onClick(null)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 判斷手機號碼是否已輸入
     * @return true: 有輸入 false: 未輸入
     */
    private fun isAllEditTextHasInput(): Boolean {
        // A null Editable counts as no input.
        return (binding.registryCellphoneAccountEditText.text?.isNotEmpty() ?: false)
    }

    /**
     * 判斷格式是否正確
     * @return true: 格式無誤 false: 格式有誤
     */
    private fun checkInputAndResponseTo(): Boolean {
        // Previous error styling is cleared first, so a number that now passes leaves the field in
        // its normal look.
        resetError()
        val phone = binding.registryCellphoneAccountEditText.text.toString()
        return if (phone.isPhone()) {
            true
        } else {
            setErrorInterAction()
            false
        }
    }

    /**
     * The click event is logged on every attempt, including ones that fail validation.
     */
    override fun onClick(v: View?) {
        LoggerAdapter.logEvent(Click.verifyCellphone())
        if (checkInputAndResponseTo()) {
            sendGetVerifyCodeRequest()
        }
    }

    /**
     * 傳送取得驗證碼的請求
     */
    private fun sendGetVerifyCodeRequest() {
        activity?.hideKeyBoard()

        // get data from view.
        val countryCode: String =
            binding.cellphoneCountryCodeSpinner.selectedItem.toString()
        val phone: String =
            binding.registryCellphoneAccountEditText.text.toString().replace("\\D+".toRegex(), "")

        // Example: "+81" with "090-1234-5678" is sent as countryCode "81" and cellphone
        // "09012345678".
        registerViewModel.nextStep(
            countryCode = countryCode.removePrefix("+"),
            cellphone = phone
        )
    }

    /**
     * Shows the error text and restrokes the existing background with the invalid border color,
     * using the dimen border width rather than the style's editTextBorderWidth.
     */
    private fun setErrorInterAction() {
        binding.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE
        val drawable: GradientDrawable? =
            binding.cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable
        drawable?.setColor(requireContext().getColorCompat(getEditTextBackgroundResId()))
        val borderWidth = resources.getDimension(R.dimen.visit_bind_editText_borderWidth).toInt()
        drawable?.setStroke(
            borderWidth,
            requireContext().getColorCompat(styleSetting.editTextInvalidBorderColor)
        )
    }

    private fun getEditTextBackgroundResId(): Int {
        return styleSetting.editTextBackgroundColor
    }

    private fun resetError() {
        with(binding) {
            cellphoneAccountErrorInfoTextView.visibility = View.GONE
            // A fresh drawable from the normal shape replaces the mutated one, discarding the
            // error stroke before the configured border is reapplied.
            cellphoneAccountEditTextBackgroundTextView.background = requireContext().getEditTextBackgroundDrawable(
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
            setEditTextBorderAbout(cellphoneAccountEditTextBackgroundTextView)
        }
    }

    /**
     * The dialog callbacks intentionally take no action after an error is shown.
     */
    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {}

    companion object {
        /**
         * Tag string exposed for callers; it is not used inside this class.
         */
        const val TAG = "RegistryCellphonePage"

        fun newInstance() = RegistryCellphoneFragment()
    }
}
