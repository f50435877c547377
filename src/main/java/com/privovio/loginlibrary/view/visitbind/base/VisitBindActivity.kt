/*
 * Hosts the visit-bind flow, starting with RegistryCellphoneFragment in the container view. It
 * registers an SMS consent receiver in onCreate and unregisters it in onDestroy. Codes from the
 * consent screen's activity result go to the activity's SmsViewModel. A VisitBindUseParam from the
 * intent or saved state supplies style settings and writes its appId into the Koin Setting. Back
 * presses are gated by a flag and an optional delegate, both set through the callback interfaces.
 */
package com.privovio.loginlibrary.view.visitbind.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.IDealBackPressed
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.view.visitbind.registery.RegistryCellphoneFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitBindActivity : AppCompatActivity() , IHandleDealBackPressed, IGetUseParam,
    IHandleSmsBroadcast {
    private val smsViewModel : SmsViewModel by viewModel()
    /**
     * Delegate set by fragments through setDealBackPressed; when it is null, back presses use
     * default handling.
     */
    @Volatile
    private var iDealBackPressed: IDealBackPressed? = null
    /**
     * When false, back presses are ignored, including the toolbar home arrow.
     */
    private var canBackPressed: Boolean = true
    /**
     * Stays null until a bundle holding PARAM_KEY is read; the style getters then fall back to
     * default builds.
     */
    private var useParam : VisitBindUseParam? = null

    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private var receiver : SmsMessageConsentReceiver? = null

    companion object {
        private const val BUNDLE_KEY = "visit_bind_bundle_key"
        private const val CAN_BACK_PRESSED_KEY = "visit_bind_can_back_pressed_key"
        private const val PARAM_KEY = "visit_bind_use_param_key"

        /**
         * Nests the param in an inner bundle under BUNDLE_KEY, using the same key as saved state,
         * so initBundleValue can read either one.
         */
        fun createIntent(context: Context , param: VisitBindUseParam) : Intent{
            return Intent(context , VisitBindActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(PARAM_KEY , param)
                }
                putExtra(BUNDLE_KEY , bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = R.layout.visit_bind_activity_visit_bind
        setContentView(layoutId)
        //監聽手機簡訊通知
        receiver = SmsVerifyUtil.registerReceiver(this)

        // Saved state is read first and the intent bundle second, so keys in the intent bundle
        // win; if it lacks CAN_BACK_PRESSED_KEY, the flag resets to true.
        initBundleValue(savedInstanceState)
        initBundleValue(intent.getBundleExtra(BUNDLE_KEY))

        //設定進去的第一個畫面
        if (savedInstanceState == null) with(RegistryCellphoneFragment.newInstance()) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container_fragmentContainerView, this, "RegistryCellphonePage")
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(CAN_BACK_PRESSED_KEY , canBackPressed)
            putParcelable(PARAM_KEY , useParam)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lambda runs with the extracted code and forwards it to the view model.
        SmsVerifyUtil.onActivityResult(requestCode, resultCode, data){
            smsViewModel.receiveSmsCode(it)
        }
    }

    override fun handleIntent(intent: Intent) {
        SmsVerifyUtil.handleSmsIntent(this , intent)
    }

    /**
     * Unregisters before super.onDestroy, while the activity context is still valid.
     */
    override fun onDestroy() {
        receiver?.let {
            SmsVerifyUtil.unregisterReceiver(it , this)
        }
        super.onDestroy()
    }

    private fun initBundleValue(bundle: Bundle?) {
        // A null bundle leaves the current values unchanged.
        bundle?.run {
            canBackPressed = getBoolean(CAN_BACK_PRESSED_KEY, true)

            // Every bundle that holds a param also writes its appId, so Setting reflects the last
            // bundle read.
            useParam = getParcelable<VisitBindUseParam>(PARAM_KEY)?.apply {
                saveAppId(this)
            }
        }
    }

    private fun saveAppId(visitBindUseParam: VisitBindUseParam){
        // Setting comes from Koin under the BACKEND2_SETTING qualifier and is changed in place.
        val setting = getKoin().get<Setting>(BACKEND2_SETTING)
        setting.appId = visitBindUseParam.appId
    }

    /**
     * There are three cases: the flag is false and the press is swallowed; the delegate claims it
     * through dealBackPressedSelf and handles it; otherwise the activity's default back behaviour
     * runs.
     */
    override fun onBackPressed() {
        if (!canBackPressed)
            return
        else if (this.iDealBackPressed != null && (this.iDealBackPressed?.dealBackPressedSelf() == true)){
            iDealBackPressed?.onBackPressed()
        }
        else
            super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Routes the home arrow through onBackPressed so that the same gate applies.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setBackPressedFlag(canDoIt: Boolean) {
        canBackPressed = canDoIt
        // Also writes the flag into the intent bundle, so a later initBundleValue of that bundle
        // reads the same value.
        intent?.getBundleExtra(BUNDLE_KEY)?.run {
            putBoolean(CAN_BACK_PRESSED_KEY , canDoIt)
        }
    }

    override fun getDealBackPressed(): IDealBackPressed? {
        return iDealBackPressed
    }

    override fun setDealBackPressed(deal: IDealBackPressed?) {
        iDealBackPressed = deal
    }

    override fun getCellphoneBindStyle(): VisitRegisterStyleSetting {
        return useParam?.visitRegisterStyleSetting ?: VisitRegisterStyleSetting.Builder().build()
    }

    override fun getVerifyCodeStyle(): VerifyCodeStyleSetting {
        return useParam?.verifyCodeStyleSetting ?: VerifyCodeStyleSetting.Builder().build()
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }
}
