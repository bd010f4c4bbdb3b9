package com.norlanex.core.evaluation

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.assets.AssetEvaluation
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.model.profile.VehicleProfileMdl
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.utils.date.DateUtils
import com.norlanex.utils.showFragmentAlertByResIds
import g.g.b.f_2
import splitties.init.appCtx
import java.text.SimpleDateFormat
import java.util.Calendar

class EvaluationFragment : Fragment(), EvaluationView {

    private lateinit var presenter: EvaluationPresenter
    private lateinit var notifStore: NotifReportingRepository

    private lateinit var photos: ArrayList<EvalPhotoMdl>
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private lateinit var dateFormat: SimpleDateFormat
    private var dialog: Dialog? = null
    private var evalType: String? = null
    private var vehicleProfile: VehicleProfileMdl? = null

    companion object {
        fun create(): EvaluationFragment = EvaluationFragment()
    }

    private fun updateTimeline(status: String) {
        when (status) {
            // The literal "Rejected" is treated like the unverified status. Only the submitted
            // step shows, its dot uses the primary colour, and its connector line is hidden.
            getString(R.string.status_unverified), "Rejected" -> {
                vb.also {
                    it.layoutEvaluationTimeline.visibility = View.VISIBLE
                    it.layoutTimelineVerifiedSection.visibility = View.GONE
                    it.layoutTimelineSubmitted.visibility = View.VISIBLE
                    it.viewTimelineSubmittedDot.background = o.h.c.a(context!!, R.drawable.circle_primary_solid)
                    it.viewTimelineSubmittedLine.visibility = View.INVISIBLE
                    it.submittedDate.setTextColor(o.h.a_2.a(context!!, R.color.colorPrimary))
                }
            }
            // The verified status shows both steps. The submitted dot turns grey and its line
            // becomes visible to join the verified section.
            getString(R.string.status_verified) -> {
                vb.also {
                    it.layoutEvaluationTimeline.visibility = View.VISIBLE
                    it.layoutTimelineSubmitted.visibility = View.VISIBLE
                    it.layoutTimelineVerifiedSection.visibility = View.VISIBLE
                    it.viewTimelineSubmittedDot.background = o.h.c.a(context!!, R.drawable.circle_grey_dark_solid)
                    it.viewTimelineSubmittedLine.visibility = View.VISIBLE
                    it.submittedDate.setTextColor(o.h.a_2.a(context!!, R.color.color_747078))
                }
            }
            else -> {
                vb.layoutEvaluationTimeline.visibility = View.GONE
            }
        }
    }

    /**
     * This follows updateTimeline rule for rule, but applies it to the removal timeline views.
     */
    private fun updateTimelineRemoval(status: String) {
        when (status) {
            getString(R.string.status_unverified), "Rejected" -> {
                vb.also { binding ->
                    binding.layoutEvaluationTimelineRemoval.visibility = View.VISIBLE
                    binding.layoutTimelineVerifiedSectionRemoval.visibility = View.GONE
                    binding.layoutTimelineSubmittedRemoval.visibility = View.VISIBLE
                    binding.viewTimelineSubmittedDotRemoval.background = o.h.c.a(context!!, R.drawable.circle_primary_solid)
                    binding.viewTimelineSubmittedLineRemoval.visibility = View.INVISIBLE
                    binding.submittedDateRemoval.setTextColor(o.h.a_2.a(context!!, R.color.colorPrimary))
                }
            }
            getString(R.string.status_verified) -> {
                vb.also { binding ->
                    binding.layoutEvaluationTimelineRemoval.visibility = View.VISIBLE
                    binding.layoutTimelineSubmittedRemoval.visibility = View.VISIBLE
                    binding.layoutTimelineVerifiedSectionRemoval.visibility = View.VISIBLE
                    binding.viewTimelineSubmittedDotRemoval.background = o.h.c.a(context!!, R.drawable.circle_grey_dark_solid)
                    binding.viewTimelineSubmittedLineRemoval.visibility = View.VISIBLE
                    binding.submittedDateRemoval.setTextColor(o.h.a_2.a(context!!, R.color.color_747078))
                }
            }
            else -> {
                vb.layoutEvaluationTimelineRemoval.visibility = View.GONE
            }
        }
    }

