/*
 * Shows a screen where the user types a new password twice and hands both values to a
 * PasswordViewModel for checking and submission. The Koin qualifier, page title and an optional
 * extra bundle arrive as fragment arguments. The qualifier picks the view model in onCreate and
 * later decides which login-module listener hears about success. The layout is inflated and the
 * toolbar, style and observer are set up while the view is created. Text watchers and a give-up
 * back-press handler are attached in onResume and removed in onPause. A submit clears old error
 * marks, calls finishPassword and reacts to the FinishPasswordEvent the view model posts, either
 * navigating to FlowSuccessFragment or flagging the bad field.
 */
package com.privovio.loginlibrary.view.password

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryCellphonePasswordLoginlibraryBinding
import com.privovio.loginlibrary.di.ForgotPasswordQualifier
import com.privovio.loginlibrary.di.RegistryQualifier
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessFragment
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneDealBackPressed
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class PasswordFragment : BaseFragment() {


    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: FragmentRegistryCellphonePasswordLoginlibraryBinding? = null
    /**
     * Throws if read while _binding is null, so only code that runs while the view exists may use
     * it.
     */
    private val binding get() = _binding!!

    /**
     * Defaults to empty when no title argument was passed; it is shown in the toolbar and
     * forwarded to the success page.
     */
    private var pageTitle: String = ""
    /**
     * An empty value selects the unnamed view model. In the success handler it falls into the
     * cellphone-registration branch.
     */
    private var qualifier: String = ""



    /**
     * Assigned in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // A missing arguments bundle or a missing key both leave the qualifier as an empty string.
        qualifier = bundle?.getString(ARG_QUALIFIER, "") ?:""

        // Use the named view model when a qualifier is given
        viewModel = if (qualifier.isBlank()) {
            // isBlank also treats a whitespace-only qualifier as absent, so such a value never
            // reaches named().
            getViewModel<PasswordViewModel>()
        } else {
            getViewModel<PasswordViewModel>(named(qualifier))
        }

        arguments?.let{
            pageTitle = it.getString(ARG_PAGE_TITLE,"")
            // The nested bundle is handed to the view model only when the caller supplied one.
            it.getBundle(ARG_BUNDLE)?.let {
                viewModel.setBundle(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegistryCellphonePasswordLoginlibraryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the background, outside the input fields, hides the soft keyboard.
        view.setOnClickListener {
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        }

        LoginLibraryCommandMethod.setToolbar(
            pageTitle,
            parentActivity as AppCompatActivity?,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )
        // The view model supplies the button label as a string resource id, which getString
        // resolves here.
        setTextFromViewModel()
        setStyleSetting()


        // The button and the IME Done action on the second field share sendRequestButtonClick, so
        // both submit the same way.
        binding.nextStepButton.setOnClickListener {
            sendRequestButtonClick()
        }


        observeViewModel()
    }

    override fun onResume() {
        // Listeners are attached on every resume and detached on every pause, so one watcher
        // instance is never registered twice on a field.
        initEditTextCallback()
        setGiveUpDialog()
        super.onResume()
    }

    override fun onPause() {
        // Clearing the back-press handler here stops the give-up dialog from firing while another
        // screen is in front.
        removeEditTextCallback()
        cancelGiveUpDialog()
        activity?.let {
            LoginLibraryCommandMethod.closeKeyBoard(it)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree when the view is destroyed, while the
        // fragment itself may still be kept.
        _binding = null
    }

    private fun observeViewModel(){
        // Observes with viewLifecycleOwner, so events are delivered only while the view and its
        // binding exist, between onCreateView and onDestroyView.
        viewModel.finishPasswordEvent.observe(viewLifecycleOwner){
            when(it){
                is FinishPasswordEvent.Success -> {
                    // loginEvent is nullable, and the event is logged only when the view model has
                    // set one.
                    viewModel.loginEvent?.let { loginEvent ->
                        LoggerAdapter.logEvent(loginEvent)
                    }
                    // A password reset is told to the forgot-password listener; a registration sets the
                    // register type first, so listeners reading registerManager see it.
                    when (qualifier) {
                        // Both forgot-password qualifiers report a successful completion with no
                        // error. The EMAIL qualifier maps to LoginType.EMAIL and any other
                        // qualifier in this branch maps to CELLPHONE.
                        ForgotPasswordQualifier.EMAIL.value, ForgotPasswordQualifier.CELLPHONE.value ->
                            parentActivity?.loginModule?.forgotPasswordManager?.onForgotPasswordResultListener?.onForgotPasswordComplete(
                                if (qualifier == ForgotPasswordQualifier.EMAIL.value) LoginType.EMAIL else LoginType.CELLPHONE,
                                true,
                                ErrorCode.NON_ERROR
                            )
                        // Email registration only records the register type here and calls no
                        // success listener.
                        RegistryQualifier.EMAIL.value ->
                            parentActivity?.loginModule?.registerManager?.registerType = RegisterType.EMAIL
                        else -> {
                            // Every qualifier not matched above, including an empty one, is
                            // treated as a cellphone registration: the type is set and the success
                            // listener is called.
                            parentActivity?.loginModule?.registerManager?.registerType = RegisterType.CELLPHONE
                            parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneSuccess()
                        }
                    }
                    // Every success branch ends by replacing this screen with the success page,
                    // passing on the bundle carried by the event.
                    goToSignUpSuccessPage(it.bundle)
                }
                is FinishPasswordEvent.Failure -> {
                    when (val exception = it.exception) {
                        is PasswordFormatException -> {
                            // A format error marks the first password field, while a mismatch
                            // marks the confirmation field.
                            setErrorInterAction(binding.passwordErrorInfoTextView , binding.registryPasswordEditText)
                        }
                        is PasswordNotTheSameException -> {
                            setErrorInterAction(binding.passwordAgainErrorInfoTextView , binding.registryPasswordAgainEditText)
                        }
                        is ServerException -> {
                            // A server error shows its own message in a dialog whose confirm
                            // button only closes it.
                            AlertDialog.Builder(requireContext())
                                .setMessage(exception.message)
                                .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ -> }
                                .show()
                        }
                        else -> {
                            // Any other exception type falls back to the generic server-error
                            // custom dialog.
                            showCustomDialogOnUi(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
                        }
                    }
                }
            }
        }
    }

    private fun setTextFromViewModel(){
        binding.nextStepButton.text = getString(viewModel.nextStepButtonText)
    }

    private fun setStyleSetting() {
        // With no style setting available, or with the default style, the layout keeps its own
        // colours and nothing below runs.
        val style = parentActivity?.registerStyleSetting ?: return

        if (style.isDefault)
            return
        // backgroundColor is used as a resource id for the root layout's background.
        binding.registryCellphoneFullConstraintLayout.setBackgroundResource(style.backgroundColor)
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            Tools.getXmlColorResource(
                style.titleTextColor,
                requireContext()
            )
        )
        //input
        setEditTextStyle(binding.registryPasswordEditText, style)
        setEditTextStyle(binding.registryPasswordAgainEditText, style)
        val editTextBackgroundColor = Tools.getXmlColorResource(
            style.editTextBackgroundColor,
            requireContext()
        )
        (binding.registryPasswordEditText.background.mutate() as? GradientDrawable)?.setColor(
            editTextBackgroundColor
        )
        (binding.registryPasswordAgainEditText.background.mutate() as? GradientDrawable)?.setColor(
            editTextBackgroundColor
        )
        setEditTextBorderAbout(binding.registryPasswordEditText)
        setEditTextBorderAbout(binding.registryPasswordAgainEditText)
        binding.passwordAgainErrorInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                style.editTextInvalidTextColor,
                requireContext()
            )
        )
        binding.passwordErrorInfoTextView.setTextColor(
            Tools.getXmlColorResource(
                style.editTextInvalidTextColor,
                requireContext()
            )
        )
        //button
        binding.nextStepButton.background =
            context?.let { Tools.getRequestButtonBackground(it, style.registerButtonStyleSetting) }
                ?: return
        binding.nextStepButton.setTextColor(
            context?.let {
                Tools.getRequestButtonTextColor(
                    it,
                    style.registerButtonStyleSetting
                )
            } ?: return
        )
        //title text
        val editTextTitleInfoTextColor = Tools.getXmlColorResource(
            style.editTextTitleInfoTextColor,
            requireContext()
        )
        binding.passwordInputInfoTextView.setTextColor(editTextTitleInfoTextColor)
        binding.passwordAgainInputInfoTextView.setTextColor(editTextTitleInfoTextColor)
    }

    /**
     * One watcher is shared by both fields and re-evaluates the button after every edit. It goes
     * through _binding so that a late callback after onDestroyView does nothing instead of
     * throwing.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            _binding?.nextStepButton?.isEnabled = isAllEditTextHasInput()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Applies the style's text and hint colours, each resolved from a colour resource id.
     */
    private fun setEditTextStyle(editText: EditText, style: RegisterStyleSetting) {
        editText.setTextColor(
            Tools.getXmlColorResource(
                style.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                style.editTextHintTextColor,
                requireContext()
            )
        )
    }

    /**
     * Must run while the view exists, because binding is dereferenced without a null check.
     */
    private fun removeEditTextCallback() {
        binding.registryPasswordEditText.removeTextChangedListener(textWatcher)
        binding.registryPasswordAgainEditText.removeTextChangedListener(textWatcher)
    }

    private fun initEditTextCallback() {
        binding.registryPasswordEditText.addTextChangedListener(textWatcher)
        binding.registryPasswordAgainEditText.addTextChangedListener(textWatcher)
        // Done on the confirmation field submits whatever is typed, even when the button is
        // disabled. Returning true consumes that action, and any other action returns false so the
        // system handles it.
        binding.registryPasswordAgainEditText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    sendRequestButtonClick()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Installs an activity-level back handler whose lambda asks the user whether to give up.
     * Choosing cancel in that dialog leaves the screen, while confirm and dismiss do nothing, so
     * the user stays on the page.
     */
    private fun setGiveUpDialog() {
        parentActivity?.iDealBackPressed =
            RegistryCellphoneDealBackPressed(true) {
                val activity =
                    activity ?: return@RegistryCellphoneDealBackPressed
                LoginLibraryCommandMethod.closeKeyBoard(activity)
                CustomDialogFragment.newInstance(
                    code = EventCode.GIVE_UP_REGISTRY_PASSWORD,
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
                )
                    .show(
                        parentFragmentManager,
                        "Error_CustomDialog",
                        true
                    )
            }
    }

    private fun cancelGiveUpDialog() {
        parentActivity?.iDealBackPressed = null
    }

    private fun directBackPressed() {
        (parentActivity?.iDealBackPressed as? RegistryCellphoneDealBackPressed)?.canDealEvent = false
        parentActivity?.onBackPressed()
    }

    private fun isAllEditTextHasInput(): Boolean {
        // Both fields must be non-empty. For example, "abc" with an empty confirmation gives false
        // and keeps the button disabled.
        if (binding.registryPasswordEditText.text.isNotEmpty()) {
            if (binding.registryPasswordAgainEditText.text.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    private fun setEditTextBorderAbout(view: View) {
        // Falls back to a transparent border colour and the library's default border width when no
        // style setting exists.
        val borderColor = parentActivity?.registerStyleSetting?.editTextBorderColor
            ?: android.R.color.transparent
        val borderWidth = parentActivity?.registerStyleSetting?.editTextBorderWidth
            ?: R.dimen.loginlibrary_editText_borderWidth
        Tools.setEditTextBorderColorAndWidth(
            resources,
            requireContext(),
            view,
            borderColor,
            borderWidth
        )
    }

    private fun sendRequestButtonClick(){
        // Old error marks are cleared first, so only the result of this attempt is shown. The
        // outcome arrives later through finishPasswordEvent, not as a return value.
        resetError()


        val password = binding.registryPasswordEditText.text.toString()
        val passwordAgain = binding.registryPasswordAgainEditText.text.toString()


        // Both raw strings are passed on unchanged, and any format or equality checks happen in
        // the view model.
        viewModel.finishPassword(password, passwordAgain)
    }



    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // Reports the result through notifyResult; cancel triggers no navigation.
        notifyResult(isSuccess, errorCode)
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)

        // Only the two already-registered codes leave the screen after confirm; every other code
        // just reports the result.
        when(errorCode){
            ErrorCode.ALREADY_REGISTRY_MOBILE, ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY -> {
                directBackPressed()
            }
            else -> {}
        }
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    /**
     * @param isSuccess 是否成功,若成功則不會有任何動作
     * @param errorCode 錯誤代碼
     *
     * 通知註冊失敗
     */
    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        // Both a null code and a success return early. For example, isSuccess false with a
        // non-null code calls onRegisterCellphoneFailed with that code, whatever the qualifier is.
        if (errorCode == null) {
            return
        }
        if (isSuccess) {
            return
        }

        parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneFailed(
            errorCode
        )
    }



    /**
     * 重置錯誤
     */
    private fun resetError() {
        binding.passwordErrorInfoTextView.visibility = View.GONE
        // Replaces the field background with a fresh normal shape, because setErrorInterAction
        // changes the stroke in place. The colour is the style's background colour, or white
        // without a style.
        binding.registryPasswordEditText.background =
            Tools.getEditTextBackgroundDrawable(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                parentActivity?.registerStyleSetting?.editTextBackgroundColor
                    ?: android.R.color.white
            )
        // The border is reapplied after the new background is set, because the fresh drawable
        // starts with the shape's own stroke.
        setEditTextBorderAbout(binding.registryPasswordEditText)

        binding.passwordAgainErrorInfoTextView.visibility = View.GONE
        binding.registryPasswordAgainEditText.background =
            Tools.getEditTextBackgroundDrawable(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                parentActivity?.registerStyleSetting?.editTextBackgroundColor
                    ?: android.R.color.white
            )
        setEditTextBorderAbout(binding.registryPasswordAgainEditText)
    }

    private fun setErrorInterAction(errorInfoView: View?, editText: EditText?) {
        // Shows the field's error text and recolours its mutated GradientDrawable; a background of
        // any other type keeps its look.
        errorInfoView?.visibility = View.VISIBLE
        (editText?.background?.mutate() as? GradientDrawable)?.let { gradientDrawable ->
            gradientDrawable.setColor(
                Tools.getXmlColorResource(
                    parentActivity?.registerStyleSetting?.editTextBackgroundColor ?: (-1),
                    requireContext()
                )
            )
            val editTextErrorBorderWidth =
                resources.getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt()
            gradientDrawable.setStroke(
                editTextErrorBorderWidth,
                Tools.getXmlColorResource(
                    parentActivity?.registerStyleSetting?.editTextInvalidBorderColor
                        ?: R.color.loginlibrary_editText_error_color,
                    requireContext()
                )
            )
        }
    }


    private fun goToSignUpSuccessPage(bundle: Bundle?){
        // Passes the same qualifier and title on, so the success page is tied to the flow that
        // finished here.
        val nextFragment = FlowSuccessFragment.newInstance(qualifier,pageTitle,bundle)
        // runOnUiThread does nothing if the activity is already gone, because activity is null
        // then.
        activity?.runOnUiThread {
            parentActivity?.replaceFragment(nextFragment, "SignUpSuccessFragment")
        }
    }



    companion object {
        const val TAG = "RegistryCellphonePasswordFragment"
        private const val ARG_PAGE_TITLE = "argument_page_title"
        private const val ARG_QUALIFIER = "argument_qualifier_param"
        private const val ARG_BUNDLE = "argument_bundle"

        /**
         * Stores the values under the keys that onCreate reads back. A null bundle is stored as
         * null, so getBundle returns null and the view model gets no bundle.
         */
        fun newInstance(pageTitle : String,qualifier: String,bundle: Bundle?): Fragment =
            PasswordFragment().apply {
                arguments = bundleOf(
                    ARG_BUNDLE to bundle,
                    ARG_QUALIFIER to qualifier,
                    ARG_PAGE_TITLE to pageTitle
                )
            }
    }
}
