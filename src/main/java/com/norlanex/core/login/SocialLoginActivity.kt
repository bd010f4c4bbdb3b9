/*
 * Runs the Google sign-in screen. onCreate builds a Google sign-in client and an auto-managed
 * credentials client, restores the resolution state, asks for stored Google credentials and wires
 * the buttons, which first pass a permission check. A finished sign-in returns through
 * onActivityResult to handleSignInResult, which calls the presenter in a coroutine, and
 * onSignInSuccess then sends the user to registration or to the main screen. Request codes 1, 2
 * and 3 tie launched flows to their results, and isResolving and the two credential fields are
 * saved across recreation. A stored driver profile skips the screen entirely.
 */
package com.norlanex.core.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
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
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.register.RegisterActivityV2
import com.norlanex.core.webview.WebViewActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.auth.SocialLoginRequest
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.services.GpsSchedulerWorker
import com.norlanex.utils.AutoStartIntents
import com.norlanex.utils.BatteryOptimizer
import com.norlanex.utils.UiUtils
import com.norlanex.utils.crypto.CipherUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.TimeZone

class SocialLoginActivity : BaseActivity(), AuthView,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Set in onCreate; handleSignInResult sends its short display name to the presenter.
     */
    private lateinit var timezone: TimeZone
    private lateinit var locale: String
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Auto-managed by this activity through enableAutoManage; requestCredentials and
     * saveCredential both go through it.
     */
    private var apiClient: GoogleApiClient? = null
    /**
     * True while a resolution screen from resolveStatus is open. It is saved in
     * onSaveInstanceState, so a recreated activity does not request credentials a second time.
     */
    private var isResolving: Boolean = false
    private var pendingCredential: Credential? = null
    /**
     * Credential waiting to be saved; it stays set until the save callback clears it, and
     * onConnected retries it if the client was not connected.
     */
    private var credentialToSave: Credential? = null
    /**
     * Set by handleSignInResult; onSignInSuccess reads its name and email for the registration
     * screen.
     */
    private var googleAccount: GoogleSignInAccount? = null
    /**
     * Resolved by Koin on first use, with this activity passed as the injection parameter.
     */
    private val presenter: AuthPresenterV2 by inject { parametersOf(this) }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showError5(errorMessage: String) {
    }

    /**
     * A message containing "Connection" is replaced by the no-internet string and drawn in black.
     * Any other message is shown as is, in the accent color. Either way the scheduled workers and
     * all notifications are then cancelled. An exception anywhere here is only printed.
     */
    override fun showError(message: String) {
        try {
            val errorMessage = message
            val resourceColor =
                if (errorMessage.contains("Connection")) {
                    R.color.colorBlack
                } else {
                    R.color.colorAccent
                }
            UiUtils.showAlertWithMessage(
                this@SocialLoginActivity,
                R.string.message_warning,
                if (errorMessage.contains("Connection")) {
                    getString(R.string.message_no_internet)
                } else {
                    message
                },
                resourceColor
            )
            EvalNotifSchedulerWorker.cancel(this@SocialLoginActivity)

            //Disable Gps
            GpsSchedulerWorker.cancel(applicationContext)

            // Clear all notifications
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSignUpSuccess(v1: BaseMdlAuthV2<AuthMdl>?) {
    }

    /**
     * Saves the auth data, then routes by first_login: true opens registration prefilled from the
     * Google account, and false opens the main screen. finishAffinity then closes this activity
     * and those below it in the task. A null response or null data throws at the non-null
     * assertion.
     */
    override fun onSignInSuccess(v1: BaseMdlAuthV2<AuthMdl>?) {
        AppPrefs.saveAuth(v1?.data)
        if (v1?.data?.first_login!!) {
            // Overwrites this activity's own intent field; the putExtra and startActivity calls
            // below use that new intent.
            this@SocialLoginActivity.intent = Intent(this@SocialLoginActivity, RegisterActivityV2::class.java)
            intent.putExtra("fullName", googleAccount?.displayName)
            intent.putExtra("email", googleAccount?.email)
            startActivity(intent)
        } else {
            MainActivity.start(this)
        }
        finishAffinity()
    }

    /**
     * Called once the auto-managed client connects, so a credential stored while it was
     * disconnected is saved now; saveCredential ignores a null one.
     */
    override fun onConnected(p0: Bundle?) {
        this@SocialLoginActivity.saveCredential(credentialToSave)
    }

    override fun onConnectionSuspended(p0: Int) {
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    /**
     * Code 1 is the Google sign-in started by startGoogleSignIn, 2 the credential picker and 3 the
     * save resolution. The web view codes 2222 and 5555 match no branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (requestCode == 2) {
            // Credential Picker returned a Credential instance
            isResolving = false
            // A cancelled picker still clears isResolving but leaves pendingCredential unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // The extra is asserted non-null below, so an OK result without it throws.
                val credential = data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                handleCredential(credential!!)
            }
        } else if (requestCode == 3) {
            isResolving = false
        }
    }

    /**
     * Only finishes this activity and skips the default back handling from super.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The order matters here. setupGoogleClient must run before requestCredentials, which uses
     * apiClient, and the saved state is restored before isResolving is read. setupClickListeners
     * ends with checkLoggedUser, which may leave at once for the main screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_login_test)
        this.timezone = TimeZone.getDefault()
        // Country code of the configuration locale, e.g. "US" for en_US.
        this.locale = this.resources.configuration.locale.country
        if (!AppPrefs.isAutoStart()) {
            showAutoStartDialog()
        }

        requestBatteryOptimizationExemption()
        setupGoogleClient()
        if (savedInstanceState != null) {
            isResolving = savedInstanceState.getBoolean("is_resolving", false)
            pendingCredential = savedInstanceState.getParcelable<Credential>("key_credential")
            credentialToSave = savedInstanceState.getParcelable<Credential>("key_credential_to_save")
        }
        // isResolving is read back from the saved state, so credentials are requested only when no
        // resolution is already open.
        if (!isResolving) {
            requestCredentials()
        }

        findViewById<TextView>(R.id.tv_version).text = "V 5.8.6 (BUILD 128)"
        setupClickListeners()
    }

    /**
     * Builds both Google clients: sign-in options that ask for an ID token and the email, and a
     * credentials client whose save dialog is forced on.
     */
    private fun setupGoogleClient() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(
                CipherUtil.decrypt(
                    applicationContext.packageName,
                    "YlUKpPT3VH9LmRXQVM5dfGec2gb9L9QmwJkRSX9+IjZ9dmdXqxy17LjsTId6TpdGUBcjtUXPKoEQ5kprP0xovz1uDZK3SLIzm7wrUE7Opy8="
                )
            )
            .requestEmail()

        // Release the previously auto-managed client before building a new one
        apiClient?.stopAutoManage(this)

        val builder = CredentialsOptions.Builder()
        builder.forceEnableSaveDialog()
        val mCredentialRequest = builder.build()

        val client = GoogleApiClient.Builder(this)
        client.addConnectionCallbacks(this)
        // Auto-manage ties connect and disconnect to this activity's lifecycle and reports
        // failures to onConnectionFailed, which does nothing.
        client.enableAutoManage(this, this)
        client.addApi(Auth.CREDENTIALS_API, mCredentialRequest)
        apiClient = client.build()

        googleSignInClient = GoogleSignIn.getClient(this, gso.build())
        // A cached Google account is signed out, so startGoogleSignIn begins with no signed-in
        // account.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        account?.run {
            googleSignInClient?.signOut()
        }
    }

    /**
     * Stores the three fields that onCreate restores, under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_resolving", isResolving)
        outState.putParcelable("key_credential", pendingCredential)
        outState.putParcelable("key_credential_to_save", credentialToSave)
    }

    /**
     * Keeps the credential as pendingCredential, which is saved across recreation; nothing here
     * starts a login with it.
     */
    private fun handleCredential(credential: Credential) {
        pendingCredential = credential
        val accountType = credential.accountType
        timber.log.Timber.d("handleCredential" + ":" + accountType + ":" + credential.id)
        if ("https://accounts.google.com" != accountType) {
            credential.id
            credential.password
        }
    }

    /**
     * getResult throws ApiException on a failed or cancelled sign-in. That case is only logged
     * with its status code and shows nothing to the user. On success the account goes into
     * googleAccount, and its name, email and id form the request.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)!!
            this@SocialLoginActivity.googleAccount = account
            val social_id = account.id
            val displayName = account.displayName
            val email = account.email
            val socialLoginRequest = SocialLoginRequest(displayName, email, social_id)
            // lifecycleScope cancels the call if the activity is destroyed first. The time zone is
            // sent as its short standard-time name, e.g. "CET" for Europe/Berlin.
            lifecycleScope.launch {
                presenter.callApiSocialLogin(
                        socialLoginRequest,
                        this@SocialLoginActivity.timezone.getDisplayName(false, TimeZone.SHORT),
                        this@SocialLoginActivity.locale
                )
            }
        } catch (e: ApiException) {
            timber.log.Timber.w("signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * Both login paths run through checkPermissions. The web views get nonzero request codes, so
     * openWebView starts them for a result.
     */
    private fun setupClickListeners() {
        findViewById<TextView>(R.id.tv_terms_and_condition).setOnClickListener {
            openWebView(action = "tnc", requestCode = 2222)
        }
        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            openWebView(action = "privacy_policy", requestCode = 5555)
        }
        findViewById<Button>(R.id.btn_login_google).setOnClickListener {
            checkPermissions(retry = this@SocialLoginActivity::startGoogleSignIn)
        }
        findViewById<TextView>(R.id.tv_login_email).setOnClickListener {
            checkPermissions(retry = {
                startActivity(
                        Intent(
                                this@SocialLoginActivity,
                                LoginActivityV2::class.java
                        )
                )
            })
        }
        // Runs last, after all listeners are set, and may finish the activity right away.
        checkLoggedUser()
    }

    /**
     * Checks INTERNET plus requiredPermissions. When all are granted the action runs at once;
     * otherwise the onboarding sheet is shown with the same action as its callback.
     */
    private fun checkPermissions(retry: () -> Unit) {
        val permissionStatus =
                permissionsBuilder(
                        Manifest.permission.INTERNET,
                        *requiredPermissions.toTypedArray()
                ).build().checkStatus()
        if (permissionStatus.allGranted()) {
            retry()
        } else {
            // show permission dialog
            val permissionOnBoardingSheet = PermissionOnboardingSheet()
            permissionOnBoardingSheet.showWithCallback(supportFragmentManager, retry)
        }
    }

    /**
     * Needs googleSignInClient from setupGoogleClient; the result comes back to onActivityResult
     * with code 1.
     */
    private fun startGoogleSignIn() {
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, 1)
    }

    private fun openWebView(action: String, requestCode: Int) {
        val intent = Intent(this@SocialLoginActivity, WebViewActivity::class.java)
        intent.putExtra("action", action)
        // Code 0 means no result is wanted; every caller here passes a nonzero code.
        if (requestCode == 0) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * With hints false the request is limited to Google accounts. A success that carries a
     * credential goes to handleCredential. A failure with SIGN_IN_REQUIRED opens the picker
     * through resolveStatus when retry is set, and other failures are dropped. onCreate calls it
     * with both defaults.
     */
    private fun requestCredentials(retry: Boolean = true, hints: Boolean = false) {
        val builder = CredentialRequest.Builder()
        builder.setPasswordLoginSupported(true)
        if (!hints) {
            builder.setAccountTypes("https://accounts.google.com")
        }
        val mRequest = builder.build()
        val callback = Auth.CredentialsApi.request(apiClient, mRequest)
        callback.setResultCallback { credentialRequestResult ->
            val status = credentialRequestResult.status
            if (status.isSuccess) {
                credentialRequestResult.credential?.let {
                    handleCredential(it)
                }
            } else {
                if (status.statusCode == SIGN_IN_REQUIRED) {
                    if (retry) {
                        resolveStatus(status, CREDENTIAL_PICKER_REQUEST)
                    }
                }
            }
        }
    }

    /**
     * The guard lets only one resolution be open at a time. isResolving is set only after the
     * launch succeeds, and onActivityResult clears it for codes 2 and 3.
     */
    private fun resolveStatus(status: Status, requestCode: Int) {
        if (!isResolving) {
            try {
                status.startResolutionForResult(this, requestCode)
                isResolving = true
            } catch (e: IntentSender.SendIntentException) {
                isResolving = false
            }
        }
    }

    /**
     * Keeps the credential in credentialToSave first, so a disconnected client leaves it there for
     * onConnected. ResolvingResultCallbacks itself starts a resolution with code 3 for failures
     * that have one. Success and unresolvable failure both clear the field.
     */
    private fun saveCredential(credential: Credential?) {
        if (credential == null) {
            return
        }
        credentialToSave = credential
        if (apiClient!!.isConnected) {
            val result = Auth.CredentialsApi.save(apiClient, credentialToSave)
            result.setResultCallback(object : ResolvingResultCallbacks<Status>(this, CREDENTIAL_SAVE_REQUEST) {
                override fun onSuccess(status: Status) {
                    credentialToSave = null
                }

                override fun onUnresolvableFailure(status: Status) {
                    credentialToSave = null
                    // Starts a resolution only if the status has one; an exception on launch is
                    // ignored.
                    if (!status.isSuccess && status.hasResolution()) {
                        try {
                            status.startResolutionForResult(this@SocialLoginActivity, CREDENTIAL_SAVE_REQUEST)
                        } catch (e: IntentSender.SendIntentException) {
                        }
                    }
                }
            })
        }
    }

    /**
     * A stored driver profile sends the user to the main screen and carries over the "extra"
     * string. Otherwise, when extras exist, the logout alert appears only if "logout" is true and
     * "revoke" is not false. A missing "revoke" counts as true, so extras holding only logout=true
     * still show it. Workers and notifications are cancelled whenever extras exist, even when no
     * alert is shown.
     */
    private fun checkLoggedUser() {
        val extras = intent.extras
        try {
            if (AppPrefs.getDriverProfile() != null) {
                val mainActivityIntent = Intent(this, MainActivity::class.java)
                if (extras != null) {
                    val extra = extras.getString("extra")
                    if (extra != null) mainActivityIntent.putExtra("extra", extra)
                }
                startActivity(mainActivityIntent)
                finish()
            } else if (extras != null) {
                val isLogout = extras.getBoolean("logout")
                val isRevoked = extras.getBoolean("revoke", true)
                if (isLogout && isRevoked) {
                    val message = extras.getString("message", "Log Out")
                    UiUtils.showAlertWithMessage(
                        this@SocialLoginActivity,
                        R.string.message_warning,
                        message,
                        R.color.colorAccent
                    )
                }
                EvalNotifSchedulerWorker.cancel(this)

                //Disable Gps
                GpsSchedulerWorker.cancel(applicationContext)

                // Clear all notifications
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            }
        } catch (e: Exception) {
            timber.log.Timber.d("getLoggedUser ${e.message}")
        }
    }

    /**
     * The dialog appears only when some activity can handle the auto-start intent, and it can be
     * closed only with OK.
     */
    private fun showAutoStartDialog() {
        val intent = AutoStartIntents.getAutoStartIntent()
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .isNotEmpty()
        ) {
            val alertBuilder =
                AlertDialog.Builder(this)
            alertBuilder.setMessage(resources.getString(R.string.message_enable_autostart))
            alertBuilder.setCancelable(false)
            alertBuilder.setPositiveButton(
                resources.getString(R.string.label_OK),
                OpenSettingsListener(
                    this,
                    intent
                )
            )
            alertBuilder.show()
        }
    }

    @SuppressLint("BatteryLife")
    private fun requestBatteryOptimizationExemption() {
        BatteryOptimizer.requestExemption(this)
    }

    /**
     * Receives the auto-start intent from showAutoStartDialog. The auto-start flag is set only if
     * launching that intent did not throw, so after a failure the next onCreate shows the dialog
     * again.
     */
    private class OpenSettingsListener(
            val context: Context,
            private val batteryOptimizationIntent: Intent
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            try {
                context.startActivity(batteryOptimizationIntent)
                AppPrefs.setAutoStart(true)
            } catch (ex: Exception) {
                timber.log.Timber.d("getLoggedUser ${ex.message}")
            }
        }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult; Google sign-in uses 1 directly.
         */
        private const val CREDENTIAL_PICKER_REQUEST = 2
        private const val CREDENTIAL_SAVE_REQUEST = 3
        private const val SIGN_IN_REQUIRED = 6

        /**
         * Lets other code start the Google sign-in of a given instance.
         */
        @JvmStatic fun startSignInFor(activity: SocialLoginActivity) = activity.startGoogleSignIn()

        /**
         * Built once with the companion. On Android Q and later, background location is inserted
         * first, giving seven entries, and checkPermissions adds INTERNET to them.
         */
        private val requiredPermissions = mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE
        ).also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.add(0, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
    }
}
