/*
 * Hosts the first-use screen: it inflates a view binding, applies the host activity's style
 * setting, and wires three taps. The register button and the login touch area each log an English
 * and a Chinese click event, notify the login result listener, then ask the parent activity to
 * navigate, using changeFragment for registry and showFragment for login. The close icon finishes
 * the activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovio.loginlibrary.databinding.FragmentFirstUseLoginlibraryBinding
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment

/**
 * 首次使用頁面
 */
internal class FirstUseFragment: BaseFragment() {

    companion object {
        const val TAG = "FirstUsePage"

        @JvmStatic
        fun newInstance() = FirstUseFragment()
    }

    private var _binding: FragmentFirstUseLoginlibraryBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; outside that window the !!
     * throws.
     */
    private val binding: FragmentFirstUseLoginlibraryBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFirstUseLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStyleSetting()

        //跳轉到手機註冊
        binding.goToRegistryButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onHomeGoToRegister())
            LoggerAdapter.logEvent(ClickChinese.onHomeGoToRegister())
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToRegistry()
            // Passes this fragment along with the target, unlike the login path below, which names
            // only the target.
            parentActivity?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
        }

        //跳轉到登入頁面
        binding.touchView.setOnClickListener {
            LoggerAdapter.logEvent(Click.onHomeGoToLogin())
            LoggerAdapter.logEvent(ClickChinese.onHomeGoToLogin())
            parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToLogin()
            parentActivity?.showFragment(FragmentType.LOGIN)
        }

        binding.pageCloseImageView.setOnClickListener {
            parentActivity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    /**
     * 設定樣式
     */
    private fun setStyleSetting() {
        // With no parent activity or no style setting, the layout keeps its defaults; isDefault
        // also returns early.
        parentActivity?.loginStyleSetting?.let { styleSetting ->

            if (styleSetting.isDefault) return

            //主要容器
            binding.firstUseContainerConstraintLayout.setBackgroundResource(styleSetting.firstUseBackgroundResId)
            binding.signInTopInclude.signInCustomTopImageView.setImageResource(styleSetting.firstUseTopLogoImg)

            //button 點選效果處底色及圓角
            val goToRegistryButton = binding.goToRegistryButton
            // Because let is inline, each context ?: return exits setStyleSetting entirely when
            // the fragment is detached, so every later style step is skipped.
            goToRegistryButton.background = Tools.getRequestButtonBackground(context ?: return, styleSetting.firstUseButtonStyleSetting)

            //button text color
            Tools.getRequestButtonTextColor(context ?: return, styleSetting.firstUseButtonStyleSetting).let { textColor ->
                binding.goToRegistryButton.setTextColor(textColor)
            }

            //有帳號點選前往登入的文字顏色
            binding.hasAccountInfoTextView.setTextColor(Tools.getXmlColorResource(styleSetting.firstUseHasAccountTextColor, context ?: return))

            //首次使用是否可以關閉
            if (styleSetting.firstUseCanClose) {
                // The close icon is made visible only here; otherwise it keeps the visibility set
                // in the layout.
                binding.pageCloseImageView.visibility = View.VISIBLE
                binding.pageCloseImageView.setImageResource(styleSetting.firstUsePageCloseIconDrawable)
            }
        }
    }

}
