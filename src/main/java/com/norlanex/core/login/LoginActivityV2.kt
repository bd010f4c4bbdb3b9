/*
 * Runs the login screen, which offers e-mail/password login and Google sign-in, and sends an
 * already-stored driver profile straight to MainActivity. onCreate requests runtime permissions,
 * may prompt for auto-start and battery exemption, builds the Google clients and asks the
 * credentials API for a saved login to prefill the form. Tapping sign-in sets loginPending and
 * rechecks permissions, and onRequestPermissionsResult then starts validateAndLogin on the
 * injected presenter. Google sign-in returns through onActivityResult to handleSignInResult, which
 * calls the social-login API. The presenter reports back through the AuthView callbacks, which
 * save auth and open registration or the main screen, or show an error and re-enable the button.
 */
package com.norlanex.core.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.forgot_password.ForgotPasswordActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.register.RegisterActivityV2
import com.norlanex.core.webview.WebViewActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.auth.SocialLoginRequest
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.utils.BatteryUtils
import com.norlanex.utils.UiUtils
import com.norlanex.utils.crypto.CipherUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.TimeZone

class LoginActivityV2 : BaseActivity(), AuthView,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set by the sign-in button and cleared in onRequestPermissionsResult, so a password login
     * starts only after a permission round that the button began.
     */
    private var loginPending = false

    /// GOOGLE SIGN IN
    private  var googleSignInClient: GoogleSignInClient? = null

    /**
     * Credentials API client used both to read saved logins and to save a new one; it is
     * auto-managed by this activity once buildGoogleClient has run.
     */
    private var apiClient: GoogleApiClient? = null
    /**
     * True while a credentials picker or save dialog is on screen. It is kept in the saved state
     * so a recreated activity does not open a second one.
     */
    private var isResolving = false
    /**
     * Last credential handed to handleCredential; it is written to the saved instance state.
     */
    private var pendingCredential: Credential? = null
    /**
     * Credential waiting to be saved; kept until a save callback clears it, so onConnected can
     * retry a save that was asked for while disconnected.
     */
    private var credentialToSave: Credential? = null
    /**
     * Google account from the last successful sign-in; onSignInSuccess reads it on first login.
     */
    private var googleAccount: GoogleSignInAccount? = null
    /**
     * Set only by checkPermissions; lets the Google button skip the contacts check once it has
     * passed.
     */
    private var permissionsGranted = false
    private lateinit var timezone: TimeZone
    /**
     * Country code of the current configuration, for example "US", sent with every login call.
     */
    private lateinit var locale: String

    /**
     * Lazy view lookups; each resolves on first access, which must come after setContentView in
     * onCreate.
     */
    private val etEmail by lazy { findViewById<EditText>(R.id.etEmail) }
    private val etPassword by lazy { findViewById<EditText>(R.id.etPass) }
    private val tvVersion by lazy { findViewById<TextView>(R.id.activity_login_tv_version) }
    private val btnSignin by lazy { findViewById<Button>(R.id.btnSignin) }
    private val btnSigninGoogle by lazy { findViewById<Button>(R.id.btnSigninGoogle) }
    private val tvPrivacyPolicy by lazy { findViewById<TextView>(R.id.tv_privacy_policy) }
    private val tvTermOfService by lazy { findViewById<TextView>(R.id.tv_term_of_service) }
    private val tvForgotPassword by lazy { findViewById<TextView>(R.id.tvForgotPassword) }

    /**
     * Activity-result codes. Permission requests use their own code 1, which goes to
     * onRequestPermissionsResult and does not clash with REQUEST_GOOGLE_SIGN_IN.
     */
    private val REQUEST_GOOGLE_SIGN_IN = 1
    private val REQUEST_CREDENTIAL = 2
    private val REQUEST_SAVE_CREDENTIAL = 3

    /**
     * Builds the Credentials API client and the Google sign-in client. onCreate calls it once with
     * null, so setAccountName is skipped.
     */
    private fun buildGoogleClient(serverAuthCode: String?) {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        // The ID-token client ID is not stored in plain text: the encoded constant and the package
        // name are passed to CipherUtil.decrypt, and its result is what gets requested.
        gso.requestIdToken(CipherUtil.decrypt(applicationContext.packageName, "YlUKpPT3VH9LmRXQVM5dfGec2gb9L9QmwJkRSX9+IjZ9dmdXqxy17LjsTId6TpdGUBcjtUXPKoEQ5kprP0xovz1uDZK3SLIzm7wrUE7Opy8="))
        gso.requestEmail()
        serverAuthCode?.let {
            gso.setAccountName(it)
        }
        // Only one auto-managed client per activity is allowed, so any earlier client is released
        // before enableAutoManage registers the new one.
        apiClient?.stopAutoManage(this)
        val options = CredentialsOptions.Builder()

        options.forceEnableSaveDialog()
        val credentialsOptions = options.build()
        val builder = GoogleApiClient.Builder(this)
        builder.addConnectionCallbacks(this)
        builder.enableAutoManage(this, this)
        builder.addApi(Auth.CREDENTIALS_API, credentialsOptions)
        apiClient = builder.build()

        googleSignInClient = GoogleSignIn.getClient(this, gso.build())

        // Check for existing Google Sign In account, if the user is already signed in
        if (GoogleSignIn.getLastSignedInAccount(this) != null) googleSignInClient!!.signOut()
    }

    /**
     * Opens a vendor-specific auto-start settings screen on a few manufacturers, matched
     * case-insensitively against Build.MANUFACTURER.
     */
    private fun promptAutoStart() {
        try {
            val intent = Intent()
            if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) { //for xiaomi devices
                intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            } else if ("oppo".equals(Build.MANUFACTURER, ignoreCase = true)) {
                intent.component = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
            } else if ("vivo".equals(Build.MANUFACTURER, ignoreCase = true)) {
                intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
            } else if ("Letv".equals(Build.MANUFACTURER, ignoreCase = true)) {
                intent.component = ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
            } else if ("Honor".equals(Build.MANUFACTURER, ignoreCase = true)) {
                intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            }
            val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // The dialog appears only if the package manager resolves an activity for the intent,
            // so devices without a matching settings screen are never prompted.
            if (list.size > 0) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setMessage(resources.getString(R.string.message_enable_autostart))
                builder.setCancelable(false)
                builder.setPositiveButton(resources.getString(R.string.label_OK)) { dialog, which ->
                    try {
                        // The flag is set only when OK is pressed. The dialog cannot be cancelled,
                        // but until OK is pressed, onCreate keeps calling this method on each
                        // launch.
                        AppPrefs.setAutoStart(true)
                        startActivity(intent)
                        dialog?.dismiss()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                builder.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gate for Google sign-in. It checks only permissionsToRequest (contacts) and starts sign-in
     * immediately when everything is already granted.
     */
    private fun checkPermissions(requestCode: Int) {
        try {
            val permissionsNotGranted = ArrayList<String>()
            for (perm in permissionsToRequest) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) permissionsNotGranted.add(perm)
            }
            if (permissionsNotGranted.isNotEmpty()) {
                timber.log.Timber.d("permissions $permissionsNotGranted")
                permissionsGranted = false
                AppPrefs.setPermissionCheck(false)
                // Uses permission code 1, so the answer lands in onRequestPermissionsResult, which
                // does not start Google sign-in; the user has to tap again, and then nothing is
                // missing.
                ActivityCompat.requestPermissions(this, permissionsNotGranted.toTypedArray(), 1)
            } else {
                permissionsGranted = true
                AppPrefs.setPermissionCheck(true)
                if (requestCode == REQUEST_GOOGLE_SIGN_IN) startGoogleSignIn()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works out which required permissions are still missing, using the list for the running API
     * level, then either asks for them or goes straight to the result handler.
     */
    private fun requestRequiredPermissions() {
        val permissionsNotGranted: ArrayList<String> = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (perm in permissionsAndroidQ) {
                if (ContextCompat.checkSelfPermission(this, perm)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(perm)
                }
            }
            // From API 30, background location cannot be asked for together with foreground
            // location. While fine location is still missing, background location is dropped from
            // this round.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Manifest.permission.ACCESS_FINE_LOCATION in permissionsNotGranted) permissionsNotGranted.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            for (perm in permissionsLegacy) {
                if (ContextCompat.checkSelfPermission(this, perm)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(perm)
                }
            }
        }
        if (permissionsNotGranted.isNotEmpty()) {
            // The first time, the system dialog is shown. Once showPermissionWarning is false,
            // only a settings hint appears and the sign-in button is re-enabled.
            if (showPermissionWarning) {
                ActivityCompat.requestPermissions(this, permissionsNotGranted.toTypedArray(), 1)
            } else {
                UiUtils.showAlertByResIds(this, R.string.message_warning, R.string.label_setting_permission, R.color.colorAccent)
                btnSignin.isEnabled = true
                showPermissionWarning = false
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // When nothing is missing, an all-granted result is built by hand and passed to
                // the handler, so any pending login continues along the same path.
                onRequestPermissionsResult(1, permissionsAndroidQ, IntArray(permissionsAndroidQ.size).apply { fill(PackageManager.PERMISSION_GRANTED) })
            else onRequestPermissionsResult(1, permissionsLegacy, IntArray(permissionsLegacy.size).apply { fill(PackageManager.PERMISSION_GRANTED) })
        }
    }

    /**
     * Makes sure the permission warning or re-request happens at most once per sign-in attempt;
     * the sign-in button resets it.
     */
    private var showPermissionWarning = true

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // Walks the results from last to first. A denied phone-state permission triggers
                // one re-check with warnings turned off, which ends in the settings alert; any
                // other denial shows the warning once.
                var i = permissions.size
                while (--i >= 0) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue
                    if (permissions[i] == Manifest.permission.READ_PHONE_STATE) {
                        showPermissionWarning = false
                        requestRequiredPermissions()
                    } else {
                        if (showPermissionWarning) {
                            UiUtils.showAlertByResIds(this, R.string.label_warning, R.string.label_setting_permission, R.color.colorAccent)
                            btnSignin.isEnabled = true
                            showPermissionWarning = false
                        }
                    }
                }
            }
        }

        if (loginPending) {
            loginPending = false
            lifecycleScope.launch {
                viewModel.validateAndLogin(this@LoginActivityV2,
                    etEmail.text.toString().trim { it <= ' ' },
                    etPassword.text.toString().trim { it <= ' ' },
                    timezone.getDisplayName(false, TimeZone.SHORT)
                            .toString(), locale)
            }
        }
    }

    /**
     * Remembers the chosen credential so it survives recreation.
     */
    private fun handleCredential(credential: Credential) {
        pendingCredential = credential
        timber.log.Timber.d("handleCredential:${credential.accountType}:${credential.id}")
        // A credential whose account type equals the Google accounts address leaves the form
        // untouched. Any other credential fills both the email and password fields.
        if ("https://accounts.google.com" != credential.accountType) {
            val id = credential.id
            val pass = credential.password
            etEmail.setText(id)
            etPassword.setText(pass)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // Kept in a field because onSignInSuccess reads its name and e-mail for the
            // registration screen on first login.
            googleAccount = account
            // The request carries the account's display name, e-mail and id; the id goes in the
            // slot named idToken.
            val idToken = googleAccount!!.id
            val request = SocialLoginRequest(googleAccount!!.displayName, googleAccount!!.email, idToken)
            lifecycleScope.launch {
                // Passes the short display name, the same as password login sends.
                viewModel.callApiSocialLogin(request, timezone.getDisplayName(false, TimeZone.SHORT), locale)
            }
        } catch (e: ApiException) {
            // A failed or cancelled sign-in is only logged; nothing on screen changes.
            timber.log.Timber.w("signInResult:failed code=${e.statusCode}")
        }
    }

    /**
     * Offers the typed e-mail and password to the Credentials API for saving. It is called after a
     * successful sign-up.
     */
    private fun submitCredentialLogin() {
        val newCredential = Credential.Builder(etEmail.text.toString())
        newCredential.setPassword(etPassword.text.toString())
        saveCredential(newCredential.build())
    }

    private fun openWebPage(action: String, reqCode: Int) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("action", action)
        // A reqCode of 0 starts the page plainly. The codes callers pass (2222, 5555) are not
        // handled in onActivityResult here, so the returned result has no effect in this class.
        if (reqCode == 0) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, reqCode)
        }
    }

    /**
     * Asks the Credentials API for a saved password login. Only in foreground mode are Google
     * accounts also offered. If conditional is true and the API needs the user to choose, the
     * picker is launched.
     */
    private fun requestSavedCredentials(conditional: Boolean, backgroundMode: Boolean) {
        val request = CredentialRequest.Builder()
        request.setPasswordLoginSupported(true)

        if (!backgroundMode) {
            // The Google accounts address is set as account type only in foreground mode.
            request.setAccountTypes("https://accounts.google.com")
        }

        Auth.CredentialsApi.request(apiClient, request.build())
                .setResultCallback { credentialRequestResult ->
                    val resultStatus = credentialRequestResult.status
                    // A single matching credential comes back directly and prefills the form;
                    // multiple or hint-only results report RESOLUTION_REQUIRED instead.
                    if (resultStatus.isSuccess && credentialRequestResult.credential != null) {
                        handleCredential(credentialRequestResult.credential!!)
                    } else if (resultStatus.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && conditional) {
                        resolveCredentialStatus(resultStatus, REQUEST_CREDENTIAL)
                    }
                }
    }

    /**
     * Launches the user-facing resolution at most once at a time. isResolving stays true until
     * onActivityResult clears it, or is reset to false if the intent cannot be sent.
     */
    private fun resolveCredentialStatus(status: Status, requestCode: Int) {
        if (!isResolving) {
            isResolving = try {
                    status.startResolutionForResult(this, requestCode)
                true
            } catch (ignored: IntentSender.SendIntentException) {
                false
            }
        }
    }

    /**
     * Save a [Credential] instance.
     *
     * @param credential The [Credential] to save.
     */
    private fun saveCredential(credential: Credential?) {
        if (credential == null) return
        credentialToSave = credential
        // If the client is not connected, credentialToSave is kept, and onConnected passes it here
        // again once the client connects.
        if (apiClient!!.isConnected) {
            Auth.CredentialsApi.save(apiClient, credentialToSave)
                    .setResultCallback(object : ResolvingResultCallbacks<Status>(this, REQUEST_SAVE_CREDENTIAL) {
                        // Both outcomes clear credentialToSave, so onConnected will not try the
                        // same save again.
                        override fun onSuccess(status: Status) {
                            credentialToSave = null
                        }

                        override fun onUnresolvableFailure(status: Status) {
                            credentialToSave = null
                            if (!status.isSuccess && status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(this@LoginActivityV2, REQUEST_SAVE_CREDENTIAL)
                                } catch (ignored: IntentSender.SendIntentException) {

                                }

                            }
                        }
                    })
        }
    }

    /**
     * The result comes back to onActivityResult with REQUEST_GOOGLE_SIGN_IN. googleSignInClient
     * was created in onCreate by buildGoogleClient.
     */
    private fun startGoogleSignIn() {
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN)
    }

    @SuppressLint("BatteryLife")
    private fun requestBatteryOptimizationExemption() {
        //battery optimisation exemption
        BatteryUtils.requestIgnoreOptimization(this)
    }

    /**
     * Closes this screen instead of taking the default back action.
     */
    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The resolving flag is restored before requestSavedCredentials runs below, so a picker
        // that was open before rotation is not opened a second time.
        savedInstanceState?.let {
            isResolving = it.getBoolean("is_resolving")
            pendingCredential = it.getParcelable("key_credential")
            credentialToSave = it.getParcelable("key_credential_to_save")
        }
        setContentView(R.layout.login_activity)
        // This can reach onRequestPermissionsResult synchronously before timezone and locale are
        // assigned. That handler reads them only when loginPending is set, and it is false at this
        // point.
        requestRequiredPermissions()
        //auto start prompting
        if (!AppPrefs.isAutoStart()) promptAutoStart()

        /// Battery optimisation exemption
        requestBatteryOptimizationExemption()

        timezone = TimeZone.getDefault()
        locale = resources.configuration.locale.country

        CipherUtil.encrypt(applicationContext.packageName, "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")

        buildGoogleClient(null)

        // Asks for a saved login only when no resolution is already on screen.
        if (!isResolving) requestSavedCredentials(true, false)


        val extras = intent.extras

        try {
            val bpUser = AppPrefs.getDriverProfile()
            // A stored driver profile means the user is already logged in: any "extra" string is
            // forwarded to MainActivity and this screen closes.
            if(bpUser != null){
                val intent = Intent(this, MainActivity::class.java)
                if (extras != null) {
                    extras.getString("extra")?.let { extra ->
                        intent.putExtra("extra", extra)
                    }
                }
                startActivity(intent)
                finish()
            }else{
                if(extras != null){
                    val logOut = extras.getBoolean("logout")
                    // When these extras are present, "revoke" defaults to true, so a plain logout
                    // shows the message (default "Log Out"). Scheduled evaluation work and all
                    // notifications are cleared whenever extras are present.
                    val revoke = extras.getBoolean("revoke", true)
                    if(logOut && revoke) UiUtils.showAlertWithMessage(this, R.string.message_warning, extras.getString("message","Log Out"), R.color.colorAccent)
                    EvalNotifSchedulerWorker.cancel(this)
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.d("getLoggedUser "+e.message)
        }

        tvVersion.text = getString(R.string.label_version) + " 5.8.6 (BUILD 128)"

        btnSignin.setOnClickListener {
            // The button is disabled to block repeat taps. The error callbacks and permission
            // warnings enable it again.
            loginPending = true
            btnSignin.isEnabled = false
            requestRequiredPermissions()
            // Reset after the call because the permission answer arrives later, so the warning can
            // show again for this attempt.
            showPermissionWarning = true
        }

        tvTermOfService.setOnClickListener {
            openWebPage("tnc", 2222)
        }

        tvPrivacyPolicy.setOnClickListener {
            openWebPage("privacy_policy", 5555)
        }

        btnSigninGoogle.setOnClickListener {
            // Once contacts permission has passed, later taps skip the check.
            if (permissionsGranted) startGoogleSignIn()
            else checkPermissions(REQUEST_GOOGLE_SIGN_IN)
        }

        tvForgotPassword.setOnClickListener {
            ForgotPasswordActivity.companion.start(this)
        }

    }

    override fun onResume() {
        super.onResume()

        // The IME Go action on the password field does the same as tapping sign-in. The listener
        // is set again on every resume.
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    btnSignin.performClick()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The keys match the ones read back at the top of onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_resolving", isResolving)
        outState.putParcelable("key_credential", pendingCredential)
        outState.putParcelable("key_credential_to_save", credentialToSave)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (requestCode == REQUEST_CREDENTIAL) {
            // Clearing isResolving lets a later credential request open a picker again.
            isResolving = false
            if (resultCode == RESULT_OK) {
                // With RESULT_OK the returned intent carries the chosen credential under
                // Credential.EXTRA_KEY.
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                credential?.let { handleCredential(credential) }
            }
        } else if (requestCode == REQUEST_SAVE_CREDENTIAL) {
            isResolving = false
        }
    }

    /**
     * Property initialisers run at construction, so this list is ready before onCreate uses it,
     * even though it is declared further down.
     */
    private val permissionsToRequest = arrayOf(
            android.Manifest.permission.READ_CONTACTS
    )

    /**
     * The presenter is resolved lazily by Koin on first use, with this activity passed as its
     * parameter.
     */
    private val viewModel: AuthPresenterV2 by inject { parametersOf(this) }

    /**
     * Resumes any save that was requested while the client was still connecting.
     */
    override fun onConnected(bundle: Bundle?) {
        saveCredential(credentialToSave)
    }

    override fun onConnectionSuspended(i: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Stores the auth data. A first login opens registration, prefilled from googleAccount, which
     * is set only by handleSignInResult; any other login opens the main screen.
     */
    override fun onSignInSuccess(result: BaseMdlAuthV2<AuthMdl>?) {
        AppPrefs.saveAuth(result!!.data)
        if (result.data!!.first_login) {
            // This reassigns the activity's own intent property to the registration intent before
            // starting it.
            intent = Intent(this@LoginActivityV2, RegisterActivityV2::class.java)
            intent.run {
                putExtra("fullName",  googleAccount!!.displayName)
                putExtra("email",  googleAccount!!.email)
            }
            finish()
            startActivity(intent)
        } else {
            finish()
            MainActivity.start(this)
        }
    }

    /**
     * After sign-up, offers to save the typed credentials and then routes like onSignInSuccess,
     * but takes the name (or "" when null) and e-mail from the response.
     */
    override fun onSignUpSuccess(result: BaseMdlAuthV2<AuthMdl>?) {
        submitCredentialLogin()
        AppPrefs.saveAuth(result!!.data)
        if (result.data!!.first_login) {
            intent = Intent(this@LoginActivityV2, RegisterActivityV2::class.java)
            intent.putExtra("fullName", if (result.data!!.name != null) result.data!!.name else "")
            intent.putExtra("email", result.data!!.email)
            finish()
            startActivity(intent)
        } else {
            finish()
            MainActivity.start(this)
        }
    }

    /**
     * A message containing "Connection" is replaced by the no-internet text on a black background.
     * Every error also cancels scheduled and shown notifications and re-enables the sign-in
     * button, even if showing the alert throws.
     */
    override fun showError(message: String) {
        var eMsg = message
        var colorBackground = R.color.colorAccent
        try {
            if (message.contains("Connection")) {
                eMsg = getString(R.string.message_no_internet)
                colorBackground = R.color.colorBlack
            }
            UiUtils.showAlertWithMessage(this, R.string.message_warning, eMsg, colorBackground)
            // Cancel scheduled and shown notifications

            EvalNotifSchedulerWorker.cancel(this)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
            btnSignin.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
            btnSignin.isEnabled = true
        }
    }

    /**
     * Lighter error path: a toast only, without touching notifications.
     */
    override fun showError5(errorMessage: String) {
        UiUtils.showToast(this, errorMessage)
        btnSignin.isEnabled = true
    }

    companion object {
        /**
         * Required on API 29 and later; it adds background location to the legacy list.
         * READ_PHONE_STATE has its own handling in onRequestPermissionsResult.
         */
        private val permissionsAndroidQ = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        )

        private val permissionsLegacy = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE
        )
    }
}
