/*
 * Runs the login screen, which offers Facebook, Google and the login library's own account page,
 * plus a terms-of-service link. When the base class reports success and the access token has at
 * least five characters, the view model loads user info. A known user then has the Firebase push
 * token uploaded, and JumpHelper picks the next screen. An unknown user is sent to
 * TakeNameActivity.
 */
package com.privovio.knowledgeking.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.privovio.knowledgeking.databinding.ActivityLoginBinding
import com.privovio.knowledgeking.jump.JumpHelper
import com.privovio.knowledgeking.webview.WebViewActivity
import com.privovio.xlogin.XLoginHelper
import com.privovio.xlogin.base.BaseLoginActivity
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseLoginActivity() {

    private lateinit var binding: ActivityLoginBinding

    companion object {
        fun newIntent(context: Context) = Intent(context, LoginActivity::class.java)

        /**
         * The parcel form holds only a marker int: writeToParcel writes 1, and createFromParcel
         * reads it, discards it and returns a new LoginActivity, so no field such as binding is
         * carried across.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoginActivity> = object : Parcelable.Creator<LoginActivity> {
            override fun createFromParcel(parcel: Parcel): LoginActivity {
                parcel.readInt()
                return LoginActivity()
            }

            override fun newArray(size: Int): Array<LoginActivity?> {
                return arrayOfNulls(size)
            }
        }
    }

    private val viewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView and observe both touch binding, so binding must be inflated and set as content
        // before either runs; otherwise the lateinit access throws.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observe()
    }

    /**
     * Both observers are registered with this activity as lifecycle owner. The flow runs
     * getUserInfo, then isUserInfo, then either putUserToken and isPushTokenSuccess or
     * TakeNameActivity. Every path that leaves the screen calls finish, so the login screen does
     * not stay on the back stack.
     */
    private fun observe() {
        viewModel.isUserInfo.observe(this) {
            if (it) {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    viewModel.putUserToken(token)
                }
            } else {
                startActivity(TakeNameActivity.newIntent(this))
                finish()
            }
        }
        viewModel.isPushTokenSuccess.observe(this) {
            if (it) {
                // JumpHelper builds the Intent and this callback starts it; finish is called as
                // soon as startFromIntent returns.
                JumpHelper().startFromIntent(this) {
                    startActivity(it)
                }
                finish()
            }
        }
    }

    override fun loginSuccessCallback() {
        //登入成功
        if (XLoginHelper.getAccessToken().length >= 5) {
            viewModel.getUserInfo()
        }
    }

    override fun loginFailCallback(errorMessage: String) {
        //登入失敗
    }

    override fun autoLoginFailCallback() {
        //自動登入失敗
    }

    private fun initView() {
        binding.constraintLayoutFacebook.setOnClickListener {
            startFbLogin()
        }
        binding.constraintLayoutGoogle.setOnClickListener {
            startGoogleLogin()
        }
        binding.constraintLayoutCmoney.setOnClickListener {
            // The activity is passed twice, once as the Context and once as the IDealLoginSuccess
            // that getLoginIntent takes.
            startCmLogin(getLoginIntent(this, this))
        }
        binding.textViewTermsOfService.setOnClickListener {
            val url = "https://www.app.example/member/tos.aspx"
            val title = "服務條款"
            startActivity(WebViewActivity.newIntent(context = this, url = url, title = title))
        }
    }

    //鎖住手機返回鍵
    override fun onBackPressed() {}

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
