/*
 * Hosts the login library's screens in one activity that swaps fragments inside a single container
 * and carries its whole configuration in one Bundle stored under BUNDLE_KEY. IntentBuilder
 * collects settings, listeners and authorization subject IDs, and the companion's createIntent and
 * saveBundle pack them into that Bundle. onCreate unpacks it through initBundleValue into the
 * activity's fields, the lazily built LoginModule and the shared Setting, and onSaveInstanceState
 * packs the same fields back for recreation. loginAction then decides whether autoLogin runs
 * before initView picks the first fragment. Registered services are cancelled together on each
 * pause, and an SMS consent receiver lives from onCreate to onDestroy.
 */
package com.privovio.loginlibrary.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.module.async.IGetDeviceToken
import com.privovio.loginlibrary.module.callback.FbCallbackActivity
import com.privovio.loginlibrary.module.callback.IDealBackPressed
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.callback.OnRegisterResultListener
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.service.base.GetServiceContract
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.HomeChinese
import com.privovio.loginlibrary.module.variable.event.english.Home
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Fragments reach this activity to navigate through changeFragment, showFragment and
 * replaceFragment. It serves as ServiceManager by keeping the running services, as IDoWithLogin by
 * exposing itself and starting intents, and as IHandleSmsBroadcast by passing intents to
 * SmsVerifyUtil.
 */
