/*
 * Shows CameraFragment, built from the "imgName", "from" and "tag" string extras. The fragment can
 * call back to pop its back stack, or to hand a captured image Uri back as an OK result, after
 * which the activity finishes. Like the evaluation screen, it pulls its task forward whenever
 * paused.
 */
package com.norlanex.core.camera

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norlanex.R

/**
 * Activity which creates a {@link CameraFragment} and displays it.
 */
class GeneralCameraActivity : AppCompatActivity() {

    fun popBackStack() {
        supportFragmentManager.popBackStack();
    }

    fun returnResult(lastFile: Uri) {
        val intent = Intent()
        intent.setData(lastFile)
        // When embedded in a parent activity the result goes to the parent, otherwise to this
        // activity; finish() then delivers it.
        if (parent == null) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            parent.setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.squarecamera__CameraFullScreenTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.squarecamera__activity_camera)
        supportActionBar?.hide();
        // Any of these extras is null when absent; all three are passed to the fragment as they
        // are.
        val imgName = getIntent().getStringExtra("imgName")
        val from = getIntent().getStringExtra("from")
        val tag = getIntent().getStringExtra("tag")
        if (savedInstanceState == null) {
            val t = supportFragmentManager.beginTransaction()
            // The fragment is tagged with CameraFragment.TAG so it can be looked up later. It is
            // added only on first creation, since after recreation the fragment manager restores
            // it.
            t.replace(R.id.fragment_container, CameraFragment.newInstance(imgName, from, tag), CameraFragment.TAG)
            t.commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Brings this task back to the front as soon as it is paused
        val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        am.moveTaskToFront(taskId, 0)
    }
}
