/*
 * Hosts a full-screen camera screen for one evaluation type. On first creation it reads the type
 * from the launching intent, builds CameraEvaluationFragment for it and commits that fragment into
 * the container. If any of those steps throws, it shows a warning and closes instead. Callers
 * start it through the companion object, which delegates to CameraRouter with EvalTypeArgs as the
 * extras spec. While open, it pulls its task forward whenever paused and broadcasts a close of
 * system dialogs whenever it loses window focus.
 */
package com.norlanex.core.camera

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.evaluation.EvaluationType
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.UiUtils
import splitties.bundle.BundleSpec
import splitties.bundle.bundle
import splitties.bundle.withExtras
import splitties.intents.ActivityIntentSpec

class CameraEvaluationActivity: BaseActivity() {

    companion object : ActivityIntentSpec<CameraEvaluationActivity, EvalTypeArgs> by CameraRouter(EvalTypeArgs)

    object EvalTypeArgs: BundleSpec() {
        var evalType: EvaluationType by bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the views inflated from the
        // layout below.
        setTheme(R.style.squarecamera__CameraFullScreenTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.squarecamera__activity_camera)
        supportActionBar?.hide();
        // This runs only on first creation; after recreation the fragment manager restores the
        // fragment that was already added.
        if (savedInstanceState == null) {
            try {
                // Binds the intent extras to the args read-only while the eval type is read
                val evalType = withExtras(EvalTypeArgs) { evalType }
                val fragment = CameraEvaluationFragment.createFragment(evalType)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment)
                // Executes the transaction synchronously and does not throw if the activity state
                // has already been saved.
                transaction.commitNowAllowingStateLoss()
            }catch (e: Exception) {
                UiUtils.showAlertByResIds(
                    this@CameraEvaluationActivity,
                    R.string.label_warning,
                    R.string.label_camera_error,
                    R.color.colorBlack
                )
                finish()
            }

        }
    }


    override fun onPause() {
        super.onPause()
        // Brings this task back to the front as soon as it is paused
        val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        am.moveTaskToFront(taskId, 0)
    }

    override fun onBackPressed() {
        // While an upload is flagged, back only logs. Otherwise it opens MainActivity with extra
        // "open_report" and closes this screen; super.onBackPressed is called in neither case.
        if (AppPrefs.getIsUploading!!) {
            timber.log.Timber.d("getIsUploading ${AppPrefs.getIsUploading!!}")
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("extra", "open_report")
            startActivity(intent)
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        timber.log.Timber.d("Focus debug Focus changed !")
        if (!hasFocus) {
            timber.log.Timber.d("Focus debug Lost focus !")
            val closeDialog = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            sendBroadcast(closeDialog)
        }
    }
}
