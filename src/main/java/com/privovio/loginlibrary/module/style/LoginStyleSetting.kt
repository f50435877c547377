/*
 * Holds the resource IDs and flags that style a login page and a first-use page, and passes them
 * between Android components as a Parcelable. Callers get an instance only through the nested
 * Builder. The Builder starts from library defaults, lets setters overwrite single values, and
 * assembles the immutable object in build(). Any setter that changes a value also clears a flag,
 * so the result reports isDefault as false. writeToParcel and the private Parcel constructor must
 * keep the same field order, because values are written and read by position with no keys.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.CheckResult
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.privovio.loginlibrary.R

import kotlin.ReplaceWith

/**
 * 登入所需套件外型顯示 setting
 */
class LoginStyleSetting private constructor(
    internal val backgroundImgResId: Int,
    internal val topBackgroundImgResId: Int,
    internal val topAppLogoImgResId: Int,
    internal val editTextBackgroundColor: Int,
    internal val editTextTextColor: Int,
    internal val editTextHintColorLogin: Int,
    internal val editTextBorderColor: Int,
    internal val editTextBorderWidth: Int,
    internal val editTextLoginAccountStartNoInputDrawable: Int,
    internal val editTextLoginAccountStartActiveDrawable: Int,
    internal val editTextLoginPasswordStartNoInputDrawable: Int,
    internal val editTextLoginPasswordStartActiveDrawable: Int,
    internal val forgotPasswordTextColor: Int,
    internal val registryTextColor: Int,
    internal val rememberTextColor: Int,
    internal val loginRememberPasswordSwitchOnBackground: Int,
    internal val loginRememberPasswordSwitchOffBackground: Int,
    internal val operationAreaBackgroundColor: Int,

    internal val pageCanClose: Boolean,
    internal val pageCloseIconDrawable: Int,

    internal val loginRequestButtonStyleSetting: ButtonStyleSetting,

    internal val firstUseBackgroundResId: Int,
    internal val firstUseTopLogoImg: Int,
    internal val firstUseButtonStyleSetting: ButtonStyleSetting,
    internal val firstUseHasAccountTextColor: Int,
    internal val firstUseCanClose: Boolean,
    internal val firstUsePageCloseIconDrawable: Int,
    private val settingIsDefault: Boolean,

    /**
     * 登入分隔線與文字
     */
    internal val loginMethodDividerAndTextColor: Int,
    /**
     * Google 登入按鈕是否有邊框
     */
    internal val borderForGoogleLoginButton: Boolean,

    internal val accountShowHideSignColor: Int

) : Parcelable {

    // Exposes the private constructor flag read-only inside the module. It stays true only when
    // the Builder produced this object without any value-changing setter: Builder().build() gives
    // true, while Builder().setRememberTextColor(x).build() gives false.
    internal val isDefault: Boolean
        get() = settingIsDefault

    // Rebuilds an instance by reading values in exactly the order writeToParcel wrote them:
    // eighteen ints, the page-close flag and icon, the request-button style, two first-use ints,
    // the first-use button style, then the first-use text colour, close flag and icon, and the
    // default, divider, Google-border and show/hide values. Booleans come back as readInt() == 1,
    // so any stored value other than 1 reads as false. A nested button style that reads back as
    // null is replaced by ButtonStyleSetting.Builder().build() with no setters applied, not by the
    // request-button colours the LoginStyleSetting.Builder presets.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt()
    ) {
    }

    // No flags are reported; the fields written are ints, booleans encoded as ints, and two nested
    // Parcelables.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor value in declaration order. Adding, removing or reordering a field
    // needs the same change in the Parcel constructor, or every later read shifts by one and picks
    // up the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(backgroundImgResId)
        parcel?.writeInt(topBackgroundImgResId)
        parcel?.writeInt(topAppLogoImgResId)
        parcel?.writeInt(editTextBackgroundColor)
        parcel?.writeInt(editTextTextColor)
        parcel?.writeInt(editTextHintColorLogin)
        parcel?.writeInt(editTextBorderColor)
        parcel?.writeInt(editTextBorderWidth)
        parcel?.writeInt(editTextLoginAccountStartNoInputDrawable)
        parcel?.writeInt(editTextLoginAccountStartActiveDrawable)
        parcel?.writeInt(editTextLoginPasswordStartNoInputDrawable)
        parcel?.writeInt(editTextLoginPasswordStartActiveDrawable)
        parcel?.writeInt(forgotPasswordTextColor)
        parcel?.writeInt(registryTextColor)
        parcel?.writeInt(rememberTextColor)
        parcel?.writeInt(loginRememberPasswordSwitchOnBackground)
        parcel?.writeInt(loginRememberPasswordSwitchOffBackground)
        parcel?.writeInt(operationAreaBackgroundColor)
        // Booleans are stored as 1 or 0 because only writeInt is used; the Parcel constructor
        // decodes them by comparing with 1.
        parcel?.writeInt(
            if (pageCanClose) {
                1
            } else {
                0
            }
        )
        parcel?.writeInt(pageCloseIconDrawable)
        // Nested button styles are written with writeParcelable and flags 0. The Parcel
        // constructor reads them at the same position with readParcelable, using
        // ButtonStyleSetting's class loader.
        parcel?.writeParcelable(loginRequestButtonStyleSetting, 0)
        parcel?.writeInt(firstUseBackgroundResId)
        parcel?.writeInt(firstUseTopLogoImg)
        parcel?.writeParcelable(firstUseButtonStyleSetting, 0)
        parcel?.writeInt(firstUseHasAccountTextColor)
        parcel?.writeInt(
            if (firstUseCanClose) {
                1
            } else {
                0
            }
        )
        parcel?.writeInt(firstUsePageCloseIconDrawable)
        // settingIsDefault sits between the first-use close icon and the divider colour, matching
        // its constructor position, so isDefault survives a parcel round trip.
        parcel?.writeInt(
            if (settingIsDefault) {
                1
            } else {
                0
            }
        )
        parcel?.writeInt(loginMethodDividerAndTextColor)
        parcel?.writeInt(
            if (borderForGoogleLoginButton) {
                1
            } else {
                0
            }
        )
        // This is the last value written, so it must also be the last value read by the Parcel
        // constructor.
        parcel?.writeInt(accountShowHideSignColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginStyleSetting> = object : Parcelable.Creator<LoginStyleSetting> {
            override fun createFromParcel(source: Parcel): LoginStyleSetting {
                // Delegates to the private Parcel constructor, which is the only path besides
                // Builder.build() that creates instances.
                return LoginStyleSetting(source)
            }

            override fun newArray(size: Int): Array<LoginStyleSetting?> {
                // Returns an array of the requested size filled with nulls, as the
                // Parcelable.Creator contract expects.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * [LoginStyleSetting] Builder
     */
    class Builder {
        /**
         * Starts true and is set to false by baseSetting(), which every value-changing setter
         * calls. The deprecated no-op setters at the end return this directly and leave it
         * untouched.
         */
        private var settingIsDefault: Boolean = true

        /**
         * The defaults below are resource IDs from the library's R class or android.R. build()
         * uses them as they are whenever the matching setter is never called.
         */
        private var backgroundImgResId = R.drawable.shape_login_page_background
        /**
         * The top background and the EditText border colour default to the platform's transparent
         * colour resource, not to a library resource.
         */
        private var topBackgroundImgResId = android.R.color.transparent
        private var topAppLogoImgResId = R.drawable.img_login_top_custom_logo
        private var editTextBackgroundColor = R.color.loginlibrary_login_editText_backgroundColor
        private var editTextTextColor = R.color.loginlibrary_generalTextColor
        private var editTextHintColorLogin = R.color.loginlibrary_login_editText_hintColor
        private var editTextBorderColor = android.R.color.transparent
        private var editTextBorderWidth = R.dimen.loginlibrary_editText_borderWidth
        private var editTextLoginAccountStartNoInputDrawable = R.drawable.icon_login_person
        private var editTextLoginAccountStartActiveDrawable = R.drawable.icon_login_person_active
        private var editTextLoginPasswordStartNoInputDrawable = R.drawable.icon_login_key
        private var editTextLoginPasswordStartActiveDrawable = R.drawable.icon_login_key_active
        private var forgotPasswordTextColor = R.color.loginlibrary_generalTextColor
        private var registryTextColor = R.color.loginlibrary_generalTextColor
        private var rememberTextColor = R.color.loginlibrary_generalTextColor
        private var loginRememberPasswordSwitchOnBackground = R.drawable.btn_login_switchon
        private var loginRememberPasswordSwitchOffBackground = R.drawable.btn_login_switchoff
        private var operationAreaBackgroundColor = R.color.loginlibrary_login_operation_area_backgroundColor

        /**
         * Both close flags start false. Each turns true through its can-close setter or through
         * its close-icon setter.
         */
        private var pageCanClose: Boolean = false
        private var pageCloseIconDrawable: Int = R.drawable.icon_close

        private var firstUseBackgroundResId: Int =
            R.color.loginlibrary_first_use_backgroundColor

        private var firstUseTopLogoImg: Int =
            R.drawable.img_signin_logo

        /**
         * Kept as a builder rather than a built value, so setFirstUseButtonStyleSetting can update
         * it repeatedly and build() turns it into a new ButtonStyleSetting on each call.
         */
        private val firstUseButtonStyleSettingBuilder = ButtonStyleSetting.Builder()

        private var firstUseHasAccountTextColor: Int =
            R.color.loginlibrary_generalTextColor

        private var firstUseCanClose: Boolean = false
        private var firstUsePageCloseIconDrawable = R.drawable.icon_close

        private var accountShowHideSignColor: Int = R.color.loginlibrary_editText_hint_textColor

        private var loginMethodDividerAndTextColor: Int = R.color.login_library_color_FFFFFF
        private var borderForGoogleLoginButton = false


        /**
         * Preset with the request-button colours. setLoginRequestButtonStyleSettingBuilder and the
         * deprecated setRequestButton setters all act on this one instance before build() builds
         * it.
         */
        private val loginRequestButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.loginlibrary_login_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.loginlibrary_login_sendRequest_button_active_color)
                .setEnableTextColor(R.color.loginlibrary_generalTextColor)
                .setActiveTextColor(R.color.loginlibrary_generalTextColor)
                .setUnableTextColor(R.color.loginlibrary_login_sendRequest_unable_textColor)
                .setUnableBorderColor(R.color.loginlibrary_login_sendRequest_unable_borderColor)


        /**
         * 輸入帳號圖片
         * @param resId R.drawable
         */
        @CheckResult
        fun setEditTextLoginAccountStartNoInputDrawable(@DrawableRes resId: Int): Builder {
            // Like every setter here, it stores the value and returns through baseSetting(). That
            // call marks the result as customised and returns this same Builder for chaining.
            // @CheckResult warns when the returned Builder is ignored, although the change is
            // already stored on this instance.
            editTextLoginAccountStartNoInputDrawable = resId
            return baseSetting()
        }

        /**
         * 輸入帳號後圖片
         * @param resId R.drawable
         */
        @CheckResult
        fun setEditTextLoginAccountStartActiveDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginAccountStartActiveDrawable = resId
            return baseSetting()
        }

        /**
         * 輸入密碼鑰匙圖片
         */
        @CheckResult
        fun setEditTextLoginPasswordStartNoInputDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginPasswordStartNoInputDrawable = resId
            return baseSetting()
        }

        /**
         * 輸入密碼後鑰匙圖片顏色
         * @param resId R.drawable
         */
        @CheckResult
        fun setEditTextLoginPasswordStartActiveDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginPasswordStartActiveDrawable = resId
            return baseSetting()
        }


        /**
         * 忘記密碼文字顏色
         * @param resId R.color
         */
        @CheckResult
        fun setForgotPasswordTextColor(@ColorRes resId: Int): Builder {
            forgotPasswordTextColor = resId
            return baseSetting()
        }

        /**
         * 註冊文字顏色
         * @param resId R.color
         */
        @CheckResult
        fun setRegistryTextColor(@ColorRes resId: Int): Builder {
            registryTextColor = resId
            return baseSetting()
        }

        /**
         * 記住密碼文字顏色
         * @param resId R.color
         */
        @CheckResult
        fun setRememberTextColor(@ColorRes resId: Int): Builder {
            rememberTextColor = resId
            return baseSetting()
        }

        /**
         * 記住密碼開關開
         * @param resId R.drawable
         */
        @CheckResult
        fun setLoginRememberPasswordSwitchOnBackground(@DrawableRes resId: Int): Builder {
            loginRememberPasswordSwitchOnBackground = resId
            return baseSetting()
        }

        /**
         * 記住密碼開關關
         * @param resId R.drawable
         */
        @CheckResult
        fun setLoginRememberPasswordSwitchOffBackground(@DrawableRes resId: Int): Builder {
            loginRememberPasswordSwitchOffBackground = resId
            return baseSetting()
        }

        /**
         * EditText 文字顏色
         * @param resId R.color
         */
        @CheckResult
        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            editTextTextColor = resId
            return baseSetting()
        }

        /**
         * EditText Hint 顏色
         * @param editTextHintColorLogin R.color
         */
        fun setEditTextHintColorLogin(@ColorRes editTextHintColorLogin: Int): Builder {
            // Stores the hint colour resource and, through baseSetting(), marks the Builder as
            // customised, the same as the annotated setters.
            this.editTextHintColorLogin = editTextHintColorLogin
            return baseSetting()
        }

        /**
         * EditText 背景顏色
         * @param resId R.color
         */
        @CheckResult
        fun setEditTextBackgroundColor(@ColorRes resId: Int): Builder {
            editTextBackgroundColor = resId
            return baseSetting()
        }

        /**
         * 上端APP Logo
         * @param resId R.drawable
         */
        @CheckResult
        fun setTopAppLogoImgResId(@DrawableRes resId: Int): Builder {
            topAppLogoImgResId = resId
            return baseSetting()
        }

        /**
         * 上端APP Logo 背後大圖
         * @param resId R.drawable
         */
        @CheckResult
        fun setTopForegroundImgResId(@DrawableRes resId: Int): Builder {
            // The value goes into topBackgroundImgResId, which build() passes on as the top
            // background image behind the app logo.
            topBackgroundImgResId = resId
            return baseSetting()
        }

        /**
         * 登入頁主背景
         * @param resId R.drawable
         */
        @CheckResult
        fun setBackgroundImgResId(@DrawableRes resId: Int): Builder {
            backgroundImgResId = resId
            return baseSetting()
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonColor(@ColorRes resId: Int): Builder {
            // Changes only the enabled background colour on the shared request-button builder;
            // other colours already on that builder stay as they were.
            loginRequestButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableColor(@ColorRes resId: Int): Builder {
            // Routes the value to setUnableBorderColor of the request-button builder.
            loginRequestButtonStyleSettingBuilder.setUnableBorderColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonTextColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveTextColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableTextColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setUnableTextColor(resId)
            return baseSetting()
        }

        /**
         * 登入頁主區塊背景
         * @param resId R.color
         */
        @CheckResult
        fun setOperationBackgroundColor(@ColorRes resId: Int): Builder {
            operationAreaBackgroundColor = resId
            return baseSetting()
        }

        /**
         * 是否開啟從登入頁面取消登入
         * @param ifCan Boolean 是否開啟
         * */
        fun setPageCanClose(ifCan: Boolean): Builder {
            // Setting false here after setPageCloseIconDrawable turns closing off again. Both
            // setters write the same flag, and the last call wins.
            pageCanClose = ifCan
            return baseSetting()
        }

        /**
         * 設定關閉登入頁面按鈕圖示(透過[setPageCanClose]也可開啟功能)
         * @param resId R.drawable
         */
        @CheckResult
        fun setPageCloseIconDrawable(@DrawableRes resId: Int): Builder {
            pageCloseIconDrawable = resId
            // Choosing a close icon also enables closing.
            // Builder().setPageCloseIconDrawable(x).build() therefore yields pageCanClose true
            // without any call to setPageCanClose, and a later setPageCanClose(false) still
            // overrides it.
            pageCanClose = true
            return baseSetting()
        }

        /**
         * 套件 EditText 邊線顏色
         * @param resId R.color
         */
        @CheckResult
        fun setEditTextBorderColor(@ColorRes resId: Int): Builder {
            editTextBorderColor = resId
            return baseSetting()
        }

        /**
         * 套件 EditText 邊線粗細
         * @param resId R.dimen
         */
        @CheckResult
        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            editTextBorderWidth = resId
            return baseSetting()
        }

        fun setLoginRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            // Passes the caller's builder to update on the held request-button builder, which
            // already carries the preset colours. build() later builds the held builder, not the
            // caller's.
            this.loginRequestButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        fun setFirstUseBackgroundResId(resId: Int): Builder {
            this.firstUseBackgroundResId = resId
            return baseSetting()
        }

        fun setFirstUseTopLogoImg(resId: Int): Builder {
            this.firstUseTopLogoImg = resId
            return baseSetting()
        }

        fun setFirstUseButtonStyleSetting(builder: ButtonStyleSetting.Builder): Builder {
            // Follows the same pattern as the request button, but the held first-use builder
            // starts from ButtonStyleSetting.Builder() with no presets.
            this.firstUseButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        fun setFirstUseHasAccountTextColor(@ColorRes resId: Int): Builder {
            this.firstUseHasAccountTextColor = resId
            return baseSetting()
        }

        fun setFirstUseCanClose(canClose: Boolean): Builder {
            firstUseCanClose = canClose
            return baseSetting()
        }

        /**
         * 設定第一次登入使用者首頁
         * 關閉登入頁面按鈕圖示(透過[setFirstUseCanClose]也可開啟功能)
         * @param resId R.drawable
         */
        fun setFirstUsePageCloseIconDrawable(@DrawableRes resId: Int): Builder {
            // Enables closing for the first-use page before storing the icon. As on the login
            // page, a later setFirstUseCanClose(false) switches closing off again and keeps the
            // icon ID.
            firstUseCanClose = true
            this.firstUsePageCloseIconDrawable = resId
            return baseSetting()
        }

        /**
         * 設定登入分隔線與文字
         *
         * @param colorRes Color R.color
         */
        fun setLoginMethodDividerAndTextColor(@ColorRes colorRes: Int): Builder {
            this.loginMethodDividerAndTextColor = colorRes
            return baseSetting()
        }

        /**
         * 是否顯示 Google 登入按鈕的邊框
         *
         * @param showBorder 是否顯示邊框
         */
        fun setBorderForGoogleLoginButton(showBorder: Boolean): Builder {
            this.borderForGoogleLoginButton = showBorder
            return baseSetting()
        }

        /**
         * 帳號框內顯示/隱藏眼睛顏色
         * @param colorRes R.color
         */
        fun setAccountShowHideSignColor(@ColorRes colorRes: Int): Builder {
            this.accountShowHideSignColor = colorRes
            return baseSetting()
        }

        private fun baseSetting(): Builder {
            // This is the only place the default flag changes. Once any value setter runs, no
            // later call sets it back to true, not even setting a value back to its default.
            settingIsDefault = false
            return this
        }

        /**
         * Can be called more than once. Each call builds new ButtonStyleSetting objects from the
         * held builders and copies the current field values, so setters called after a build
         * affect only later builds.
         */
        fun build(): LoginStyleSetting {
            // Named arguments tie each Builder field to the constructor parameter of the same
            // name, so the argument order here need not match the Parcel order.
            return LoginStyleSetting(
                backgroundImgResId = backgroundImgResId,
                topBackgroundImgResId = topBackgroundImgResId,
                topAppLogoImgResId = topAppLogoImgResId,
                editTextBackgroundColor = editTextBackgroundColor,
                editTextTextColor = editTextTextColor,
                editTextHintColorLogin = editTextHintColorLogin,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                editTextLoginAccountStartNoInputDrawable = editTextLoginAccountStartNoInputDrawable,
                editTextLoginAccountStartActiveDrawable = editTextLoginAccountStartActiveDrawable,
                editTextLoginPasswordStartNoInputDrawable = editTextLoginPasswordStartNoInputDrawable,
                editTextLoginPasswordStartActiveDrawable = editTextLoginPasswordStartActiveDrawable,
                forgotPasswordTextColor = forgotPasswordTextColor,
                registryTextColor = registryTextColor,
                rememberTextColor = rememberTextColor,
                loginRememberPasswordSwitchOnBackground = loginRememberPasswordSwitchOnBackground,
                loginRememberPasswordSwitchOffBackground = loginRememberPasswordSwitchOffBackground,
                operationAreaBackgroundColor = operationAreaBackgroundColor,
                pageCanClose = pageCanClose,
                pageCloseIconDrawable = pageCloseIconDrawable,
                loginRequestButtonStyleSetting = loginRequestButtonStyleSettingBuilder.build(),

                firstUseBackgroundResId = firstUseBackgroundResId,
                firstUseTopLogoImg = firstUseTopLogoImg,
                firstUseButtonStyleSetting = firstUseButtonStyleSettingBuilder.build(),
                firstUseHasAccountTextColor = firstUseHasAccountTextColor,
                firstUseCanClose = firstUseCanClose,
                firstUsePageCloseIconDrawable = firstUsePageCloseIconDrawable,
                settingIsDefault = settingIsDefault,
                loginMethodDividerAndTextColor = loginMethodDividerAndTextColor,
                borderForGoogleLoginButton = borderForGoogleLoginButton,
                accountShowHideSignColor = accountShowHideSignColor
            )
        }

        /**
         * This setter and the deprecated setters after it ignore their argument, change nothing,
         * and return this without calling baseSetting(), so isDefault stays as it was. The
         * ReplaceWith expression lets an IDE replace each call with the receiver itself.
         */
        @Deprecated(
            message = "Non use 20190724",
            replaceWith = ReplaceWith(
                expression = "this",
                imports = [
                    "com.privovio.loginlibrary.module.style.LoginStyleSetting.Builder"
                ]
            )
        )
        fun setDivideLineColor(resId: Int): Builder {
            return this
        }

        @Deprecated(
            message = "Non use 20190724",
            replaceWith = ReplaceWith(
                expression = "this",
                imports = [
                    "com.privovio.loginlibrary.module.style.LoginStyleSetting.Builder"
                ]
            )
        )
        fun setDivideLineTextColor(resId: Int): Builder {
            return this
        }

        @Deprecated(
            message = "Non use 20190724",
            replaceWith = ReplaceWith(
                expression = "this",
                imports = [
                    "com.privovio.loginlibrary.module.style.LoginStyleSetting.Builder"
                ]
            )
        )
        fun setRegistryButtonColor(resId: Int): Builder {
            return this
        }

        @Deprecated(
            message = "Non use 20190724",
            replaceWith = ReplaceWith(
                expression = "this",
                imports = [
                    "com.privovio.loginlibrary.module.style.LoginStyleSetting.Builder"
                ]
            )
        )
        fun setRegistryButtonActiveColor(resId: Int): Builder {
            return this
        }

        @Deprecated(
            message = "Non use 20190724",
            replaceWith = ReplaceWith(
                expression = "this",
                imports = [
                    "com.privovio.loginlibrary.module.style.LoginStyleSetting.Builder"
                ]
            )
        )
        /**
         * Ignores the given builder entirely; no field in this class holds a registration button
         * style.
         */
        fun setRegistryButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder =
            this
    }
}
