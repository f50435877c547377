/*
 * Runs the launch screen and decides where the user goes after app start. onCreate reads a
 * connectivity flag from the Koin scope. If it is false, a blocking alert is shown and nothing
 * else loads; otherwise observe() subscribes to two LiveData values of the view model. The app
 * status either shows an update or maintenance dialog or goes on to viewModel.getUserInfo(). The
 * user-info result then sends the user to a jump target, the name screen, the login screen, or one
 * retry. resultLauncher receives the return from the browser and loads user info again unless the
 * status still blocks.
 */
package com.privovio.knowledgeking.view.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.privovio.knowledgeking.databinding.ActivityLaunchBinding
import com.privovio.knowledgeking.di.CONNECT_STATUS
import com.privovio.knowledgeking.jump.JumpHelper
import com.privovio.knowledgeking.notification.PushNotificationPayload
import com.privovio.knowledgeking.utils.openBrowser
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.launch.data.AppStatus
import com.privovio.knowledgeking.view.login.LoginActivity
import com.privovio.knowledgeking.view.login.TakeNameActivity
import com.privovio.xlogin.XLoginHelper
import com.privovio.xlogin.base.BaseLoginActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class LaunchActivity : BaseLoginActivity() {

    private lateinit var binding: ActivityLaunchBinding

    /**
     * Fires when the browser opened by openBrowser returns. Under FORCE_UPDATE or MAINTAIN it does
     * nothing, so the user stays on this screen. Any other status, including SUGGEST_UPDATE,
     * continues to load user info.
     */
    internal val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (viewModel.appStatus.value) {
                AppStatus.FORCE_UPDATE, AppStatus.MAINTAIN -> {}
                else -> {
                    viewModel.getUserInfo()
                }
            }
        }


    internal val viewModel by viewModel<LaunchViewModel>()


    /**
     * 第一次 service error 不 toast，先 logout 清除 refresh token 後重新取得
     */
    private var isFirstServiceError = true

    companion object {
        const val FOREGROUND_NOTIFICATION_PAYLOAD = "foreground_notification_payload"

        @JvmField
        val CREATOR: Parcelable.Creator<LaunchActivity> = object : Parcelable.Creator<LaunchActivity> {
            override fun createFromParcel(parcel: Parcel): LaunchActivity {
                parcel.readInt()
                return LaunchActivity()
            }

            override fun newArray(size: Int): Array<LaunchActivity?> {
                return arrayOfNulls(size)
            }
        }

        fun createIntent(context: Context, pushNotificationPayload: PushNotificationPayload): Intent {
            return Intent(context, LaunchActivity::class.java).apply {
                putExtra(FOREGROUND_NOTIFICATION_PAYLOAD, pushNotificationPayload)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag is looked up by the CONNECT_STATUS qualifier. When it is false, observe() is
        // never called, so neither the app status nor user info is ever requested.
        val connectStatus = getKoinScope().get<Boolean>(CONNECT_STATUS)
        if (connectStatus) {
            observe()
        } else {
            showNoConnectAlert()
        }
    }

    /**
     * 顯示無法連線警告
     */
    private fun showNoConnectAlert() {
        AlertDialog.Builder(this)
            .setTitle("網路連線失敗")
            .setCancelable(false)
            .setMessage("伺服器無法連線，請確認後再嘗試！")
            .setNegativeButton("了解") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun observe() {
        viewModel.appStatus.observe(this) { appStatus ->
            when (appStatus) {
                // Only a negative button is set and the dialog cannot be cancelled, so the store
                // link is the only way out. The return then passes through resultLauncher, which
                // ignores it.
                AppStatus.FORCE_UPDATE -> showAppStatusAlert(
                    appStatus = appStatus,
                    negativeButtonString = "前往更新",
                    onNegativeClickEvent = {
                        openBrowser("https://play.google.com/store/apps/details?id=com.privovio.knowledgeking", resultLauncher)
                    }
                )

                // Cancel continues startup directly. Update opens the store, and resultLauncher
                // loads user info when the user comes back.
                AppStatus.SUGGEST_UPDATE -> showAppStatusAlert(
                    appStatus = appStatus,
                    negativeButtonString = "取消",
                    positiveButtonString = "更新",
                    onNegativeClickEvent = {
                        viewModel.getUserInfo()
                    },
                    onPositiveClickEvent = {
                        openBrowser("https://play.google.com/store/apps/details?id=com.privovio.knowledgeking", resultLauncher)
                    },
                )

                // Only a positive button with an empty action is set, so the dialog closes and
                // startup goes no further.
                AppStatus.MAINTAIN -> showAppStatusAlert(
                    appStatus = appStatus,
                    positiveButtonString = "了解"
                )

                else -> {
                    // Every other status skips the dialog and goes straight to loading user info.
                    viewModel.getUserInfo()
                }
            }
        }

        // The branches are checked in order and the first match wins. For example, (true, true)
        // while logged in opens the jump target, (true, false) while logged in opens the name
        // screen, and (false, true) with an access token of at least 10 characters takes the retry
        // path.
        viewModel.isUserInfo.observe(this) { pair ->
            val jumpHelper = JumpHelper().setIntent(intent)
            val isRefreshTokenSuccessOrEmpty = pair.first
            val isExistName = pair.second
            when {
                isRefreshTokenSuccessOrEmpty && isExistName && XLoginHelper.isLogin() -> {
                    JumpHelper().startFromIntent(this) {
                        startActivity(it)
                    }
                    // Finishing after each navigation keeps the launch screen out of the back
                    // stack.
                    finishAfterTransition()
                }

                !isExistName && XLoginHelper.isLogin() -> {
                    startActivity(
                        TakeNameActivity.newIntent(this)
                    )
                    finishAfterTransition()
                }

                // The first failure logs out to clear the tokens and asks the view model to
                // refresh, which emits again into this observer. A later failure only shows a
                // toast and stays on this screen.
                !isRefreshTokenSuccessOrEmpty && XLoginHelper.getAccessToken().length >= 10 -> {
                    if (isFirstServiceError) {
                        isFirstServiceError = false
                        XLoginHelper.logOut(this)
                        viewModel.refresh()
                    } else {
                        toast("發生錯誤請稍後再試")
                    }
                }

                else -> {
                    // Reached when not logged in, or when the refresh failed with an access token
                    // shorter than 10 characters.
                    startActivity(LoginActivity.newIntent(this))
                    finishAfterTransition()
                }
            }
        }
    }

    private fun showAppStatusAlert(
        appStatus: AppStatus,
        negativeButtonString: String? = null,
        positiveButtonString: String? = null,
        onNegativeClickEvent: () -> Unit = {},
        onPositiveClickEvent: () -> Unit = {},
    ) {
        val title = appStatus.title
        val message = appStatus.message
        // When both texts are null, no dialog appears and nothing else is triggered for that
        // status, so startup stops here.
        if (title == null && message == null) return

        val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)

        // Each button is added only when its label is non-null, which lets callers choose one or
        // two buttons through the defaults.
        negativeButtonString?.let {
            builder.setNegativeButton(it) { _, _ ->
                onNegativeClickEvent.invoke()
            }
        }

        positiveButtonString?.let {
            builder.setPositiveButton(it) { _, _ ->
                onPositiveClickEvent.invoke()
            }
        }

        builder.show()
    }

    override fun loginSuccessCallback() {
    }

    override fun loginFailCallback(errorMessage: String) {
    }

    override fun autoLoginFailCallback() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
