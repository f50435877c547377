/*
 * Collects a password and its confirmation for a cellphone number, then asks the view model to
 * convert the guest account using the country code, cellphone and SMS code passed in as fragment
 * arguments. Input is checked through BindInputManager, and any failing field is marked with an
 * error border and message. The view model's error LiveData opens a dialog whose callbacks come
 * back to this fragment's overrides, and its success pair replaces this page with
 * SuccessUseFragment. Text watchers, the keyboard done action and the activity's back-press hook
 * are installed in onResume and removed in onPause, so they act only while the fragment is
 * resumed.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.VisitBindFragmentRegistryCellphonePasswordBinding
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getEditTextBackgroundDrawable
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.replaceFragment
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.manager.BindInputManager
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.verify.SuccessUseFragment
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the TextWatcher for both password fields, so one afterTextChanged call keeps the
 * next-step button in step with either field.
 */
internal class RegistryCellphonePasswordFragment : BaseFragment(), TextWatcher {

    /**
     * Both stay null when the arguments lack them, and then validation and sending stop early
     * instead of failing.
     */
    private var countryCode: String? = null
    private var cellphone: String? = null

    /**
     * Assigned in onViewCreated, so setStyleSetting, resetError and setErrorInterAction may only
     * run after that point or they throw.
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting

    private val bindCellphoneManager: BindInputManager by lazy {
        BindInputManager()
    }

    private val registerPasswordViewModel: RegisterCellphonePasswordViewModel by viewModel()
    private val sharedPreferences: LoginLibrarySharedPreferenceManager by inject()

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: VisitBindFragmentRegistryCellphonePasswordBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            countryCode = getString(ARGUMENT_COUNTRY_CODE_KEY)
            cellphone = getString(ARGUMENT_CELLPHONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VisitBindFragmentRegistryCellphonePasswordBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Tapping anywhere on the root view outside the inputs dismisses the soft keyboard.
            view.setOnClickListener {
                activity?.hideKeyBoard()
            }

            // Uses a default-built style when the activity does not implement IGetUseParam or
            // returns null.
            styleSetting =
                (activity as? IGetUseParam)?.getCellphoneBindStyle() ?: VisitRegisterStyleSetting.Builder()
                    .build()

            (activity as? AppCompatActivity)?.setToolbar(
                title = getString(R.string.visit_bind_registry_cellphone_title),
                toolbar = toolbarInclude.normalToolbar,
                titleTextView = toolbarInclude.toolbarTitleTextView
            )

            setStyleSetting()

            nextStepButton.setOnClickListener {
                sendRequestButtonClick()
            }
        }
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and are not
        // stacked when the view is recreated.
        observeViewModel()
    }

    override fun onResume() {
        // Listeners are added on every resume and removed on every pause; without the matching
        // removal in onPause, each return to the page would add another watcher on each field.
        initEditTextCallback()
        setGiveUpDialog()
        super.onResume()
    }

    override fun onPause() {
        removeEditTextCallback()
        cancelGiveUpDialog()
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setStyleSetting() {
        // A default style keeps the look defined in the layout XML, so nothing below is applied.
        if (styleSetting.isDefault) {
            return
        }

        with(binding) {
            registryCellphoneFullConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)
            toolbarInclude.toolbarTitleTextView.setTextColor(
                requireContext().getColorCompat(
                    styleSetting.titleTextColor
                )
            )

            setEditTextStyle(registryPasswordEditText, styleSetting)
            setEditTextStyle(registryPasswordAgainEditText, styleSetting)

            val editTextBackgroundColor =
                requireContext().getColorCompat(styleSetting.editTextBackgroundColor)
            (registryPasswordEditText.background.mutate() as? GradientDrawable)?.run {
                setColor(editTextBackgroundColor)
            }

            (registryPasswordAgainEditText.background.mutate() as? GradientDrawable)?.run {
                setColor(editTextBackgroundColor)
            }

            // Border colour and width come from a fresh style lookup on the activity inside
            // setEditTextBorderAbout, not from the styleSetting field.
            setEditTextBorderAbout(registryPasswordEditText)
            setEditTextBorderAbout(registryPasswordAgainEditText)

            passwordAgainErrorInfoTextView.setTextColor(
                requireContext().getColorCompat(
                    styleSetting.editTextInvalidTextColor
                )
            )

            passwordErrorInfoTextView.setTextColor(
                requireContext().getColorCompat(
                    styleSetting.editTextInvalidTextColor
                )
            )

            nextStepButton.background = requireContext().getRequestButtonBackground(
                styleSetting.registerButtonStyleSetting
            )

            nextStepButton.setTextColor(
                requireContext().getRequestButtonTextColor(
                    styleSetting.registerButtonStyleSetting
                )
            )

            val editTextTitleInfoTextColor =
                requireContext().getColorCompat(styleSetting.editTextTitleInfoTextColor)

            passwordInputInfoTextView.setTextColor(editTextTitleInfoTextColor)
            passwordAgainInputInfoTextView.setTextColor(editTextTitleInfoTextColor)
        }
    }

    private fun observeViewModel() {
        // A null value is skipped, and passing this fragment as the listener routes the dialog's
        // buttons to onConfirmClick, onCancelClick and onDismiss below.
        registerPasswordViewModel.error.observe(viewLifecycleOwner) { errorCode ->
            if (errorCode == null) {
                return@observe
            }

            activity?.hideKeyBoard()
            CustomDialogFragment.newInstance(
                errorCode,
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = this
            ).show(parentFragmentManager, TAG_DIALOG, true)
        }

        registerPasswordViewModel.registerSuccess.observe(viewLifecycleOwner) { pair ->
            if (pair == null) {
                return@observe
            }

            val isSuccess = pair.first
            // pair.first is compared with true, so both false and null leave the user on this
            // page; pair.second is handed on to the success page unchanged.
            if (isSuccess == true) {
                // Without a cellphone the success navigation is skipped entirely.
                val cellphone = cellphone ?: return@observe
                val successFragment = SuccessUseFragment.newInstance(
                    cellphone,
                    pair.second,
                    pageTitle = getString(R.string.visit_bind_registry_cellphone_title)
                )
                (activity as? AppCompatActivity)?.replaceFragment(successFragment, TAG_SUCCESS_USE)
            }
        }
    }

    private fun setEditTextStyle(editText: EditText, styleSetting: VisitRegisterStyleSetting) {
        editText.setTextColor(
            requireContext().getColorCompat(
                styleSetting.editTextTextColor
            )
        )
        editText.setHintTextColor(
            requireContext().getColorCompat(
                styleSetting.editTextHintTextColor
            )
        )
    }

    private fun removeEditTextCallback() {
        with(binding) {
            registryPasswordEditText.removeTextChangedListener(this@RegistryCellphonePasswordFragment)
            registryPasswordAgainEditText.removeTextChangedListener(this@RegistryCellphonePasswordFragment)
        }
    }

    private fun initEditTextCallback() {
        with(binding) {
            registryPasswordEditText.addTextChangedListener(this@RegistryCellphonePasswordFragment)
            registryPasswordAgainEditText.addTextChangedListener(this@RegistryCellphonePasswordFragment)
            // The done action on the confirmation field takes the same path as the next-step
            // button; any other action returns false so the system keeps its default handling.
            registryPasswordAgainEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        sendRequestButtonClick()
                        return@setOnEditorActionListener true
                    }
                    else -> {}
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun setGiveUpDialog() {
        // The activity runs this block on a back press while it holds this handler; it asks
        // whether to give up instead of leaving at once.
        val backPressed = RegistryCellphoneDealBackPressed(true) {
            activity?.hideKeyBoard()
            val customDialogFragment = CustomDialogFragment.newInstance(
                EventCode.GIVE_UP_REGISTRY_PASSWORD,
                false,
                apiAction = ApiAction.DEFAULT,
                object : OnCustomDialogDismissListener {
                    // Confirming dismisses the dialog and keeps the user on the password page.
                    override fun onConfirmClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        //nothing
                    }

                    override fun onCancelClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        // Cancelling is the path that actually leaves the page.
                        directBackPressed()
                    }

                    override fun onDismiss(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {

                    }
                })

            // parentFragmentManager throws when the fragment is not attached, so the dialog is
            // shown only while it is added.
            if (isAdded) {
                customDialogFragment.show(
                    parentFragmentManager,
                    TAG_DIALOG,
                    true
                )
            }
        }

        (activity as? IHandleDealBackPressed)?.dealBackPressed = backPressed
    }

    /**
     * Cleared on pause so the activity never calls back into a fragment that is no longer in the
     * foreground.
     */
    private fun cancelGiveUpDialog() {
        (activity as? IHandleDealBackPressed)?.dealBackPressed = null
    }

