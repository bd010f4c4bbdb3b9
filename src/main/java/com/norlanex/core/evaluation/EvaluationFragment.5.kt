package com.norlanex.core.evaluation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.NotifReportingMdl
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.model.profile.VehicleProfileMdl
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.utils.LoadingDialog
import com.norlanex.utils.UiUtils
import com.norlanex.utils.date.DateFormatterHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class EvaluationFragment : Fragment(), EvaluationView {

    private lateinit var progressFragment: LoadingDialog
    private lateinit var notifStore: NotifReportingRepository
    
    private var startTime = 0L
    private var endTime = 0L
    private lateinit var dateFormat: SimpleDateFormat
    private lateinit var yearFormat: SimpleDateFormat
    private var busy = false
    private var photos = ArrayList<EvalPhotoMdl>()
    private var evalType: String? = null
    private var vehicleProfile: VehicleProfileMdl? = null
    private var dialog: Dialog? = null

    /**
     * The dialog is shown with an empty tag.
     */
    override fun showProgress() = progressFragment.show(childFragmentManager,"")

    override fun hideProgress() {
        // dismiss can throw when the dialog is not showing or state is already saved. The error is
        // logged so the caller carries on.
        try {
            progressFragment.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every message is handled as a forced logout. The login screen opens with the logout and
     * revoke flags, and finishAffinity closes every activity in this task. Any failure is ignored.
     */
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

    override fun showOutOfHours(operationalHour: String) {
        val alert = MaterialAlertDialogBuilder(requireActivity()).apply {
            // operationalHour is inserted into the localized message as its format argument.
            setMessage(getString(R.string.eval_outside_operational_hour_description, operationalHour))
            setPositiveButton(R.string.label_OK) { dialog, _ -> dialog.dismiss() }
            show()
        }
        alert.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // busy is written first, so it survives even when the schedule lookup below throws on
            // a null schedule.
            outState.putBoolean("isGetApiCalled", busy)
            val gson = Gson()
            val toJson = gson.toJson(AppPrefs.getEvalSchedule()!!.schedules)
            outState.putString("mEvaluationMdl", toJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPrefs.setActivityEdited(true)
        setupViews()
        setupListeners()
        setupReporting()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        try {
            // Without the key, busy keeps its current value.
            if (savedInstanceState != null && savedInstanceState.containsKey("isGetApiCalled"))
                busy = savedInstanceState.getBoolean("isGetApiCalled")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showEvaluations(evals: List<EvaluationMdl>?) {
        try {
            // The reporting views are only filled when there is data; the schedule below is refreshed in any case
            run reporting@{
                // A null or empty list resets every reporting view. The schedule refresh below
                // still runs.
                if (evals == null || evals.isEmpty()) {
                    resetReportingViews(false, false, false, false)
                    return@reporting
                }

                photos.clear()
                notifStore.removeAllReports()

                val cachedReports = notifStore.getAllReports() ?: emptyList()
                if (cachedReports.isEmpty()) {
                    AppPrefs.saveEvalAssetNext(null)
                    for (i in evals.indices) {
                        val startDate1 = DateFormatterHolder.DateParser.formatDateOnly(
                            DateFormatterHolder.DateParser.parseDateTimeUtc(evals[i].startDate!!)
                        )
                        val endDate1 = DateFormatterHolder.DateParser.formatDateOnly(
                            DateFormatterHolder.DateParser.parseDateTimeUtc(evals[i].endDate!!)
                        )
                        // Only evaluations with a zero odometer get a notification report. Index i
                        // ties the report back to its position in evals.
                        if (evals[i].odometer == 0) {
                            notifStore.saveReport(NotifReportingMdl(startDate1, false, false, i, endDate1))
                        }
                    }
                    // Cancelling before scheduling leaves one scheduled run built on the reports
                    // saved above.
                    EvalNotifSchedulerWorker.cancelWork(requireContext())
                    EvalNotifSchedulerWorker.scheduleWork(requireContext())
                }

                // This flag is written to the saved state as "isGetApiCalled" and restored in
                // onViewStateRestored.
                busy = true

                // This is whole seconds since the epoch, so it compares directly with startTime
                // and endTime, which are also divided by 1000.
                val nowSeconds = (System.currentTimeMillis() / 1000)

                // Only the first evaluation sets the window. A null date throws past the inner
                // catch to the outermost one, which also skips the schedule refresh below.
                startTime = DateFormatterHolder.DateParser.parseDate(evals[0].startDate!!).time / 1000
                // Adding 86400 seconds (one day) keeps the whole end day inside the window. If
                // endDate parses to midnight at 1,700,000,000 s, endTime becomes 1,700,086,400 s.
                endTime = DateFormatterHolder.DateParser.parseDate(evals[0].endDate!!).time / 1000 + 86400

                try {
                    val driverResponse = MainActivity.driverResponse()
                    if (driverResponse?.evaluationSchedule != null) {
                        //if time now between time start and time end
                        if (startTime <= nowSeconds && endTime >= nowSeconds) {
                            val currentEval : EvaluationMdl
                            val nextEval : EvaluationMdl
                            // With two evaluations, a removal that starts on the first one's start
                            // or end day shows the removal layout. The removal becomes current
                            // only once the first evaluation is verified. The sheetSchedule index
                            // always matches the chosen evaluation's index.
                            if (evals.size == 2) {
                                when {
                                    DateFormatterHolder.DateParser.formatLongDate(evals[0].startDate.toString()) == DateFormatterHolder.DateParser.formatLongDate(evals[1].startDate.toString()) && evals[1].mustRemove == true -> {
                                        getBinding().layoutReportingRemoval.visibility = View.VISIBLE
                                        if (evals[0].verified == true) {
                                            evalType = "removal"
                                            currentEval = evals[1]
                                            // sheetSchedule is only refilled further down, so here
                                            // it still holds the list from the previous call. A
                                            // list shorter than the index throws, and the inner
                                            // catch swallows it.
                                            nextEval = MainActivity.sheetSchedule()[1]
                                        } else {
                                            evalType = "evaluation"
                                            currentEval = evals[0]
                                            nextEval = MainActivity.sheetSchedule()[0]
                                        }
                                    }
                                    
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
                                    
                                    evals[0].verified == true -> {
                                        if (evals[1].mustRemove == true && evals[1].isNowEvalTime()) {
                                            evalType = "removal"
                                            currentEval = evals[1]
                                            nextEval = MainActivity.sheetSchedule()[1]
                                        } else {
                                            // A verified evaluation with no removal due now leaves
                                            // the cards untouched and goes straight to the
                                            // schedule refresh.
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
                            showReportingCards(currentEval, nextEval)
                        } else {
                            try {
                                if (AppPrefs.isFirstOpen() != true) {
                                    // Do nothing
                                }else{
                                    getBinding().frameButton.l()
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
                        // The first upcoming schedule is stored as the next evaluation.
                        AppPrefs.saveEvalNext(AppPrefs.getEvalSchedule()?.schedules!![0])
                    }
                    //show history
                    if (AppPrefs.getEvalSchedule()?.histories?.size!! > 0) {
                        MainActivity.evalScheduleHistory().clear()
                        MainActivity.evalScheduleHistory().addAll(AppPrefs.getEvalSchedule()?.histories!!)
                    }
                    // add event calendar
                    try {
                        for (history in MainActivity.evalScheduleHistory()) {
                            if (history.status==true){
                                // Only rejected == false counts as success, so a null rejected is
                                // drawn as REJECTED.
                                if (history.rejected==false){
                                    getPresenter().addEventForDate(history.startDate.toString(), EvaluationStatus.SUCCESS)
                                }else{
                                    getPresenter().addEventForDate(history.startDate.toString(), EvaluationStatus.REJECTED)
                                }
                            }else{
                                // Entries that are not done are marked MISSED only when they have
                                // a start date. Undated ones are left off the calendar.
                                if (history.startDate!=null){
                                    getPresenter().addEventForDate(history.startDate.toString(), EvaluationStatus.MISSED)
                                }
                            }
                        }

                        // Events are added before the current date is selected, so the list shown
                        // for today already includes them.
                        getPresenter().scheduleEvaluations(MainActivity.sheetSchedule())
                        val calendar = Calendar.getInstance()
                        val currentMonth = calendar.time
                        updateEvaluationsForDate(currentMonth)
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
                // This check also runs when no schedule is stored.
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

    /**
     * The resolved color draws the marker, and colorRes is kept as the event's data.
     */
    override fun addCalendarEvent(timestamp: Long, colorRes: Int) {
        getBinding().eventCalendar.c(
            Event(
                getEventColor(colorRes), timestamp, colorRes
            )
        )
    }

    fun onDateClicked(dateClicked: Date) {
        updateEvaluationsForDate(dateClicked)
    }

    @SuppressLint("SetTextI18n")
    fun updateMonthTitle(date: Date) {
        // dateFormat and yearFormat are lateinit, so calling this before they are set throws
        // UninitializedPropertyAccessException.
        getBinding().tvMonth.text = "${dateFormat.format(date)} ${yearFormat.format(date)}"
    }

    fun updateVerificationStatus(isVerified: Boolean, forceShow: Boolean) {
        try {
            if (isVerified) {
                if(AppPrefs.isFirstOpen() == true){
                    getBinding().frameButton.l()
                }
                if (forceShow) {
                    UiUtils.showFragmentAlertByResIds(
                        this,
                        R.string.nav_reporting,
                        R.string.message_is_verified, R.color.colorGreen
                    )
                }
            } else {
                getBinding().frameButton.s()
                if (forceShow) {
                    showVerifiedState()
                } else {
                    val driverStatus = AppPrefs.getDriverStatus()
                    // Regex.matches needs the whole string to match, so only the exact lowercase
                    // words qualify. "Pending" or "pending_review" do not.
                    if (Regex("pending").matches(driverStatus)
                        || Regex("rejected").matches(driverStatus)
                        || Regex("suspended").matches(driverStatus)
                        || Regex("idle").matches(driverStatus)
                        || Regex("completed").matches(driverStatus)
                    ) {
                        if(AppPrefs.isFirstOpen() == true){
                            getBinding().frameButton.l()
                        }
                    } else {
                        getBinding().frameButton.s()
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * This has the same branching as updateVerificationStatus, step for step.
     */
    fun updateVerificationStatusAlt(isVerified: Boolean, forceShow: Boolean) {
        try {
            if (isVerified) {
                if(AppPrefs.isFirstOpen() == true){
                    getBinding().frameButton.l()
                }
                if (forceShow) {
                    UiUtils.showFragmentAlertByResIds(
                        this,
                        R.string.nav_reporting,
                        R.string.message_is_verified, R.color.colorGreen
                    )
                }
            } else {
                getBinding().frameButton.s()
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
                            getBinding().frameButton.l()
                        }
                    } else {
                        getBinding().frameButton.s()
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError3(message : String?) {
        try {
            // All reporting views are reset on this error. frameButton.l() runs only when it is
            // not the first open, the reverse of the check in updateVerificationStatus.
            resetReportingViews(false, false, false, false)
            if(AppPrefs.isFirstOpen() != true){
                getBinding().frameButton.l()
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    companion object Factory {
        fun create(): EvaluationFragment = EvaluationFragment()
    }
}
