/*
 * Runs an email-or-phone sign-in screen that collects runtime permissions, asks for a few device
 * settings, and uses the Google credentials API to read saved logins and store the one that
 * worked. The sign-in button sets signInPending and calls requestPermissions, and every path out
 * of it ends in onRequestPermissionsResult, either through the system permission dialog or through
 * a direct call when nothing is missing. That callback launches the presenter's login. The
 * presenter answers through the AuthView callbacks: success stores the credential and auth data
 * and opens the next screen, and errors re-enable the button. The resolving flag and any
 * credential still waiting to be saved are kept across recreation through the instance state
 * bundle.
 */
package com.norlanex.core.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.register.RegisterActivityV2
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.services.GpsSchedulerWorker
import com.norlanex.utils.BatteryUtils
import com.norlanex.utils.crypto.CipherUtil
import com.norlanex.utils.UiUtils.showAlertByResIds
import com.norlanex.utils.UiUtils.showAlertWithMessage
import com.norlanex.utils.UiUtils.showToast
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_login_email.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Acts as the presenter's view and as the listener for connection events of the GoogleApiClient it
 * builds itself.
 */
class LoginActivityV3 : BaseActivity(),
    AuthView,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleApiClient.ConnectionCallbacks {
    /**
     * Built in initSignInClient and auto-managed by this activity. saveCredential dereferences it
     * with !!, so it must be set before any save.
     */
    private var apiClient: GoogleApiClient? = null
    private var credential: Credential? = null
    /**
     * Holds a credential until the client is connected. It stays set while disconnected so
     * onConnected can retry the save, and it is cleared once the save callback fires.
     */
    private var credentialToSave: Credential? = null
    /**
     * True while a credential picker started by resolveStatus is on screen. It blocks a second
     * picker and is restored after recreation.
     */
    private var resolving = false
    private var signInClient: GoogleSignInClient? = null
    /**
     * Marks that the permission pass was started by the sign-in button, so the permission result
     * should go on to log in rather than only report denials.
     */
    private var signInPending = false
    private lateinit var mTimezone: TimeZone
    private lateinit var mLocale: String
    /**
     * Lets the settings alert show at most once per pass. A click resets it to true after its own
     * permission check has run.
     */
    private var canRequestPermissions = true
    /**
     * Koin passes this activity to the presenter's constructor as a parameter, which is how the
     * presenter reaches the AuthView callbacks.
     */
    private val presenter: AuthPresenterV2 by inject { parametersOf(this) }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun onSignUpSuccess(response: BaseMdlAuthV2<AuthMdl?>?) = Unit

    /**
     * The credential is saved before navigation while the text fields still hold the submitted
     * values.
     */
    override fun onSignInSuccess(response: BaseMdlAuthV2<AuthMdl?>?) {
        submitCredentials()

        AppPrefs.saveAuth(response!!.data)
        // A null first_login throws here. true sends the user to registration with the name and
        // email prefilled, and false goes to the main screen.
        if (response.data?.first_login!!) {
            intent = Intent(this, RegisterActivityV2::class.java)
            intent.putExtra(
                "fullName",
                if (response.data?.name != null) response.data?.name else ""
            )
            intent.putExtra("email", response.data?.email)
            startActivity(intent)
        } else {
            MainActivity.start(this)
        }
        // Closes this activity and those below it in the task, so Back from the next screen does
        // not return to login.
        finishAffinity()
    }

    override fun showError(errorMessage: String) {
        try {
            var errMsg = errorMessage
            var color = R.color.colorAccent
            // Any message containing "Connection" is shown as the no-internet text in black
            // instead of the raw error in the accent color.
            if (errMsg.contains("Connection")) {
                errMsg = getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }

            showAlertWithMessage(this, R.string.message_warning, errMsg, color)
            // A failed login also stops the background schedulers and clears every notification
            // the app has posted.
            EvalNotifSchedulerWorker.cancel(this)
            GpsSchedulerWorker.cancel(applicationContext)

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            btn_sign_in.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
            btn_sign_in.isEnabled = true
        }
    }

    override fun showError5(errorMessage: String) {
        showToast(this, errorMessage)
        btn_sign_in.isEnabled = true
    }

    companion object {
        /**
         * Both codes must stay distinct from 1, which the permission request and its result
         * handler use.
         */
        private const val RC_READ = 2
        private const val RC_SAVE = 3

        /**
         * Background location exists only from Q onward, so the legacy list leaves it out. Both
         * lists end with READ_PHONE_STATE, and the permission result handler relies on that order.
         */
        private val permissionsQ = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
        )
        private val permissionsLegacy = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
        )
    }

    private fun setupToolbar() {
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_left)
        upArrow?.setColorFilter(-0x1000000, android.graphics.PorterDuff.Mode.SRC_ATOP)

        toolbar_title.text = resources.getString(R.string.title_sign_in_with_email)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(upArrow)
    }

    /**
     * The email argument, when given, preselects that Google account. onCreate passes null.
     */
    private fun initSignInClient(email: String?) {
        // The ID token request key is stored encrypted and decrypted with the package name
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(
                    CipherUtil.decrypt(
                        applicationContext.packageName,
                        "YlUKpPT3VH9LmRXQVM5dfGec2gb9L9QmwJkRSX9+IjZ9dmdXqxy17LjsTId6TpdGUBcjtUXPKoEQ5kprP0xovz1uDZK3SLIzm7wrUE7Opy8="
                    )
                )
                .requestEmail()
        if (email != null) {
            gso.setAccountName(email)
        }

        // An existing client is released from auto-management first, so building a new one on the
        // same activity does not conflict with the one already registered.
        apiClient?.stopAutoManage(this)
        val hintsBuilder = CredentialsOptions.Builder()
        // Options for the credentials API that force the save dialog to appear when saveCredential
        // stores a login.
        hintsBuilder.forceEnableSaveDialog()
        val hintRequest = hintsBuilder.build()
        val apiClientBuilder =
            GoogleApiClient.Builder(
                this
            )
        apiClientBuilder.addConnectionCallbacks(this)
        apiClientBuilder.enableAutoManage(
            this,
            this
        )
        apiClientBuilder.addApi(
            Auth.CREDENTIALS_API, hintRequest)
        apiClient = apiClientBuilder.build()

        signInClient = GoogleSignIn.getClient(this, gso.build())

        // A cached Google account is signed out, so no earlier session carries over.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            signInClient!!.signOut()
        }
    }

    private fun promptAutoStart() {
        try {
            val intent = Intent()
            val manufacturer = Build.MANUFACTURER
            // Only a handful of manufacturers get a specific auto-start settings screen. For any
            // other device the intent has no component.
            if ("xiaomi".equals(manufacturer, ignoreCase = true)) {
                intent.component =
                    ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    )
            } else if ("oppo".equals(manufacturer, ignoreCase = true)) {
                intent.component =
                    ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                    )
            } else if ("vivo".equals(manufacturer, ignoreCase = true)) {
                intent.component =
                    ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                    )
            } else if ("Letv".equals(manufacturer, ignoreCase = true)) {
                intent.component =
                    ComponentName(
                        "com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"
                    )
            } else if ("Honor".equals(manufacturer, ignoreCase = true)) {
                intent.component =
                    ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"
                    )
            }

            val list = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // The dialog is offered only when the target screen resolves to at least one activity
            // on this device, and any failure along the way is swallowed.
            if (list.size > 0) {
                val alertDialog = AlertDialog.Builder(this@LoginActivityV3)
                alertDialog.setMessage(
                    resources.getString(R.string.message_enable_autostart)
                )
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton(
                    resources.getString(R.string.label_OK)
                ) { dialog: DialogInterface?, which: Int ->
                    try {
                        // The preference is set before the settings screen opens, so onCreate will
                        // not prompt again even if the user changes nothing.
                        AppPrefs.setAutoStart(true)
                        startActivity(intent)
                        dialog?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                alertDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun requestPermissions() {
        val permissionNeeded: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (permission in permissionsQ) {
                val result = ContextCompat.checkSelfPermission(this, permission)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionNeeded.add(permission)
                }
            }
            // On releases after Q, background location cannot be granted in the same request as
            // foreground location. It is dropped while fine location is still missing and is asked
            // for on a later pass.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Manifest.permission.ACCESS_FINE_LOCATION in permissionNeeded) permissionNeeded.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            for (permission in permissionsLegacy) {
                val result = ContextCompat.checkSelfPermission(this, permission)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionNeeded.add(permission)
                }
            }
        }
        // Any missing permission ends this call early. The continuation then comes from the system
        // callback, or from nothing when the alert is shown instead.
        if (permissionNeeded.isNotEmpty()) {
            if (canRequestPermissions) {
                ActivityCompat.requestPermissions(
                    this,
                    permissionNeeded.toTypedArray(),
                    1
                )
            } else {
                // Requests are blocked for this pass, so the user is pointed to settings and the
                // button is re-enabled for another try.
                showAlertByResIds(
                    this,
                    R.string.message_warning,
                    R.string.label_setting_permission,
                    R.color.colorAccent
                )
                btn_sign_in.isEnabled = true
                canRequestPermissions = false
            }

            return
        }

        // With nothing missing, the result handler is called directly with every entry marked
        // granted, so the click path continues to login the same way as after a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onRequestPermissionsResult(
                1,
                permissionsQ,
                IntArray(permissionsQ.size).apply { fill(PackageManager.PERMISSION_GRANTED) },
            )
        } else {
            onRequestPermissionsResult(
                1,
                permissionsLegacy,
                IntArray(permissionsLegacy.size).apply { fill(PackageManager.PERMISSION_GRANTED) },
            )
        }
    }

    /**
     * The credential is kept so onSaveInstanceState can persist it. Its type and id are logged at
     * debug level.
     */
    private fun handleCredential(credential: Credential) {
        this.credential = credential
        timber.log.Timber.d("handleCredential:${credential.accountType}:${credential.id}")

        if ("https://accounts.google.com" != credential.accountType) {
            credential.id
            credential.password
        }
    }

    private fun applyFonts() {
        val typefaceGothamMedium =
            Typeface.createFromAsset(resources.assets, "fonts/gotham_medium.ttf")
        val typefaceSFProTextRegular =
            Typeface.createFromAsset(resources.assets, "fonts/sf_pro_text_regular.ttf")
        til_email.typeface = typefaceGothamMedium
        til_password.typeface = typefaceGothamMedium
        et_email.typeface = typefaceSFProTextRegular
        et_password.typeface = typefaceSFProTextRegular
    }

    private fun setupListeners() {
        // After the check, canRequestPermissions goes back to true, so the next click can request
        // or alert again even if this pass turned it off.
        btn_sign_in.setOnClickListener {
            signInPending = true
            btn_sign_in.isEnabled = false
            requestPermissions()
            canRequestPermissions = true
        }
        // The keyboard's Go action on the password field acts like pressing the button.
        et_password.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    btn_sign_in.performClick()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Stores the entered email as the credential id, with the entered password, through
     * saveCredential.
     */
    private fun submitCredentials() {
        val email = et_email.text.toString()
        val credentialBuilder: Credential.Builder = Credential.Builder(email)
        credentialBuilder.setPassword(et_password.text.toString())
        saveCredential(credentialBuilder.build())
    }

    /**
     * With the defaults, a read that needs user input opens the picker. supportEmail set to true
     * drops the Google account type filter, so the request is not limited to Google accounts.
     */
    private fun requestCredentials(
        disableAutoSignIn: Boolean = true,
        supportEmail: Boolean = false
    ) {
        val request = CredentialRequest.Builder()
        request.setPasswordLoginSupported(true)
        if (!supportEmail) request.setAccountTypes("https://accounts.google.com")
        Auth.CredentialsApi.request(
            apiClient,
            request.build()
        ).setResultCallback(ResultCallback<CredentialRequestResult> { result ->
            val status = result.status
            // A direct hit is handled at once. A read that needs a choice opens the picker only
            // when disableAutoSignIn is true, and every other status is ignored.
            if (status.isSuccess && result.credential != null) {
                handleCredential(result.credential!!)
            } else if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && disableAutoSignIn) {
                resolveStatus(status, RC_READ)
            }
        })
    }

    private fun resolveStatus(status: Status, requestCode: Int) {
        // This guard keeps a second picker from opening over one already showing, for example
        // after recreation restores resolving as true.
        if (resolving) {
            return
        }
        try {
            status.startResolutionForResult(this, requestCode)
            // The flag is set only after the resolution starts. If sending the intent fails it
            // stays false, so a later request may try again.
            resolving = true
        } catch (e: IntentSender.SendIntentException) {
        }
    }

    private fun saveCredential(credential: Credential?) {
        if (credential == null) return

        credentialToSave = credential
        // While disconnected nothing is sent. credentialToSave stays set and onConnected retries.
        if (apiClient!!.isConnected) {
            Auth.CredentialsApi.save(apiClient, credentialToSave)
                .setResultCallback(object : ResolvingResultCallbacks<Status>(this@LoginActivityV3, RC_SAVE) {
                    override fun onSuccess(status: Status) {
                        credentialToSave = null
                    }

                    override fun onUnresolvableFailure(status: Status) {
                        credentialToSave = null
                        if (!status.isSuccess && status.hasResolution()) {
                            try {
                                status.startResolutionForResult(this@LoginActivityV3, RC_SAVE)
                            } catch (e: IntentSender.SendIntentException) {
                            }
                        }
                    }
                })
        }
    }

    /**
     * Flushes a save that was requested before the client had connected, including one restored
     * from instance state.
     */
    override fun onConnected(bundle: Bundle?) {
        saveCredential(credentialToSave)
    }

    override fun onConnectionSuspended(cause: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimizations() {
        BatteryUtils.ignoreOptimizations(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_READ) {
            resolving = false
            if (resultCode == RESULT_OK) {
                // The credentials API returns the chosen credential under this extra key. A
                // missing extra with RESULT_OK throws at the !!.
                val received: Credential? =
                    data?.getParcelableExtra("com.google.android.gms.credentials.Credential")
                handleCredential(received!!)
            }
        } else if (requestCode == RC_SAVE) {
            resolving = false
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * setContentView must come first, because the permission path can touch btn_sign_in. The first
     * requestPermissions runs before mTimezone and mLocale are set, and this works only because
     * signInPending is still false, so the login branch that reads them is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_email)

        requestPermissions()
        if (!AppPrefs.isAutoStart()) {
            promptAutoStart()
        }

        ignoreBatteryOptimizations()
        mTimezone = TimeZone.getDefault()
        mLocale = resources.configuration.locale.country

        // State is restored before requestCredentials, so a picker already open before recreation
        // is not requested a second time.
        if (savedInstanceState != null) {
            resolving = savedInstanceState.getBoolean("is_resolving")
            credential = savedInstanceState.getParcelable("key_credential")
            credentialToSave = savedInstanceState.getParcelable("key_credential_to_save")
        }

        // Builds the API client and sign-in client before requestCredentials, because the
        // credential request uses apiClient.
        initSignInClient(null)
        if (!resolving) {
            requestCredentials(true, false)
        }

        setupToolbar()
        applyFonts()
        setupListeners()
    }

    /**
     * Request code 1 is the code requestPermissions uses, including its direct call when nothing
     * is missing. The loop runs backwards, so READ_PHONE_STATE, the last entry in both lists, is
     * checked first. A denial there asks again unless it was permanent. Any other denial shows the
     * settings alert only once per pass, because canRequestPermissions drops to false.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            for (i in permissions.indices.reversed()) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.READ_PHONE_STATE == permissions[i] &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])
                    ) {
                        requestPermissions()
                    } else {
                        if (canRequestPermissions) {
                            showAlertByResIds(
                                this@LoginActivityV3,
                                R.string.message_warning,
                                R.string.label_setting_permission,
                                R.color.colorAccent
                            )
                            btn_sign_in.isEnabled = true
                            canRequestPermissions = false
                        }
                    }
                }
            }
        }

        // The login launches after the loop whatever the grant results were. Both fields are
        // trimmed of leading and trailing characters at or below a space, and the device token is
        // the short display name of the default time zone, such as a GMT offset.
        if (signInPending) {
            signInPending = false
            lifecycleScope.launch {
                presenter.validateAndLogin(
                    context = this@LoginActivityV3,
                    emailOrPhone = et_email?.text.toString().trim { it <= ' ' },
                    password = et_password?.text.toString().trim { it <= ' ' },
                    deviceToken = mTimezone.getDisplayName(false, TimeZone.SHORT).toString(),
                    requestLanguage = mLocale,
                )
            }

        }
    }

    /**
     * The keys must match the ones read back in onCreate. The two credentials are stored as
     * parcelables and may be null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_resolving", resolving)
        outState.putParcelable("key_credential", credential)
        outState.putParcelable("key_credential_to_save", credentialToSave)
    }
}
