/*
 * Shows a completion screen whose texts and login action come from a FlowSuccessViewModel resolved
 * through Koin, by a named qualifier when one is given. In onCreate, the arguments from
 * newInstance, or the saved state after recreation, go through saveToViewModel. That method picks
 * the view model, hands it the nested bundle and stores the page title. It must run before
 * onViewCreated, which reads the lateinit viewModel to set the toolbar, texts and optional style.
 * The complete button then passes the parent activity's loginModule to loginBy. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.databinding.FragmentSuccessUseLoginlibraryBinding
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class FlowSuccessFragment : BaseFragment() {

    private var _binding: FragmentSuccessUseLoginlibraryBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, that is before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private lateinit var viewModel: FlowSuccessViewModel
    /**
     * An empty qualifier means the unnamed FlowSuccessViewModel definition is requested.
     */
    private var qualifier = ""
    private var pageTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState)?.apply {
            restoreDataFromBundle(savedInstanceState)
        } ?: kotlin.run {
            initData(this@FlowSuccessFragment.arguments)
        }
    }

    private fun initData(bundle: Bundle?) {
        saveToViewModel(bundle)
    }

    private fun restoreDataFromBundle(bundle: Bundle?) {
        saveToViewModel(bundle)
    }

    private fun saveToViewModel(bundle: Bundle?) {
        // A missing key falls back to "", so the blank check below asks Koin for the default
        // definition.
        qualifier = bundle?.getString(ARG_QUALIFIER) ?: ""
        viewModel = if (qualifier.isBlank()) {
            getViewModel<FlowSuccessViewModel>()
        } else {
            getViewModel<FlowSuccessViewModel>(qualifier = named(qualifier))
        }
        // The nested bundle is forwarded only when present, so setBundle never receives null.
        bundle?.getBundle(ARG_BUNDLE).let {
            if (it != null) {
                viewModel.setBundle(it)
            }
        }
        // If the title key is absent, pageTitle keeps its current value, "" on first creation.
        bundle?.getString(ARG_PAGE_TITLE)?.let {
            pageTitle = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSuccessUseLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_QUALIFIER, qualifier)
        // The nested bundle is copied from arguments again, which the fragment manager keeps
        // across recreation, rather than from the view model.
        outState.putBundle(ARG_BUNDLE, arguments?.getBundle(ARG_BUNDLE))
        outState.putString(ARG_PAGE_TITLE, pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = getParentActivity()
        LoginLibraryCommandMethod.setToolbar(
            pageTitle,
            parentActivity,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView,
        )
        getParentActivity()?.setBackPressedFlag(false)
        setTextFromViewModel()
        setStyleSetting()
        binding.apply {
            // 註冊成功或密碼設定成功後，完成按鈕點擊事件.
            completeButton.setOnClickListener {
                setModuleUiResponse()
                // The module may be null when there is no parent activity; the view model receives
                // it unchanged.
                viewModel.loginBy(
                    getParentActivity()?.loginModule,
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setTextFromViewModel() {
        binding.apply {
            // The view model returns string resource ids, which are resolved to text here.
            completeButton.text = getString(viewModel.getCompleteButtonText())
            flowSuccessTextView.text = getString(viewModel.getFlowSuccessText())
        }
    }

    private fun setStyleSetting() {
        val activity = getParentActivity()
        activity?.verifyCodeStyleSetting?.let {
            // A default style keeps the layout's own look; this return leaves setStyleSetting
            // entirely, not just the let block.
            if (it.isDefault) {
                return
            }

            binding.successUsePageConstraintLayout.setBackgroundResource(it.backgroundColor)
            binding.verifySuccessImageView.setImageResource(it.verifySuccessImage)
            binding.flowSuccessTextView.setTextColor(
                Tools.getXmlColorResource(
                    it.verifySuccessInfoTextColor,
                    requireContext(),
                ),
            )
            binding.completeButton.background = Tools.getRequestButtonBackground(
                requireContext(),
                it.successAndUseAppButtonStyleSetting,
            )
            binding.completeButton.setTextColor(
                Tools.getCanActiveButtonTextColor(
                    requireContext(),
                    it.successAndUseAppButtonStyleSetting,
                ),
            )
        }
    }

    companion object {
        private const val ARG_BUNDLE = "argument_bundle"
        private const val ARG_PAGE_TITLE = "argument_pageTitle"
        private const val ARG_QUALIFIER = "argument_qualifier"
        const val TAG = "SignUpSuccessFragment"
        /**
         * The nested bundle may be null; saveToViewModel then skips setBundle.
         */
        fun newInstance(qualifier: String, pageTitle: String, bundle: Bundle?): Fragment {
            return FlowSuccessFragment().apply {
                arguments = bundleOf(
                    ARG_QUALIFIER to qualifier,
                    ARG_BUNDLE to bundle,
                    ARG_PAGE_TITLE to pageTitle,
                )
            }
        }
    }
}
