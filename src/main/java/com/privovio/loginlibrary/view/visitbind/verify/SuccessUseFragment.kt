/*
 * Shows the final screen of the cellphone binding flow and hands the bound number back to the
 * calling activity. newInstance packs cellphone, password and page title into the arguments
 * Bundle. onCreate reads them back into fields, and onSaveInstanceState writes them out again
 * under the same keys. onViewCreated uses the title for the toolbar and applies optional styling
 * from the host activity. Tapping the start button logs the click, sets RESULT_OK with an intent
 * built from the cellphone and finishes the activity.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.VisitBindingHelper
import com.privovio.loginlibrary.databinding.VisitBindFragmentSuccessUseBinding
import com.privovio.loginlibrary.extension.getCanActiveButtonTextColor
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.setBackPressedFlag
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.view.base.BaseFragment

/**
 * 綁定成功/返回使用 Fragment
 */
class SuccessUseFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in its getter.
     */
    private var _binding: VisitBindFragmentSuccessUseBinding? = null
    private val binding: VisitBindFragmentSuccessUseBinding
        get() = _binding!!

    /**
     * These three fields are filled by initBundle and written back by onSaveInstanceState; any of
     * them may be null if its key was absent.
     */
    private var cellphone: String? = null
    private var password: String? = null
    private var pageTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and arguments second, so when both exist the argument values
        // win. Each call assigns all three fields, so a key missing from the later Bundle resets
        // its field to null.
        initBundle(savedInstanceState)
        initBundle(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching to the container; the fragment manager attaches
        // the returned root.
        _binding = VisitBindFragmentSuccessUseBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current fields under the same keys initBundle reads, so a recreated fragment
        // gets them back in onCreate.
        setArgument(outState, cellphone, password, pageTitle)
    }

    private fun initBundle(args: Bundle?) {
        // A null Bundle leaves the fields unchanged, as with the null saved state on first
        // creation.
        if (args == null) {
            return
        }

        cellphone = args.getString(ARGUMENT_CELLPHONE)
        password = args.getString(ARGUMENT_PASSWORD)
        pageTitle = args.getString(ARGUMENT_PAGE_TITLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setToolbar(
            pageTitle ?: getString(R.string.visit_bind_registry_title_text),
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView,
            false
        )

        activity?.setBackPressedFlag(false)

        setStyleSetting()

        binding.successStartButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.successUse())
            setModuleUiResponse()
            // A null cellphone is sent as an empty string. The result is set before finish so the
            // calling activity receives it.
            activity?.setResult(Activity.RESULT_OK, VisitBindingHelper.createSuccessDataIntent(cellphone.orEmpty()))
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not hold the destroyed view hierarchy while it stays
        // alive without a view.
        _binding = null
    }

    /**
     * 自訂UI設定
     */
    private fun setStyleSetting() {
        // Each early return keeps the layout's own styling: a host that does not implement
        // IGetUseParam, a null style, or a style marked default.
        if (activity !is IGetUseParam) return
        val verifyCodeStyle = (activity as IGetUseParam).verifyCodeStyle ?: return
        //頁面是否為預設值
        if (verifyCodeStyle.isDefault) return
        //ConstraintLayout背景色
        binding.successUsePageConstraintLayout.setBackgroundColor(requireContext().getColorCompat(verifyCodeStyle.backgroundColor))
        //綁定成功陰影圖示
        binding.verifySuccessImageView.setImageResource(verifyCodeStyle.verifySuccessImage)
        //恭喜綁定成功 顏色
        binding.verifySuccessTextView.setTextColor(requireContext().getColorCompat(verifyCodeStyle.verifySuccessInfoTextColor))
        //返回使用按鈕顏色與背景
        binding.successStartButton.background = requireContext().getRequestButtonBackground(verifyCodeStyle.successAndUseAppButtonStyleSetting)
        binding.successStartButton.setTextColor(
            requireContext().getCanActiveButtonTextColor(verifyCodeStyle.successAndUseAppButtonStyleSetting)
        )
    }

    companion object {
        const val TAG = "SuccessUsePage"
        private const val ARGUMENT_CELLPHONE = "argument_cellphone_key"
        private const val ARGUMENT_PASSWORD = "argument_password_key"
        private const val ARGUMENT_PAGE_TITLE = "argument_pageTitle"

        @JvmStatic
        fun newInstance(cellphone: String, password: String, pageTitle: String): SuccessUseFragment {
            // Building the fragment here guarantees the arguments carry all three keys that
            // initBundle reads.
            return SuccessUseFragment().apply {
                arguments = Bundle().apply {
                    setArgument(this, cellphone, password, pageTitle)
                }
            }
        }

        @JvmStatic
        private fun setArgument(bundle: Bundle?, cellphone: String?, password: String?, pageTitle: String?) {
            // A null bundle is skipped; null values are stored as such and read back as null.
            bundle?.apply {
                putString(ARGUMENT_CELLPHONE, cellphone)
                putString(ARGUMENT_PASSWORD, password)
                putString(ARGUMENT_PAGE_TITLE, pageTitle)
            }
        }
    }
}
