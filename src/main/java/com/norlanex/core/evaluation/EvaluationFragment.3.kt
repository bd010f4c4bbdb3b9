package com.norlanex.core.evaluation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.norlanex.R
import com.norlanex.base.viewBinding
import com.norlanex.binding.CalendarTimelineBinding
import com.norlanex.core.main.MainActivity
import com.norlanex.format.HtmlTextUtils
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.utils.UiUtils
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class EvaluationFragment : Fragment(R.layout.calendar_timeline), EvaluationView {
  private val vb by viewBinding(CalendarTimelineBinding::bind)

  private val viewModel: EvaluationPresenter by lazy { EvaluationPresenter(this) }

  private val store = NotifReportingRepository()

  private val dateFormat = SimpleDateFormat("MMMM", Locale.getDefault())

  private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

  private var evaluationAdapter: EvaluationAdapter2? = null

  private var removalAdapter: EvaluationAdapter2? = null

  private var photoAdapter: EvaluationAdapter? = null

  private var photos = arrayListOf<EvalPhotoMdl>()

  private var startTime: Long = 0

  private var busy: Boolean = false

  private var evalType: String = "evaluation"

  private fun setupCalendar() {
    vb.eventCalendar.run {
      setUseThreeLetterAbbreviation(true)
      setListener(object : CompactCalendarView.CompactCalendarViewListener {
        override fun onDayClick(dateClicked: Date) {
          this@EvaluationFragment.onDateClicked(dateClicked)
        }

        override fun onMonthScroll(firstDayOfNewMonth: Date) {
          this@EvaluationFragment.updateMonthTitle(firstDayOfNewMonth)
        }
      })

      // The title is the locale's month name followed by the four-digit year of the calendar's
      // current month.
      vb.tvMonth.text = "${dateFormat.format(firstDayOfCurrentMonth)} ${yearFormat.format(
        firstDayOfCurrentMonth)}"
      AppPrefs.evalPhotos.clear()
      showSubmitTooltip()
      if (MainActivity.driverProfile() != null) {
        MainActivity.driverProfile()?.assignment.let {
          try {
            // The let is not null-safe, so `it` can be null here. A driver with an assignment
            // loads evaluations, and one without loads assets instead.
            if (it != null) {
              vb.layoutLegendDetail.layoutRemoval.visibility =
                  if (MainActivity.driverProfile()?.assignment?.campaign?.mustRemove == true) View.VISIBLE else View.GONE
              // The photo caches and the stored schedule are cleared before loading, so the
              // previous assignment's data is not shown while the new data loads.
              MainActivity.submittedPhotoCache().clear()
              MainActivity.removalPhotoCache().clear()
              AppPrefs.saveEvalSchedule(null)
              evaluationPresenter().loadEvaluations()
            } else {
              vb.layoutLegendDetail.layoutRemoval.visibility = View.GONE
              AppPrefs.saveAssetEvalSchedule(null)
              evaluationPresenter().loadAssets()
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        try {
          // The cast throws if the host is not MainActivity. That exception is caught and only
          // printed.
          if (!AppPrefs.activityEdited) (requireActivity() as MainActivity).resetActivityState()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  private fun showSubmitTooltip() {
    // isFirstOpen may be null, and null counts as not first open.
    if (AppPrefs.isFirstOpen() == true) {
      vb.frameButton.s()
      try {
        g.g.b.i_2(requireActivity()).apply {
          d(createTourTarget(
              vb.frameButton,
              getString(R.string.message_tooltip_submit_report),
              getString(R.string.label_reporting_guide_tap_desc)
          ))
          a(EvaluationTourListener())
          c()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Marks every photo as not uploaded and clears its URL, so each one is sent again.
   */
  private fun resetPhotoUploads() {
    photos.forEach {
      it.upload = false
      it.imageURL = ""
    }
  }

  private fun setupClickListeners() {
    vb.run {
      prevMonthButton.setOnClickListener(ScheduleButtonClickListener(this@EvaluationFragment))
      nextMonthButton.setOnClickListener(HistoryButtonClickListener(this@EvaluationFragment))
      // The 1000 ms debounce keeps a double tap from launching the next screen twice.
      frameButton.setOnClickListener(DebouncedClickListener(1000L, this@EvaluationFragment))
      layoutLegendHeader.run {
        tvTitle.setText(R.string.label_reporting_information)
        root.setOnClickListener(LegendToggleClickListener(vb, this@EvaluationFragment))
      }

      layoutReportingHeader.run {
        tvTitle.setText(R.string.label_reporting)
        root.setOnClickListener(ReportingToggleClickListener(vb, this@EvaluationFragment))
      }

      layoutReportingRemovalHeader.run {
        tvTitle.setText(R.string.label_reporting_removal)
        root.setOnClickListener(RemovalToggleClickListener(vb, this@EvaluationFragment))
      }
    }
  }

  private fun launchCameraForEvalType() {
    // Both camera and storage must be granted. Otherwise they are requested through the activity
    // with code 101, so the result arrives in the activity's callback.
    when {
      ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
          requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
      ) == PackageManager.PERMISSION_GRANTED -> {
        try {
          // Outside operational hours nothing is launched and no message is shown.
          if (evaluationPresenter().isWithinOperationalHours()) {
            // Any evalType other than "evaluation" or "removal" does nothing.
            when (evalType) {
              "evaluation" -> {
                // The current photo list is handed to AppPrefs.evalPhotos before leaving, because
                // this activity is finished right after.
                storePhotos(photos)
                val activitySpec = EvaluationOnboardingActivity
                val intent = Intent(splitties.init.a_2.b(), activitySpec.a())
                val extrasSpec = activitySpec.b()
                val extras = intent.extras ?: Bundle()
                // The null call sits in finally so it runs even when putEvalType throws. The
                // writes land in `extras` and reach the intent only through replaceExtras below.
                try {
                  extrasSpec.e(extras)
                  (activitySpec.b() as EvaluationOnboardingActivity.ExtrasSpec).putEvalType(EvaluationType.NORMAL)
                } finally {
                  extrasSpec.e(null)
                }
                intent.replaceExtras(extras)
                startActivity(intent)
                // Finishing the host activity after the launch means Back does not return to this
                // screen.
                requireActivity().finish()
              }

              "removal" -> {
                showRemovalDialog()
              }
            }
          }
        } catch (e: Exception) {
          UiUtils.showFragmentAlertByResIds(
              this@EvaluationFragment,
              R.string.label_warning,
              R.string.label_camera_error,
              R.color.colorBlack
          )
        }
      }

      else -> ActivityCompat.requestPermissions(
          requireActivity(),
          arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
          101
      )
    }
  }

  private fun launchEvaluationCamera() {
    when {
      ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
          requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
      ) == PackageManager.PERMISSION_GRANTED -> {
        try {
          if (evaluationPresenter().isWithinOperationalHours()) {
            storePhotos(photos)
            val activitySpec = EvaluationOnboardingActivity
            val intent = Intent(splitties.init.a_2.b(), activitySpec.a())
            val extrasSpec = activitySpec.b()
            val extras = intent.extras ?: Bundle()
            try {
              extrasSpec.e(extras)
              (activitySpec.b() as EvaluationOnboardingActivity.ExtrasSpec).putEvalType(EvaluationType.NORMAL)
            } finally {
              extrasSpec.e(null)
            }
            intent.replaceExtras(extras)
            startActivity(intent)
            requireActivity().finish()
          }
        } catch (e: Exception) {
          UiUtils.showFragmentAlertByResIds(
              this@EvaluationFragment,
              R.string.label_warning,
              R.string.label_camera_error,
              R.color.colorBlack
          )
        }
      }

      else -> ActivityCompat.requestPermissions(
          requireActivity(),
          arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
          101
      )
    }
  }

  private fun checkAndRequestPermissions() {
    val permissionsToRequest = requiredPermissions.filter {
      ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
    }

    // Requests only the permissions still missing, with code 1. When none are missing, the result
    // handler is called directly with every entry marked granted, so both cases end up on the same
    // path.
    if (permissionsToRequest.isNotEmpty()) {
      ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest.toTypedArray(), 1)
    } else {
      // All permissions granted
      onRequestPermissionsResult(1, requiredPermissions, IntArray(requiredPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }
  }

  private fun bindEvaluationData(
      evaluation: EvaluationMdl,
      prevEval: EvaluationMdl
  ) {
    if (evaluation.photos.isNotEmpty()) {
      evaluation.photos.forEach {
        // The two flags tell whether the previous evaluation had asset evaluations and whether
        // this one has none.
        addPositionPhoto(
            it,
            prevEval.assetEvaluations.isNotEmpty(),
            evaluation.assetEvaluations.isEmpty(),
            evaluation.uuid.orEmpty()
        )
      }
    }

    if (evaluation.assetEvaluations.isNotEmpty()) {
      evaluation.assetEvaluations.forEach {
        addAssetPhoto(it, evaluation.uuid.orEmpty())
      }
    }

    // An unverified evaluation resets the status to unverified. A verified one touches the button
    // only on first open.
    if (!evaluation.verified) {
      updateVerificationStatus(false, false)
      try {
        vb.frameButton.s()
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    } else {
      if (AppPrefs.isFirstOpen() == true) {
        vb.frameButton.l()
      }
    }
  }

  /**
   * A verified evaluation with no removal updates the status only when there are fewer than two
   * evaluations and otherwise leaves it unchanged. In every other case the status follows the
   * verified flag.
   */
  private fun checkVerificationState(
      evaluation: EvaluationMdl,
      evaluations: List<EvaluationMdl>
  ) {
    val mustRemove = evaluation.mustRemove
    val isVerified = evaluation.verified
    if (!mustRemove && isVerified) {
      if (evaluations.size < 2) {
        updateVerificationStatusAlt(true, true)
      }
      return
    }

    updateVerificationStatusAlt(isVerified, true)
  }

  private fun showRemovalPhotos() {
    photoAdapter = EvaluationAdapter(MainActivity.removalPhotos())
    vb.photoRecycler.run {
      setHasFixedSize(true)
      adapter = photoAdapter
    }
  }

  private fun showSubmittedPhotos() {
    photoAdapter = EvaluationAdapter(MainActivity.submittedPhotos())
    vb.photoRecycler.run {
      setHasFixedSize(true)
      adapter = photoAdapter
    }
  }

  private fun storePhotos(photos: ArrayList<EvalPhotoMdl>) {
    AppPrefs.evalPhotos.clear()
    AppPrefs.evalPhotos = photos
  }

  private fun setupAssetList(evaluation: EvaluationMdl) {
    evaluationAdapter = EvaluationAdapter2(evaluation)

    vb.photoRecycler.run {
      setHasFixedSize(true)
      adapter = evaluationAdapter
    }
  }

  private fun setupRemovalList(evaluation: EvaluationMdl) {
    removalAdapter = EvaluationAdapter2(evaluation)

    vb.photoRemovalRecycler.run {
      setHasFixedSize(true)
      adapter = removalAdapter
    }
  }

  /**
   * rejectedAt must match "yyyy-MM-dd HH:mm:ss" exactly, or parse throws here. It is shown as day
   * and full month name. When it is null or empty, only the visibility changes and the previous
   * text stays.
   */
  private fun showRejectNotice(show: Boolean, rejectedAt: String?) {
    vb.tvEvalRejectNotice.run {
      visibility = if (show) View.VISIBLE else View.GONE
      rejectedAt?.let {
        if (rejectedAt.isNotEmpty()) {
          val parsedDate = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").parse(rejectedAt)
          val formattedDate = DateTimeFormatter.ofPattern("dd MMMM").format(parsedDate)
          text = HtmlTextUtils.parseBulletHtml(
              String.format(
                  getString(R.string.eval_rejected_notice),
                  formattedDate
              )
          )
        }
      }
    }
  }

  companion object Factory {
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    fun create(): EvaluationFragment = EvaluationFragment()
  }

  /**
   * Keys 1 to 5 map to status colours. Any other key, or a failed colour lookup, returns -1.
   */
  private fun getStatusColor(statusKey: Int): Int {
    val res = when (statusKey) {
      1 -> R.color.colorSuccess
      2 -> R.color.colorMissed
      3 -> R.color.colorReporting
      4 -> R.color.colorRemoval
      5 -> R.color.colorRejected
      else -> return -1
    }
    return try {
      o.h.a_2.a(context!!, res)
    } catch (ex: Exception) {
      -1
    }
  }

  private fun updateLegendSections(
      isReportingVisible: Boolean,
      hasRemoval: Boolean,
      isRemovalCollapsed: Boolean,
      showDetails: Boolean
  ) {
    // The legend detail and the reporting area are exclusive: showing reporting hides the legend
    // detail.
    vb.layoutLegendDetail.root.visibility = if (isReportingVisible) View.GONE else View.VISIBLE
    vb.layoutLegendHeader.ivToggle.setImageDrawable(
        o.h.c.a(
            context!!,
            when (isReportingVisible) {
              true -> R.drawable.ic_arrow_down
              else -> R.drawable.ic_arrow_up
            }
        )
    )

    // This is the default for the removal section. When removal exists and reporting is visible,
    // it is recomputed below.
    vb.layoutReportingRemovalSection.visibility =
        if (isReportingVisible && hasRemoval) View.VISIBLE else View.GONE

    if (isReportingVisible) {
      if (showDetails) {
        vb.layoutReportingSection.visibility = View.VISIBLE
        vb.layoutReportingDetail.visibility = View.VISIBLE
      }

      if (hasRemoval) {
        // This overrides the value set above. The section is shown when removal is collapsed or
        // details are off.
        vb.layoutReportingRemovalSection.visibility =
            if (isRemovalCollapsed || !showDetails) View.VISIBLE else View.GONE
        // The reporting and removal header arrows always point in opposite directions.
        vb.layoutReportingHeader.ivToggle.setImageDrawable(
            o.h.c.a(
                context!!,
                when (isRemovalCollapsed) {
                  true -> R.drawable.ic_arrow_down
                  false -> R.drawable.ic_arrow_up
                }
            )
        )

        vb.layoutReportingRemovalHeader.ivToggle.setImageDrawable(
            o.h.c.a(
                context!!,
                when (isRemovalCollapsed) {
                  true -> R.drawable.ic_arrow_up
                  false -> R.drawable.ic_arrow_down
                }
            )
        )

        vb.layoutReportingDetail.visibility =
            if (!isRemovalCollapsed) View.VISIBLE else View.GONE
      }
    } else {
      vb.layoutReportingSection.visibility = View.GONE
    }
  }

  private fun evaluationPresenter(): EvaluationPresenter = viewModel
}