    // Turns off the give-up dialog so the back press is handled directly.
    fun directBackPressed() {
        (activity as? IHandleDealBackPressed)?.dealBackPressed?.run {
            (this as? RegistryCellphoneDealBackPressed)?.canDealEvent = false
        }
        activity?.onBackPressed()
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, "abc" in the first field and an empty confirmation disable the button.
        // Until the first edit, the button keeps whatever enabled state the layout gives it.
        binding.nextStepButton.isEnabled = isAllEditTextHasInput()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Checks only that both fields are non-empty; whether they match is left to
     * checkInputAnResponseTo.
     */
    private fun isAllEditTextHasInput(): Boolean {
        with(binding) {
            if (registryPasswordEditText.text.isNotEmpty()
                && registryPasswordAgainEditText.text.isNotEmpty()
            ) {
                return true
            }
            return false
        }
    }

    private fun setEditTextBorderAbout(view: View) {
        // Reads the style from the activity on every call, with the same default fallback as
        // onViewCreated.
        val registerStyleSetting = (activity as? IGetUseParam)?.getCellphoneBindStyle()
            ?: VisitRegisterStyleSetting.Builder().build()

        val borderColor = registerStyleSetting.editTextBorderColor
        val borderWidth = registerStyleSetting.editTextBorderWidth
        requireContext().setEditTextBorderColorAndWidth(
            view,
            borderColor = borderColor,
            borderWidth = borderWidth
        )
    }

    private fun sendRequestButtonClick() {
        // A request is sent only when every check passes; failures leave their markers on screen
        // until the next attempt.
        if (checkInputAnResponseTo()) {
            sendRequest()
        }
    }

    private fun checkInputAnResponseTo(): Boolean {
        // Clears markers from the previous attempt first, so only the current failures are shown.
        resetError()

        // A missing cellphone fails the check without marking any field.
        val cellphone = cellphone ?: return false

        val checkCellphoneResult = bindCellphoneManager.checkCellphoneInput(
            cellphone,
            binding.registryPasswordEditText.text.toString(),
            binding.registryPasswordAgainEditText.text.toString()
        )

        // Starts from the account result; both password checks then run on their own, so a single
        // attempt can mark both fields. For example, a valid password with a different
        // confirmation marks only the second field and returns false.
        var isSuccess = checkCellphoneResult.isAccountOk

        if (checkCellphoneResult.isPasswordOk.not()) {
            isSuccess = false
            setErrorInterAction(
                errorInfoView = binding.passwordErrorInfoTextView,
                editText = binding.registryPasswordEditText
            )
        }

        if (checkCellphoneResult.isPasswordSameAgain.not()) {
            isSuccess = false
            setErrorInterAction(
                errorInfoView = binding.passwordAgainErrorInfoTextView,
                editText = binding.registryPasswordAgainEditText
            )
        }

        return isSuccess
    }

    private fun sendRequest() {
        with(binding) {
            val passwordNow = registryPasswordEditText.text.toString()
            // Country code and cellphone abort the send when absent.
            val countryCode = countryCode ?: return
            val cellphone = cellphone ?: return
            // Unlike those two, the SMS code falls back to an empty string when the arguments or
            // the key are missing.
            val smsCode = arguments?.getString(ARGUMENT_SMS_CODE, "") ?: ""
            registerPasswordViewModel.convertGuestBySms(smsCode, passwordNow, countryCode, cellphone)
        }
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    /**
     * For these three error codes, confirming the dialog leaves the page through
     * directBackPressed; any other code keeps the user here to retry.
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)

        when (errorCode) {
            ErrorCode.OPERATION_OVERTIME,
            ErrorCode.ALREADY_REGISTRY_MOBILE,
            ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY -> {
                directBackPressed()
            }
            else -> {
                //do nothing.
            }
        }
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    /**
     * Undoes setErrorInterAction by hiding both messages and swapping in a fresh normal-background
     * drawable, then reapplies the configured border.
     */
    private fun resetError() {
        with(binding) {
            passwordErrorInfoTextView.visibility = View.GONE
            registryPasswordEditText.background = requireContext().getEditTextBackgroundDrawable(
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
            setEditTextBorderAbout(registryPasswordEditText)

            passwordAgainErrorInfoTextView.visibility = View.GONE
            registryPasswordAgainEditText.background = requireContext().getEditTextBackgroundDrawable(
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
            setEditTextBorderAbout(registryPasswordAgainEditText)
        }
    }

    /**
     * Works on the mutated drawable so the error stroke stays on this field; the dimension is read
     * in pixels and truncated to Int for setStroke.
     */
    private fun setErrorInterAction(errorInfoView: View?, editText: EditText?) {
        errorInfoView?.visibility = View.VISIBLE
        (editText?.background?.mutate() as? GradientDrawable)?.run {
            setColor(requireContext().getColorCompat(styleSetting.editTextBackgroundColor))
            val borderWidth =
                resources.getDimension(R.dimen.visit_bind_editText_error_border_width).toInt()
            setStroke(
                borderWidth, requireContext().getColorCompat(
                    styleSetting.editTextInvalidBorderColor
                )
            )
        }
    }

    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {}

    companion object {
        private const val ARGUMENT_COUNTRY_CODE_KEY = "argument_country_code_key"
        private const val ARGUMENT_CELLPHONE = "argument_cellphone"

        private const val ARGUMENT_SMS_CODE = "argument_sms_code"

        private const val TAG_DIALOG = "Error_CustomDialog"

        private const val TAG_SUCCESS_USE = "SuccessUsePage"

        /**
         * Public so callers can use the same tag when adding or finding this fragment.
         */
        const val TAG: String = "RegistryCPFull"

        /**
         * Values go into the arguments Bundle, so they are restored when the system recreates the
         * fragment and onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(
            countryCode: String,
            cellphone: String,
            smsCode: String
        ): RegistryCellphonePasswordFragment {
            val fragment = RegistryCellphonePasswordFragment()

            fragment.arguments = Bundle().apply {
                putString(ARGUMENT_COUNTRY_CODE_KEY, countryCode)
                putString(ARGUMENT_CELLPHONE, cellphone)
                putString(ARGUMENT_SMS_CODE, smsCode)
            }

            return fragment
        }
    }
}
