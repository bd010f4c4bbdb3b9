/*
 * Runs a staged device diagnosis and reports it both on screen and to the presenter. Each stage
 * does its work, appends one Boolean to results, and posts the next stage one second later on
 * stageHandler. The stages run in this order: permissions, then network through
 * presenter.verifyNetwork (whose reply arrives in showMessage or showFailure), then the
 * launchable-app scan, then the root check, then showResults. Because showResults reads results by
 * position, the stages must run in this order and results must be empty at the start of a run,
 * which the diagnose button ensures by clearing it. onDestroy drops pending stages so none touches
 * views after the activity is gone.
 */
package com.norlanex.core.diagnose

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.scottyab.rootbeer.RootBeer
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.ApplicationListMdl
import com.norlanex.model.DiagnoseMdl
import com.norlanex.model.PermissionMdl
import com.norlanex.utils.UiUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Acts as the DiagnoseView that the presenter calls back with network and diagnosis replies.
 */
class DiagnoseActivity : BaseActivity(), DiagnoseView{
    /**
     * Koin builds the presenter lazily on first use, passing this activity as its parameter.
     */
    private val presenter: DiagnosePresenter by inject { parametersOf(this) }
    private lateinit var diagnosticIcon: ImageView
    private lateinit var resultAnimation: LottieAnimationView
    private lateinit var listView: ListView
    private lateinit var diagnoseButton: Button
    private lateinit var resultLayout: LinearLayout
    private lateinit var statusText: TextView
    private lateinit var detailText: TextView
    /**
     * Set by loadInstalledApps; showResults dereferences it with !!, so the app scan stage must
     * have run before it.
     */
    private var launchableApps: List<ApplicationInfo>? = null
    private var resultAdapter: DiagnoseResultAdapter? = null
    /**
     * Every stage transition is posted here, so removeCallbacksAndMessages(null) in onDestroy
     * cancels them all at once.
     */
    private val stageHandler = Handler()
    /**
     * Positional stage outcomes: index 0 is true when every required permission is granted, index
     * 1 is true when the network check succeeded, and index 2 is true when the device looks
     * rooted.
     */
    private val results: ArrayList<Boolean> = arrayListOf()
    private var networkOk: Boolean = false
    private var rooted: Boolean? = null
    /**
     * Only showFailure sets this; it is handed to the result adapter together with results.
     */
    private var errorMessage: String = ""
    /**
     * Row titles for the result list in stage order; filled in onCreate.
     */
    private var stageTitles: Array<String>? = null
    /**
     * Order matters: checkPermissions maps each index onto a field of permissionState, so index 0
     * is location, 1 is storage and 2 is camera.
     */
    private var required = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    )
    /**
     * Filled by checkPermissions and sent inside the DiagnoseMdl built in showResults.
     */
    private val permissionState: PermissionMdl = PermissionMdl()

    /**
     * Keeps only apps with a non-null launch intent. An app whose lookup throws is logged and left
     * out rather than aborting the scan, and an empty input yields an empty list.
     */
    private fun filterLaunchableApps(apps: List<ApplicationInfo>): List<ApplicationInfo> {
        val result = mutableListOf<ApplicationInfo>()
        for(appInfo in apps) {
            try {
                if (packageManager.getLaunchIntentForPackage(appInfo.packageName) != null) {
                    result.add(appInfo)
                }
            }
            catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        return result
    }
    /**
     * Checks each required permission without requesting any, records the per-permission states,
     * appends results[0] and schedules the network stage a second later. It returns true only when
     * all are granted. Both paths post checkNetwork, so the pipeline continues even after a
     * denial, while a thrown exception returns false without scheduling anything.
     */
    private fun checkPermissions(): Boolean {
        detailText.text = getString(R.string.checking_permission)
        var denied = false
        // rstate holds one entry per required permission in the same order, so rstate[i] answers
        // required[i].
        val rstate : MutableList<Boolean> = mutableListOf()

        val denieds: MutableList<String> = mutableListOf<String>()
        for (aRequired in required) {
            val i = ContextCompat.checkSelfPermission(this, aRequired)
            if (i != PackageManager.PERMISSION_GRANTED) {
                denied = true
                rstate.add(false)
                denieds.add(aRequired)
            }else{
                rstate.add(true)
            }
        }


        val handler =  stageHandler
        try {
            // Example: location and camera granted but storage denied gives rstate [true, false,
            // true], denied true, and results [false].
            if (denied) {
                for(i in required.indices){
                    if(i == 0) {
                        permissionState.location = rstate[0]
                    }
                    if(i == 1) {
                        permissionState.readExternal = rstate[1]
                    }
                    if(i == 2) {
                        permissionState.camera = rstate[2]
                    }
                    if(i == 3) {
                        permissionState.camera = rstate[3]
                    }
                    if(i == 4) {
                        permissionState.callPhone = rstate[4]
                    }
                    if(i == 5) {
                        permissionState.readPhoneState = rstate[5]
                    }
                    if(i == 7) {
                        permissionState.readContacts = rstate[6]
                    }
                }

                // Appends the permission outcome as results[0] before moving on to the network
                // stage.
                results.add(false)
                if(results.size != 0) {
                    handler.postDelayed({
                        checkNetwork()
                    }, 1000)
                }
                return false
            }
            else
            {

                for(x in required.indices){
                    if(x == 0) {
                        permissionState.location = rstate[0]
                    }
                    if(x == 1) {
                        permissionState.readExternal = rstate[1]
                    }
                    if(x == 2) {
                        permissionState.camera = rstate[2]
                    }
                    if(x == 3) {
                        permissionState.camera = rstate[3]
                    }
                    if(x == 4) {
                        permissionState.callPhone = rstate[4]
                    }
                    if(x == 5) {
                        permissionState.readPhoneState = rstate[5]
                    }
                    if(x == 7) {
                        permissionState.readContacts = rstate[6]
                    }
                }
            }
            // Reached only when nothing was denied, since the denied branch returns early.
            results.add(true)
            if(results.size != 0) {
                handler.postDelayed({
                    checkNetwork()
                }, 1000)
            }

            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /**
     * Runs RootBeer's checks and stores the outcome as results[2], with true meaning rooted;
     * either way showResults follows one second later.
     */
    private fun checkRootStatus() {
        detailText.text = getString(R.string.checking_device)
        val handler = stageHandler
        if (RootBeer(this).isRooted) {
            Timber.d("ROOTED")
            rooted = true
            results.add(true)
            handler.postDelayed({
                showResults()
            }, 1000)
        } else {
            Timber.d("NOT ROOTED")
            rooted = false
            results.add(false)
            handler.postDelayed({
                showResults()
            }, 1000)

        }
    }

    /**
     * Appends nothing itself; the presenter answers through showMessage or showFailure, which
     * append results[1].
     */
    private fun checkNetwork() {
        detailText.text = getString(R.string.checking_connection)
        presenter.verifyNetwork()
    }

    /**
     * The face shown depends only on results[0] and results[1]. A permission or network failure
     * shows the shock animation, the retry button and the per-stage list; otherwise the wink
     * animation is shown without the list. Example: [true, false, false] takes the else branch,
     * fails the results[1] test and lists the stages with errorMessage.
     */
    private fun showResults() {
        val diagnose: DiagnoseMdl = DiagnoseMdl()
        if (!results[0]) {
            statusText.text = getString(R.string.diagnose_finished)
            detailText.text = getString(R.string.diagnose_result)
            diagnosticIcon.visibility = View.GONE
            resultAnimation.visibility = View.VISIBLE
            resultAnimation.setAnimation("emoji_shock.json")
            resultAnimation.playAnimation()
            diagnoseButton.visibility = View.VISIBLE
            resultLayout.visibility = View.VISIBLE
            resultAdapter = DiagnoseResultAdapter(this, R.layout.diagnose_result_item, results, stageTitles!!, errorMessage)
            listView.adapter = resultAdapter
        }else{
            if (results[1]){
                statusText.text = getString(R.string.diagnose_finished)
                detailText.text = getString(R.string.diagnose_no_error)
                diagnosticIcon.visibility = View.GONE
                resultAnimation.visibility = View.VISIBLE
                resultAnimation.setAnimation("emoji_wink.json")
                resultAnimation.playAnimation()
            }else{
                statusText.text = getString(R.string.diagnose_finished)
                detailText.text = getString(R.string.diagnose_result)
                diagnosticIcon.visibility = View.GONE
                resultAnimation.visibility = View.VISIBLE
                resultAnimation.setAnimation("emoji_shock.json")
                resultAnimation.playAnimation()
                diagnoseButton.visibility = View.VISIBLE
                resultLayout.visibility = View.VISIBLE
                resultAdapter = DiagnoseResultAdapter(this, R.layout.diagnose_result_item, results, stageTitles!!, errorMessage)
                listView.adapter = resultAdapter
            }
        }
        //Dizi appliation

        for(app in launchableApps!!){
            var model = ApplicationListMdl()
            model.name = packageManager.getApplicationLabel(app).toString()
            diagnose.application!!.add(model)
        }

        // network and rooted are read positionally from results, so this relies on the stage order
        // above.
        diagnose.permission = permissionState
        diagnose.network = results[1]
        diagnose.rooted = results[2]
        // A throw from postDiagnose is only logged, so the results already on screen stay up.
        try {
            presenter.postDiagnose(diagnose)
        }catch (ex: Exception){
            ex.printStackTrace()
        }

    }

    /**
     * True from API 23 on, where dangerous permissions are granted at runtime.
     */
    private fun isRuntimePermissionSupported() : Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }
    /**
     * Third stage: reads the installed applications, keeps the launchable ones and schedules the
     * root check a second later.
     */
    private fun loadInstalledApps() {
        detailText.text = getString(R.string.checking_connection)
        val apps: MutableList<ApplicationInfo> = packageManager!!.getInstalledApplications(PackageManager.GET_META_DATA)
        launchableApps = filterLaunchableApps(apps)
        stageHandler.postDelayed({
            checkRootStatus()
        }, 1000)
    }

    override fun showError(message: String) {
        Timber.d("errorLoading $message")
        UiUtils.showToast(this, message)
    }

    /**
     * On network-check success, the isDestroyed guard stops a late reply from scheduling stages on
     * a finished activity. Otherwise it appends true as results[1] and moves on to the app scan.
     */
    override fun showMessage(response: String) {
        Timber.d("onSuccessCheckNetwork $response")
        if (isDestroyed) return
        networkOk = true
        results.add(true)
        stageHandler.postDelayed({
            loadInstalledApps()
        }, 1000)
    }

    /**
     * finishAffinity closes this task's activities before the login screen starts with the logout
     * extra set to true.
     */
    override fun navigateToLogin() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        finishAffinity()
        this.startActivity(intent)
    }

    /**
     * On network-check failure, keeps the response for the result list, appends false as
     * results[1] and still continues to the app scan, so a failed network check does not stop the
     * diagnosis.
     */
    override fun showFailure(response: String) {
        Timber.d("onErrorCheckNetwork $response")
        if (isDestroyed) return
        networkOk = false
        errorMessage = response
        results.add(false)
        stageHandler.postDelayed({
            loadInstalledApps()
        }, 1000)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showDiagnoseResult(response: DiagnoseMdl) {
        Timber.d("onSuccessDiagnose $response")
    }

    /**
     * Binds the views and starts the first run at once through checkPermissions. stageTitles is
     * assigned just after, which is in time because showResults only runs after several one-second
     * delays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnose)
        val logo: ImageView = findViewById(R.id.toolbar_logo)
        diagnosticIcon = findViewById(R.id.iv_diagnostic)
        resultAnimation = findViewById(R.id.lottie_result)
        listView = findViewById(R.id.list)
        diagnoseButton = findViewById(R.id.btn_diagnose)
        resultLayout = findViewById(R.id.layoutResult)
        statusText = findViewById(R.id.tv_diagnostic_status)
        detailText = findViewById(R.id.tv_diagnostic_detail)
        logo.visibility = View.GONE
        with(supportActionBar!!) {
            setTitle(getString(R.string.diagnostic))
        }
        Glide.with(this).load(R.drawable.gears_white).into(diagnosticIcon)
        checkPermissions()
        stageTitles = arrayOf(
                getString(R.string.diagnose_permission),
                getString(R.string.diagnose_connection),
                getString(R.string.diagnose_root))

        // Tapping the first row, the permission stage, opens this app's system settings page,
        // where permissions can be changed.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                var intent: Intent =  Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
        // Restarts the diagnosis. Clearing results is required because every stage appends and
        // showResults reads indices 0 to 2, so without it the stale entries would be read instead
        // of the new ones.
        diagnoseButton.setOnClickListener {
            statusText.text = getString(R.string.diagnose_running)
            diagnosticIcon.visibility = View.VISIBLE
            resultAnimation.visibility = View.GONE
            diagnoseButton.visibility = View.GONE
            resultLayout.visibility = View.GONE
            results.clear()
            checkPermissions()
        }
        
        
        val refreshToken: RequestBody = AppPrefs.getAuth()!!.refreshToken!!.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Cancels pending stage callbacks before teardown so none runs against released views.
     */
    override fun onDestroy() {
        stageHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * For request code 10, on runtime-permission devices with a non-empty result, this reruns
     * checkPermissions, which starts a new pass through the stages; other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissionsList: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissionsList, grantResults)

        when (requestCode) {
            10 -> {
                if (isRuntimePermissionSupported() && grantResults.isNotEmpty()) {
                    var permissionsDenied = ""
                    for (per in permissionsList) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per

                        }

                    }
                    checkPermissions()
                }
                return
            }
            else -> {}
        }
    }

}
