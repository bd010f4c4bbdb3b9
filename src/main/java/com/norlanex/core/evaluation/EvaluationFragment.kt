/*
 * Drives a calendar screen for vehicle evaluation reporting: it marks reporting days on a
 * CompactCalendarView, fills the evaluation and removal panels for a chosen day, and starts the
 * photo capture flow. onViewCreated calls setupCalendar, which asks the injected presenter to load
 * either campaign evaluations or asset evaluations. The presenter answers through the
 * EvaluationView callbacks showEvaluations or showAssetEvaluations. Those callbacks rebuild the
 * photos list and evalType, copy saved schedules from AppPrefs into MainActivity's shared lists,
 * add calendar events, and redraw today's panels through updateEvaluationsForDate, which day taps
 * also call. State is shared through MainActivity's static lists and driver profile, AppPrefs, and
 * the photos, evalType, startTime and endTime fields, so a load must finish before the action
 * button can launch anything.
 */
package com.norlanex.core.evaluation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.base.viewBinding
import com.norlanex.binding.CalendarTimelineBinding
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.format.HtmlTextUtils
import com.norlanex.format.ViewUtils
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.NotifReportingMdl
import com.norlanex.model.assets.AssetEvaluation
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.model.evaluation.PhotosMdl
import com.norlanex.model.profile.VehicleProfileMdl
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.utils.LoadingDialog
import com.norlanex.utils.UiUtils
import com.norlanex.utils.UiUtils.showFragmentAlertByResIds
import com.norlanex.utils.date.DateFormatterHolder
import com.norlanex.utils.date.DateUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import splitties.bundle.putExtras
import splitties.init.appCtx
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import splitties.resources.color
import splitties.resources.drawable

// The pieces of this class read CalendarTimelineBinding's views under their layout id names.
private val CalendarTimelineBinding.layoutReportingEvaluation get() = reportingEvaluationLayout
private val CalendarTimelineBinding.layoutReportingEvaluationOdometer get() = reportingEvaluationOdometerLayout
private val CalendarTimelineBinding.layoutReportingRemoval get() = reportingRemovalLayout
private val CalendarTimelineBinding.layoutReportingSection get() = reportingSectionLayout
private val CalendarTimelineBinding.layoutReportingRemovalSection get() = reportingRemovalSectionLayout
private val CalendarTimelineBinding.layoutReportingDetail get() = reportingDetailLayout
/**
 * legendDetail is itself a binding: updateLegendSections toggles its root, and setupCalendar
 * toggles its layoutRemoval row.
 */
private val CalendarTimelineBinding.layoutLegendDetail get() = legendDetail
/**
 * legendHeader, reportingHeader and reportingRemovalHeader are header bindings with tvTitle, root
 * and ivToggle, which setupClickListeners and updateLegendSections fill.
 */
private val CalendarTimelineBinding.layoutLegendHeader get() = legendHeader
private val CalendarTimelineBinding.layoutReportingHeader get() = reportingHeader
private val CalendarTimelineBinding.layoutReportingRemovalHeader get() = reportingRemovalHeader
private val CalendarTimelineBinding.layoutEvaluationTimeline get() = timelineLayout
private val CalendarTimelineBinding.layoutEvaluationTimelineRemoval get() = timelineRemovalLayout
private val CalendarTimelineBinding.layoutTimelineSubmitted get() = timelineSubmittedLayout
private val CalendarTimelineBinding.layoutTimelineSubmittedRemoval get() = timelineSubmittedRemovalLayout
private val CalendarTimelineBinding.layoutTimelineVerifiedSection get() = timelineVerifiedSectionLayout
private val CalendarTimelineBinding.layoutTimelineVerifiedSectionRemoval get() = timelineVerifiedSectionRemovalLayout
private val CalendarTimelineBinding.viewTimelineSubmittedDot get() = submittedDot
private val CalendarTimelineBinding.viewTimelineSubmittedDotRemoval get() = submittedDotRemoval
private val CalendarTimelineBinding.viewTimelineSubmittedLine get() = submittedLine
private val CalendarTimelineBinding.viewTimelineSubmittedLineRemoval get() = submittedLineRemoval
private val CalendarTimelineBinding.tvMonth get() = monthLabel
private val CalendarTimelineBinding.tvEvalRejectNotice get() = evalRejectNotice
private val CalendarTimelineBinding.tvCampaignName get() = campaignName
private val CalendarTimelineBinding.tvCampaignNameRemoval get() = campaignNameRemoval
private val CalendarTimelineBinding.tvOdometerValue get() = odometerValue
private val CalendarTimelineBinding.tvOdometerRemovalValue get() = odometerRemovalValue
private val CalendarTimelineBinding.tvReportingDate get() = reportingDate
private val CalendarTimelineBinding.tvReportingDateRemoval get() = reportingDateRemoval
private val CalendarTimelineBinding.tvStatus get() = statusText
private val CalendarTimelineBinding.tvStatusRemoval get() = statusRemovalValue
private val CalendarTimelineBinding.tvTimelineSubmittedDate get() = submittedDate
private val CalendarTimelineBinding.tvTimelineSubmittedDateRemoval get() = submittedDateRemoval
private val CalendarTimelineBinding.tvTimelineSubmittedTime get() = submittedTime
private val CalendarTimelineBinding.tvTimelineSubmittedTimeRemoval get() = submittedTimeRemoval
private val CalendarTimelineBinding.tvTimelineVerifiedDate get() = verifiedDate
private val CalendarTimelineBinding.tvTimelineVerifiedDateRemoval get() = verifiedDateRemoval
private val CalendarTimelineBinding.tvTimelineVerifiedTime get() = verifiedTime
private val CalendarTimelineBinding.tvTimelineVerifiedTimeRemoval get() = verifiedTimeRemoval

// The timeline shows a stamp's date and time through DateUtils' long-date and hour-minute formats.
private fun DateUtils.DateParser.formatDate(date: String) = formatLongDate(date)
private fun DateUtils.DateParser.formatTime(date: String) = formatHourMinute(date)

/**
 * Inflates calendar_timeline through the Fragment constructor and implements EvaluationView, so
 * the presenter calls back into the show*, hide* and addCalendarEvent overrides below.
 */
class EvaluationFragment : Fragment(R.layout.calendar_timeline), EvaluationView {

    private var flag = false
    private var firstTime = 0L
    private var secondTime = 0L

    // Adapter for photoRecycler, replaced on every setupAssetList call, so the last evaluation
    // bound for a day is the one shown.
    private var evaluationAdapter: EvaluationAdapter2? = null

    private var adapter: EvaluationAdapter? = null
    // Removal dialog from showRemovalDialog; onDestroyView dismisses it so it does not outlive the
    // fragment's view.
    private var dialog: Dialog? = null
    // Store of reminder records; showEvaluations empties it and refills it with one record for
    // each evaluation whose odometer is zero.
    private val notifStore = NotifReportingRepository()

    // Formats a Date as the full month name in the default locale; updateMonthTitle and
    // setupCalendar join it with yearFormat to give a label such as the month name followed by a
    // four-digit year. updateEvaluationsForDate shadows this name with a local day formatter.
    private val dateFormat = SimpleDateFormat("MMMM", Locale.getDefault())

    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

    // Capture slots for the camera flow, filled by addPositionPhoto and addAssetPhoto and cleared
    // at the start of each load callback. storePhotos hands this list to AppPrefs.evalPhotos just
    // before the onboarding activity starts.
    private var photos: ArrayList<EvalPhotoMdl> = ArrayList()

    init {
        ArrayList<Any>()
    }

    // Chooses what the action button does in launchCameraForEvalType: "evaluation" starts the
    // normal flow, "removal" opens the removal dialog, and the initial empty value matches neither
    // branch, so nothing happens until showEvaluations sets it.
    private var evalType = ""

    // Read once when the fragment is constructed; addPositionPhoto and startEvaluation use this
    // copy and not the live MainActivity profile.
    private var vehicleProfile: VehicleProfileMdl? = MainActivity.driverProfile?.vehicle

    /*
       UI Field
       */

    private val progressFragment = LoadingDialog()
  // Binding to the fragment's view; binding() and getBinding() below return this same object.
  private val vb by viewBinding(CalendarTimelineBinding::bind)
  // Presenter resolved through Koin with this fragment as its parameter; evaluationPresenter() and
  // getPresenter() return it.
  private val viewModel: EvaluationPresenter by inject { parametersOf(this) }