class LoginLibraryMainActivity : FbCallbackActivity(), ServiceManager, IDoWithLogin,
    IHandleSmsBroadcast {

    /**
     * Built on first access, which is usually the first initBundleValue call in onCreate when a
     * bundle is present, and otherwise initView or autoLogin. The providers come from the
     * activity's Koin scope, and the Setting comes from the same scope under the BACKEND2_SETTING
     * qualifier; the activity itself is passed in three argument positions.
     */
    val loginModule: LoginModule by lazy {
        val setting: Setting = getKoinScope().get(BACKEND2_SETTING)
        LoginModule(this, this,
            getKoinScope().get(AddAaidProvider::class),
            getKoinScope().get(AddMemberTokenProvider::class),
            getKoinScope().get<LoginProvider>(),
            getKoinScope().get<AutoLoginProvider>(),
            this,
            getKoinScope().get<MemberProfileProvider>(),
            getKoinScope().get<AuthProvider>(),
            setting
        )
    }
    /**
     * 暫存單一次的 service collection
     */
    override val serviceCollection: MutableList<GetServiceContract<*, *>> = arrayListOf()

    /**
     * The startup path, assigned by initBundleValue. AUTO_LOGIN delays initView until autoLogin
     * calls back, and LOGOUT clears the session before the login screen. On first use,
     * TO_REGISTER_CELLPHONE and TO_LOGIN choose the first fragment instead of FIRST_USE.
     */
    var loginAction: LoginAction = LoginAction.DEFAULT

    /**
     * Each style setting starts as its builder default, is replaced from the bundle in
     * initBundleValue and is written back in onSaveInstanceState, so the styles survive
     * recreation.
     */
    var loginStyleSetting: LoginStyleSetting =
        LoginStyleSetting.Builder().build()

    var registerStyleSetting: RegisterStyleSetting =
        RegisterStyleSetting.Builder().build()

    var forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
        ForgotPasswordStyleSetting.Builder().build()

    var verifyCodeStyleSetting: VerifyCodeStyleSetting =
        VerifyCodeStyleSetting.Builder().build()

    /**
     * When set and its dealBackPressedSelf returns true, it takes the back press in place of the
     * fragment stack and the close dialog. A null value leaves back handling to the activity.
     */
    var iDealBackPressed: IDealBackPressed? = null

    /**
     * Set in onCreate and unregistered in onDestroy; it stays null until registration.
     */
    private var receiver: SmsMessageConsentReceiver? = null

    private val smsViewModel: SmsViewModel by viewModel()

    /**
     * Resolved once from the Koin scope under a synchronized lazy, because its first use happens
     * on the IO coroutine started in onCreate.
     */
    private val deviceTokenGetter: IGetDeviceToken by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<IGetDeviceToken>()
    }

    /**
     * 是否可以產生 BackPressed 事件
     */
    private var canBackPressed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and the launch intent's bundle second. Whenever the intent
        // carries a bundle, every field is reassigned from it, with defaults for missing keys, so
        // saved values win only when the intent has no bundle. That is why setBackPressedFlag and
        // setEmailRegistrySuccessBundle also write into the intent's bundle.
        initBundleValue(savedInstanceState)
        initBundleValue(intent.getBundleExtra(BUNDLE_KEY))
        // Kept so that onDestroy unregisters the same receiver instance.
        receiver = SmsVerifyUtil.registerReceiver(this)
        // The device token is saved on the IO dispatcher inside the activity's lifecycle scope, so
        // it does not hold up the screen setup below and is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            deviceTokenGetter.saveDeviceToken()
        }
        // For AUTO_LOGIN no layout is set until autoLogin calls back, so the window has no content
        // while the attempt runs. Every other action builds the view at once.
        when (loginAction) {
            LoginAction.AUTO_LOGIN -> {
                lifecycleScope.launch {
                    loginModule.autoLogin {
                        initView()
                    }
                }
            }
            else -> {
                initView()
            }
        }
    }

    fun initView() {
        // The layout provides fragment_container_constraintLayout, which every transaction in this
        // class targets, so it has to be set before showFragment runs.
        setContentView(R.layout.activity_main_loginlibrary)
        this.setTitle(R.string.loginlibrary_empty_title_string)
        // The first-visit callback fires only while the flag is still set and no account is
        // stored. The flag is then cleared whether or not the callback fired, so later visits skip
        // it until something sets the flag again.
        if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext).isFirstInBlankLoginPage) {
            if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext).userAccount.isEmpty()) {
                loginModule.loginManager.onLoginResultListener?.onFirstGoToBlankLoginPage()
            }
        }
        if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext).isFirstInBlankLoginPage) {
            LoginLibrarySharedPreferenceManager.getInstance(applicationContext).isFirstInBlankLoginPage = false
        }
        // On first use, the Home and HomeChinese events are logged, the listener is told, and any
        // stored session is logged out before the first screen is chosen. Only
        // TO_REGISTER_CELLPHONE and TO_LOGIN bypass the FIRST_USE screen.
        if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext).isFirstUseApp) {

            LoggerAdapter.logEvent(Home())
            LoggerAdapter.logEvent(HomeChinese())

            loginModule.loginManager.onLoginResultListener?.onFirstUseApp()
            LoginHelper.logOut(applicationContext)

            when (loginAction) {
                LoginAction.TO_REGISTER_CELLPHONE -> showFragment(FragmentType.REGISTRY_CELLPHONE)
                LoginAction.TO_LOGIN -> showFragment(FragmentType.LOGIN)
                else -> showFragment(FragmentType.FIRST_USE)
            }
        } else {
            // A returning user always lands on the login screen; LOGOUT also clears the session
            // and resets loginType to DEFAULT first.
            when (loginAction) {
                LoginAction.LOGOUT -> {
                    LoginHelper.logOut(applicationContext)
                    loginModule.loginManager.loginType = LoginType.DEFAULT
                    showFragment(FragmentType.LOGIN)
                }
                else -> showFragment(FragmentType.LOGIN)
            }
        }

    }

    /**
     * Picks the saveBundle overload by whether iDealLoginSuccess is set. Only the longer overload
     * writes IDEAL_LOGIN_SUCCESS_KEY, and a missing key is read back as null. The server URL comes
     * from the Setting rather than a field, because initBundleValue stores it there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied to a local so the null check smart-casts for the call below; the property itself
        // is mutable.
        val iDealLoginSuccess = loginModule.iDealLoginSuccess
        if (iDealLoginSuccess != null) {
            saveBundle(
                outState,
                getKoin().get<Setting>(BACKEND2_SETTING).domainUrl,
                loginAction,
                loginModule.redirectIntent,
                loginModule.authorizationTypeWithSubjectIds,
                loginModule.loginManager.onLoginResultListener,
                loginModule.registerManager.onRegisterResultListener,
                loginModule.forgotPasswordManager.onForgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting,
                canBackPressed,
                iDealLoginSuccess
            )
        } else {
            saveBundle(
                outState,
                getKoin().get<Setting>(BACKEND2_SETTING)
                    .domainUrl,
                loginAction,
                loginModule.redirectIntent,
                loginModule.authorizationTypeWithSubjectIds,
                loginModule.loginManager.onLoginResultListener,
                loginModule.registerManager.onRegisterResultListener,
                loginModule.forgotPasswordManager.onForgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting,
                canBackPressed
            )
        }

    }

    /**
     * Back handling runs in this order: ignored while canBackPressed is false, then handed to
     * iDealBackPressed if it claims the press, then a confirm dialog when this is the task's root
     * with an empty back stack, otherwise the default behaviour.
     */
    override fun onBackPressed() {
        if (!canBackPressed) return

        // A null handler counts as not handling the press.
        val isDealBackPressedSelf = iDealBackPressed?.dealBackPressedSelf() ?: false
        if (isDealBackPressedSelf) {
            iDealBackPressed?.onBackPressed()
            return
        }
        // Leaving from the last screen of the task asks first. Confirm finishes the activity,
        // while cancel and dismiss leave it open.
        if (supportFragmentManager.backStackEntryCount == 0 && isTaskRoot) {
            CustomDialogFragment.newInstance(EventCode.APPLICATION_CLOSE, false, ApiAction.DEFAULT,
                object : OnCustomDialogDismissListener {
                    override fun onConfirmClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode,
                        apiAction: ApiAction
                    ) {
                        finish()
                    }

                    override fun onCancelClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode,
                        apiAction: ApiAction
                    ) {
                    }

                    override fun onDismiss(
                        isSuccess: Boolean,
                        errorCode: ErrorCode,
                        apiAction: ApiAction
                    ) {
                    }

                }).show(supportFragmentManager, "Error_CustomDialog", true)
        } else {
            // With back stack entries, this pops the top transaction and undoes its hide or
            // replace; with none, the activity finishes.
            super.onBackPressed()
        }
    }

    /**
     * Every registered service is cancelled on each pause, not only on destroy, so a request from
     * a screen cannot deliver results after the user leaves. The zero arguments remove the pending
     * transition animation.
     */
    override fun onPause() {
        cancelServices()
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * Unregisters only if onCreate registered a receiver.
     */
    override fun onDestroy() {
        receiver?.let {
            SmsVerifyUtil.unregisterReceiver(it, this)
        }
        super.onDestroy()
    }

    /**
     * The toolbar home button runs through the same onBackPressed checks, so the canBackPressed
     * block and the close dialog apply to it as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies every known key from the bundle into the activity, the LoginModule and the shared
     * Setting. A null bundle changes nothing. A non-null bundle resets each field, using a default
     * when its key is missing: builder defaults for styles, an empty Intent for redirectIntent and
     * null for the listeners and iDealLoginSuccess. A parcelable of the wrong type is treated like
     * a missing one through the as? casts.
     */
    private fun initBundleValue(bundle: Bundle?) {
        bundle ?: return
        //init loginAction
        bundle.getInt(ACTION_KEY, LoginAction.DEFAULT.value)
            .let { value ->
                loginAction = LoginAction.fromInt(value)
            }
        //init server URL
        val setting = getKoin().get<Setting>(BACKEND2_SETTING)
        // The domain URL is written into the Koin Setting, so every reader of that Setting sees
        // the change. Without the key, the release default string resource is used.
        setting.domainUrl =
            bundle.getString(SERVER_URL_KEY, getString(R.string.loginlibrary_server_release_default_url))
        //init redirectIntent
        loginModule.redirectIntent =
            (bundle.getParcelable<Parcelable>(REDIRECT_INTENT_KEY) as? Intent) ?: Intent()
        //init loginStyleSetting
        loginStyleSetting = (bundle.getParcelable<Parcelable>(LOGIN_STYLE_SETTING_KEY) as?
            LoginStyleSetting) ?: LoginStyleSetting.Builder().build()
        //init registerStyleSetting
        registerStyleSetting = (bundle.getParcelable<Parcelable>(REGISTER_STYLE_SETTING_KEY) as?
            RegisterStyleSetting) ?: RegisterStyleSetting.Builder().build()
        //init forgotPasswordStyleSetting
        forgotPasswordStyleSetting = (bundle.getParcelable<Parcelable>(FORGOTPASSWORD_STYLE_SETTING_KEY) as?
            ForgotPasswordStyleSetting) ?: ForgotPasswordStyleSetting.Builder().build()
        //init verifyCodeStyleSetting
        verifyCodeStyleSetting = (bundle.getParcelable<Parcelable>(VERIFYCODE_STYLE_SETTING_KEY) as?
            VerifyCodeStyleSetting) ?: VerifyCodeStyleSetting.Builder().build()
        //init loginResultListener
        loginModule.loginManager.onLoginResultListener =
            (bundle.getParcelable<Parcelable>(LOGIN_RESULT_LISTENER_KEY) as?
                OnLoginResultListener)
        //init registerResultListener
        loginModule.registerManager.onRegisterResultListener =
            (bundle.getParcelable<Parcelable>(REGISTER_RESULT_LISTENER_KEY) as?
                OnRegisterResultListener)
        //init forgotPasswordResultListener
        loginModule.forgotPasswordManager.onForgotPasswordResultListener =
            (bundle.getParcelable<Parcelable>(FORGET_PASSWORD_RESULT_LISTENER_KEY) as?
                OnForgotPasswordResultListener)
        //init loginStyleSetting
        loginStyleSetting = (bundle.getParcelable<Parcelable>(LOGIN_STYLE_SETTING_KEY) as? LoginStyleSetting)
            ?: LoginStyleSetting.Builder().build()

        //init iDealLoginSuccess
        loginModule.iDealLoginSuccess =
            (bundle.getParcelable<Parcelable>(IDEAL_LOGIN_SUCCESS_KEY) as? IDealLoginSuccess)

        //init authorizationTypeWithSubjectIds
        loginModule.authorizationTypeWithSubjectIds = AuthorizationType
            .values()
            .mapNotNull { authorizationType ->
                val longArray =
                    bundle.getBundle(AUTHORIZATION_BUNDLE_PREFIX + authorizationType.name)
                        ?.getLongArray(authorizationType.name)

                // A missing nested bundle or array yields an empty list.
                val subjectIds = longArray?.toList() ?: emptyList()

                // Types with no IDs are left out of the map. A type saved as [7] is restored as
                // MOBILE_PAID to [7], while a type saved with an empty list disappears.
                if (subjectIds.isEmpty()) null else Pair(authorizationType, subjectIds)
            }.toMap()
        // A missing key means back presses are allowed.
        canBackPressed = bundle.getBoolean(CAN_BACK_PRESSED_KEY, true)
    }

    /**
     * Cancels and forgets every registered service. addService holds the same activity lock, so a
     * service added from another thread is either cancelled here or kept for the next call, never
     * inserted during the loop.
     */
    @Synchronized
    override fun cancelServices() {
        for (service in serviceCollection) {
            service.cancelService()
        }
        serviceCollection.clear()
    }

    @Synchronized
    override fun addService(service: GetServiceContract<*, *>) {
        serviceCollection.add(service)
    }

    /**
     * SmsVerifyUtil inspects the request and result, and when it extracts a code the lambda
     * forwards it to SmsViewModel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SmsVerifyUtil.onActivityResult(requestCode,resultCode,data){
            smsViewModel.receiveSmsCode(it)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Also writes the flag into the launch intent's bundle, because onCreate rereads that bundle
     * after saved state and would otherwise restore the old value on recreation. Without a bundle
     * extra, only the field changes.
     */
    fun setBackPressedFlag(canDoIt: Boolean) {
        canBackPressed = canDoIt
        val bundle = intent?.getBundleExtra(BUNDLE_KEY)
        bundle?.putBoolean(CAN_BACK_PRESSED_KEY, canDoIt)
    }

    /**
     * Lets users of IDoWithLogin start activities through this activity.
     */
    override fun startActivityIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Hides fromFragment and shows the FragmentType's screen above it. An existing fragment with
     * the type's tag is shown again; otherwise enum.fragment is added. Add plus hide keeps the
     * previous fragment alive, and with the back stack entry a back press reverses the hide.
     */
    fun changeFragment(
        fromFragment: Fragment?,
        enum: FragmentType,
        isNeedSetToBackStack: Boolean = true
    ) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fromFragment?.let {
            transaction.hide(it)
        }
        val backArg = fragmentManager.findFragmentByTag(enum.tag)
        if (backArg == null) {
            val backFragment = enum.fragment
            transaction.add(R.id.fragment_container_constraintLayout, backFragment, enum.tag)
            setTransactionToBackStackAndCommit(transaction, isNeedSetToBackStack)
        } else {
            transaction.show(backArg)
            setTransactionToBackStackAndCommit(transaction, isNeedSetToBackStack)
        }
    }


    /**
     * The same hide-then-show pattern for a fragment the caller builds, with enumTag as its lookup
     * tag; when that tag already exists, targetFragment is not used.
     */
    fun changeFragment(
        fromFragment: Fragment?,
        targetFragment: Fragment,
        enumTag: String,
        isNeedSetToBackStack: Boolean = true
    ) {
        supportFragmentManager.apply {
            beginTransaction().apply {
                fromFragment?.let { frag ->
                    hide(frag)
                }
                // When the tag already exists, the fragment found by the tag is shown and the
                // method returns without adding targetFragment.
                findFragmentByTag(enumTag)?.let {
                    show(it)
                    setTransactionToBackStackAndCommit(this, isNeedSetToBackStack)
                    // This return leaves changeFragment itself, not just the lambda, because apply
                    // and let are inline.
                    return
                }

                add(
                    R.id.fragment_container_constraintLayout,
                    targetFragment,
                    enumTag
                )
                setTransactionToBackStackAndCommit(this, isNeedSetToBackStack)
            }
        }
    }

    //added 同層fragment need remove back Stack
    fun showFragment(enum: FragmentType) {
        // Shows a FragmentType as a new top-level screen. It does nothing once state is saved;
        // otherwise it pops every back stack entry and then replaces the container without a new
        // entry, so the back stack ends up empty.
        if (supportFragmentManager.isStateSaved) return
        // Each popBackStack call is queued and runs, in order, before the transaction committed
        // below; three entries give three queued pops.
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // When a fragment with this tag is still attached, it is only shown, not replaced.
        val backArg = fragmentManager.findFragmentByTag(enum.tag)
        if (backArg == null) {
            val backFragment = enum.fragment
            transaction.replace(R.id.fragment_container_constraintLayout, backFragment, enum.tag)
            setTransactionToBackStackAndCommit(transaction, false)
        } else {
            transaction.show(backArg)
            setTransactionToBackStackAndCommit(transaction, false)
        }

    }

    /**
     * The same reset as the FragmentType version, but it always replaces with the given fragment,
     * so a fragment already holding enumTag is removed rather than reused.
     */
    fun showFragment(targetFragment:Fragment, enumTag:String) {
        if (supportFragmentManager.isStateSaved) return
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_constraintLayout, targetFragment, enumTag)
            .let { transaction ->
                setTransactionToBackStackAndCommit(transaction, false)
            }

    }

    /**
     * Swaps the current screen: pops only the top back stack entry, then replaces the container
     * with the type's fragment, reusing the tagged instance when one exists. By default the swap
     * is recorded on the back stack, so back returns to the screen underneath.
     */
    fun replaceFragment(enum: FragmentType, isNeedSetToBackStack: Boolean = true) {
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.apply {
            popBackStack()
            beginTransaction().apply {
                val backArg = findFragmentByTag(enum.tag)
                if (backArg == null) {
                    val backFragment = enum.fragment
                    replace(R.id.fragment_container_constraintLayout, backFragment, enum.tag)
                    setTransactionToBackStackAndCommit(this, isNeedSetToBackStack)
                } else {
                    replace(R.id.fragment_container_constraintLayout, backArg, enum.tag)
                    setTransactionToBackStackAndCommit(this, isNeedSetToBackStack)
                }
            }
        }
    }

    /**
     * The same single pop and replace, using a fragment the caller builds.
     */
    fun replaceFragment(
        targetFragment: Fragment,
        enumTag: String,
        isNeedSetToBackStack: Boolean = true
    ) {
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.apply {
            popBackStack()
            beginTransaction().apply {
                replace(R.id.fragment_container_constraintLayout, targetFragment, enumTag)
                setTransactionToBackStackAndCommit(this, isNeedSetToBackStack)
            }
        }
    }

    /**
     * Every navigation method commits through here. The back stack entry is recorded before the
     * check, and once state is saved the transaction is left uncommitted, so the change is dropped
     * rather than committed after the save.
     */
    private fun setTransactionToBackStackAndCommit(
        transaction: FragmentTransaction,
        isNeedSetToBackStack: Boolean = true,
        name: String? = null
    ) {
        if (isNeedSetToBackStack) {
            transaction.addToBackStack(name)
        }
        if (supportFragmentManager.isStateSaved) return
        transaction.commit()
    }

    /**
     * Stores the registration result bundle in the intent and switches the activity to AUTO_LOGIN,
     * so a recreated activity runs autoLogin. The field change alone only affects code that reads
     * loginAction later.
     */
    fun setEmailRegistrySuccessBundle(bundle: Bundle) {
        intent?.putExtra("register_success_bundle_key", bundle)
        // The action is stored as a top-level extra and also in the BUNDLE_KEY bundle that
        // initBundleValue reads.
        intent?.putExtra(ACTION_KEY, LoginAction.AUTO_LOGIN.value)
        intent?.getBundleExtra(BUNDLE_KEY)?.putInt(ACTION_KEY, LoginAction.AUTO_LOGIN.value)
        loginAction = LoginAction.AUTO_LOGIN
    }

    /**
     * Collects the launch configuration for this activity. Construction already has side effects:
     * the init block writes the account, push token and password into
     * LoginLibrarySharedPreferenceManager and picks a loginAction, and MOBILE_PAID is seeded with
     * backportSupport.appId. Setters called afterwards override those choices, and build packs
     * everything into an Intent.
     */
    class IntentBuilder(
        private val context: Context,
        private val redirectIntent: Intent,
        backportSupport: BackportSupport
    ) {
        /**
         * Always overwritten by setBackportSupport, which falls back to the same resource when
         * backportSupport.serverUrl is null.
         */
        private var serverUrl: String = context.getString(R.string.loginlibrary_server_release_default_url)
        /**
         * The init block sets this to LOGOUT or AUTO_LOGIN; only setLoginAction can set any other
         * value.
         */
        private var loginAction: LoginAction =
            LoginAction.DEFAULT
        private var loginStyleSetting: LoginStyleSetting =
            LoginStyleSetting.Builder().build()
        private var registerStyleSetting: RegisterStyleSetting =
            RegisterStyleSetting.Builder().build()
        private var forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
            ForgotPasswordStyleSetting.Builder().build()
        private var verifyCodeStyleSetting: VerifyCodeStyleSetting =
            VerifyCodeStyleSetting.Builder().build()
        /**
         * Unset listeners are written into the bundle as null and read back as null.
         */
        private var loginResultListener: OnLoginResultListener? = null
        private var registerResultListener: OnRegisterResultListener? = null
        private var forgotPasswordResultListener: OnForgotPasswordResultListener? = null
        /**
         * Decides which createIntent overload build uses.
         */
        private var iDealLoginSuccess: IDealLoginSuccess? = null

        /**
         * Property initializers run before the init block, so this map and serverUrl already exist
         * when setBackportSupport runs.
         */
        private val authorizationTypeWithSubjectIds = mutableMapOf<AuthorizationType, List<Long>>(
            AuthorizationType.MOBILE_PAID to listOf(backportSupport.appId.toLong())
        )

        init {
            setBackportSupport(backportSupport)
        }

        /**
         * For callers that handle login success themselves. The redirect is an empty Intent, and
         * dealLoginSuccess is stored after the primary constructor and its init block have
         * finished.
         */
        constructor(
            context: Context,
            backportSupport: BackportSupport,
            dealLoginSuccess: IDealLoginSuccess
        ) : this(
            context = context,
            redirectIntent = Intent(),
            backportSupport = backportSupport
        ) {
            iDealLoginSuccess = dealLoginSuccess
        }
        /**
         * 設定使用者有特定的
         * [type] 的授權，並且在[subjectIds]中
         */
        fun setAuthorizationTypeAndSubjectIds(
            type: AuthorizationType,
            subjectIds: List<Long>
        ): IntentBuilder {
            // Replaces any earlier IDs for the type; an empty list is saved but dropped again by
            // initBundleValue.
            authorizationTypeWithSubjectIds[type] = subjectIds
            return this
        }

        /**
         * @param isFree 是否以免費狀態進入
         */
        @Deprecated(
            "don't set any authorizationType and subjectIds",
            replaceWith = ReplaceWith("setAuthorizationTypeAndSubjectIds")
        )
        /**
         * true removes the MOBILE_PAID entry. false restores it with the appId from the Koin
         * Setting, which can differ from the appId this builder was created with.
         */
        fun setIsFree(isFree: Boolean): IntentBuilder {
            if (isFree) {
                authorizationTypeWithSubjectIds.remove(AuthorizationType.MOBILE_PAID)
            } else {
                val appId = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING).appId.toLong()
                authorizationTypeWithSubjectIds[AuthorizationType.MOBILE_PAID] = listOf(appId)
            }
            return this
        }

        /**
         * 設定LoginStyle，控制產品複雜的細部元素
         */
        fun setLoginStyleSetting(loginStyleSetting: LoginStyleSetting): IntentBuilder {
            this.loginStyleSetting = loginStyleSetting
            return this
        }

        /**
         * 設定RegisterStyle，控制產品複雜的細部元素
         */
        fun setRegisterStyleSetting(registerStyleSetting: RegisterStyleSetting): IntentBuilder {
            this.registerStyleSetting = registerStyleSetting
            return this
        }

        /**
         * 設定ForgotPasswordStyle，控制產品複雜的細部元素
         */
        fun setForgotPasswordStyleSetting(forgotPasswordStyleSetting: ForgotPasswordStyleSetting): IntentBuilder {
            this.forgotPasswordStyleSetting = forgotPasswordStyleSetting
            return this
        }

        /**
         * 設定VerifyCodeStyle，控制產品複雜的細部元素
         */
        fun setVerifyCodeStyleSetting(verifyCodeStyleSetting: VerifyCodeStyleSetting): IntentBuilder {
            this.verifyCodeStyleSetting = verifyCodeStyleSetting
            return this
        }

        /**
         * 設定OnLoginResultListener
         */
        fun setLoginResultListener(loginResultListener: OnLoginResultListener): IntentBuilder {
            this.loginResultListener = loginResultListener
            return this
        }

        /**
         * 設定OnRegisterResultListener
         */
        fun setRegisterResultListener(registerResultListener: OnRegisterResultListener): IntentBuilder {
            this.registerResultListener = registerResultListener
            return this
        }

        /**
         * 重設密碼結果的Listener
         */
        fun setForgotPasswordResultListener(forgotPasswordResultListener: OnForgotPasswordResultListener): IntentBuilder {
            this.forgotPasswordResultListener = forgotPasswordResultListener
            return this
        }

        /**
         * 設定LoginAction，控制使用者當下需求
         */
        fun setLoginAction(action: LoginAction): IntentBuilder {
            this.loginAction = action
            return this
        }

        /**
         * Runs once from init. The stored account and push token are always overwritten, with null
         * becoming an empty string, while the stored password changes only when a non-empty one is
         * given.
         */
        private fun setBackportSupport(backportSupport: BackportSupport) {
            serverUrl = backportSupport.serverUrl
                ?: context.getString(R.string.loginlibrary_server_release_default_url)
            with(LoginLibrarySharedPreferenceManager.getInstance(context)) {
                //設定帳號
                userAccount = backportSupport.account ?: ""
                notificationToken = backportSupport.pushToken ?: ""
                if (!backportSupport.password.isNullOrEmpty()) {
                    userPassword = backportSupport.password
                }
                // A non-empty guid together with a non-blank refreshToken in the Koin Setting
                // gives AUTO_LOGIN. A null or empty guid, or a blank token, gives LOGOUT; for
                // example, a guid with a blank refreshToken yields LOGOUT.
                this@IntentBuilder.loginAction = backportSupport.guid.takeIf {
                    !it.isNullOrEmpty()
                }?.let {
                    val setting = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
                    if (setting.refreshToken.isBlank()) {
                        LoginAction.LOGOUT
                    } else {
                        LoginAction.AUTO_LOGIN
                    }
                } ?: LoginAction.LOGOUT
            }
        }

        fun setDealLoginSuccess(iDealLoginSuccess: IDealLoginSuccess): IntentBuilder {
            this.iDealLoginSuccess = iDealLoginSuccess
            return this
        }

        /**
         * When iDealLoginSuccess is set, the longer overload is used, writing canBackPressed as
         * true and the success handler. Otherwise the shorter overload is used, which also stores
         * canBackPressed as true through its default but writes no handler key.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun build(): Intent {
            iDealLoginSuccess?.let {
                return createIntent(
                    context = context,
                    serverUrl = serverUrl,
                    redirectIntent = redirectIntent,
                    authorizationTypeWithSubjectIds = authorizationTypeWithSubjectIds,
                    type = loginAction,
                    loginResultListener = loginResultListener,
                    registerResultListener = registerResultListener,
                    forgotPasswordResultListener = forgotPasswordResultListener,
                    loginStyleSetting = this.loginStyleSetting,
                    registerStyleSetting = this.registerStyleSetting,
                    forgotPasswordStyleSetting = this.forgotPasswordStyleSetting,
                    verifyCodeStyleSetting = this.verifyCodeStyleSetting,
                    canBackPressed = true,
                    iDealLoginSuccess = it

                )
            }
            return createIntent(
                context = context,
                serverUrl = serverUrl,
                redirectIntent = redirectIntent,
                authorizationTypeWithSubjectIds = authorizationTypeWithSubjectIds,
                type = loginAction,
                loginResultListener = loginResultListener,
                registerResultListener = registerResultListener,
                forgotPasswordResultListener = forgotPasswordResultListener,
                loginStyleSetting = this.loginStyleSetting,
                registerStyleSetting = this.registerStyleSetting,
                forgotPasswordStyleSetting = this.forgotPasswordStyleSetting,
                verifyCodeStyleSetting = this.verifyCodeStyleSetting
            )
        }

        /**
         * Values the host app supplies when starting the login flow; IntentBuilder reads them only
         * during construction.
         */
        class BackportSupport(
            val appId: Int,
            val serverUrl: String?,
            val guid: String?,
            @Deprecated("No longer required for JWT authorization")
            val authToken: String,
            val account: String?,
            val password: String?,
            val pushToken: String?
        ) {
            /**
             * Constructor without authToken; it passes an empty string for that deprecated field.
             */
            @Suppress("DEPRECATION")
            constructor(
                appId: Int,
                serverUrl: String?,
                guid: String?,
                account: String?,
                password: String?,
                pushToken: String?
            ) : this(appId, serverUrl, guid, "", account, password, pushToken)
        }
    }

    /**
     * Keys and packing helpers shared by IntentBuilder and onSaveInstanceState. Both write the
     * keys that initBundleValue reads, so a new key needs writing in both saveBundle overloads and
     * reading in initBundleValue.
     */
    companion object {
        // region Bundle Keys
        private const val BUNDLE_KEY = "LoginLibrary_LoginLibraryMainActivity_bundle"
        private const val ACTION_KEY = "LoginLibrary_loginAction_key"
        private const val REDIRECT_INTENT_KEY = "LoginLibrary_redirectIntent_key"
        private const val LOGIN_STYLE_SETTING_KEY = "LoginLibrary_LoginStyleSetting_key"
        private const val REGISTER_STYLE_SETTING_KEY = "LoginLibrary_RegisterStyleSetting_key"
        private const val FORGOTPASSWORD_STYLE_SETTING_KEY =
            "LoginLibrary_ForgotPasswordStyleSetting_key"
        private const val VERIFYCODE_STYLE_SETTING_KEY = "LoginLibrary_verifyCodeStyleSetting_key"
        private const val LOGIN_RESULT_LISTENER_KEY = "LoginLibrary_loginResultListener_key"
        private const val REGISTER_RESULT_LISTENER_KEY = "LoginLibrary_registerResultListener_key"
        private const val FORGET_PASSWORD_RESULT_LISTENER_KEY =
            "LoginLibrary_forgetResultListener_key"
        private const val SERVER_URL_KEY = "LoginLibrary_server_url"
        private const val AUTHORIZATION_BUNDLE_PREFIX = "LoginLibrary_authorization_"
        private const val CAN_BACK_PRESSED_KEY = "LoginLibrary_can_back_pressed_key"
        private const val IDEAL_LOGIN_SUCCESS_KEY = "LoginLibrary_i_deal_login_success_key"
        // endregion

        private fun createIntent(
            context: Context,
            serverUrl: String,
            type: LoginAction,
            redirectIntent: Intent,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting = LoginStyleSetting.Builder().build(),
            registerStyleSetting: RegisterStyleSetting = RegisterStyleSetting.Builder().build(),
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting = ForgotPasswordStyleSetting.Builder()
                .build(),
            verifyCodeStyleSetting: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder()
                .build()
        ): Intent {
            // Packs the configuration into a fresh Bundle and attaches it as the single BUNDLE_KEY
            // extra, which onCreate reads back with getBundleExtra.
            val bundle = Bundle()
            saveBundle(
                bundle = bundle,
                serverUrl = serverUrl,
                type = type,
                redirectIntent = redirectIntent,
                authorizationTypeWithSubjectIds = authorizationTypeWithSubjectIds,
                loginResultListener = loginResultListener,
                registerResultListener = registerResultListener,
                forgotPasswordResultListener = forgotPasswordResultListener,
                loginStyleSetting =  loginStyleSetting,
                registerStyleSetting =  registerStyleSetting,
                forgotPasswordStyleSetting =  forgotPasswordStyleSetting,
                verifyCodeStyleSetting =  verifyCodeStyleSetting
            )

            return Intent(context, LoginLibraryMainActivity::class.java).apply {
                putExtra(BUNDLE_KEY, bundle)
            }
        }

        /**
         * Writes every field under its key, storing a null type as DEFAULT. Each authorization
         * type gets its own nested bundle named AUTHORIZATION_BUNDLE_PREFIX plus the type name.
         * For example, MOBILE_PAID to [7, 9] becomes such a bundle holding longArrayOf(7, 9) under
         * the key MOBILE_PAID.
         */
        private fun saveBundle(
            bundle: Bundle,
            serverUrl: String,
            type: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting?,
            registerStyleSetting: RegisterStyleSetting?,
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting?,
            verifyCodeStyleSetting: VerifyCodeStyleSetting?,
            canBackPressed: Boolean = true
        ) {
            bundle.putString(SERVER_URL_KEY, serverUrl)
            bundle.putInt(ACTION_KEY, type?.value ?: LoginAction.DEFAULT.value)
            bundle.putParcelable(REDIRECT_INTENT_KEY, redirectIntent)
            bundle.putParcelable(LOGIN_STYLE_SETTING_KEY, loginStyleSetting)
            bundle.putParcelable(REGISTER_STYLE_SETTING_KEY, registerStyleSetting)
            bundle.putParcelable(FORGOTPASSWORD_STYLE_SETTING_KEY, forgotPasswordStyleSetting)
            // putParcelable accepts the listener types, so they are Parcelable and travel inside
            // the bundle like the style settings.
            bundle.putParcelable(LOGIN_RESULT_LISTENER_KEY, loginResultListener)
            bundle.putParcelable(REGISTER_RESULT_LISTENER_KEY, registerResultListener)
            bundle.putParcelable(FORGET_PASSWORD_RESULT_LISTENER_KEY, forgotPasswordResultListener)
            bundle.putParcelable(VERIFYCODE_STYLE_SETTING_KEY, verifyCodeStyleSetting)
            authorizationTypeWithSubjectIds.forEach { (key, value) ->
                bundle.putBundle(
                    AUTHORIZATION_BUNDLE_PREFIX + key.name,
                    bundleOf(key.name to value.toLongArray())
                )
            }
            bundle.putBoolean(CAN_BACK_PRESSED_KEY, canBackPressed)
        }

        /**
         * @param context Activity
         * @param type redirect 類型
         * @param redirectIntent 成功登入後與失敗的跳轉動作
         * @param authorizationTypeWithSubjectIds 使用者的權限與訂閱
         * @param loginResultListener 登入的結果通知
         * @param registerResultListener 註冊的結果通知
         * @param forgotPasswordResultListener 忘記密碼的結果通知
         * @param loginStyleSetting 登入頁面的style
         * @param registerStyleSetting 註冊頁面的style
         * @param forgotPasswordStyleSetting 忘記密碼頁面的style
         * @param verifyCodeStyleSetting 驗證碼頁面的style
         * @param canBackPressed 可否按下 backPressed 按鍵
         * @param iDealLoginSuccess 處理登入成功的 callback，協助自行判別後處理。
         */
        private fun createIntent(
            context: Context,
            serverUrl: String,
            type: LoginAction,
            redirectIntent: Intent,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting = LoginStyleSetting.Builder().build(),
            registerStyleSetting: RegisterStyleSetting = RegisterStyleSetting.Builder().build(),
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting = ForgotPasswordStyleSetting.Builder()
                .build(),
            verifyCodeStyleSetting: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder()
                .build(),
            canBackPressed: Boolean = true,
            iDealLoginSuccess: IDealLoginSuccess
        ): Intent {
            val bundle = Bundle()
            // The same packing as the shorter overload, plus an explicit canBackPressed and the
            // success handler.
            saveBundle(
                bundle = bundle,
                serverUrl = serverUrl,
                type = type,
                redirectIntent = redirectIntent,
                authorizationTypeWithSubjectIds = authorizationTypeWithSubjectIds,
                loginResultListener = loginResultListener,
                registerResultListener = registerResultListener,
                forgotPasswordResultListener = forgotPasswordResultListener,
                loginStyleSetting =  loginStyleSetting,
                registerStyleSetting =  registerStyleSetting,
                forgotPasswordStyleSetting =  forgotPasswordStyleSetting,
                verifyCodeStyleSetting =  verifyCodeStyleSetting,
                canBackPressed = canBackPressed,
                iDealLoginSuccess = iDealLoginSuccess
            )

            return Intent(context, LoginLibraryMainActivity::class.java).apply {
                putExtra(BUNDLE_KEY, bundle)
            }
        }

        /**
         * Extends the shorter saveBundle with IDEAL_LOGIN_SUCCESS_KEY. A null handler is written
         * as null, which initBundleValue reads back as null.
         */
        private fun saveBundle(
            bundle: Bundle,
            serverUrl: String,
            type: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting?,
            registerStyleSetting: RegisterStyleSetting?,
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting?,
            verifyCodeStyleSetting: VerifyCodeStyleSetting?,
            canBackPressed: Boolean,
            iDealLoginSuccess: IDealLoginSuccess?
        ) {
            bundle.putString(SERVER_URL_KEY, serverUrl)
            bundle.putInt(ACTION_KEY, type?.value ?: LoginAction.DEFAULT.value)
            bundle.putParcelable(REDIRECT_INTENT_KEY, redirectIntent)
            bundle.putParcelable(LOGIN_STYLE_SETTING_KEY, loginStyleSetting)
            bundle.putParcelable(REGISTER_STYLE_SETTING_KEY, registerStyleSetting)
            bundle.putParcelable(FORGOTPASSWORD_STYLE_SETTING_KEY, forgotPasswordStyleSetting)
            bundle.putParcelable(LOGIN_RESULT_LISTENER_KEY, loginResultListener)
            bundle.putParcelable(REGISTER_RESULT_LISTENER_KEY, registerResultListener)
            bundle.putParcelable(FORGET_PASSWORD_RESULT_LISTENER_KEY, forgotPasswordResultListener)
            bundle.putParcelable(VERIFYCODE_STYLE_SETTING_KEY, verifyCodeStyleSetting)
            bundle.putBoolean(CAN_BACK_PRESSED_KEY, canBackPressed)
            authorizationTypeWithSubjectIds.forEach { (key, value) ->
                bundle.putBundle(
                    AUTHORIZATION_BUNDLE_PREFIX + key.name,
                    bundleOf(key.name to value.toLongArray())
                )
            }
            bundle.putParcelable(IDEAL_LOGIN_SUCCESS_KEY, iDealLoginSuccess)
        }
    }

    /**
     * Returns this activity as the AppCompatActivity the interfaces expect.
     */
    override fun getActivity(): AppCompatActivity {
        return this
    }

    override fun startLoading() {
        //No Use
    }

    override fun closeLoading() {
        //No Use
    }

    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {

    }

    /**
     * SMS intents are handed to SmsVerifyUtil together with this activity.
     */
    override fun handleIntent(intent: Intent) {
        SmsVerifyUtil.handleSmsIntent(this,intent)
    }
}
