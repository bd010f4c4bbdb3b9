package com.norlanex.core.evaluation

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.utils.date.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fragment implementing EvaluationView that shows, for the day picked on eventCalendar, the
 * evaluation and removal report sections and their timelines.
 */
class EvaluationFragment : Fragment(),
    EvaluationView {

    private val dateFormat: SimpleDateFormat

    private var busy = false

    private lateinit var dialog: Dialog

    /**
     * The annotation silences the lint warning for the SimpleDateFormat constructors below, which
     * take no Locale and so use the device default.
     */
    @SuppressLint("SimpleDateFormat")
    private fun updateEvaluationsForDate(date: Date) {
        try {
            // Clears the timeline and hides both sections first, so content from the previously
            // selected date never stays visible when nothing matches this one.
            setTimelineState(false, false, false, false)

            binding().layoutReportingEvaluation.visibility = View.GONE
            binding().layoutReportingRemoval.visibility = View.GONE

            val eventCalendar = binding().eventCalendar
            val currentDate = date

            val dateEvents = eventCalendar.getEvents(currentDate)

            // This local formatter shadows the dateFormat property. dateFormat2 parses start dates
            // that include a time of day, and formatting the result with dateFormat drops the
            // time. Two timestamps on the same day, one at 08:15:00 and one at 21:40:00, give the
            // same "yyyy-MM-dd" key as calendarDate.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val currentCalendar = currentDate
            val calendarDate = dateFormat.format(currentCalendar)

            // No events for the date means nothing to show; the views were already reset above.
            // hideProgress has to be called here because this return skips the call at the end.
            if (dateEvents.isEmpty()) {
                setTimelineState(false, false, false, false)
                hideProgress()
                return
            }

            var hasToday = false
            var hasEvaluation = false
            var hasRemoval = false
            var hasVerified = false

            // Each entry has its own try. A ParseException, a failed !! on a missing date or a
            // null context is logged, only that entry is skipped, and the loop goes on with the
            // next one.
            for (mdl in MainActivity.evaluationList()) {
                try {
                    // An entry counts as multi-day when _endDate is set and differs from
                    // _startDate. Each day DateUtils.getDatesBetween returns is compared with
                    // calendarDate through j.m0.i_2.L.
                    if (mdl._endDate != null && mdl._endDate != mdl._startDate) {
                        // Evaluation spanning several days
                        val days = DateUtils.getDatesBetween(mdl._startDate!!, mdl._endDate!!)
                        for (day in days) {
                            if (j.m0.i_2.L(day, calendarDate, false, 2, null)) {
                                hasToday = true
                                break
                            }
                        }
                        // hasToday is shared by all entries and is never cleared inside the loop.
                        // Once any earlier entry has matched this date, a later multi-day entry no
                        // longer skips here and goes on to check its own days.
                        if (!hasToday) {
                            setTimelineState(false, false, false, false)
                            continue
                        }
                        // For each matching day exactly one of the two blocks below runs, chosen
                        // by mustRemove.
                        for (index in days.indices) {
                            if (!j.m0.i_2.L(days[index], calendarDate, false, 2, null)) {
                                continue
                            }
                            if (!mdl.mustRemove) {
                                hasEvaluation = true
                                binding().layoutReportingEvaluation.visibility = View.VISIBLE
                                binding().tvOdometerValue.text = mdl.odometer.toString()
                                binding().tvReportingDate.text = mdl.reportingDate
                                // Campaign name fields are only overwritten when an assignment
                                // exists; otherwise they keep the previous date's text. A missing
                                // campaign or name shows "null", since toString on a null value
                                // returns that text.
                                if (MainActivity.driverProfile()?.assignment != null) {
                                    binding().tvCampaignName.text =
                                        MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                                }
                                p.a.c.a("listPhotoEval  " + g.h.c.q_2().s(mdl))
                                showEvaluationDetails(mdl)
                                // updateSubmittedInfo runs before the status is set. For a
                                // rejected entry, the submitted date and time fields are then
                                // filled from rejectedDate.
                                updateSubmittedInfo(mdl.rejected, mdl.submittedDate)
                                // Status precedence for the evaluation section: rejected first in
                                // red, then verified in green with verified and submitted
                                // timestamps, then status true as unverified with the submitted
                                // timestamp only, otherwise not complete with no timestamps. Each
                                // branch needs the dates it reads to be non-null, or the !! throws
                                // and the entry is skipped by the catch.
                                if (mdl.rejected) {
                                    binding().tvStatus.text = "Rejected"
                                    // context!! throws when the fragment has no context, and the
                                    // per-entry catch then skips the entry.
                                    binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                    updateTimeline("Rejected")
                                    binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.rejectedDate!!)
                                    binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.rejectedDate!!)
                                } else if (!mdl.verified) {
                                    if (mdl.status) {
                                        binding().tvStatus.setText(R.string.status_unverified)
                                        binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                        updateTimeline(getString(R.string.status_unverified))
                                        binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                        binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                                    } else {
                                        binding().tvStatus.setText(R.string.status_not_complete)
                                        binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                                        updateTimeline(getString(R.string.status_not_complete))
                                    }
                                } else {
                                    // Only a verified evaluation sets hasVerified, which
                                    // setTimelineState receives after the days are processed.
                                    hasVerified = true
                                    binding().tvStatus.setText(R.string.status_verified)
                                    binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                                    updateTimeline(getString(R.string.status_verified))
                                    binding().tvTimelineVerifiedDate.text = DateUtils.formatDate(mdl.verifiedDate!!)
                                    binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                    binding().tvTimelineVerifiedTime.text = DateUtils.formatTime(mdl.verifiedDate!!)
                                    binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                                }
                            }
                            if (mdl.mustRemove) {
                                binding().layoutReportingRemoval.visibility = View.VISIBLE
                                hasRemoval = true
                                if (MainActivity.driverProfile()?.assignment != null) {
                                    binding().tvCampaignNameRemoval.text =
                                        MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                                }
                                binding().tvReportingDateRemoval.text = mdl.reportingDate
                                binding().tvOdometerRemovalValue.text = mdl.odometer.toString()
                                p.a.c.a("listPhotoEvalRemoval " + g.h.c.q_2().s(mdl))
                                showRemovalDetails(mdl)
                                updateSubmittedInfo(mdl.rejected, mdl.submittedDate)
                                if (mdl.rejected) {
                                    binding().tvStatusRemoval.text = "Rejected"
                                    binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                    updateTimelineRemoval("Rejected")
                                    binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(mdl.rejectedDate!!)
                                    binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(mdl.rejectedDate!!)
                                } else if (mdl.verified) {
                                    binding().tvStatusRemoval.setText(R.string.status_verified)
                                    binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                                    updateTimelineRemoval(getString(R.string.status_verified))
                                    binding().tvTimelineVerifiedDateRemoval.text = DateUtils.formatDate(mdl.verifiedDate!!)
                                    binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(mdl.submittedDate!!)
                                    binding().tvTimelineVerifiedTimeRemoval.text = DateUtils.formatTime(mdl.verifiedDate!!)
                                    binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(mdl.submittedDate!!)
                                } else if (!mdl.status) {
                                    binding().tvStatusRemoval.setText(R.string.status_not_complete)
                                    binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                                    updateTimelineRemoval(getString(R.string.status_not_complete))
                                } else {
                                    binding().tvStatusRemoval.setText(R.string.status_unverified)
                                    binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                    updateTimelineRemoval(getString(R.string.status_unverified))
                                    binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(mdl.submittedDate!!)
                                    binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(mdl.submittedDate!!)
                                }
                            }
                        }
                        // A multi-day entry does not stop the loop. A later matching entry
                        // overwrites the same views, so the last match decides what is shown.
                        setTimelineState(true, hasRemoval, hasVerified, hasEvaluation)
                        continue
                    }

                    // With more than one event on the date, the evaluation section comes from the
                    // first entry whose start day matches. The removal section is filled from
                    // evaluationList by event position, and both layouts are made visible whatever
                    // mustRemove says.
                    if (dateEvents.size > 1) {
                        // _startDate must follow "yyyy-MM-dd HH:mm:ss". Otherwise parse throws and
                        // the per-entry catch skips this entry.
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl._startDate!!)!!)
                        if (!j.m0.i_2.L(startDateYearDay, calendarDate, false, 2, null)) {
                            continue
                        }
                        hasToday = true
                        hasEvaluation = true
                        binding().layoutReportingEvaluation.visibility = View.VISIBLE
                        binding().layoutReportingRemoval.visibility = View.VISIBLE
                        binding().tvOdometerValue.text = mdl.odometer.toString()
                        binding().tvReportingDate.text = mdl.reportingDate
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignName.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }
                        showEvaluationDetails(mdl)
                        updateSubmittedInfo(mdl.rejected, mdl.submittedDate)
                        if (mdl.rejected) {
                            binding().tvStatus.text = "Rejected"
                            binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                            updateTimeline("Rejected")
                            binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.rejectedDate!!)
                            binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.rejectedDate!!)
                        } else if (!mdl.verified) {
                            if (mdl.status) {
                                binding().tvStatus.setText(R.string.status_unverified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                updateTimeline(getString(R.string.status_unverified))
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            } else {
                                binding().tvStatus.setText(R.string.status_not_complete)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                                updateTimeline(getString(R.string.status_not_complete))
                            }
                        } else {
                            hasVerified = true
                            binding().tvStatus.setText(R.string.status_verified)
                            binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                            updateTimeline(getString(R.string.status_verified))
                            binding().tvTimelineVerifiedDate.text = DateUtils.formatDate(mdl.verifiedDate!!)
                            binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                            binding().tvTimelineVerifiedTime.text = DateUtils.formatTime(mdl.verifiedDate!!)
                            binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                        }

                        // The removal section shows the evaluation at the last event position
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignNameRemoval.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }
                        binding().tvReportingDateRemoval.text =
                            MainActivity.evaluationList()[dateEvents.size - 1].reportingDate
                        binding().tvOdometerRemovalValue.text =
                            MainActivity.evaluationList()[dateEvents.size - 1].odometer.toString()
                        showRemovalDetails(MainActivity.evaluationList()[dateEvents.size - 1])
                        hasRemoval = true
                        updateSubmittedInfo(
                            MainActivity.evaluationList()[dateEvents.lastIndex].rejected,
                            MainActivity.evaluationList()[dateEvents.lastIndex].reportingDate
                        )
                        if (MainActivity.evaluationList()[dateEvents.size - 1].rejected) {
                            binding().tvStatusRemoval.text = "Rejected"
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                            updateTimelineRemoval("Rejected")
                            binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(
                                MainActivity.evaluationList()[dateEvents.size - 1].rejectedDate!!
                            )
                            binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(
                                MainActivity.evaluationList()[dateEvents.size - 1].rejectedDate!!
                            )
                        } else if (MainActivity.evaluationList()[dateEvents.size - 1].verified) {
                            binding().tvStatusRemoval.setText(R.string.status_verified)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                            updateTimelineRemoval(getString(R.string.status_verified))
                            binding().tvTimelineVerifiedDateRemoval.text = DateUtils.formatDate(
                                MainActivity.evaluationList()[dateEvents.size - 1].verifiedDate!!
                            )
                            binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(
                                MainActivity.evaluationList()[dateEvents.size - 1].submittedDate!!
                            )
                            binding().tvTimelineVerifiedTimeRemoval.text = DateUtils.formatTime(
                                MainActivity.evaluationList()[dateEvents.size - 1].verifiedDate!!
                            )
                            binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(
                                MainActivity.evaluationList()[dateEvents.size - 1].submittedDate!!
                            )
                        } else if (!MainActivity.evaluationList()[dateEvents.size - 1].status) {
                            binding().tvStatusRemoval.setText(R.string.status_not_complete)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                            updateTimelineRemoval(getString(R.string.status_not_complete))
                        } else {
                            binding().tvStatusRemoval.setText(R.string.status_unverified)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                            updateTimelineRemoval(getString(R.string.status_unverified))
                            binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(
                                MainActivity.evaluationList()[dateEvents.size - 1].submittedDate!!
                            )
                            binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(
                                MainActivity.evaluationList()[dateEvents.size - 1].submittedDate!!
                            )
                        }
                        // Returning here ends the whole method. evaluationReportList and the asset
                        // lists are not consulted, and the hideProgress call at the end does not
                        // run on this path.
                        setTimelineState(true, true, hasVerified, true)
                        return
                    } else {
                        // With at most one event on the date, the first entry whose start day
                        // matches fills the evaluation section and the method returns.
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl._startDate!!)!!)
                        if (j.m0.i_2.L(startDateYearDay, calendarDate, false, 2, null)) {
                            hasToday = true
                            hasEvaluation = true
                            binding().layoutReportingEvaluation.visibility = View.VISIBLE
                            binding().tvOdometerValue.text = mdl.odometer.toString()
                            binding().tvReportingDate.text = mdl.reportingDate
                            if (MainActivity.driverProfile()?.assignment != null) {
                                binding().tvCampaignName.text =
                                    MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                            }
                            showEvaluationDetails(mdl)
                            updateSubmittedInfo(mdl.rejected, mdl.submittedDate)
                            if (mdl.rejected) {
                                binding().tvStatus.text = "Rejected"
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                updateTimeline("Rejected")
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.rejectedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.rejectedDate!!)
                            } else if (mdl.verified) {
                                hasVerified = true
                                binding().tvStatus.setText(R.string.status_verified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                                updateTimeline(getString(R.string.status_verified))
                                binding().tvTimelineVerifiedDate.text = DateUtils.formatDate(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineVerifiedTime.text = DateUtils.formatTime(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            } else if (!mdl.status) {
                                binding().tvStatus.setText(R.string.status_not_complete)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                                updateTimeline(getString(R.string.status_not_complete))
                            } else {
                                binding().tvStatus.setText(R.string.status_unverified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                updateTimeline(getString(R.string.status_unverified))
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            }
                            setTimelineState(true, hasRemoval, hasVerified, true)
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This pass runs only when no single-day match returned above. Views already filled by
            // multi-day entries can be overwritten here.
            for (mdl in MainActivity.evaluationReportList()) {
                try {
                    // Verified reports fill either the removal or the evaluation section according
                    // to mustRemove. Unverified reports only ever fill the evaluation section.
                    if (mdl.verified) {
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl._startDate!!)!!)
                        if (!j.m0.i_2.L(startDateYearDay, calendarDate, false, 2, null)) {
                            continue
                        }
                        hasToday = true
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignName.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                            binding().tvCampaignNameRemoval.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }
                        // mustRemove chooses which section this report fills. The other section
                        // keeps what it showed before, or stays hidden from the reset at the
                        // start.
                        if (mdl.mustRemove) {
                            hasRemoval = true
                            binding().layoutReportingRemoval.visibility = View.VISIBLE
                            binding().tvOdometerRemovalValue.text = mdl.odometer.toString()
                            binding().tvReportingDateRemoval.text = mdl.reportingDate
                            showRemovalDetails(mdl)
                        } else {
                            hasEvaluation = true
                            binding().layoutReportingEvaluation.visibility = View.VISIBLE
                            binding().tvOdometerValue.text = mdl.odometer.toString()
                            binding().tvReportingDate.text = mdl.reportingDate
                            showEvaluationDetails(mdl)
                        }
                        updateSubmittedInfo(mdl.rejected, mdl.submittedDate)
                        // Rejected is tested before verified, so a report flagged as both shows as
                        // Rejected with its rejectedDate.
                        if (mdl.rejected) {
                            if (mdl.mustRemove) {
                                binding().tvStatusRemoval.text = "Rejected"
                                binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                updateTimelineRemoval("Rejected")
                                binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(mdl.rejectedDate!!)
                                binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(mdl.rejectedDate!!)
                            } else {
                                binding().tvStatus.text = "Rejected"
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                updateTimeline("Rejected")
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.rejectedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.rejectedDate!!)
                            }
                        } else if (mdl.verified) {
                            if (mdl.mustRemove) {
                                binding().tvStatusRemoval.setText(R.string.status_verified)
                                binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                                updateTimelineRemoval(getString(R.string.status_verified))
                                binding().tvTimelineVerifiedDateRemoval.text = DateUtils.formatDate(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineVerifiedTimeRemoval.text = DateUtils.formatTime(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(mdl.submittedDate!!)
                            } else {
                                binding().tvStatus.setText(R.string.status_verified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                                updateTimeline(getString(R.string.status_verified))
                                binding().tvTimelineVerifiedDate.text = DateUtils.formatDate(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineVerifiedTime.text = DateUtils.formatTime(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            }
                        } else if (mdl.status) {
                            if (mdl.mustRemove) {
                                binding().tvStatusRemoval.setText(R.string.status_unverified)
                                binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                updateTimelineRemoval(getString(R.string.status_unverified))
                                binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(mdl.submittedDate!!)
                            } else {
                                binding().tvStatus.setText(R.string.status_unverified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                updateTimeline(getString(R.string.status_unverified))
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            }
                        } else if (mdl.mustRemove) {
                            binding().tvStatusRemoval.setText(R.string.status_not_complete)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                            updateTimelineRemoval(getString(R.string.status_not_complete))
                        } else {
                            binding().tvStatus.setText(R.string.status_not_complete)
                            binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                            updateTimeline(getString(R.string.status_not_complete))
                        }
                        setTimelineState(true, hasRemoval, hasVerified, hasEvaluation)

                        // Keep looking while more than one report falls on the selected day
                        val sameDayEvaluations = MainActivity.evaluationReportList().filter { report ->
                            report._startDate?.let { startDate ->
                                j.m0.i_2.L(startDate, calendarDate, false, 2, null)
                            }!!
                        }
                        // Only a single report on the day ends the pass. With several, the loop
                        // continues so a later report can fill the other section.
                        if (sameDayEvaluations.size > 1) {
                            continue
                        }
                        break
                    } else {
                        // An unverified report with no start date resets the timeline to empty and
                        // is skipped.
                        if (mdl._startDate == null) {
                            setTimelineState(false, false, false, false)
                            continue
                        }
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl._startDate!!)!!)
                        if (j.m0.i_2.L(startDateYearDay, calendarDate, false, 2, null)) {
                            hasToday = true
                            hasEvaluation = true
                            binding().layoutReportingEvaluation.visibility = View.VISIBLE
                            binding().tvOdometerValue.text = mdl.odometer.toString()
                            binding().tvReportingDate.text = mdl.reportingDate
                            if (MainActivity.driverProfile()?.assignment != null) {
                                binding().tvCampaignName.text =
                                    MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                            }
                            showEvaluationDetails(mdl)
                            updateSubmittedInfo(mdl.rejected, mdl.submittedDate)
                            if (mdl.rejected) {
                                binding().tvStatus.text = "Rejected"
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                updateTimeline("Rejected")
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.rejectedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.rejectedDate!!)
                            } else if (mdl.verified) {
                                hasVerified = true
                                binding().tvStatus.setText(R.string.status_verified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                                updateTimeline(getString(R.string.status_verified))
                                binding().tvTimelineVerifiedDate.text = DateUtils.formatDate(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineVerifiedTime.text = DateUtils.formatTime(mdl.verifiedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            } else if (mdl.status) {
                                binding().tvStatus.setText(R.string.status_unverified)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                                updateTimeline(getString(R.string.status_unverified))
                                binding().tvTimelineSubmittedDate.text = DateUtils.formatDate(mdl.submittedDate!!)
                                binding().tvTimelineSubmittedTime.text = DateUtils.formatTime(mdl.submittedDate!!)
                            } else {
                                binding().tvStatus.setText(R.string.status_not_complete)
                                binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                                updateTimeline(getString(R.string.status_not_complete))
                            }
                            setTimelineState(true, hasRemoval, hasVerified, true)
                            // The first matching unverified report ends this pass.
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Asset evaluations are consulted only when neither evaluation pass matched the date.
            if (!hasToday) {
                for (evaluation in MainActivity.assetEvaluationList()) {
                    try {
                        val startDateYearDay: String
                        if (evaluation.startDate != null) {
                            startDateYearDay = dateFormat.format(dateFormat2.parse(evaluation.startDate!!)!!)
                        } else {
                            setTimelineState(false, false, false, false)
                            continue
                        }
                        if (!j.m0.i_2.L(startDateYearDay, calendarDate, false, 2, null)) {
                            continue
                        }
                        hasToday = true
                        binding().layoutReportingEvaluation.visibility = View.VISIBLE
                        // Asset entries carry no odometer or removal data, so those rows are
                        // hidden and the entry title is shown in place of the reporting date.
                        binding().layoutReportingEvaluationOdometer.visibility = View.GONE
                        binding().layoutReportingRemoval.visibility = View.GONE
                        binding().tvReportingDate.text = evaluation.title
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignName.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }

                        hideRemovalSection()

                        // The loop does not break, so with several matching assets the last one's
                        // title is what remains on screen.
                        setTimelineState(true, hasRemoval, hasVerified, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Runs only when no asset evaluation matched either, because the loop above sets
            // hasToday on a match. Pending entries do not set hasToday or update the timeline; a
            // match hands off to addAssetEvaluation.
            if (!hasToday) {
                for (evaluation in MainActivity.pendingAssetEvaluationList()) {
                    try {
                        if (evaluation.startDate != null) {
                            val startDateYearDay = dateFormat.format(dateFormat2.parse(evaluation.startDate!!)!!)
                            if (j.m0.i_2.L(startDateYearDay, calendarDate, false, 2, null)) {
                                binding().layoutReportingEvaluation.visibility = View.VISIBLE
                                binding().layoutReportingEvaluationOdometer.visibility = View.GONE
                                binding().layoutReportingRemoval.visibility = View.GONE
                                binding().tvReportingDate.text = evaluation.title
                                if (MainActivity.driverProfile()?.assignment != null) {
                                    binding().tvCampaignName.text =
                                        MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                                }

                                addAssetEvaluation()
                            }
                            // Entries with a start date skip the timeline reset below whether they
                            // matched or not. Only a missing start date resets it.
                            continue
                        }
                        setTimelineState(false, false, false, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Reached only when no branch above returned early.
            hideProgress()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

}