  // Adapter for photoRemovalRecycler, replaced on each setupRemovalList call.
  private var removalAdapter: EvaluationAdapter2? = null

  private var photoAdapter: EvaluationAdapter? = null

  // Becomes true once showEvaluations handles a non-empty list; onSaveInstanceState writes it
  // under "isGetApiCalled" and onViewStateRestored reads it back.
  private var busy: Boolean = false

    // Bounds of the current evaluation window in epoch seconds; the end bound is pushed 86400
    // seconds past the end date so the last day counts in full.
    private var startTime: Long = 0L
    private var endTime: Long = 0L

    // Appends one capture slot for an asset evaluation. The title is the add-on camera title plus
    // the category name, the tag is the category slug or an empty string, and the general guide
    // images are used. isUpload is set only when imageUrl passes ViewUtils.isValidUrl; otherwise
    // it keeps EvalPhotoMdl's default. The slot carries both the parent evaluation uuid and the
    // asset evaluation uuid. Nothing checks for duplicates, so calling it twice for the same item
    // gives two slots.
    private fun addAssetPhoto(evaluation: AssetEvaluation, evaluationUuid: String) {
        val pos = EvalPhotoMdl()
        pos.title = "${getString(R.string.squarecamera__camera_title_addon)} ${evaluation.category?.name}"
        pos.tag = evaluation.category?.slug ?: ""
        pos.imgGuide = R.drawable.gd_general
        pos.imageURL = evaluation.imageUrl
        // A null imageURL is tested as an empty string.
        if (ViewUtils.isValidUrl(pos.imageURL ?: "")) {
            pos.isUpload = true
        }
        pos.imgPlaceholder = R.drawable.thumbnail_addons
        pos.imgInfo = R.drawable.img_gd_addons
        pos.textInfo = getString(R.string.text_info_vehicle)
        pos.evaluationUuid = evaluationUuid
        pos.assetEvaluationUuid = evaluation.uuid
        photos.add(pos)
    }

