/*
 * Collects a cellphone number for a plain member binding, asks the view model to send an SMS code,
 * and moves on to the verification screen. onCreate inflates the binding, sets up the views and
 * then observes the view model. The typed number reaches viewModel.getSms from either the keyboard
 * Done action or the next-step button. The reply on getSmsResponse either shows an alert or logs
 * an event and opens the verify screen. When that screen returns RESULT_OK, this screen passes the
 * result to its own caller and closes.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityMemberBindCellphoneInputLoginlibraryBinding
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.view.bind.cellphone.input.data.InputResponse
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.web.WebActivity
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.UnknownHostException

/**
 * 普通綁定手機號碼輸入頁面
 */
class MemberBindCellphoneInputActivity : AppCompatActivity() {
    companion object {
        /**
         * 創建 [MemberBindCellphoneInputActivity] 所需要用的 [Intent]
         * @param context
         * @return Intent
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MemberBindCellphoneInputActivity::class.java)
        }

        //跳转[MemberBindCellphoneVerifyActivity] 頁面
        private const val REQUEST_CODE_VERIFY = 301
    }

    /**
     * Assigned in onCreate before any init helper runs; every helper reads it, so they must stay
     * after the inflate call.
     */
    private lateinit var binding: ActivityMemberBindCellphoneInputLoginlibraryBinding
    /**
     * Koin resolves the view model lazily on first access, scoped to this activity.
     */
    private val viewModel by viewModel<MemberBindCellphoneInputViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberBindCellphoneInputLoginlibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping any empty area of the root view closes the soft keyboard.
        binding.root.setOnClickListener {
            hideKeyBoard()
        }
        initToolbar()
        initCountryCodeSpinner()
        initEditText()
        initNextStepButton()
        initTermsOfServiceAndPrivacyPolicy()

        // Registered last so the views already exist; the observer is bound to this activity's
        // lifecycle.
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful verify result for this request code is forwarded; a cancel leaves this
        // screen open so the user can retry.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_VERIFY){
            setResult(resultCode)
            finishAfterTransition()
        }
    }

    /**
     * 初始化 toolbar 設定
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbarInclude.normalToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarInclude.normalToolbar.setNavigationOnClickListener {
            finishAfterTransition()
        }
    }

    /**
     * 設置國家代碼選單
     */
    private fun initCountryCodeSpinner() {
        val countryCodeStringArray = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        // Drawables are read by the same index as the country code strings, so the two arrays are
        // expected to line up.
        val countryCodeDrawableTypedArray = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val countryCodeDrawableResArrayList = arrayListOf<Drawable>()
        for (countryCodeIndex in countryCodeStringArray.indices) {
            // An entry whose drawable is null is not added, which makes the list shorter than the
            // string array.
            countryCodeDrawableTypedArray.getDrawable(countryCodeIndex)?.let { countryCodeDrawableResArrayList.add(it) }
        }
        // Recycled after the loop, so the listener below cannot reuse this array and obtains its
        // own.
        countryCodeDrawableTypedArray.recycle()

        val countryCodeAdapter = CustomSpinnerAdapter(
            this,
            R.layout.textview_countrycode_spinner_item_loginlibrary,
            android.R.id.text1,
            countryCodeStringArray,
            countryCodeDrawableResArrayList
        )
        countryCodeAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.cellphoneCountryCodeSpinner.adapter = countryCodeAdapter
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A fresh TypedArray is taken on each selection, and the drawable at the selected
                // position becomes the left icon of the shown item.
                val countryCodeDrawableTypedArrayInner =
                    resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
                val drawable = countryCodeDrawableTypedArrayInner.getDrawable(position)
                (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                countryCodeDrawableTypedArrayInner.recycle()
            }
        }
        // Posted so it runs after layout; read earlier, the spinner width would still be 0.
        binding.cellphoneCountryCodeSpinner.post {
            val width: Int = (binding.cellphoneCountryCodeSpinner.width)
            val spinnerSelectedView =  binding.cellphoneCountryCodeSpinner.selectedView
            spinnerSelectedView?.let {
                // The shown item and the dropdown both get the spinner's full width.
                it.layoutParams?.width = width
            }
            binding.cellphoneCountryCodeSpinner.dropDownWidth = width
        }
        // With only one country code there is nothing to choose, so the spinner is disabled.
        if (countryCodeStringArray.size == 1) binding.cellphoneCountryCodeSpinner.isEnabled = false
    }

    /**
     * 初始化手機行動裝置輸入欄位
     */
    private fun initEditText() {
        binding.cellphoneAccountEditText.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                // The Done key sends the same request as the button, whether or not the button is
                // enabled.
                EditorInfo.IME_ACTION_DONE -> {
                    viewModel.getSms(v.text.toString())
                    true
                }
                else -> false
            }
        }
        binding.cellphoneAccountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only for non-blank text; for example, "   " keeps it
                // disabled.
                binding.nextStepSendRequestButton.isEnabled = !s.isNullOrBlank()
            }
        })
    }

    /**
     * 初始化Next Step 按鈕監聽
     */
    private fun initNextStepButton() {
        binding.nextStepSendRequestButton.setOnClickListener {
            // The raw text is sent as typed, untrimmed.
            viewModel.getSms(binding.cellphoneAccountEditText.text.toString())
        }
    }

    /**
     * 設定服務條款頁面和隱私權政策頁面
     */
    private fun initTermsOfServiceAndPrivacyPolicy() {
        // 服務條款
        binding.termsOfServiceTextView.setOnClickListener {
            // Opens the in-app web page with the URL and title from string resources.
            startActivity(
                WebActivity.createIntent(
                    this,
                    getString(R.string.loginlibrary_service_policy_url),
                    getString(R.string.loginlibrary_service_web_page_title)
                )
            )
        }

        // 隱私權政策
        binding.privacyPolicyTextView.setOnClickListener {
            startActivity(
                WebActivity.createIntent(
                    this,
                    getString(R.string.loginlibrary_privacy_policy_url),
                    getString(R.string.loginlibrary_privacy_web_page_title)
                )
            )
        }
    }

    /**
     * 設置Observe
     */
    private fun observeViewModel() {
        viewModel.getSmsResponse.observe(this) {
            when (it) {
                is InputResponse.Failed -> {
                    // Server and format exceptions show their own message, an unknown host shows
                    // the network error text, and any other throwable shows the generic server
                    // error.
                    val alertMessage = when (it.throwable) {
                        is ServerException -> it.throwable.message
                        is CellPhoneFormatException -> it.throwable.message
                        is UnknownHostException -> {
                            getString(R.string.loginlibrary_network_error)
                        }
                        else -> getString(R.string.loginlibrary_server_error)
                    }
                    // The confirm button has an empty handler, so it only dismisses the dialog.
                    AlertDialog.Builder(this)
                        .setMessage(alertMessage)
                        .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ -> }
                        .show()
                }
                is InputResponse.Success -> {
                    // The event is logged before navigation, once per success emission.
                    LoggerAdapter.logEvent(Write.phoneNumberForGeneralBind())
                    goToVerify(it.cellphone)
                }
            }
        }
    }

    /**
     * 跳转[MemberBindCellphoneVerifyActivity] 輸入驗證碼頁面
     */
    private fun goToVerify(cellphone:String){
        // The request code lets onActivityResult recognise the verify screen's result.
        startActivityForResult(MemberBindCellphoneVerifyActivity.createIntent(this,cellphone), REQUEST_CODE_VERIFY)
    }
}
