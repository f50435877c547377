package com.privovio.loginlibrary.module.sms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.Locale
import java.util.regex.Pattern

/**
 * Sms 驗證 Util
 *
 * @property verifyCodePattern Pattern
 */
class SmsVerifyUtil {
    companion object {
        /**
         * 抓簡訊用的 requestCode
         */
        private const val SMS_CONSENT_REQUEST_CODE: Int = 412

        /**
         * 用來找驗證碼 pattern
         */
        private val verifyCodePattern: Pattern = Pattern.compile("""\d{6,}""")

        /**
         * 註冊手機 Sms 監聽器
         * @param handler IHandleSmsBroadcast
         */
        fun registerSmsConsentReceiver(handler: IHandleSmsBroadcast) {
            // A null sender lets the consent prompt accept a message from any number.
            SmsRetriever.getClient(handler.activity as Activity).startSmsUserConsent(null)
        }

        /**
         * 註冊 Receiver 監聽
         * @param handler IHandleSmsBroadcast
         * @return SmsMessageConsentReceiver
         */
        fun registerReceiver(handler: IHandleSmsBroadcast): SmsMessageConsentReceiver {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            val smsMessageConsentReceiver = SmsMessageConsentReceiver()
            smsMessageConsentReceiver.setHandlerCallback(handler)
            // Requiring the SmsRetriever send permission limits which senders can deliver this
            // broadcast to the receiver.
            handler.activity.registerReceiver(
                smsMessageConsentReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
            return smsMessageConsentReceiver
        }

        /**
         * 移除 Receiver 監聽
         * @param receiver SmsMessageConsentReceiver
         * @param activity Activity
         */
        fun unregisterReceiver(receiver: SmsMessageConsentReceiver, activity: Activity) {
            // The callback is cleared before unregistering so a late broadcast cannot reach the
            // handler. Unregistering a receiver that is not registered throws.
            receiver.setHandlerCallback(null)
            activity.unregisterReceiver(receiver)
        }

        /**
         * 跳出 Dialog 詢問是否同意
         * @param fragment Fragment
         * @param intent Intent
         */
        fun handleSmsIntent(fragment: Fragment, intent: Intent) {
            fragment.startActivityForResult(intent, SMS_CONSENT_REQUEST_CODE)
        }

        /**
         * 跳出 Dialog 詢問是否同意
         * @param activity Activity
         * @param intent Intent
         */
        fun handleSmsIntent(activity: Activity, intent: Intent) {
            activity.startActivityForResult(intent, SMS_CONSENT_REQUEST_CODE)
        }

        /**
         * Activity Result 監聽是否同意， true 表示給予同意
         * @param requestCode Int
         * @param resultCode Int
         * @param data Intent?
         * @param onReceiveCode Function1<String, Unit>
         * @return Boolean
         */
        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            onReceiveCode: ((String) -> Unit)
        ): Boolean {
            // True means the result belonged to the SMS consent request and was consumed. It does
            // not mean a code was found or that the user agreed.
            return if (requestCode == SMS_CONSENT_REQUEST_CODE) {
                dealConsentResult(resultCode = resultCode, data = data, onReceiveCode = onReceiveCode)
                true
            } else {
                false
            }
        }

        /**
         * 解析是否同意取得簡訊上的驗證碼
         * @param resultCode Int
         * @param data Intent?
         * @param onReceiveCode Function1<String, Unit>
         */
        private fun dealConsentResult(resultCode: Int, data: Intent?, onReceiveCode: ((String) -> Unit)) {
            // If the user declines or there is no data, onReceiveCode is not called. Once
            // accepted, it is called even when the code is an empty string.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val messageBody: String? = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                val verifyCode: String = parseOneTimeCode(messageBody)
                onReceiveCode.invoke(verifyCode)
            }
        }

        /**
         * 解析驗證碼
         * @param message String?
         * @return String
         */
        private fun parseOneTimeCode(message: String?): String {
            if (message == null) {
                return ""
            }
            // Lowercasing is used only for the keyword check; the digit search runs on the
            // original message.
            val lowerMessage = message.toLowerCase(Locale.TAIWAN)

            // 必須要有指定關鍵字才比對
            if (lowerMessage.contains("acmefinance").not()) {
                return ""
            }

            var code: String? = ""
            // Takes the first run of six or more digits. For example, "acmefinance 12345 code
            // 6543210" yields "6543210", and shorter runs are skipped.
            val matcher = verifyCodePattern.matcher(message)
            if (matcher.find()) {
                code = matcher.group()
            }

            return code ?: ""
        }
    }
}
