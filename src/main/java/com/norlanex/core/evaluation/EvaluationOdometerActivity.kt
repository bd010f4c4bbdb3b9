/*
 * Screen where the user enters an odometer reading next to the photo taken earlier, then submits
 * it through EvaluationViewModel. The evaluation id, image URL and type arrive as intent extras,
 * are shown or passed to the view model in onCreate, and evalType is read again when a retake is
 * requested. Submission state comes back through statusLiveData: the screen shows loading, moves
 * to EvaluationSuccessActivity on success, or shows an alert on error. Back and retake both ask
 * for confirmation in a dialog before leaving the screen.
 */
package com.norlanex.core.evaluation

import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Observer
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.base.ErrorResult
import com.norlanex.base.IdleResult
import com.norlanex.base.SuccessResult
import com.norlanex.binding.OdometerEvaluationBinding
import com.norlanex.utils.UiUtils.showAlertWithMessage
import com.norlanex.utils.toIntOrZero
import org.koin.androidx.viewmodel.ext.android.viewModel
import splitties.bundle.BundleSpec
import splitties.bundle.bundle
import splitties.bundle.withExtras
import splitties.intents.ActivityIntentSpec
import splitties.intents.activitySpec

class EvaluationOdometerActivity : BaseActivity() {

    /**
     * The companion acts as the intent spec built from ExtrasHolder, so callers fill the three
     * extras when starting this activity; the static helpers let outside code trigger the same
     * actions as the buttons.
     */
    companion object : ActivityIntentSpec<EvaluationOdometerActivity, ExtrasHolder> by activitySpec(ExtrasHolder) {
        /**
         * performClick runs the submit listener from setupListeners, so it has no effect until
         * onCreate has registered that listener.
         */
        @JvmStatic fun onSubmitClick(activity: EvaluationOdometerActivity) = activity.binding.btnSubmit.performClick()

        @JvmStatic fun onRetakeClick(activity: EvaluationOdometerActivity) = activity.showRetakePhotoDialog()
    }

    /**
     * Keys for the three extras that onCreate and showRetakePhotoDialog read back.
     */
    object ExtrasHolder : BundleSpec() {
        var evalId: String by bundle()
        var odoImageUrl: String by bundle()
        var evalType: EvaluationType by bundle()
    }

    /**
     * Inflated on first access, which is setContentView in onCreate; no thread guard because only
     * the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { OdometerEvaluationBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<EvaluationViewModel>()

    /*-- Setup Area --*/

    private fun setupToolbar() {
        binding.toolbar.title.text = getString(R.string.eval_odometer_toolbar_title)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@EvaluationOdometerActivity,
                R.drawable.ic_arrow_left))
        }
    }

    private fun observeSubmission() {
        viewModel.statusLiveData.observe(this, Observer {
            // Only IdleResult counts as loading, so the submit button is disabled while it is
            // current and re-enabled by any other result, including unhandled ones.
            val isLoading = it is IdleResult
            when (it) {
                is IdleResult -> showLoading()
                is SuccessResult -> {
                    hideLoading()
                    startActivity(Intent(this, EvaluationSuccessActivity::class.java))
                    finish()
                }
                is ErrorResult -> {
                    hideLoading()
                    showAlertWithMessage(this, R.string.message_warning, it.message, R.color.colorAccent)
                }
                else -> {}
            }

            binding.btnSubmit.isEnabled = !isLoading
        })
    }

    private fun setupListeners(): TextWatcher {
        binding.apply {
            // Submit odometer
            btnSubmit.setOnClickListener {
                val offset = etOdometer.text.toString()

                // Trimmed text that is blank or not a valid Int becomes null before toIntOrZero,
                // so for example " 1200 " submits 1200.
                val odometerOffset = offset.trim().toIntOrNull().toIntOrZero()

                // Validation failures come back through this callback and show as the field's
                // error instead of through statusLiveData.
                viewModel.submitOdometer(odometerOffset) { errorType ->
                    tilOdometer.error = getString(errorType.messageRes)
                }
            }

            // Show retake photo dialog
            btnRetakePhoto.setOnClickListener { showRetakePhotoDialog() }

            // Odometer watcher
            val watcher = etOdometer.doOnTextChanged { _, _, _, _ -> binding.tilOdometer.error = null }

            return watcher
        }
    }

    /*-- Do activity stuff --*/

    private fun showCancelDialog() {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.eval_confirmation_cancel_submission_title))
            // "Yes" hands control to NavigateToMainListener, and "no" only closes the dialog.
            setNegativeButton(getString(R.string.yes), NavigateToMainListener(this@EvaluationOdometerActivity))
            setPositiveButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            create().show()
        }
    }

    private fun showRetakePhotoDialog() {
        // evalType is read from the intent each time the dialog opens, so the camera listener gets
        // the type this screen was started with.
        val evalType = withExtras(ExtrasHolder) { this.evalType }

        MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.eval_confirmation_retake_photo_dialog_title))
            setNegativeButton(getString(R.string.yes), CameraLaunchClickListener(this@EvaluationOdometerActivity, evalType))
            setPositiveButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            create().show()
        }
    }

    /*-- Overridden methods --*/

    override fun onBackPressed() {
        // super is not called, so back only opens the cancel dialog and never finishes the
        // activity directly.
        showCancelDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupToolbar()

        withExtras(ExtrasHolder) {
            // With an empty URL no load is started and the view keeps its layout content.
            if (odoImageUrl.isNotEmpty()) {
                binding.ivOdometer.load(odoImageUrl) {
                    crossfade(true)
                    placeholder(R.drawable.img_thumbnail)
                    transformations(RoundedCornersTransformation(12.0f))
                }
            }
            // Sets the evaluation the view model will submit for; it runs before the listeners
            // exist, so a submit always has this info.
            viewModel.setEvalInfo(evalId, evalType)
        }

        setupListeners()
        observeSubmission()
    }

}
