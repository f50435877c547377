/*
 * Static helpers for the login library: hashing a string to MD5 hex, checking whether a network is
 * connected, sorting a login account into email or phone, building OkHttp requests, and building
 * state-based backgrounds and text colors for buttons and edit texts. All of them live in the
 * companion object and keep no shared state, so they can be called in any order. The button
 * helpers come in pairs: one overload takes raw resource ids, and the other reads those ids from a
 * ButtonStyleSetting and delegates. Drawables loaded from resources are mutated before recoloring,
 * and when a shape is missing or is not a GradientDrawable, an empty drawable is returned instead.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginInputAction
import java.io.File
import java.security.MessageDigest
import java.util.regex.Pattern
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The private constructor allows no instances, so every helper is called through the class, as in
 * Tools.md5(...).
 */
class Tools private constructor() {

    companion object {

        /**
         * Hashes the UTF-8 bytes of the input and returns the 16-byte digest as 32 lowercase hex
         * characters. An empty string still yields a full 32-character hash.
         */
        fun md5(oriString : String): String {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            md5.update(oriString.toByteArray())
            val bytes: ByteArray = md5.digest()
            val sb = StringBuffer()
            for (byte in bytes) {
                // Masking with 0xFF turns the signed byte into 0..255. Without it, byte -1 would
                // format as "ffffffff" instead of "ff". The %02x pads small values, so byte 10
                // becomes "0a" and every byte gives exactly two characters.
                val str: String = String.format("%02x", byte.toInt() and 0xFF)
                sb.append(str)
            }
            return sb.toString()
        }

        /**
         * Uses the default active network. When there is none, activeNetworkInfo is null and the
         * result is false; otherwise it reports whether that network is connected.
         */
        fun isConnected(context : Context): Boolean {
            val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: NetworkInfo? = cm.activeNetworkInfo
            return if (info == null) {
                false
            } else {
                info.isConnected
            }
        }

        fun checkLoginType(account: String, password: String): LoginInputAction {
            return if (account.isNotEmpty() && password.isNotEmpty()) {
                when {
                    isEmail(account) -> {
                        LoginInputAction.EmailLogin(account, password)
                    }
                    isPhone(account) -> {
                        LoginInputAction.PhoneLogin(account, password)
                    }
                    else -> {
                        LoginInputAction.WrongArgument(EventCode.WRONG_ACCOUNT_OR_PASSWORD)
                    }
                }
            } else {
                LoginInputAction.WrongFormat(EventCode.WRONG_FORMAT)
            }
        }

        /**
         * matches() requires the whole input to fit the pattern, so an address with extra text
         * around it fails. The pattern parameter lets a caller supply its own rule.
         */
        fun isEmail(
            account: CharSequence,
            pattern: Pattern = android.util.Patterns.EMAIL_ADDRESS
        ): Boolean {
            return pattern.matcher(account).matches()
        }

        /**
         * Also a whole-string match, against Android's PHONE pattern by default. That pattern
         * accepts digit runs with separators such as spaces, dashes or dots, not only bare digits.
         */
        fun isPhone(
            account: CharSequence,
            pattern: Pattern = android.util.Patterns.PHONE
        ): Boolean {
            return pattern.matcher(account).matches()
        }

        /**
         * Only builds the request; a caller must pass it to an OkHttpClient to send it.
         */
        fun httpGet(url: String): Request {
            return Request.Builder().url(url).build()
        }

        /**
         * The param string is sent as the body exactly as given, labelled as UTF-8 JSON; its
         * content is not checked.
         */
        fun httpPut(url: String, param: String): Request {
            val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody = param.toRequestBody(mediaType)
            return Request.Builder().url(url).put(requestBody).build()
        }

        /**
         * Builds a form-urlencoded body, and FormBody encodes each key and value. A HashMap has no
         * fixed iteration order, so the order of fields in the body may vary between calls.
         */
        fun httpPost(url: String, param: HashMap<String, String>): Request {
            val builder = FormBody.Builder()
            param.forEach { (key, value) ->
                builder.add(key, value)
            }
            return Request.Builder().url(url).post(builder.build()).build()
        }

        fun httpPost(
            url: String,
            param: HashMap<String, String>,
            files: HashMap<String, File>
        ): Request {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            param.forEach { (key, value) ->
                builder.addFormDataPart(key, value)
            }
            files.forEach { (key, file) ->
                val fileBody = file.asRequestBody("image/*".toMediaType())
                builder.addFormDataPart(key, file.name, fileBody)
            }
            return Request.Builder().url(url).post(builder.build()).build()
        }

        /**
         * Resolves a color resource id to an ARGB int through ContextCompat, which takes the
         * context's theme into account.
         */
        fun getXmlColorResource(@ColorRes resId: Int, context : Context): Int {
            return ContextCompat.getColor(context, resId)
        }

        /**
         *  Settable Preloaded Button's Background Color
         *
         *  - Background Color (enabled, pressed, disabled)
         *  - Border Color (skipped when android.R.color.transparent)
         *  - Border Width
         */
        fun getRequestButtonBackground(
            context: Context,
            backgroundColorResId: Int,
            backgroundActiveColorResId : Int,
            backgroundUnableColorResId: Int,
            enableBorderColor: Int,
            activeBorderColor: Int,
            unableBorderColor: Int,
            unableBorderWidthResId: Int
        ): StateListDrawable {
            // mutate() gives this drawable its own state, so the setColor and setStroke calls
            // below do not recolor other drawables loaded from the same resource. The safe cast
            // yields null if the shape is not a GradientDrawable.
            val enableDrawable = (ContextCompat.getDrawable(context, R.drawable.shape_send_request_button_enable_background)
            ?.mutate() as? GradientDrawable)


            val activeDrawable = (ContextCompat.getDrawable(context, R.drawable.shape_send_request_button_active_background)
                ?.mutate() as? GradientDrawable)


            val unableDrawable = (ContextCompat.getDrawable(context, R.drawable.shape_send_request_button_unable_background)
                ?.mutate() as? GradientDrawable)

            // If any of the three shapes is missing or of another type, an empty StateListDrawable
            // is returned, so the button has no background in any state.
            if (enableDrawable != null && activeDrawable != null && unableDrawable != null) {

                // This one width is used for all three borders. getDimension returns pixels as a
                // float, and toInt() truncates it, so 1.5px becomes 1.
                val borderWidth = context.resources.getDimension(unableBorderWidthResId).toInt()

                enableDrawable.setColor(getXmlColorResource(backgroundColorResId, context))

                // The border color is compared with the transparent resource id itself. When they
                // are equal, setStroke is skipped and any stroke defined in the shape XML stays as
                // it is.
                if (enableBorderColor != android.R.color.transparent) {
                    enableDrawable.setStroke(borderWidth, ColorStateList.valueOf(getXmlColorResource(enableBorderColor, context)))
                }

                activeDrawable.setColor(getXmlColorResource(backgroundActiveColorResId, context))

                if (activeBorderColor != android.R.color.transparent) {
                    activeDrawable.setStroke(borderWidth, ColorStateList.valueOf(getXmlColorResource(activeBorderColor, context)))
                }

                unableDrawable.setColor(getXmlColorResource(backgroundUnableColorResId, context))

                if (unableBorderColor != android.R.color.transparent) {
                    unableDrawable.setStroke(borderWidth, ColorStateList.valueOf(getXmlColorResource(unableBorderColor, context)))
                }

                // A StateListDrawable uses the first entry whose states all match, in the order
                // they were added. An enabled, pressed button gets the active shape, and an
                // enabled, unpressed one gets the enable shape. Both of these entries require
                // state_enabled, so a disabled button falls through to the unable shape.
                return StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), activeDrawable
                    )
                    addState(
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), enableDrawable
                    )
                    addState(intArrayOf(-android.R.attr.state_enabled), unableDrawable)
                }
            } else {
                return StateListDrawable()
            }

        }


        /**
         * Delegates with the setting's fields. borderWidth must be a dimension resource id,
         * because it is resolved with getDimension.
         */
        fun getRequestButtonBackground(
            context: Context,
            buttonStyleSetting: ButtonStyleSetting
        ) = getRequestButtonBackground(
            context = context,
            backgroundColorResId = buttonStyleSetting.enableBackgroundColor,
            backgroundActiveColorResId = buttonStyleSetting.activeBackgroundColor,
            backgroundUnableColorResId = buttonStyleSetting.unableBackgroundColor,
            enableBorderColor = buttonStyleSetting.enableBorderColor,
            activeBorderColor = buttonStyleSetting.activeBorderColor,
            unableBorderColor = buttonStyleSetting.unableBorderColor,
            unableBorderWidthResId = buttonStyleSetting.borderWidth
        )


        /**
         * Builds the same pressed and unpressed entries but no disabled entry and no stroke
         * changes. A disabled view matches no state, so no background is drawn for it.
         */
        fun getCanActiveButtonBackground(context: Context,
                                         backgroundColorResId: Int,
                                         backgroundActiveColorResId : Int,): StateListDrawable{
            val enableDrawable = (ContextCompat.getDrawable(context, R.drawable.shape_send_request_button_enable_background)
                ?.mutate() as? GradientDrawable)


            val activeDrawable = (ContextCompat.getDrawable(context, R.drawable.shape_send_request_button_active_background)
                ?.mutate() as? GradientDrawable)

            if (enableDrawable != null && activeDrawable != null) {

                enableDrawable.setColor(getXmlColorResource(backgroundColorResId, context))

                activeDrawable.setColor(getXmlColorResource(backgroundActiveColorResId, context))

                return StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), activeDrawable
                    )
                    addState(
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), enableDrawable
                    )
                }
            } else {
                return StateListDrawable()
            }
        }

        /**
         *  Settable Preloaded Button's Text Color
         *
         *  - Pressed Text Color
         *  - Normal Text Color
         *  - Disabled Text Color
         */
        fun getRequestButtonTextColor(
            context: Context,
            normalTextColor: Int,
            activeTextColor : Int,
            unableTextColor: Int
        ): ColorStateList {
            // Each state set here pairs by index with the colors array below, and the first set
            // that matches wins.
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_enabled, // enabled
                    android.R.attr.state_pressed // pressed
                ),
                intArrayOf(
                    android.R.attr.state_enabled, // enabled
                    -android.R.attr.state_pressed // unpressed
                ),
                intArrayOf(-android.R.attr.state_enabled)
            )

            // The colors follow the state order, not the parameter order: the pressed color comes
            // first, then the normal color, then the disabled color. Changing either array means
            // changing the other to match.
            val colors = intArrayOf(
                getXmlColorResource(activeTextColor, context),
                getXmlColorResource(normalTextColor, context),
                getXmlColorResource(unableTextColor, context)
            )
            return ColorStateList(states, colors)
        }

        /**
         * Maps enableTextColor to the normal, unpressed color.
         */
        fun getRequestButtonTextColor(
            context: Context,
            buttonStyleSetting: ButtonStyleSetting
        ) = getRequestButtonTextColor(
            context = context,
            normalTextColor =  buttonStyleSetting.enableTextColor,
            activeTextColor = buttonStyleSetting.activeTextColor,
            unableTextColor =  buttonStyleSetting.unableTextColor
        )



        fun getCanActiveButtonTextColor(context: Context,
                                        normalTextColor: Int,
                                        activeTextColor : Int,): ColorStateList{
            // There is no disabled entry here. A disabled view falls back to the list's default
            // color, which is the first entry, the pressed color, because no empty state set is
            // given.
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_enabled, // enabled
                    android.R.attr.state_pressed // pressed
                ),
                intArrayOf(
                    android.R.attr.state_enabled, // enabled
                    -android.R.attr.state_pressed // unpressed
                ),
            )
            val colors = intArrayOf(
                getXmlColorResource(activeTextColor, context),
                getXmlColorResource(normalTextColor, context),
            )
            return ColorStateList(states, colors)
        }

        /**
         * Delegates with the setting's enable and active text colors; the setting's disabled text
         * color is not used.
         */
        fun getCanActiveButtonTextColor(
            context: Context,
            buttonStyleSetting: ButtonStyleSetting
        ) = getCanActiveButtonTextColor(
            context = context,
            normalTextColor =  buttonStyleSetting.enableTextColor,
            activeTextColor = buttonStyleSetting.activeTextColor,
        )

        /**
         *  Settable EditText's Background Color
         *  For Example:
         *      val emailBackgroundDrawable = Tools.getEditTextBackgroundDrawable(
         *          context = this,
         *          backgroundShapeResId = R.drawable.shape_edit_text_focus_in_background,
         *          backgroundColorResId = R.color.white
         *      ).also {
         *          et_email.background = it
         *      }
         */
        fun getEditTextBackgroundDrawable(
            context: Context,
            backgroundShapeResId: Int,
            backgroundColorResId: Int
        ): GradientDrawable {
            (ContextCompat.getDrawable(context, backgroundShapeResId)
                ?.mutate() as? GradientDrawable)?.also { ColorStateList ->
                ColorStateList.setColor(
                    getXmlColorResource(
                        backgroundColorResId,
                        context
                    )
                )
            }?.also {
                // This return leaves the whole function with the recolored drawable. The lambda
                // parameter named ColorStateList above is the GradientDrawable itself. The elvis
                // branch runs only when the shape is missing or not a GradientDrawable, and it
                // returns a new, blank GradientDrawable.
                return it
            } ?: return GradientDrawable()
        }

        /**
         *  Settable EditText's Border Color and Border Width
         *
         *  Only applies when the view's background is a GradientDrawable.
         */
        fun setEditTextBorderColorAndWidth(
            resources: Resources,
            context: Context,
            view: View,
            @ColorRes borderColor: Int,
            @DimenRes borderWidth: Int
        ) {
            (view.background.mutate() as? GradientDrawable)?.also { gradientDrawable ->

                gradientDrawable.setStroke(
                    resources.getDimension(borderWidth).toInt(),
                    getXmlColorResource(
                        borderColor,
                        context
                    )
                )
            }
        }

    }

}