    // Appends one capture slot for a photo position by matching its slug case-insensitively
    // against back_side, front_side, left_side, right_side, addon and odometer, each with its own
    // title and guide, placeholder and info images. checkVehicle affects only back_side. The text
    // info, evaluation uuid, photo uuid, image URL and isUpload flag are set the same way for
    // every slug.
    private fun addPositionPhoto(mdl: PhotosMdl, checkVehicle: Boolean, isRequired: Boolean,evaluationUuid:String) {

        // A missing slug becomes an empty string, which matches no branch, so the slot keeps only
        // the position name as its tag and gets no title or images.
        var tag = mdl.position?.slug ?:""

        val pos = EvalPhotoMdl()
        // A null position throws here. In showEvaluations that exception reaches the surrounding
        // catch, so the remaining positions are not added.
        pos.tag = mdl.position!!.name

        // Lowercasing uses the default locale, so a slug such as "FRONT_SIDE" matches
        // "front_side".
        val locale = Locale.getDefault()

        // Branch order: checkVehicle together with a car-class profile gives the car back-window
        // resources; otherwise a motorcycle-class profile gives the motorcycle resources; any
        // other case, a null profile included, also gives the car resources. For example,
        // checkVehicle false with a motorcycle profile takes the second branch, and checkVehicle
        // true with a motorcycle profile also reaches it because the first branch needs a car.
        if (tag.lowercase(locale).equals("back_side")) {
            when {
                checkVehicle && vehicleProfile?.isCarClass() == true -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window)
                    pos.imgGuide = R.drawable.gd_belakang
                    pos.imgPlaceholder = R.drawable.thumbnail_belakang
                    pos.imgInfo = R.drawable.img_gd_belakang
                }
                vehicleProfile != null && vehicleProfile?.isMotorcycleClass()!! -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window_motor)
                    pos.imgGuide = R.drawable.gd_stickmotor
                    pos.imgPlaceholder = R.drawable.thumbnail_motor
                    pos.imgInfo = R.drawable.img_gd_motor
                }
                vehicleProfile != null && vehicleProfile?.isCarClass()!! -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window)
                    pos.imgGuide = R.drawable.gd_belakang
                    pos.imgPlaceholder = R.drawable.thumbnail_belakang
                    pos.imgInfo = R.drawable.img_gd_belakang
                }
                else -> {
                    pos.title = getString(R.string.squarecamera__camera_title_back_window)
                    pos.imgGuide = R.drawable.gd_belakang
                    pos.imgPlaceholder = R.drawable.thumbnail_belakang
                    pos.imgInfo = R.drawable.img_gd_belakang
                }
            }
            // For recognised slugs the tag is replaced by the slug, so only unrecognised slugs
            // keep the position name set above.
            pos.tag = tag
        }
        if (tag.lowercase(locale).equals("front_side")) {
            pos.title = getString(R.string.squarecamera__camera_title_front)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_depan
            pos.imgPlaceholder = R.drawable.thumbnail_depan
            pos.imgInfo = R.drawable.img_gd_depan
        }
        if (tag.lowercase(locale).equals("left_side")) {
            pos.title = getString(R.string.squarecamera__camera_title_left)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_kiri
            pos.imgPlaceholder = R.drawable.thumbnail_kiri
            pos.imgInfo = R.drawable.img_gd_kiri
        }
        if (tag.lowercase(locale).equals("right_side")) {
            pos.title = getString(R.string.squarecamera__camera_title_right)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_kanan
            pos.imgPlaceholder = R.drawable.thumbnail_kanan
            pos.imgInfo = R.drawable.img_gd_kanan
        }
        // Add-on slots append the position name to the title, or nothing when the position is
        // null.
        if (tag.lowercase(locale).equals("addon")) {
            pos.title = "${getString(R.string.squarecamera__camera_title_addon)} ${mdl.position?.name ?: ""}"
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_general
            pos.imgPlaceholder = R.drawable.thumbnail_addons
            pos.imgInfo = R.drawable.img_gd_addons
        }
        if (tag.lowercase(locale).equals("odometer")) {
            pos.title = getString(R.string.squarecamera__camera_title_odo)
            pos.tag = tag
            pos.imgGuide = R.drawable.gd_odometer
            pos.imgPlaceholder = R.drawable.thumbnail_odometer
            pos.imgInfo = R.drawable.img_gd_odometer
        }
        pos.textInfo = getString(R.string.text_info_vehicle)
        pos.evaluationUuid = evaluationUuid
        // Position slots carry photoUuid, while asset slots from addAssetPhoto carry
        // assetEvaluationUuid instead.
        pos.photoUuid = mdl.uuid
        pos.imageURL = mdl.image
        if (ViewUtils.isValidUrl(pos.imageURL ?: "")) {
            pos.isUpload = true
        }
        photos.add(pos)
    }

    companion object {
        private val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA")
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

        /**
         * Both factory functions return a fresh fragment with no arguments.
         */
        fun create(): EvaluationFragment {
            return EvaluationFragment()
        }

        fun newInstance(): EvaluationFragment = create()

        @JvmStatic
        fun getBinding(fragment: EvaluationFragment): CalendarTimelineBinding = fragment.vb

        @JvmStatic
        fun toggleSection(fragment: EvaluationFragment, arrowView: ImageView, view: View) = fragment.toggleSection(arrowView, view)

        @JvmStatic
        fun handleActionClick(fragment: EvaluationFragment) = fragment.launchCameraForEvalType()
    }

    // Sets the initial alert and action-button state from data MainActivity already holds. With no
    // evaluation schedule the no-evaluation alert shows, and with no vehicle the contact-support
    // alert shows. Otherwise the first unverified entry, removal or not, calls
    // updateVerificationStatus(false, true) and ends the loop. A rejected regular entry shows the
    // rejected alert first. A verified removal entry calls updateVerificationStatus(true, true). A
    // verified regular entry does so only when the list has fewer than two entries. For example, a
    // list of [verified regular, unverified removal] skips the first and stops at the second with
    // the not-verified alert. Any exception falls back to the no-evaluation alert.
    private fun checkEvaluationStatus() {
        try {
            if (MainActivity.driverProfile?.evaluationSchedule == null) {
                showNoEvaluation()
            } else {
                val vehicle = MainActivity.driverProfile?.vehicle
                if (vehicle == null) {
                    UiUtils.showFragmentAlertByResIds(
                        this, R.string.label_warning,
                        R.string.contact_support, R.color.colorAccent
                    )
                } else {
                    if (MainActivity.evaluations.isNotEmpty()) {
                        for (p: EvaluationMdl in MainActivity.evaluations) {
                            if (p.mustRemove) {
                                if (!p.verified) {
                                    updateVerificationStatus(
                                        false,
                                        true
                                    )
                                    break
                                }
                            } else {
                                if (!p.verified) {
                                    if (p.rejected) showRejectedDialog()
                                    updateVerificationStatus(
                                        false,
                                        true
                                    )
                                    break
                                }
                                // With two or more evaluations a verified regular entry is
                                // skipped, so the verified alert comes only from removal entries
                                // or from a single-entry list.
                                if (MainActivity.evaluations.size >= 2) continue
                            }
                            updateVerificationStatus(
                                true,
                                true
                            )
                        }
                    } else {
                        // An empty evaluations list is treated as unverified: the button shows
                        // together with the not-verified alert.
                        updateVerificationStatus(false, true)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showNoEvaluation()
        }

    }

    // Redraws the reporting and removal panels for one day. Everything is first collapsed. The
    // method returns at once when the calendar has no event on that day, so a day needs an event
    // before any list is consulted. It then scans MainActivity.evaluationList(), then
    // evaluationReportList(), and then the asset and pending asset lists, but only while nothing
    // has matched. Each entry has its own try, so one bad date or missing field skips only that
    // entry. At this level only ParseException is caught.
    @SuppressLint("SimpleDateFormat")
    private fun updateEvaluationsForDate(date: Date) {
        try {
            setTimelineState(false, false, false, false)

            binding().layoutReportingEvaluation.visibility = View.GONE
            binding().layoutReportingRemoval.visibility = View.GONE

            val eventCalendar = binding().eventCalendar
            val currentDate = date

            // Events the calendar holds for the selected day, added earlier through
            // addCalendarEvent.
            val dateEvents = eventCalendar.getEvents(currentDate)

            // These locals shadow the month and year fields. calendarDate is the selected day as
            // "yyyy-MM-dd", and list entries are matched against it with contains on their own
            // "yyyy-MM-dd" day strings.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val currentCalendar = currentDate
            val calendarDate = dateFormat.format(currentCalendar)

            if (dateEvents.isEmpty()) {
                setTimelineState(false, false, false, false)
                hideProgress()
                return
            }

            // These flags carry over from entry to entry and from list to list, and they feed
            // setTimelineState as (visible, hasRemoval, isRemovalCollapsed, showDetails).
            // hasVerified is passed in the isRemovalCollapsed slot.
            var hasToday = false
            var hasEvaluation = false
            var hasRemoval = false
            var hasVerified = false

            for (mdl in MainActivity.evaluationList()) {
                try {
                    // An entry counts as multi-day when endDate is set and differs from
                    // startDate. Each day DateUtils.listDatesInRange returns is compared with
                    // calendarDate through contains.
                    if (mdl.endDate != null && mdl.endDate != mdl.startDate) {
                        // Evaluation spanning several days
                        val days = DateUtils.listDatesInRange(mdl.startDate!!, mdl.endDate!!)
                        for (day in days) {
                            if (day.contains(calendarDate)) {
                                hasToday = true
                                break
                            }
                        }
                        // An entry whose range does not reach the selected day collapses the
                        // panels and moves on. Once an earlier entry has matched, this check
                        // passes, and the index loop below simply finds no matching day.
                        if (!hasToday) {
                            setTimelineState(false, false, false, false)
                            continue
                        }
                        for (index in days.indices) {
                            if (!days[index].contains(calendarDate)) {
                                continue
                            }
                            // One entry fills the evaluation panel when mustRemove is false and
                            // the removal panel when it is true, never both.
                            if (!mdl.mustRemove) {
                                hasEvaluation = true
                                binding().layoutReportingEvaluation.visibility = View.VISIBLE
                                binding().tvOdometerValue.text = mdl.odometer.toString()
                                binding().tvReportingDate.text = mdl.reportingDate
                                if (MainActivity.driverProfile()?.assignment != null) {
                                    binding().tvCampaignName.text =
                                        MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                                }
                                timber.log.Timber.d("listPhotoEval  " + Gson().toJson(mdl))
                                showEvaluationDetails(mdl)
                                updateSubmittedInfo(mdl.rejected, mdl.rejectedDate)
                                // Status precedence: rejected first; then unverified with status
                                // set gives unverified; unverified without status gives not
                                // complete; otherwise verified. A rejection shows its rejectedDate
                                // in the submitted slot.
                                if (mdl.rejected) {
                                    binding().tvStatus.text = "Rejected"
                                    binding().tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                                    updateTimeline("Rejected")
                                    // A missing date here throws, and the per-entry catch leaves
                                    // the panel partly filled.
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
                                    // Only a verified regular entry sets hasVerified; verified
                                    // removal entries leave it false.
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
                                timber.log.Timber.d("listPhotoEvalRemoval " + Gson().toJson(mdl))
                                showRemovalDetails(mdl)
                                updateSubmittedInfo(mdl.rejected, mdl.rejectedDate)
                                // Removal precedence has the same outcome as the evaluation panel,
                                // tested in a different order: rejected, verified, not complete,
                                // then unverified.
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
                        // Multi-day entries always continue here, so they never reach the
                        // single-day branches below, and later entries can still overwrite the
                        // panels.
                        setTimelineState(true, hasRemoval, hasVerified, hasEvaluation)
                        continue
                    }

                    // With more than one event on the date, the evaluation section comes from the
                    // first entry whose start day matches. The removal section is filled from the
                    // last evaluationList entry starting that day, and both layouts are made visible
                    // whatever mustRemove says.
                    if (dateEvents.size > 1) {
                        // startDate must follow "yyyy-MM-dd HH:mm:ss". Otherwise parse throws and
                        // the per-entry catch skips this entry.
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl.startDate!!)!!)
                        // Days are compared as formatted "yyyy-MM-dd" strings, so the time of day
                        // in startDate does not matter.
                        if (!startDateYearDay.contains(calendarDate)) {
                            continue
                        }
                        // The first matching entry fills the evaluation panel even if it is a
                        // removal entry, and both panels are forced visible.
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
                        updateSubmittedInfo(mdl.rejected, mdl.rejectedDate)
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

                        // The removal section shows the last evaluation that starts on this day
                        val removalMdl = MainActivity.evaluationList().lastOrNull { ev ->
                            ev.startDate?.contains(calendarDate) == true
                        } ?: mdl
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignNameRemoval.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }
                        binding().tvReportingDateRemoval.text =
                            removalMdl.reportingDate
                        binding().tvOdometerRemovalValue.text =
                            removalMdl.odometer.toString()
                        showRemovalDetails(removalMdl)
                        hasRemoval = true
                        updateSubmittedInfo(
                            removalMdl.rejected,
                            removalMdl.rejectedDate
                        )
                        if (removalMdl.rejected) {
                            binding().tvStatusRemoval.text = "Rejected"
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorRed))
                            updateTimelineRemoval("Rejected")
                            binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(
                                removalMdl.rejectedDate!!
                            )
                            binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(
                                removalMdl.rejectedDate!!
                            )
                        } else if (removalMdl.verified) {
                            binding().tvStatusRemoval.setText(R.string.status_verified)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
                            updateTimelineRemoval(getString(R.string.status_verified))
                            binding().tvTimelineVerifiedDateRemoval.text = DateUtils.formatDate(
                                removalMdl.verifiedDate!!
                            )
                            binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(
                                removalMdl.submittedDate!!
                            )
                            binding().tvTimelineVerifiedTimeRemoval.text = DateUtils.formatTime(
                                removalMdl.verifiedDate!!
                            )
                            binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(
                                removalMdl.submittedDate!!
                            )
                        } else if (!removalMdl.status) {
                            binding().tvStatusRemoval.setText(R.string.status_not_complete)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.color_EF343A))
                            updateTimelineRemoval(getString(R.string.status_not_complete))
                        } else {
                            binding().tvStatusRemoval.setText(R.string.status_unverified)
                            binding().tvStatusRemoval.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                            updateTimelineRemoval(getString(R.string.status_unverified))
                            binding().tvTimelineSubmittedDateRemoval.text = DateUtils.formatDate(
                                removalMdl.submittedDate!!
                            )
                            binding().tvTimelineSubmittedTimeRemoval.text = DateUtils.formatTime(
                                removalMdl.submittedDate!!
                            )
                        }
                        // Returning here ends the method, so the report and asset lists below are
                        // not scanned and the final hideProgress step is not reached.
                        setTimelineState(true, true, hasVerified, true)
                        return
                    } else {
                        // With a single event, the first entry starting on the selected day fills
                        // only the evaluation panel, whatever its mustRemove value, and the method
                        // returns.
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl.startDate!!)!!)
                        if (startDateYearDay.contains(calendarDate)) {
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
                            updateSubmittedInfo(mdl.rejected, mdl.rejectedDate)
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
                            // hasRemoval is true here only if an earlier multi-day entry set it.
                            setTimelineState(true, hasRemoval, hasVerified, true)
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Second source, consulted only when no single-day entry in evaluationList matched.
            // Verified reports go to the panel chosen by mustRemove; unverified reports go only to
            // the evaluation panel.
            for (mdl in MainActivity.evaluationReportList()) {
                try {
                    if (mdl.verified) {
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl.startDate!!)!!)
                        if (!startDateYearDay.contains(calendarDate)) {
                            continue
                        }
                        hasToday = true
                        // The campaign name is written to both panels, even though only one of
                        // them is made visible below.
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignName.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                            binding().tvCampaignNameRemoval.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }
                        // mustRemove decides which panel, and which set of timeline views, this
                        // report fills.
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
                        // The rejection notice follows the last report processed, so a later
                        // report can hide a notice an earlier one showed.
                        updateSubmittedInfo(mdl.rejected, mdl.rejectedDate)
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
                            report.startDate?.let { startDate ->
                                startDate.contains(calendarDate)
                            }!!
                        }
                        // With two or more reports whose raw startDate contains the day, the scan
                        // goes on and a later report may overwrite the panels; with one it stops.
                        // A report with a null startDate makes the filter throw, and the per-entry
                        // catch then lets the loop go on.
                        if (sameDayEvaluations.size > 1) {
                            continue
                        }
                        break
                    } else {
                        // An unverified report with no start date collapses the panels and is
                        // skipped.
                        if (mdl.startDate == null) {
                            setTimelineState(false, false, false, false)
                            continue
                        }
                        val startDateYearDay = dateFormat.format(dateFormat2.parse(mdl.startDate!!)!!)
                        // The first unverified report starting on that day fills the evaluation
                        // panel and ends the scan.
                        if (startDateYearDay.contains(calendarDate)) {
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
                            updateSubmittedInfo(mdl.rejected, mdl.rejectedDate)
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
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Third source, used only when neither evaluation list matched. Every matching asset
            // evaluation is applied in turn, so the last one wins. Its title goes into the
            // reporting-date field, and the odometer row and the removal panel are hidden.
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
                        if (!startDateYearDay.contains(calendarDate)) {
                            continue
                        }
                        hasToday = true
                        binding().layoutReportingEvaluation.visibility = View.VISIBLE
                        binding().layoutReportingEvaluationOdometer.visibility = View.GONE
                        binding().layoutReportingRemoval.visibility = View.GONE
                        binding().tvReportingDate.text = evaluation.title
                        if (MainActivity.driverProfile()?.assignment != null) {
                            binding().tvCampaignName.text =
                                MainActivity.driverProfile()?.assignment?.campaign?.name.toString()
                        }

                        // hasRemoval is false on this path, so setTimelineState keeps the removal
                        // section hidden as well.
                        hideRemovalSection()

                        setTimelineState(true, hasRemoval, hasVerified, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Last source, used when still nothing matched. A dated pending entry on that day
            // shows the evaluation panel without a timeline, and an entry with no start date
            // collapses the panels.
            if (!hasToday) {
                for (evaluation in MainActivity.pendingAssetEvaluationList()) {
                    try {
                        if (evaluation.startDate != null) {
                            val startDateYearDay = dateFormat.format(dateFormat2.parse(evaluation.startDate!!)!!)
                            if (startDateYearDay.contains(calendarDate)) {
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
                            continue
                        }
                        setTimelineState(false, false, false, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Reached only when no single-day match returned early.
            hideProgress()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

  // Sets up the calendar and starts the data load. Day taps go to onDateClicked and month scrolls
  // go to updateMonthTitle. The month label shows the current month, the photos stored for the
  // camera flow are cleared, and the first-open tooltip may appear. A driver with an assignment
  // takes the campaign path: the photo caches and the saved evaluation schedule are cleared and
  // loadEvaluations is called. A driver without one takes the asset path: the saved asset schedule
  // is cleared and loadAssets is called.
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

      vb.tvMonth.text = "${dateFormat.format(firstDayOfCurrentMonth)} ${yearFormat.format(
        firstDayOfCurrentMonth)}"
      AppPrefs.evalPhotos.clear()
      showSubmitTooltip()
      if (MainActivity.driverProfile() != null) {
        // let, not ?.let, so this block runs even when the assignment is null, and the null check
        // inside chooses the campaign or asset path.
        MainActivity.driverProfile()?.assignment.let {
          try {
            if (it != null) {
              // The removal legend row shows only when the campaign requires removal.
              vb.layoutLegendDetail.layoutRemoval.visibility =
                  if (MainActivity.driverProfile()?.assignment?.campaign?.mustRemove == true) View.VISIBLE else View.GONE
              MainActivity.submittedPhotoCache().clear()
              MainActivity.removalPhotoCache().clear()
              // showEvaluations later reads AppPrefs.getEvalSchedule(), which stays null here
              // unless something saves it again.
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
          // The cast fails when the host is not MainActivity; the catch prints the failure and
          // carries on.
          if (!AppPrefs.activityEdited) (requireActivity() as MainActivity).resetActivityState()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  // Only on first open, where isFirstOpen() must be exactly true and not null: shows the action
  // button and runs a one-step TapTargetSequence on it, with EvaluationTourListener receiving the
  // sequence events. Failures are printed and ignored.
  private fun showSubmitTooltip() {
    if (AppPrefs.isFirstOpen() == true) {
      vb.frameButton.show()
      try {
        TapTargetSequence(requireActivity()).apply {
          target(buildTapTarget(
              vb.frameButton,
              getString(R.string.message_tooltip_submit_report),
              getString(R.string.label_reporting_guide_tap_desc)
          ))
          listener(EvaluationTourListener())
          start()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  // Clears the upload flag and the URL on every slot, so all slots look empty again;
  // startEvaluation calls this through resetRejectedEvaluation for rejected schedules.
  private fun resetPhotoUploads() {
    photos.forEach {
      it.isUpload = false
      it.imageURL = ""
    }
  }

  // Wires the month buttons, the action button and the three section headers. The action button's
  // listener is built with a 1000 ms interval, and each header gets its title text and its own
  // toggle listener.
  private fun setupClickListeners() {
    vb.run {
      prevMonthButton.setOnClickListener(ScheduleButtonClickListener(this@EvaluationFragment))
      nextMonthButton.setOnClickListener(HistoryButtonClickListener(this@EvaluationFragment))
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

  // Starts the capture flow for the current evalType. Both the camera and the external-storage
  // read permissions must be granted; otherwise both are requested with code 101 and nothing else
  // happens. The presenter must also report operational hours. The "evaluation" branch stores the
  // photos, starts EvaluationOnboardingActivity with the NORMAL type and finishes the host
  // activity; "removal" opens the confirmation dialog. Any exception shows the camera-error alert.
  private fun launchCameraForEvalType() {
    when {
      ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
          requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
      ) == PackageManager.PERMISSION_GRANTED -> {
        try {
          if (evaluationPresenter().isWithinOperationalHours()) {
            when (evalType) {
              "evaluation" -> {
                storePhotos(photos)
                val activitySpec = EvaluationOnboardingActivity.companion
                val intent = Intent(appCtx, activitySpec.klass)
                val extrasSpec = activitySpec.extrasSpec
                intent.putExtras(extrasSpec) { extrasSpec.evalType = EvaluationType.NORMAL }
                startActivity(intent)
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
            val activitySpec = EvaluationOnboardingActivity.companion
            val intent = Intent(appCtx, activitySpec.klass)
            val extrasSpec = activitySpec.extrasSpec
            intent.putExtras(extrasSpec) { extrasSpec.evalType = EvaluationType.NORMAL }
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

    if (permissionsToRequest.isNotEmpty()) {
      ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest.toTypedArray(), 1)
    } else {
      // All permissions granted
      onRequestPermissionsResult(1, requiredPermissions, IntArray(requiredPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }
  }

  // Builds the capture slots for the current evaluation: position photos first, then asset photos,
  // appended to photos, which showEvaluations clears beforehand. checkVehicle is true when the
  // second argument, taken from MainActivity.sheetSchedule() in showEvaluations, has asset
  // evaluations. An unverified evaluation shows the action button; a verified one hides it only on
  // first open.
  private fun bindEvaluationData(
      evaluation: EvaluationMdl,
      prevEval: EvaluationMdl
  ) {
    if (evaluation.photos.isNotEmpty()) {
      evaluation.photos.forEach {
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

    if (!evaluation.verified) {
      // Passing false for forceShow shows no alert here; the button state then depends on the
      // driver status checks in updateVerificationStatus.
      updateVerificationStatus(false, false)
      try {
        vb.frameButton.show()
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    } else {
      if (AppPrefs.isFirstOpen() == true) {
        vb.frameButton.hide()
      }
    }
  }

  // Called from startEvaluation for each evaluation scheduled today. A verified regular evaluation
  // shows the verified alert only when the list has fewer than two entries and otherwise does
  // nothing. Every other case forwards its verified flag with forceShow true. For example, a
  // verified removal gives the green verified alert, and an unverified one shows the button and
  // the not-verified alert.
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

  // Replaces the photos held in AppPrefs with the current slots; every caller starts the
  // onboarding activity right after this call.
  private fun storePhotos(photos: ArrayList<EvalPhotoMdl>) {
    AppPrefs.evalPhotos.clear()
    AppPrefs.evalPhotos = photos
  }

  // Binds the photos of one evaluation to the main recycler, replacing any earlier adapter.
  private fun setupAssetList(evaluation: EvaluationMdl) {
    evaluationAdapter = EvaluationAdapter2(evaluation)

    vb.photoRecycler.run {
      setHasFixedSize(true)
      adapter = evaluationAdapter
    }
  }

  // Binds the photos of one removal evaluation to the removal recycler, replacing any earlier
  // adapter.
  private fun setupRemovalList(evaluation: EvaluationMdl) {
    removalAdapter = EvaluationAdapter2(evaluation)

    vb.photoRemovalRecycler.run {
      setHasFixedSize(true)
      adapter = removalAdapter
    }
  }

  // Shows or hides the rejection notice. Its text is set only for a non-empty stamp, reformatted
  // from "yyyy-MM-dd HH:mm:ss" to "dd MMMM", so a stamp on the 5th at 14:20 gives "05" followed by
  // the month name. A null or empty stamp keeps the previous text. A stamp in another form throws
  // out of this method; updateEvaluationsForDate's per-entry catch absorbs it.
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

  // Turns a status key into a color int for calendar dots: keys 1 to 5 map to the success, missed,
  // reporting, removal and rejected colors. Any other key, or a failure to read the color, gives
  // -1.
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
      context!!.color(res)
    } catch (ex: Exception) {
      -1
    }
  }

  // Sets the legend and reporting sections from four flags. When reporting is visible the legend
  // detail hides and its arrow points down. The removal section shows only with hasRemoval, and
  // then only when isRemovalCollapsed is true or showDetails is false, while the reporting detail
  // shows only when isRemovalCollapsed is false. Trace (true, true, false, true): legend hidden,
  // reporting section and detail visible, removal section hidden, reporting arrow up, removal
  // arrow down. Trace (true, true, true, true): removal section visible, reporting detail hidden,
  // arrows swapped.
  private fun updateLegendSections(
      isReportingVisible: Boolean,
      hasRemoval: Boolean,
      isRemovalCollapsed: Boolean,
      showDetails: Boolean
  ) {
    vb.layoutLegendDetail.root.visibility = if (isReportingVisible) View.GONE else View.VISIBLE
    vb.layoutLegendHeader.ivToggle.setImageDrawable(
        context!!.drawable(
            when (isReportingVisible) {
              true -> R.drawable.ic_arrow_down
              else -> R.drawable.ic_arrow_up
            }
        )
    )

    vb.layoutReportingRemovalSection.visibility =
        if (isReportingVisible && hasRemoval) View.VISIBLE else View.GONE

    if (isReportingVisible) {
      // With showDetails false, the reporting section keeps whatever visibility it already had.
      if (showDetails) {
        vb.layoutReportingSection.visibility = View.VISIBLE
        vb.layoutReportingDetail.visibility = View.VISIBLE
      }

      if (hasRemoval) {
        vb.layoutReportingRemovalSection.visibility =
            if (isRemovalCollapsed || !showDetails) View.VISIBLE else View.GONE
        vb.layoutReportingHeader.ivToggle.setImageDrawable(
            context!!.drawable(
                when (isRemovalCollapsed) {
                  true -> R.drawable.ic_arrow_down
                  false -> R.drawable.ic_arrow_up
                }
            )
        )

        vb.layoutReportingRemovalHeader.ivToggle.setImageDrawable(
            context!!.drawable(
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

    // Sets the evaluation timeline for a status string. Callers pass either the literal "Rejected"
    // or one of the localized status strings, and the match is on exact text. Unverified or
    // rejected shows only the submitted step, with a primary dot; the connecting line is
    // INVISIBLE, so it keeps its space. Verified shows both steps with a grey dot and the line.
    // Any other text, such as the not-complete status, hides the whole timeline.
    private fun updateTimeline(status: String) {
        when (status) {
            getString(R.string.status_unverified), "Rejected" -> {
                vb.also {
                    it.layoutEvaluationTimeline.visibility = View.VISIBLE
                    it.layoutTimelineVerifiedSection.visibility = View.GONE
                    it.layoutTimelineSubmitted.visibility = View.VISIBLE
                    it.viewTimelineSubmittedDot.background = context!!.drawable(R.drawable.circle_primary_solid)
                    it.viewTimelineSubmittedLine.visibility = View.INVISIBLE
                    it.submittedDate.setTextColor(context!!.color(R.color.colorPrimary))
                }
            }
            getString(R.string.status_verified) -> {
                vb.also {
                    it.layoutEvaluationTimeline.visibility = View.VISIBLE
                    it.layoutTimelineSubmitted.visibility = View.VISIBLE
                    it.layoutTimelineVerifiedSection.visibility = View.VISIBLE
                    it.viewTimelineSubmittedDot.background = context!!.drawable(R.drawable.circle_grey_dark_solid)
                    it.viewTimelineSubmittedLine.visibility = View.VISIBLE
                    it.submittedDate.setTextColor(context!!.color(R.color.color_747078))
                }
            }
            else -> {
                vb.layoutEvaluationTimeline.visibility = View.GONE
            }
        }
    }

    // Same rules as updateTimeline, applied to the removal panel's timeline views.
    private fun updateTimelineRemoval(status: String) {
        when (status) {
            getString(R.string.status_unverified), "Rejected" -> {
                vb.also { binding ->
                    binding.layoutEvaluationTimelineRemoval.visibility = View.VISIBLE
                    binding.layoutTimelineVerifiedSectionRemoval.visibility = View.GONE
                    binding.layoutTimelineSubmittedRemoval.visibility = View.VISIBLE
                    binding.viewTimelineSubmittedDotRemoval.background = context!!.drawable(R.drawable.circle_primary_solid)
                    binding.viewTimelineSubmittedLineRemoval.visibility = View.INVISIBLE
                    binding.submittedDateRemoval.setTextColor(context!!.color(R.color.colorPrimary))
                }
            }
            getString(R.string.status_verified) -> {
                vb.also { binding ->
                    binding.layoutEvaluationTimelineRemoval.visibility = View.VISIBLE
                    binding.layoutTimelineSubmittedRemoval.visibility = View.VISIBLE
                    binding.layoutTimelineVerifiedSectionRemoval.visibility = View.VISIBLE
                    binding.viewTimelineSubmittedDotRemoval.background = context!!.drawable(R.drawable.circle_grey_dark_solid)
                    binding.viewTimelineSubmittedLineRemoval.visibility = View.VISIBLE
                    binding.submittedDateRemoval.setTextColor(context!!.color(R.color.color_747078))
                }
            }
            else -> {
                vb.layoutEvaluationTimelineRemoval.visibility = View.GONE
            }
        }
    }

    // Builds a non-cancelable confirmation dialog, and only while the fragment is attached. The
    // close icon dismisses it. The report button stores the photos, starts the onboarding activity
    // with the REMOVAL type, finishes the host activity and then dismisses the dialog. An
    // IllegalStateException from the fragment state is printed and ignored.
    private fun showRemovalDialog() {
        try {
            if (isAdded && activity != null) {
                dialog = Dialog(requireContext()).apply {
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
                        storePhotos((photos))
                        // opens the onboarding screen with the removal evaluation type in its extras
                        val starter = EvaluationOnboardingActivity.companion
                        val intent = Intent(appCtx, starter.klass)
                        val extrasSpec = starter.extrasSpec
                        intent.putExtras(extrasSpec) { extrasSpec.evalType = EvaluationType.REMOVAL }
                        startActivity(intent)
                        requireActivity().finish()
                        dialog?.dismiss()
                    }
                    // A transparent window background lets the layout's own shape show.
                    it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog?.show()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Styles one tour target. Color values are resource ids, the target is tinted and drawn
    // opaque, and the tour can be dismissed by the user. The radius defaults to 60.
    private fun buildTapTarget(
        view: View,
        title: String,
        description: String,
        radius: Int = 60
    ): TapTarget {
        val target = TapTarget.forView(view, title, description)
        target.outerCircleColor(R.color.colorPrimary)
        target.outerCircleAlpha(.96f)
        target.targetCircleColor(R.color.colorWhite)
        target.titleTextSize(20)
        target.titleTextColor(R.color.colorWhite)
        target.textTypeface(Typeface.DEFAULT)
        target.descriptionTextSize(15)
        target.descriptionTextColor(R.color.colorWhite)
        target.textColor(R.color.colorWhite)
        target.dimColor(R.color.colorPrimary)
        target.drawShadow(true)
        target.cancelable(true)
        target.tintTarget(true)
        target.transparentTarget(false)
        target.targetRadius(radius)
        return target
    }

    // Checks today's scheduled evaluations for the driver. It clears MainActivity.showToastPrompt
    // first, so the check in showAssetEvaluations does not run it again. With a next schedule and
    // a vehicle, the entries covering today are collected: multi-day ones through
    // DateUtils.listDatesInRange, the others by start day. Each collected entry resets photo
    // uploads if rejected and goes through checkVerificationState with the filtered list. A single
    // scheduled entry goes through with the full list. Without a schedule, the no-schedule alert
    // or the contact-support alert shows, depending on the vehicle.
    private fun startEvaluation() {
        MainActivity.run {
            showToastPrompt = false
            val evalNext = getEvalNext()
            if (evalNext?.evaluationSchedule != null) {
                if (vehicleProfile != null) {
                    if (getEvaluationScheduleList().size > 1) {
                        val filter = "yyyy-MM-dd"
                        val dateFormat = SimpleDateFormat(filter)
                        val dateFormatSchedule = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        // Today as "yyyy-MM-dd"; the parse-and-format round trip returns the same
                        // string that formatNow produced.
                        val currentDateYearDay = dateFormat.format(SimpleDateFormat(filter).parse(DateUtils.formatNow(filter)))
                        val scheduleList: ArrayList<EvaluationMdl> = arrayListOf()
                        for (schedules in getEvaluationScheduleList()) {
                            if (schedules.endDate != null && schedules.endDate != schedules.startDate) {
                                for (dates in DateUtils.listDatesInRange(schedules.startDate!!, schedules.endDate!!)) {
                                    if (dates.contains(currentDateYearDay)) {
                                        scheduleList.add(schedules)
                                    }
                                }
                            } else {
                                val startDate = dateFormatSchedule.parse(schedules.startDate!!)
                                val startDateYearDay = dateFormat.format(startDate!!)
                                if (startDateYearDay.contains(currentDateYearDay)) {
                                    scheduleList.add(schedules)
                                }
                            }
                        }
                        timber.log.Timber.d("startEvaluation scheduleList: ${scheduleList.size}")
                        scheduleList.run {
                            for (schedules in this@run) {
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
                        // Any list that is not longer than one lands here, an empty one included,
                        // where index 0 throws; both callers run this inside a try.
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
                    showFragmentAlertByResIds(
                        this@EvaluationFragment, R.string.label_warning,
                        R.string.contact_support, R.color.colorAccent
                    )
                }
            } else if (vehicleProfile != null) {
                showNoSchedule()
            } else {
                showFragmentAlertByResIds(
                    this@EvaluationFragment, R.string.label_warning,
                    R.string.contact_support, R.color.colorAccent
                )
            }
        }
    }

    // Flips a section's visibility; the arrow points down when the section is about to hide and up
    // when it is about to show.
    private fun toggleSection(arrowView: ImageView, view: View) {
        val drawableRes =
            if (view.visibility == View.VISIBLE) R.drawable.ic_arrow_down
            else R.drawable.ic_arrow_up
        arrowView.setImageDrawable(context!!.drawable(drawableRes))
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    // Presenter callback for the asset path. A null or empty list collapses the panels. Otherwise
    // the first item decides the saved next asset and the evaluation window, and the notification
    // worker is cancelled and scheduled again so that only one is queued. When now lies inside the
    // window, a slot is built for every item, and the saved asset schedule is copied into
    // MainActivity and drawn on the calendar, followed by today's panels. The calendar is then
    // shown.
    override fun showAssetEvaluations(items: List<AssetEvaluation>?) {
        try {
            if (!items.isNullOrEmpty()) {
                photos.clear()
                // Only the first item is checked. An imageUrl containing "http" clears the stored
                // next asset, and any other value, a null imageUrl included, stores the first
                // item.
                if (items[0].imageUrl?.contains("http") == true) AppPrefs.saveEvalAssetNext(null)
                else AppPrefs.saveEvalAssetNext(items[0])
                EvalNotifSchedulerWorker.run {
                    cancelWork(requireContext())
                    scheduleWork(requireContext())
                }
                val currentTime = (System.currentTimeMillis() / 1000)
                // Window example: with a normalized start of 1000 s and a normalized end of 5000
                // s, endTime is 5000 + 86400 = 91400, so a current time of 50000 s falls inside.
                startTime = DateUtils.normalizeDateTime(items[0].startDate!!).time / 1000
                // the end date counts as a whole day (86400 seconds)
                endTime =
                    (DateUtils.normalizeDateTime(items[0].endDate!!).time / 1000) + 86400
                if (startTime <= currentTime && endTime >= currentTime) {
                    try {
                        // Every slot uses the first item's uuid as its evaluation uuid.
                        for (i in items) {
                            addAssetPhoto(
                                i,
                                items[0].uuid ?: ""
                            )
                        }
                        if (AppPrefs.getAssetEvalSchedule() != null) {
                            // A schedule list that is null makes the !! throw, which the enclosing
                            // catch absorbs, and showCalendar is then skipped. The next asset
                            // saved earlier is replaced by the first schedule here.
                            if (AppPrefs.getAssetEvalSchedule()?.schedules?.size!! > 0) {
                                MainActivity.run {
                                    scheduleList.clear()
                                    scheduleList.addAll(AppPrefs.getAssetEvalSchedule()?.schedules!!)
                                    AppPrefs.saveEvalAssetNext(scheduleList[0])
                                }
                            }
                            if (AppPrefs.getAssetEvalSchedule()?.histories?.size!! > 0) {
                                MainActivity.run {
                                    scheduleHistories.clear()
                                    scheduleHistories.addAll(AppPrefs.getAssetEvalSchedule()?.histories!!)
                                }
                            }
                            try {
                                // Every history is marked SUCCESS, whatever its status.
                                for (histories in MainActivity.scheduleHistories) {
                                    viewModel.addEventForDate(
                                        histories.startDate.toString(),
                                        EvaluationStatus.SUCCESS
                                    )
                                }
                                MainActivity.run {
                                    for (schedules in scheduleList) {
                                        viewModel.scheduleRange(
                                            schedules.startDate.toString(),
                                            schedules.endDate.toString()
                                        )
                                    }
                                }
                                updateEvaluationsForDate(Calendar.getInstance().time)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (MainActivity.showToastPrompt) startEvaluation()
                        vb.eventCalendar.showCalendar()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else updateLegendSections(false, false, false, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The dialog is shown with an empty tag in the child fragment manager.
    override fun showProgress() = progressFragment.show(childFragmentManager,"")

    override fun hideProgress() {
        try {
            progressFragment.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Does not show the message in place: it opens SocialLoginActivity with logout and revoke
    // flags and the message, then finishes every activity in the task through finishAffinity.
    // Failures are ignored silently.
    override fun showMessage(message: String?) {
        try {
            val i =Intent(activity, SocialLoginActivity::class.java)
            i.putExtra("logout", true)
            i.putExtra("revoke", true)
            i.putExtra("message",message)
            startActivity(i);
            requireActivity().finishAffinity()
        } catch (e: Exception) {
        }
    }

    // The builder's show() displays the dialog with the operational hours put into the description
    // text.
    override fun showOutOfHours(operationalHour: String) {
        val alert = MaterialAlertDialogBuilder(requireActivity()).apply {
            setMessage(getString(R.string.eval_outside_operational_hour_description, operationalHour))
            setPositiveButton(R.string.label_OK) { dialog, _ -> dialog.dismiss() }
            show()
        }
        alert.create()
    }

    // Stores busy first, so it survives even when no evaluation schedule is saved and the !! below
    // throws.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putBoolean("isGetApiCalled", busy)
            val gson = Gson()
            val toJson = gson.toJson(AppPrefs.getEvalSchedule()!!.schedules)
            outState.putString("mEvaluationMdl", toJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The edited flag is set before setupCalendar, which starts the data load.
    // checkEvaluationStatus then works only on what MainActivity already holds, before the
    // presenter answers.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPrefs.setActivityEdited(true)
        setupCalendar()
        setupClickListeners()
        checkEvaluationStatus()
    }

    // Restores only busy; it stays false when the key is absent.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey("isGetApiCalled"))
                busy = savedInstanceState.getBoolean("isGetApiCalled")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Presenter callback for the campaign path. In the reporting block, an empty list collapses
    // the panels. Otherwise the reminders are rebuilt, the evaluation window is set from the first
    // evaluation, and if now lies inside it, evalType and the capture slots are chosen from one or
    // two evaluations. The schedule refresh afterwards copies the saved schedule into
    // MainActivity, draws history and upcoming events on the calendar, redraws today, and starts
    // the today check when MainActivity reports an evaluation today.
    override fun showEvaluations(evals: List<EvaluationMdl>?) {
        try {
            // The reporting views are only filled when there is data; the schedule below is refreshed in any case
            run reporting@{
                if (evals == null || evals.isEmpty()) {
                    resetReportingViews(false, false, false, false)
                    return@reporting
                }

                photos.clear()
                // The stored reports were just removed, so the rebuild below runs unless the
                // repository still returns entries.
                notifStore.removeAllReports()

                val cachedReports = notifStore.getAllReports() ?: emptyList()
                if (cachedReports.isEmpty()) {
                    AppPrefs.saveEvalAssetNext(null)
                    for (i in evals.indices) {
                        val startDate1 = DateFormatterHolder.DateParser.formatDateOnly(
                            DateFormatterHolder.DateParser.parseDateTimeUtc(evals[i].startDate!!)
                        )
                        val endDate1 = DateFormatterHolder.DateParser.formatDateOnly(
                            DateFormatterHolder.DateParser.parseDateTimeUtc(evals[i].endDate ?: evals[i].startDate!!)
                        )
                        // A reminder is stored only for evaluations with odometer 0, with its
                        // start day, its end day (or the start day when there is no end) and its
                        // list index.
                        if (evals[i].odometer == 0) {
                            notifStore.saveReport(NotifReportingMdl(startDate1, false, false, i, endDate1))
                        }
                    }
                    // Rescheduled after the reminders are saved, with any earlier work cancelled
                    // first.
                    EvalNotifSchedulerWorker.cancelWork(requireContext())
                    EvalNotifSchedulerWorker.scheduleWork(requireContext())
                }

                busy = true

                val nowSeconds = (System.currentTimeMillis() / 1000)

                // Only the first evaluation sets the window, and a missing end date counts as the
                // start day. A null start date throws past the inner catch to the outermost one,
                // which also skips the schedule refresh below.
                startTime = DateFormatterHolder.DateParser.normalizeDateTime(evals[0].startDate!!).time / 1000
                // Same rule as in showAssetEvaluations: a normalized end of 5000 s gives endTime
                // 91400.
                endTime = DateFormatterHolder.DateParser.normalizeDateTime(evals[0].endDate ?: evals[0].startDate!!).time / 1000 + 86400

                try {
                    val driverResponse = MainActivity.driverResponse()
                    // Nothing is bound unless MainActivity's driver response carries an evaluation
                    // schedule.
                    if (driverResponse?.evaluationSchedule != null) {
                        //if time now between time start and time end
                        if (startTime <= nowSeconds && endTime >= nowSeconds) {
                            val currentEval : EvaluationMdl
                            val nextEval : EvaluationMdl
                            // Only lists of exactly two entries take the pairing rules; lists of
                            // one entry or of more than two look only at evals[0]. sheetSchedule
                            // is refreshed only after this block, so the entries read here are
                            // those left from earlier.
                            if (evals.size == 2) {
                                when {
                                    // Second entry is a removal starting the same day as the
                                    // first: the removal panel shows. If the first is verified the
                                    // removal becomes current, otherwise the first evaluation
                                    // stays current.
                                    DateFormatterHolder.DateParser.formatLongDate(evals[0].startDate.toString()) == DateFormatterHolder.DateParser.formatLongDate(evals[1].startDate.toString()) && evals[1].mustRemove == true -> {
                                        getBinding().layoutReportingRemoval.visibility = View.VISIBLE
                                        if (evals[0].verified == true) {
                                            evalType = "removal"
                                            currentEval = evals[1]
                                            nextEval = MainActivity.sheetSchedule()[1]
                                        } else {
                                            evalType = "evaluation"
                                            currentEval = evals[0]
                                            nextEval = MainActivity.sheetSchedule()[0]
                                        }
                                    }
                                    
                                    // Same outcome when the first entry's end day is the second's
                                    // start day.
                                    DateFormatterHolder.DateParser.formatLongDate(evals[0].endDate.toString()) == DateFormatterHolder.DateParser.formatLongDate(evals[1].startDate.toString()) && evals[1].mustRemove == true -> {
                                        getBinding().layoutReportingRemoval.visibility = View.VISIBLE
                                        if (evals[0].verified == true) {
                                            evalType = "removal"
                                            currentEval = evals[1]
                                            nextEval = MainActivity.sheetSchedule()[1]
                                        } else {
                                            evalType = "evaluation"
                                            currentEval = evals[0]
                                            nextEval = MainActivity.sheetSchedule()[0]
                                        }
                                    }
                                    
                                    // A verified first entry with a removal second that is due now
                                    // makes the removal current. Otherwise the reporting block
                                    // ends without binding, so photos stays empty and evalType
                                    // keeps its previous value.
                                    evals[0].verified == true -> {
                                        if (evals[1].mustRemove == true && evals[1].isNowEvalTime()) {
                                            evalType = "removal"
                                            currentEval = evals[1]
                                            nextEval = MainActivity.sheetSchedule()[1]
                                        } else {
                                            return@reporting
                                        }
                                    }
                                    else -> {
                                        evalType = "evaluation"
                                        currentEval = evals[0]
                                        nextEval = MainActivity.sheetSchedule()[0]
                                    }
                                }
                            } else {
                                // A lone removal entry hides the evaluation panel and shows only
                                // the removal panel.
                                if (evals[0].mustRemove == true) {
                                    evalType = "removal"
                                    getBinding().layoutReportingEvaluation.visibility = View.GONE
                                    getBinding().layoutReportingRemoval.visibility = View.VISIBLE
                                    currentEval = evals[0]
                                    nextEval = MainActivity.sheetSchedule()[0]
                                } else {
                                    evalType = "evaluation"
                                    currentEval = evals[0]
                                    nextEval = MainActivity.sheetSchedule()[0]
                                }
                            }
                            bindEvaluationData(currentEval, nextEval)
                        } else {
                            // Outside the window the action button is hidden, but only on first
                            // open.
                            try {
                                if (AppPrefs.isFirstOpen() != true) {
                                    // Do nothing
                                }else{
                                    getBinding().frameButton.hide()
                                }
                            }catch (e : Exception){
                                e.printStackTrace()
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                if (AppPrefs.getEvalSchedule() != null){
                    //show eval upcoming
                    if (AppPrefs.getEvalSchedule()?.schedules?.size!! > 0) {
                        MainActivity.sheetSchedule().clear()
                        MainActivity.sheetSchedule().addAll(AppPrefs.getEvalSchedule()?.schedules!!)
                        AppPrefs.saveEvalNext(AppPrefs.getEvalSchedule()?.schedules!![0])
                    }
                    //show history
                    if (AppPrefs.getEvalSchedule()?.histories?.size!! > 0) {
                        MainActivity.evalScheduleHistory().clear()
                        MainActivity.evalScheduleHistory().addAll(AppPrefs.getEvalSchedule()?.histories!!)
                    }
                    // add event calendar
                    try {
                        // A history with status true becomes a SUCCESS or REJECTED event depending
                        // on its rejected flag; one without status becomes MISSED, and only when
                        // it has a start date.
                        for (history in MainActivity.evalScheduleHistory()) {
                            if (history.status==true){
                                if (history.rejected==false){
                                    getPresenter().addEventForDate(history.startDate.toString(), EvaluationStatus.SUCCESS)
                                }else{
                                    getPresenter().addEventForDate(history.startDate.toString(), EvaluationStatus.REJECTED)
                                }
                            }else{
                                if (history.startDate!=null){
                                    getPresenter().addEventForDate(history.startDate.toString(), EvaluationStatus.MISSED)
                                }
                            }
                        }

                        getPresenter().scheduleEvaluations(MainActivity.sheetSchedule())
                        val calendar = Calendar.getInstance()
                        val currentMonth = calendar.time
                        // Redraws today's panels now that the calendar events exist, since
                        // updateEvaluationsForDate returns early on days without events.
                        updateEvaluationsForDate(currentMonth)
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
                if (MainActivity.hasEvaluationToday()) {
                    startEvaluation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // colorRes is a status key, not a color: getStatusColor turns it into the dot color, and the
    // key itself is kept as the event's data. The timestamp is taken as milliseconds, as the
    // calendar Event constructor expects.
    override fun addCalendarEvent(timestamp: Long, colorRes: Int) {
        getBinding().eventCalendar.addEvent(
            Event(
                getStatusColor(colorRes), timestamp, colorRes
            )
        )
    }

    fun onDateClicked(dateClicked: Date) {
        updateEvaluationsForDate(dateClicked)
    }

    @SuppressLint("SetTextI18n")
    fun updateMonthTitle(date: Date) {
        getBinding().tvMonth.text = "${dateFormat.format(date)} ${yearFormat.format(date)}"
    }

    // Sets the action button and alert from a verification result. Verified hides the button only
    // on first open and, with forceShow, shows the green verified alert. Unverified shows the
    // button; with forceShow it shows the not-verified alert. Without forceShow the button is
    // hidden again on first open when the driver status is exactly pending, rejected, suspended,
    // idle or completed. Regex.matches needs the whole string to match, so "Pending" or
    // "pending_review" keep the button shown.
    fun updateVerificationStatus(isVerified: Boolean, forceShow: Boolean) {
        try {
            if (isVerified) {
                if(AppPrefs.isFirstOpen() == true){
                    getBinding().frameButton.hide()
                }
                if (forceShow) {
                    UiUtils.showFragmentAlertByResIds(
                        this,
                        R.string.nav_reporting,
                        R.string.message_is_verified, R.color.colorGreen
                    )
                }
            } else {
                getBinding().frameButton.show()
                if (forceShow) {
                    showVerifiedState()
                } else {
                    val driverStatus = AppPrefs.getDriverStatus()
                    if (Regex("pending").matches(driverStatus)
                        || Regex("rejected").matches(driverStatus)
                        || Regex("suspended").matches(driverStatus)
                        || Regex("idle").matches(driverStatus)
                        || Regex("completed").matches(driverStatus)
                    ) {
                        if(AppPrefs.isFirstOpen() == true){
                            getBinding().frameButton.hide()
                        }
                    } else {
                        getBinding().frameButton.show()
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    // Same behaviour as updateVerificationStatus; checkVerificationState calls this copy.
    fun updateVerificationStatusAlt(isVerified: Boolean, forceShow: Boolean) {
        try {
            if (isVerified) {
                if(AppPrefs.isFirstOpen() == true){
                    getBinding().frameButton.hide()
                }
                if (forceShow) {
                    UiUtils.showFragmentAlertByResIds(
                        this,
                        R.string.nav_reporting,
                        R.string.message_is_verified, R.color.colorGreen
                    )
                }
            } else {
                getBinding().frameButton.show()
                if (forceShow) {
                    showVerifiedState()
                } else {
                    val driverStatus = AppPrefs.getDriverStatus()
                    if (Regex("pending").matches(driverStatus)
                        || Regex("rejected").matches(driverStatus)
                        || Regex("suspended").matches(driverStatus)
                        || Regex("idle").matches(driverStatus)
                        || Regex("completed").matches(driverStatus)
                    ) {
                        if(AppPrefs.isFirstOpen() == true){
                            getBinding().frameButton.hide()
                        }
                    } else {
                        getBinding().frameButton.show()
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog is not left attached to a window being
        // torn down.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun showError3(message : String?) {
        try {
            // All reporting views are reset on this error. frameButton.hide() runs only when it is
            // not the first open, the reverse of the check in updateVerificationStatus.
            resetReportingViews(false, false, false, false)
            if(AppPrefs.isFirstOpen() != true){
                getBinding().frameButton.hide()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    // binding(), getBinding() and getPresenter() are aliases for vb and viewModel.
    private fun binding() = vb

    private fun getBinding() = vb

    private fun getPresenter() = viewModel

    // setTimelineState and resetReportingViews both forward to updateLegendSections with the same
    // argument order.
    private fun setTimelineState(isReportingVisible: Boolean, hasRemoval: Boolean, isRemovalCollapsed: Boolean, showDetails: Boolean) =
        updateLegendSections(isReportingVisible, hasRemoval, isRemovalCollapsed, showDetails)

    private fun resetReportingViews(isReportingVisible: Boolean, hasRemoval: Boolean, isRemovalCollapsed: Boolean, showDetails: Boolean) =
        updateLegendSections(isReportingVisible, hasRemoval, isRemovalCollapsed, showDetails)

    private fun showEvaluationDetails(evaluation: EvaluationMdl) = setupAssetList(evaluation)

    private fun showRemovalDetails(evaluation: EvaluationMdl) = setupRemovalList(evaluation)

    private fun updateSubmittedInfo(rejected: Boolean, rejectedAt: String?) = showRejectNotice(rejected, rejectedAt)

    private fun resetRejectedEvaluation() = resetPhotoUploads()

    private fun scheduleEvaluation(evaluation: EvaluationMdl, evaluations: List<EvaluationMdl>) = checkVerificationState(evaluation, evaluations)

    private fun hideRemovalSection() {
        vb.reportingRemovalSectionLayout.visibility = View.GONE
    }

    // Shows the reporting panel with its details and no removal section.
    private fun addAssetEvaluation() = setTimelineState(true, false, false, true)

    private fun showNoEvaluation() =
        UiUtils.showFragmentAlertByResIds(this, R.string.nav_reporting, R.string.message_no_evaluation, R.color.colorAccent)

    private fun showNoSchedule() =
        UiUtils.showFragmentAlertByResIds(this, R.string.nav_reporting, R.string.message_no_schedule, R.color.colorAccent)

    private fun showRejectedDialog() =
        UiUtils.showFragmentAlertByResIds(this, R.string.nav_reporting, R.string.eval_rejected_notice, R.color.colorRed)

    private fun showVerifiedState() =
        UiUtils.showFragmentAlertByResIds(this, R.string.nav_reporting, R.string.message_not_verified, R.color.colorAccent)

    // A null message shows as an empty alert body.
    override fun showError(message: String?) =
        UiUtils.showFragmentAlertWithMessage(this, R.string.label_warning, message ?: "", R.color.colorAccent)
}