    private fun showRemovalDialog() {
        try {
            // Without this check, requireContext would throw on a detached fragment. Any
            // IllegalStateException that still occurs is caught below.
            if (isAdded && activity != null) {
                dialog = Dialog(requireContext()).apply {
                    // The dialog cannot be cancelled, so only the close icon or the report button
                    // dismisses it.
                    setCancelable(false)
                }
                dialog?.let {
                    it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    it.setContentView(R.layout.dialog_evaluation_removal)
                    val close = it.findViewById<ImageView>(R.id.iv_close)
                    val reportButton = it.findViewById<Button>(R.id.btn_report_evaluation_removal)
                    close?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    reportButton?.setOnClickListener {
                        addPhotoList((photos))
                        // opens the onboarding screen with the removal evaluation type in its extras
                        val starter = EvaluationOnboardingActivity
                        val intent = Intent(appCtx, starter.a())
                        val extrasSpec = starter.b()
                        val extras = intent.extras ?: Bundle()
                        try {
                            extrasSpec.e(extras)
                            (starter.b() as EvaluationOnboardingActivity.ExtrasSpec).evalType = EvaluationType.REMOVAL
                        } finally {
                            extrasSpec.e(null)
                        }
                        // The bundle is attached only after the evaluation type has been written
                        // into it.
                        intent.replaceExtras(extras)
                        startActivity(intent)
                        // Finishing the host activity means back navigation from onboarding does
                        // not return here.
                        requireActivity().finish()
                        dialog?.dismiss()
                    }
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog frame.
                    it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog?.show()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun buildTapTarget(
        view: View,
        title: String,
        description: String,
        radius: Int = 60
    ): f_2 {
        val target = f_2.m(view, title, description)
        target.p(R.color.colorPrimary)
        target.o(.96f)
        target.r(R.color.colorWhite)
        target.z(20)
        target.x(R.color.colorWhite)
        target.v(Typeface.DEFAULT)
        target.f(15)
        target.d(R.color.colorWhite)
        target.u(R.color.colorWhite)
        target.h(R.color.colorPrimary)
        target.B(true)
        target.k(true)
        target.w(true)
        target.b(false)
        target.t(radius)
        return target
    }

    private fun startEvaluation() {
        MainActivity.run {
            // The flag is cleared before any branch runs, so it stays false even when a warning or
            // the no-schedule path is taken.
            showToastPrompt = false
            val evalNext = getEvalNext()
            if (evalNext?.evaluationSchedule != null) {
                if (vehicleProfile != null) {
                    if (getEvaluationScheduleList().size > 1) {
                        val filter = "yyyy-MM-dd"
                        val dateFormat = SimpleDateFormat(filter)
                        val dateFormatSchedule = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        // Today is reduced to "yyyy-MM-dd" so it can be matched as text against
                        // schedule dates.
                        val currentDateYearDay = dateFormat.format(SimpleDateFormat(filter).parse(DateUtils.now(filter)))
                        val scheduleList: ArrayList<EvaluationMdl> = arrayListOf()
                        for (schedules in getEvaluationScheduleList()) {
                            // A schedule with a distinct end date is matched against every date in
                            // its range. A null end date or one equal to the start date is treated
                            // as a single day.
                            if (schedules.endDate != null && schedules.endDate != schedules.startDate) {
                                for (dates in DateUtils.listDatesInRange(schedules.startDate!!, schedules.endDate!!)) {
                                    if (dates.contains(currentDateYearDay)) {
                                        scheduleList.add(schedules)
                                    }
                                }
                            } else {
                                // Only this single-day branch parses startDate with the time
                                // pattern. The range branch passes the raw strings to
                                // listDatesInRange.
                                val startDate = dateFormatSchedule.parse(schedules.startDate!!)
                                val startDateYearDay = dateFormat.format(startDate!!)
                                if (startDateYearDay.contains(currentDateYearDay)) {
                                    scheduleList.add(schedules)
                                }
                            }
                        }
                        p.a.c.a("startEvaluation scheduleList: ${scheduleList.size}")
                        scheduleList.run {
                            for (schedules in this@run) {
                                // A rejected schedule is reset before scheduleEvaluation runs for
                                // it. Each matching schedule receives the whole filtered list. If
                                // nothing matches today, nothing is scheduled and no message is
                                // shown.
                                if (schedules.rejected) resetRejectedEvaluation()
                                // vehicle class checks without any action
                                when {
                                    schedules.assetEvaluations.isNotEmpty() && vehicleProfile?.isCarClass() == true -> {
                                    }
                                    schedules.assetEvaluations.isNotEmpty() && vehicleProfile?.isMotorcycleClass() == true -> {
                                    }
                                    schedules.assetEvaluations.isEmpty() && vehicleProfile?.isCarClass() == true -> {
                                    }
                                }
                                scheduleEvaluation(schedules, scheduleList)
                            }
                        }
                    } else {
                        // With a single schedule the date filter is skipped, so it is used
                        // whatever today's date is.
                        val scheduleList = getEvaluationScheduleList()[0]
                        if (scheduleList.rejected) resetRejectedEvaluation()
                        // vehicle class checks without any action
                        when {
                            scheduleList.assetEvaluations.isNotEmpty() && vehicleProfile?.isCarClass() == true -> {
                            }
                            scheduleList.assetEvaluations.isNotEmpty() && vehicleProfile?.isMotorcycleClass() == true -> {
                            }
                            scheduleList.assetEvaluations.isEmpty() && vehicleProfile?.isCarClass() == true -> {
                            }
                        }
                        scheduleEvaluation(scheduleList, getEvaluationScheduleList())
                    }
                } else {
                    // A next schedule with no vehicle profile shows the contact-support warning
                    // instead of scheduling.
                    showFragmentAlertByResIds(
                        this@EvaluationFragment, R.string.label_warning,
                        R.string.contact_support, R.color.colorAccent
                    )
                }
            } else if (vehicleProfile != null) {
                // A vehicle profile with no next schedule is reported as "no schedule". Only a
                // missing profile leads to the warning.
                showNoSchedule()
            } else {
                showFragmentAlertByResIds(
                    this@EvaluationFragment, R.string.label_warning,
                    R.string.contact_support, R.color.colorAccent
                )
            }
        }
    }

    private fun toggleSection(arrowView: ImageView, view: View) {
        val drawableRes =
            if (view.visibility == View.VISIBLE) R.drawable.ic_arrow_down
            else R.drawable.ic_arrow_up
        arrowView.setImageDrawable(o.h.c.a(context!!, drawableRes))
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun showAssetEvaluations(items: List<AssetEvaluation>?) {
        try {
            if (!items.isNullOrEmpty()) {
                // Photos are cleared only when items are non-empty. An empty or null list leaves
                // them as they are and reports every verification flag as false.
                photos.clear()
                // Only the first item is checked. An imageUrl containing "http" clears the stored
                // next asset, and any other value stores the first item. A null imageUrl makes the
                // `!!` throw, and the outer catch then ends the method.
                if (items[0].imageUrl?.contains("http")!!) AppPrefs.saveEvalAssetNext(null)
                else AppPrefs.saveEvalAssetNext(items[0])
                EvalNotifSchedulerWorker.run {
                    cancelWork(requireContext())
                    scheduleWork(requireContext())
                }
                // Milliseconds are divided by 1000 so that the current time uses the same seconds
                // unit as startTime and endTime.
                val currentTime = (System.currentTimeMillis() / 1000)
                startTime = DateUtils.normalizeDateTime(items[0].startDate!!).time / 1000
                // the end date counts as a whole day (86400 seconds)
                endTime =
                    (DateUtils.normalizeDateTime(items[0].endDate!!).time / 1000) + 86400
                // Both bounds are inclusive and all three values are in seconds. If the end date
                // resolves to 1,000,000 s, the window stays open until 1,086,400 s. Outside the
                // window nothing more runs: no photos are added and the calendar is not touched.
                if (startTime <= currentTime && endTime >= currentTime) {
                    try {
                        for (i in items) {
                            addAssetPhoto(
                                i,
                                items[0].uuid ?: ""
                            )
                        }
                        if (AppPrefs.assetEvalSchedule != null) {
                            if (AppPrefs.assetEvalSchedule?.schedules?.size!! > 0) {
                                MainActivity.run {
                                    scheduleList.clear()
                                    scheduleList.addAll(AppPrefs.assetEvalSchedule?.schedules!!)
                                    // This overwrites the next asset saved above with the first
                                    // stored schedule whenever the stored schedules are non-empty.
                                    AppPrefs.saveEvalAssetNext(scheduleList[0])
                                }
                            }
                            if (AppPrefs.assetEvalSchedule?.histories?.size!! > 0) {
                                MainActivity.run {
                                    scheduleHistories.clear()
                                    scheduleHistories.addAll(AppPrefs.assetEvalSchedule?.histories!!)
                                }
                            }
                            try {
                                for (histories in MainActivity.scheduleHistories) {
                                    calendar.addEventForDate(
                                        histories.startDate.toString(),
                                        EvaluationStatus.SUCCESS
                                    )
                                }
                                MainActivity.run {
                                    for (schedules in scheduleList) {
                                        calendar.scheduleRange(
                                            schedules.startDate.toString(),
                                            schedules.endDate.toString()
                                        )
                                    }
                                }
                                // This runs after the history events and schedule ranges are added
                                // to the calendar, so today's view reflects them.
                                updateEvaluationsForDate(Calendar.getInstance().time)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // startEvaluation clears this flag first, so a later call here does not
                        // start it again until the flag is set elsewhere.
                        if (MainActivity.showToastPrompt) startEvaluation()
                        vb.calendarView.s()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else updateVerificationStatus(false, false, false, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
