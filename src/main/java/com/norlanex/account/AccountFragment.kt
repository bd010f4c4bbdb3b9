/*
 * Builds the driver account screen: it shows or hides menu rows from remote-config flags, fills
 * the profile header and a completeness percentage, and wires each row to an activity, web page,
 * dialog or presenter call. The emergency flow runs in order: the button loads contacts through
 * the injected presenter, the presenter hands them back through showContacts, and the permission
 * check then leads to a confirmation dialog. From there shareLocation adds coordinates to a map
 * query, wraps it in a dynamic link and opens an SMS draft to every contact. Fragment fields hold
 * the state these handlers share: the permission flag, the contact numbers and the promo switch
 * state.
 */
package com.norlanex.account

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.norlanex.R
import com.norlanex.ResourceIds
import com.norlanex.base.BaseFragment
import com.norlanex.core.assets.AssetsActivity
import com.norlanex.core.change_password.ChangePasswordActivity
import com.norlanex.core.diagnose.DiagnoseActivity
import com.norlanex.core.emergency.EmergencyActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.payment_history.campaign_history.CampaignHistoryActivity
import com.norlanex.core.ppob.history.HistoryActivity
import com.norlanex.core.profile.DetailActivityV2
import com.norlanex.core.profile.profile.profile_strength.ProfileStrengthActivity
import com.norlanex.core.webview.WebViewActivity
import com.norlanex.format.LocaleManager
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.CoordinateRepository
import com.norlanex.prefs.DriverProfileHolder
import com.norlanex.model.EmergencyMdlResponse
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.WhatsAppHelper
import com.norlanex.utils.showInfo
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale
import kotlin.math.roundToInt

class AccountFragment : BaseFragment(), EmergencyView {

    /**
     * Action codes passed to requestPermissionsAndAct to choose what runs once every permission is
     * granted; only the three values below are tested there.
     */
    private val actionEmergencyDialog = 1
    private val actionEmergencyActivity = 2
    private val actionDial = 4
    /**
     * Starts false, so the first emergency or contact tap on a new fragment always goes through
     * requestPermissionsAndAct; only that method changes it, and it mirrors the value into
     * AppPrefs.
     */
    private var permissionsGranted = false
    /**
     * Filled only by showContacts and read by the emergency button and shareLocation; while it is
     * empty, the button asks the presenter for contacts instead of opening the dialog.
     */
    private val phoneNumbers = ArrayList<String>()

    /**
     * Both permissions must already be granted before requestPermissionsAndAct runs an action; if
     * either is missing it only requests the missing ones.
     */
    private val permissions = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CONTACTS
    )


    companion object {
        // Kept on the companion, so every fragment instance shares one value; shareLocation
        // reassigns it before each use, and reading it before any shareLocation call throws
        // UninitializedPropertyAccessException.
        lateinit var maps: String

        fun newInstance(): AccountFragment = AccountFragment()
    }

    /**
     * Koin resolves the presenter lazily on first access and passes this fragment as the
     * parameter, which lets presenter results come back through the EmergencyView overrides below.
     */
    private val presenter: EmergencyPresenter by inject { parametersOf(this) }

    private fun getPresenterInstance(): EmergencyPresenter {
        return presenter
    }

    /**
     * Maps each remote-config boolean to VISIBLE when true and GONE when false. onViewCreated
     * calls it first, so the assignment check there can still hide the permit, guide and alarm
     * rows after this runs.
     */
    private fun applyMenuVisibility() {
        val remoteConfig = RemoteConfigManager

        requireView().findViewById<ImageButton>(ResourceIds.fab_emergency).visibility =
            if (remoteConfig.getBoolean("emergency_button_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.profile_contract).visibility =
            if (remoteConfig.getBoolean("menu_contract_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.profile_permit).visibility =
            if (remoteConfig.getBoolean("menu_permit_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.profile_guide).visibility =
            if (remoteConfig.getBoolean("menu_guide_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<RelativeLayout>(ResourceIds.profile_setting).visibility =
            if (remoteConfig.getBoolean("menu_alarm_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<RelativeLayout>(ResourceIds.rl_emergency).visibility =
            if (remoteConfig.getBoolean("menu_emergency_contact_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.tv_diagnose).visibility =
            if (remoteConfig.getBoolean("menu_diagnostic_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.ll_assets).visibility =
            if (remoteConfig.getBoolean("menu_asset_return_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.profile_rate).visibility =
            if (remoteConfig.getBoolean("menu_rate_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.tv_contact_us).visibility =
            if (remoteConfig.getBoolean("menu_contact_us_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(ResourceIds.tv_logout).visibility =
            if (remoteConfig.getBoolean("logout_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(ResourceIds.profile_user_edit).visibility =
            if (remoteConfig.getBoolean("menu_profile_detail_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.layout_change_password).visibility =
            if (remoteConfig.getBoolean("menu_change_password_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.profile_faq).visibility =
            if (remoteConfig.getBoolean("faq_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.ll_order_history).visibility =
            if (remoteConfig.getBoolean("order_history_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<RelativeLayout>(ResourceIds.ll_option_toogle).visibility =
            if (remoteConfig.getBoolean("option_toogle_account_enabled")) View.VISIBLE else View.GONE

        // Only a default language of exactly "in" picks the first text key; any other code, "id"
        // included, picks the second.
        val language = java.util.Locale.getDefault()
        val locale= language.language
        val key_cash_advance = if (locale == "in") "uang_dimuka_text" else "cash_in_advance_text"
        requireView().findViewById<TextView>(ResourceIds.tv_cash_in_advance).text =
            remoteConfig.getString(key_cash_advance)

        requireView().findViewById<LinearLayout>(ResourceIds.layout_privacy_policy).visibility =
            if (remoteConfig.getBoolean("menu_privacy_policy_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(ResourceIds.tv_campaign_history).visibility =
            if (remoteConfig.getBoolean("menu_campaign_history_enabled")) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.ll_whatsapp_us).visibility =
            if (remoteConfig.getBoolean("menu_chat_whatsapp_enabled")) View.VISIBLE else View.GONE

        // The bottom block is shown on every call, whatever the flags are.
        requireView().findViewById<LinearLayout>(ResourceIds.layoutBottom).visibility =
            View.VISIBLE
    }

    private var promoChecked = false

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * A message containing "Connection" (case-sensitive) is replaced by the no-internet text in
     * black; any other message keeps its own text in the accent colour. Failures from the context
     * or showInfo are printed and swallowed.
     */
    override fun showError(message: String) {
        var errorMessage = message
        var ic = R.color.colorAccent
        try {
            if (errorMessage.contains("Connection")) {
                errorMessage = mContext.getString(R.string.message_no_internet)
                ic = R.color.colorBlack
            }

            showInfo(R.string.message_warning, errorMessage, ic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True from API 23 upward, because LOLLIPOP_MR1 is API 22.
     */
    private fun isRuntimePermissionSupported(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    //ASK FOR PERMISSIONS
    private fun requestPermissionsAndAct(action: Int) {
        // Any exception thrown while checking, requesting or launching is printed and swallowed,
        // so a failed action leaves the screen unchanged.
        try {
            val permissionsToRequest = ArrayList<String>()
            permissions.forEach { p ->
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        p
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionsToRequest.add(p)
                }
            }

            // When something is missing, the request is made and the method returns without
            // running the action. A later tap reaches the else branch only once both permissions
            // are granted.
            if (permissionsToRequest.isNotEmpty()) {

                hideProgress()

                timber.log.Timber.d("permissions $permissionsToRequest")

                permissionsGranted = false
                AppPrefs.setPermissionCheck(false)
                // Uses request code 1, the only code onRequestPermissionsResult goes on to
                // inspect.
                ActivityCompat.requestPermissions(
                    mContext,
                    permissionsToRequest.toTypedArray(),
                    1
                )
            } else {

                // Both the field and the stored preference are set before dispatching, so later
                // taps on the contact and emergency rows skip this method.
                permissionsGranted = true
                AppPrefs.setPermissionCheck(true)

                // This builds the same confirmation as showEmergencyDialog, so the user sees one
                // dialog whether the permissions were granted earlier or only now.
                if (action == actionEmergencyDialog) {
                    val alertDialogBuilder =
                        AlertDialog.Builder(mContext)
                            .setCancelable(false)
                            .setTitle(getString(R.string.something_wrong))
                            .setMessage(
                                getString(R.string.emergency_confirmation)
                            )
                            .setPositiveButton(
                                getString(R.string.send)
                            ) { _, _ ->
                                shareLocation()
                            }
                            .setNegativeButton(
                                getString(R.string.checkout_confirmation_cancel),
                                DismissDialogListener
                            )

                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()

                } else if (action == actionEmergencyActivity) {
                    // Opening the emergency screen also finishes the host activity, so going back
                    // does not return to this fragment.
                    val intent = Intent(activity, EmergencyActivity::class.java)
                    mContext.startActivity(intent)
                    mContext.finish()
                } else if (action == actionDial) {
                    // The remote-config value is parsed as the dial URI as it stands; nothing here
                    // adds a scheme.
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(RemoteConfigManager.getString("contact_us_number"))
                    )
                    this.startActivity(intent)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showProfileInfo() {
        this.apply {
            if (AppPrefs.getDriverProfile() != null) {
                if (AppPrefs.getDriverProfile() != null) {
                    requireView().findViewById<TextView>(ResourceIds.profile_user_name).text =
                        capitalize(AppPrefs.getDriverProfile()!!.name ?: "")
                    requireView().findViewById<TextView>(ResourceIds.profile_user_email).text =
                        AppPrefs.getDriverProfile()!!.email
                    requireView().findViewById<TextView>(ResourceIds.profile_user_phone).text =
                        AppPrefs.getDriverProfile()!!.phoneNumber

                    try {
                        // An empty plate hides the view; any non-empty value, including null, is
                        // shown.
                        if (MainActivity.getDriverProfile()!!.vehicle!!.licenseNumber != "") {
                            requireView().findViewById<TextView>(ResourceIds.profile_user_vehicle).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(ResourceIds.profile_user_vehicle).text =
                                MainActivity.getDriverProfile()!!.vehicle!!.licenseNumber
                        } else {
                            requireView().findViewById<TextView>(ResourceIds.profile_user_vehicle).visibility =
                                View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Counts 18 fields: 9 top-level, 4 bank and 5 vehicle. A field counts when it is non-null, so
     * an empty string still counts, except for accountRelation, which must also be non-empty. For
     * example, 9 top-level fields with no bank or vehicle give 9/18 = 50%.
     */
    private fun updateProfileProgress(mdl: DriverProfileMdl) {
        var progress = 0
        val totalField = 18

        if (mdl.name != null) progress++
        if (mdl.email != null) progress++
        if (mdl.phoneNumber != null) progress++
        if (mdl.city != null) progress++
        if (mdl.ktp != null) progress++
        if (mdl.ktpImage != null) progress++
        if (mdl.sim != null) progress++
        if (mdl.simImage != null) progress++
        if (mdl.simType != null) progress++


        if (mdl.bankAccount != null) {

            if (mdl.bankAccount?.accountName != null)
                progress++

            if (mdl.bankAccount?.accountNumber != null)
                progress++

            if (mdl.bankAccount?.bank?.name != null)
                progress++

            if (mdl.bankAccount?.accountRelation != null
                && mdl.bankAccount?.accountRelation != ""
            ) {

                progress++
            }
        }

        if (mdl.vehicle != null) {
            if (mdl.vehicle?.licenseNumber != null) progress++
            if (mdl.vehicle?.type != null) progress++
            if (mdl.vehicle?.year != null) progress++
            if (mdl.vehicle?.color != null) progress++
            if (mdl.vehicle?.stnkImage != null) progress++
        }

        // Rounds half up: 1/18 gives 5.56, shown as 6%, and 17/18 gives 94.4, shown as 94%. Only
        // all 18 fields give 100.
        val progressProfile = ((progress.toDouble() / totalField) * 100).roundToInt()

        requireView().findViewById<TextView>(ResourceIds.tv_profile_progress).text =
            "$progressProfile%"
        requireView().findViewById<ProgressBar>(ResourceIds.pb_profile_progress).progress =
            progressProfile

        timber.log.Timber.d("progressProfile: $progressProfile")

        // The strength row stays visible for anything below 100%, so only a full profile hides it.
        if (progressProfile < 100) {
            requireView().findViewById<LinearLayout>(ResourceIds.ll_profile_strength).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ResourceIds.ll_profile_strength).visibility =
                View.GONE
        }

        // The listener is set again on each call, replacing the previous one.
        requireView().findViewById<TextView>(ResourceIds.tv_action_profile).setOnClickListener {
            ProfileStrengthActivity.start(mContext)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.new_account_low, container, false)
    }

    @SuppressLint("DefaultLocale", "SetTextI18n", "InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyMenuVisibility()

        if (MainActivity.getDriverProfile() != null) {
            val driverId = MainActivity.getDriverProfile()!!.uuid!!

            try {
                // The referral code is fetched only while the stored flag says it has not been
                // loaded. A host that is not MainActivity makes the cast throw, and that exception
                // is caught.
                if (!AppPrefs.isReferralCodeLoaded())
                    (requireActivity() as MainActivity).loadReferralCode()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The percentage is computed only from MainActivity's in-memory profile; without one,
            // the progress views keep their layout values.
            updateProfileProgress(MainActivity.getDriverProfile()!!)

        } else {
            try {

                AppPrefs.getDriverProfile()!!.uuid!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        showProfileInfo()

        //Tap On Menu Campaign History
        requireView().findViewById<TextView>(ResourceIds.tv_campaign_history).setOnClickListener {
            CampaignHistoryActivity.start(mContext)
        }

        //Contract
        requireView().findViewById<LinearLayout>(ResourceIds.profile_contract).setOnClickListener {
            // Each web page gets its own request code, and onActivityResult shows the returned
            // info in black only for the permit code 2222; every other code shows it in red.
            openWebPage("contract", 1111)
        }

        //Permit
        requireView().findViewById<LinearLayout>(ResourceIds.profile_permit)
            .setOnClickListener {
                openWebPage("permit", 2222)
            }

        //Privacy
        requireView().findViewById<LinearLayout>(ResourceIds.layout_privacy_policy)
            .setOnClickListener {
                openWebPage("privacy_policy", 5555)
            }

        //FAQ
        requireView().findViewById<LinearLayout>(ResourceIds.profile_faq).setOnClickListener {
            openWebPage("faq", 4444)
        }

        //Driver Handbook
        requireView().findViewById<TextView>(ResourceIds.profile_car_mart_manual)
            .setOnClickListener {
                // Unlike the other rows, the handbook passes a full URL as the action extra rather
                // than a short key.
                openWebPage("https://handbook.example/driver_handbook", 3333)
            }

        //Rate App
        requireView().findViewById<LinearLayout>(ResourceIds.profile_rate).setOnClickListener {
            // Tries the store app's market scheme first; if no activity handles it,
            // ActivityNotFoundException sends the same listing to the browser.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.norlanex")
                )
                this@AccountFragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.norlanex")
                )
                this@AccountFragment.startActivity(intent)
            }
        }

        //Guide App
        requireView().findViewById<LinearLayout>(ResourceIds.profile_guide).setOnClickListener {
            // Setting the first-open flag back to true also makes showPermitTooltip show the
            // permit tooltip again the next time this view is created.
            AppPrefs.setFirstOpen(true)
            showLoading()
            MainActivity.updateViewSelected(R.id.action_home)
        }

        //Change Password
        requireView().findViewById<LinearLayout>(ResourceIds.layout_change_password)
            .setOnClickListener {

                ChangePasswordActivity.launcher.start(requireContext())

            }

        //Alarm
        requireView().findViewById<RelativeLayout>(ResourceIds.profile_setting)
            .setOnClickListener {
                showSettingDialog()
            }

        //ORDER HISTORY
        requireView().findViewById<LinearLayout>(ResourceIds.ll_order_history).setOnClickListener {
            val intent = Intent(mContext, HistoryActivity::class.java)
            startActivity(intent)
        }

        //Contact US
        requireView().findViewById<LinearLayout>(ResourceIds.tv_contact_us).setOnClickListener {
            // Once permissions are known to be granted, the number from remote config is dialled
            // directly. Before that, the request path dials the same number.
            if (permissionsGranted) {
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(RemoteConfigManager.getString("contact_us_number"))
                )
                this.startActivity(intent)
            } else {
                // The request path falls into its dial branch only when both permissions are
                // already granted; otherwise this tap only requests them.
                requestPermissionsAndAct(actionDial)
            }
        }

        requireView().findViewById<LinearLayout>(ResourceIds.ll_whatsapp_us).setOnClickListener {
            // Driver info for the chat comes from DriverProfileHolder, which is a different source
            // from the AppPrefs and MainActivity profiles used elsewhere on this screen.
            val driver = DriverProfileHolder.getDriverProfile()
            val info = WhatsAppHelper.buildDriverInfoText(driver)
            WhatsAppHelper.sendToWhatsApp(requireActivity(), info)
        }

        //Log Out
        requireView().findViewById<TextView>(ResourceIds.tv_logout).setOnClickListener {
            showLogoutDialog()
        }

        //Edit Detail
        requireView().findViewById<TextView>(ResourceIds.profile_user_edit).setOnClickListener {
            // The host activity is finished after the detail screen starts, so returning from the
            // detail screen does not land back here.
            val intent = Intent(activity, DetailActivityV2::class.java)
            startActivity(intent)
            mContext.finish()
        }

        //diagnose
        requireView().findViewById<LinearLayout>(ResourceIds.tv_diagnose).setOnClickListener {
            val intent = Intent(activity, DiagnoseActivity::class.java)
            startActivity(intent)
        }

        //laporan aset
        requireView().findViewById<LinearLayout>(ResourceIds.ll_assets).setOnClickListener {
            val intent = Intent(activity, AssetsActivity::class.java)
            startActivity(intent)
        }

        //Version
        val appVersion = getString(R.string.label_version) + " 5.8.6 (BUILD 128)"

        requireView().findViewById<TextView>(ResourceIds.profile_version).text = appVersion
        // A tap shows the app name and version on one line and the build on the next.
        requireView().findViewById<TextView>(ResourceIds.profile_version).setOnClickListener {
            val versionInfo = StringBuilder()
            versionInfo.apply {
                append(activity?.getString(R.string.app_name))
                append(" ")
                append(appVersion)
                append("\n")
                append("BUILD 128")
            }

            showInfo(versionInfo.toString())
        }
        // Returning true consumes the long press, so the tap handler above does not also run.
        requireView().findViewById<TextView>(ResourceIds.profile_version).setOnLongClickListener {
            showPasswordDialog()
            return@setOnLongClickListener true
        }

        //Show Emergency Activity
        requireView().findViewById<RelativeLayout>(ResourceIds.rl_emergency).setOnClickListener {
            // Uses the same gate as the contact row: once permissions are known, it goes straight
            // to the screen; otherwise it goes through requestPermissionsAndAct with the matching
            // action code.
            if (permissionsGranted) {
                val intent = Intent(activity, EmergencyActivity::class.java)
                mContext.startActivity(intent)
                mContext.finish()
            } else
                requestPermissionsAndAct(actionEmergencyActivity)
        }

        //Load API EmergencyMdlResponse Contacts
        requireView().findViewById<ImageButton>(ResourceIds.fab_emergency).setOnClickListener {
            // The first tap asks the presenter for contacts, and showContacts then opens the
            // dialog. Later taps reuse the stored numbers; if the load returns no contacts, the
            // list stays empty and the next tap loads again.
            if (phoneNumbers.size == 0) {
                getPresenterInstance().loadEmergencyContacts()
            } else {
                showEmergencyDialog()
            }
        }

        // Without an assignment, these three rows are hidden even when their remote-config flags
        // are on. With one, the permit tooltip may be shown.
        if (AppPrefs.getDriverProfile()?.assignment == null) {
            requireView().findViewById<LinearLayout>(ResourceIds.profile_permit).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(ResourceIds.profile_guide).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(ResourceIds.profile_setting).visibility =
                View.GONE
        } else {
            showPermitTooltip()
        }

        updateSettingResult()

        // CompoundButton toggles its state, which runs the checked listener below, before calling
        // this click listener. So promoChecked already holds the new state: turning the switch on
        // opens the join dialog, and turning it off opens the leave dialog.
        requireView().findViewById<Switch>(ResourceIds.swPromo).setOnClickListener {
            if (promoChecked) showCashInAdvanceDialog() else showCashInAdvanceLeaveDialog()
        }

        requireView().findViewById<Switch>(ResourceIds.swPromo).setOnCheckedChangeListener { _, isChecked ->
            promoChecked = isChecked
        }

        setupLanguageMenu()

        viewLifecycleOwner.lifecycleScope.launch {
            // The presenter receives this coroutine's continuation. If fetchMasterData returns
            // COROUTINE_SUSPENDED, the coroutine waits until the presenter resumes it; any other
            // return value resumes it at once. The view lifecycle scope cancels the wait when the
            // view is destroyed.
            suspendCoroutineUninterceptedOrReturn<Unit> { getPresenterInstance().fetchMasterData(it) }
        }


    }

    @SuppressLint("DefaultLocale")
    private fun capitalize(str: String): String {
        // An empty string is returned as is; otherwise only the first character changes, using the
        // default locale's rules.
        return if (str.isEmpty()) "" else (
                str.substring(0, 1).uppercase(Locale.getDefault())
                        + str.substring(1)
                )
    }

    /**
     * Passes the page key or URL as the "action" extra. A request code of 0 starts the page
     * without expecting a result; any other code routes its result to onActivityResult.
     */
    private fun openWebPage(action: String, requestCode: Int) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("action", action)
        if (requestCode == 0) startActivity(intent)
        else startActivityForResult(intent, requestCode)
    }

    /**
     * Stored values 1, 2, 3 and 5 map to their hour labels; any other value, 4 or an unset value
     * included, shows the 1-hour label. A detached fragment yields null, which clears the text.
     */
    private fun updateSettingResult() {
        val point = AppPrefs.getAlarmSetting()
        var alarm: String? = null
        when (point) {
            1 -> {
                alarm = activity?.getString(R.string.label_1h)
            }
            2 -> {
                alarm = activity?.getString(R.string.label_2h)
            }
            3 -> {
                alarm = activity?.getString(R.string.label_3h)
            }
            5 -> {
                alarm = activity?.getString(R.string.label_5h)
            }
            else -> {
                alarm = activity?.getString(R.string.label_1h)

            }
        }

        requireView().findViewById<TextView>(ResourceIds.profile_setting_result).text = alarm
    }

    private fun showPermitTooltip() {
        // The tooltip appears only while the first-open flag is true. Tapping the target clears
        // the flag, but dismissing the tooltip leaves it set, so it returns the next time the view
        // is created.
        if (AppPrefs.isFirstOpen()!!) {
            val builder = TapTarget
                .forView(
                    requireView().findViewById<LinearLayout>(ResourceIds.profile_permit),
                    activity?.getString(R.string.permit),
                    activity?.getString(R.string.message_tooltip_permit)
                )
                .outerCircleColor(R.color.colorPrimary)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.colorWhite)
                .titleTextSize(20)
                .titleTextColor(R.color.colorWhite)
                .textTypeface(Typeface.DEFAULT)
                .descriptionTextSize(15)
                .descriptionTextColor(R.color.colorWhite)
                .textColor(R.color.colorWhite)
                .dimColor(R.color.colorPrimary)
                .drawShadow(true)
                .cancelable(true)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(60)

            TapTargetView.showFor(activity, builder, object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    AppPrefs.setFirstOpen(false)
                    showInfo(
                        R.string.message_tooltip_finish,
                        R.string.message_tooltip_finish_desc,
                        R.color.colorGreen
                    )
                }
            })
        }
    }

    override fun navigateToLogin() {
        // Does nothing when the fragment is detached. Otherwise it finishes every activity in the
        // task and then starts the login screen with a logout extra.
        activity?.let {
            val intent = Intent(requireActivity(), SocialLoginActivity::class.java).apply {
                putExtra("logout", true)
            }
            requireActivity().finishAffinity()

            requireActivity().startActivity(intent)
        }
    }

    /**
     * A stateless object, so one instance serves every dialog that uses it; it cancels rather than
     * dismisses, which also triggers any cancel listener.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.cancel()
        }
    }

    /**
     * Only the positive button calls the presenter's logout; the negative button just cancels the
     * dialog.
     */
    private fun showLogoutDialog() {
        val dialog = AlertDialog.Builder(requireContext());
        dialog.setTitle(getString(R.string.logout))
            .setMessage(getString(R.string.logout_message))
            .setPositiveButton(android.R.string.yes) { dialogInterface, _ ->
                getPresenterInstance().logout()
                dialogInterface.cancel()
            }
            .setNegativeButton(android.R.string.no, CancelDialogListener)
            .setIcon(R.drawable.ic_warning).show()
    }

    private fun showPasswordDialog() {
        try {

            val alertDialog = AlertDialog.Builder(requireContext())
            val inflater = layoutInflater
            val dialogAccountNumber = inflater.inflate(R.layout.app_dialog_edit, null)
            alertDialog.setView(dialogAccountNumber)
            alertDialog.setIcon(R.drawable.ic_lock)
            alertDialog.setTitle(R.string.password)

            val accountNumber = dialogAccountNumber.findViewById<View>(R.id.dialog_edit_number) as EditText
            //confirm button
            alertDialog.setPositiveButton(getString(R.string.process)) { dialog, _ ->

                val strAccountNumber = accountNumber.text.toString().trim()

                // Blank input becomes "0"; non-numeric or out-of-range input makes toIntOrNull
                // return null, which also becomes 0. For example, "abc" becomes 0 and fails the
                // comparison below.
                val accNumber =
                    (if (TextUtils.isEmpty(strAccountNumber)) "0" else strAccountNumber).toIntOrNull() ?: 0

                // Only an exact match with this fixed value copies the diagnostic text; every
                // other value shows the access message instead.
                if (14045 == accNumber) {

                    try {

                        val detailCampaign = StringBuilder()
                        // The text holds the driver id, the assigned campaign id and
                        // MainActivity's cached value. A missing profile or assignment throws,
                        // which is caught before anything reaches the clipboard.
                        detailCampaign.append("driverId: ")
                            .append(AppPrefs.getDriverProfile()!!.uuid)
                        detailCampaign.append(", campaignId: ")
                            .append(AppPrefs.getDriverProfile()!!.assignment!!.campaign?.uuid)
                        detailCampaign.append("\n\n\n")
                        detailCampaign.append(MainActivity.getCachedValue())


                        val clipboard =
                            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText(
                            "copy_fcm",
                            detailCampaign.toString()
                        )
                        clipboard.setPrimaryClip(clipData)
                        showInfo(R.string.message_copy)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showInfo(R.string.message_access)
                }
                // The dialog closes after either outcome.
                dialog.dismiss()
            }

            val alertDialogObject = alertDialog.create()

            val window = alertDialogObject.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            alertDialogObject.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The current setting dialog is kept here so the radio listener can close it; each
     * showSettingDialog call replaces it.
     */
    private var dialog: AlertDialog? = null
    private fun showSettingDialog() {

        val alertDialog = AlertDialog.Builder(requireContext())

        val inflater = layoutInflater
        val newAlarm = inflater.inflate(R.layout.new_setting, null)

        alertDialog.setView(newAlarm)
        alertDialog.setCancelable(true)
        alertDialog.setTitle(activity?.getString(R.string.label_setting))

        val alertRadio: RadioGroup = newAlarm.findViewById(R.id.alert_group)
        // For each new choice, the scheduled work is cancelled before the new hour count is saved
        // and rescheduled, so only one schedule exists afterwards. The label is refreshed and the
        // dialog closed.
        alertRadio.setOnCheckedChangeListener { _, checkedId ->
            EvalNotifSchedulerWorker.cancelWork(requireActivity())

            when (checkedId) {
                R.id.alert_1h -> {
                    AppPrefs.setAlarmSetting(1)
                }
                R.id.alert_2h -> {
                    AppPrefs.setAlarmSetting(2)
                }
                R.id.alert_3h -> {
                    AppPrefs.setAlarmSetting(3)
                }
                R.id.alert_5h -> {
                    AppPrefs.setAlarmSetting(5)
                }
            }
            updateSettingResult()
            EvalNotifSchedulerWorker.scheduleWork(requireActivity())
            dialog?.dismiss()
        }

        // An unset or unknown stored value leaves the 1-hour button preselected.
        val point = AppPrefs.getAlarmSetting()
        var radioButton: RadioButton = newAlarm.findViewById(R.id.alert_1h)
        when (point) {
            1 -> {
                radioButton = newAlarm.findViewById(R.id.alert_1h)
            }
            2 -> {
                radioButton = newAlarm.findViewById(R.id.alert_2h)
            }
            3 -> {
                radioButton = newAlarm.findViewById(R.id.alert_3h)
            }
            5 -> {
                radioButton = newAlarm.findViewById(R.id.alert_5h)
            }
        }
        // The listener is already attached, so checking a button that was not yet checked runs it
        // once. At that moment dialog still holds the previous dialog, or null, because the new
        // one is created below.
        radioButton.isChecked = true

        dialog = alertDialog.create()
        // Tapping outside closes the dialog without changing the stored setting.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the permit page, code 2222, shows its returned info in black; every other code
        // shows it in red.
        if (requestCode == 2222) {

            val title = data?.getStringExtra("title")
            val message = data?.getStringExtra("message")
            // The info appears whenever a title extra is present, even an empty one. A null data
            // intent gives null for both extras, so nothing is shown.
            if (title != null || !TextUtils.isEmpty(title))
                showInfo(
                    title ?: "",
                    message ?: "", R.color.colorBlack
                )
        } else {

            val title = data?.getStringExtra("title")
            val message = data?.getStringExtra("message")
            if (title != null || !TextUtils.isEmpty(title))
                showInfo(
                    title ?: "",
                    message ?: "", R.color.colorRed
                )
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mContext.resources.updateConfiguration(newConfig, mContext.resources.displayMetrics)
        requireActivity().layoutInflater.inflate(R.layout.new_account_low, null)

        // Locale equality compares language, country and variant, so a locale such as "in" with a
        // country set does not match Locale("in"). Such a locale, or any language not listed,
        // returns before the restart below.
        val changeMessage = when (newConfig.locale) {
            Locale("en") -> "setNewLocale: Success Change Language"
            Locale("in") -> "setNewLocale: Berhasil Ubah Bahasa"
            Locale("ms") -> "setNewLocale: Tukar Bahasa Berjaya"
            Locale("th") -> "setNewLocale: \u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e20\u0e32\u0e29\u0e32\u0e44\u0e14\u0e49\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08"
            Locale("tl") -> "setNewLocale: Matagumpay na baguhin ang wika"
            Locale("my") -> "setNewLocale: \u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038\u1000\u102d\u102f\u1021\u1031\u102c\u1004\u103a\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u102b"
            Locale("vi") -> "setNewLocale: Thay \u0111\u1ed5i ng\u00f4n ng\u1eef th\u00e0nh c\u00f4ng"
            Locale("zh") -> "setNewLocale: \u6210\u529f\u66f4\u6539\u8bed\u8a00"
            else -> return
        }
        timber.log.Timber.d(changeMessage)
        // A matched language restarts MainActivity on the profile tab and finishes every activity
        // in the current task, so the new resources apply throughout.
        MainActivity.start(mContext, R.id.action_profile)
        activity?.finishAffinity()
    }

    override fun onUpdateSuccess() {
        // Shown after the presenter reports that the update sent by sendProfileData succeeded.
        showInfo(R.string.success, R.string.review_bank, R.color.colorGreen)
    }

    override fun showContacts(response: List<EmergencyMdlResponse>) {

        // A contact with no phone number adds an empty string. Entries are appended to any numbers
        // already stored.
        phoneNumbers.addAll(response.map { model -> model.phoneNumber ?: "" })


        showEmergencyDialog()
    }

    private fun showCashInAdvanceDialog() {
        // Choosing "no" turns the switch back off, which updates promoChecked through the checked
        // listener but does not run the click listener, so no new dialog opens.
        val alertDialogBuilder = AlertDialog.Builder(mContext)
            .setCancelable(false)
            .setTitle(getString(R.string.cash_in_advance))
            .setMessage(
                getString(R.string.cash_in_advance_join)
            )
            .setPositiveButton(
                getString(R.string.yes)
            ) { _, _ ->
                sendProfileData()
            }
            .setNegativeButton(
                getString(R.string.no)
            ) { dialogInterface, _ ->
                requireView().findViewById<Switch>(ResourceIds.swPromo).isChecked = false
                dialogInterface.dismiss()
            }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun setupLanguageMenu() {
        // Hides the language row entirely when remote config disables language change.
        if (RemoteConfigManager.getBoolean("enable_change_languages")) {
            requireView().findViewById<RelativeLayout>(ResourceIds.layout_change_language).visibility =
                View.VISIBLE

            // Falls back to "in" when no language is stored; any code not listed below, "in"
            // included, is labelled "Bahasa".
            val currentLang = AppPrefs.getString("pref_language", "in")
            requireView().findViewById<TextView>(ResourceIds.tv_language).text = when (currentLang) {
                "en" -> "English"
                "zh" -> "Chinese"
                "vi" -> "Vietnamese"
                "tl" -> "Filipino"
                "th" -> "Thai"
                "my" -> "Myanmar"
                "ms" -> "Malay"
                else -> "Bahasa"
            }

            requireView().findViewById<RelativeLayout>(ResourceIds.layout_change_language).setOnClickListener {
                // Passes the code read when the menu was set up, not one read again at tap time.
                showInfoDialog(currentLang)
            }
        } else {
            requireView().findViewById<RelativeLayout>(ResourceIds.layout_change_language).visibility =
                View.GONE
        }
    }

    private fun showInfoDialog(currentLang: String) {
        val dialog = LanguageDialog(
            requireContext(),
            currentLang
        ) { selectedCode ->
            if (selectedCode.isNotEmpty()) {
                LocaleManager.instance.setLanguage(requireActivity(), selectedCode)
            }
        }
        dialog.show()
    }

    private fun showCashInAdvanceLeaveDialog() {
        // Mirrors the join dialog: "no" turns the switch back on, which restores promoChecked
        // without opening another dialog.
        val alertDialogBuilder = AlertDialog.Builder(mContext)
            .setCancelable(false)
            .setTitle(getString(R.string.cash_in_advance))
            .setMessage(
                getString(R.string.cash_in_advance_leave)
            )
            .setPositiveButton(
                getString(R.string.yes)
            ) { _, _ ->
                sendProfileData()
            }
            .setNegativeButton(
                getString(R.string.no)
            ) { dialogInterface, _ ->
                requireView().findViewById<Switch>(ResourceIds.swPromo).isChecked = true
                dialogInterface.dismiss()
            }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun sendProfileData() {
        val profile = MainActivity.getDriverProfile()

        val uPhone = (profile?.phoneNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val uName = (profile?.name ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val uEmail = (profile?.email ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val uCity = (profile?.city?.uuid ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val vType = (profile?.vehicle?.type?.uuid ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        // A string template turns a null year into the four-letter text "null". The catch only
        // covers exceptions thrown while building the body.
        val vYear = try {
            "${profile?.vehicle?.year}".toRequestBody("text/plain".toMediaTypeOrNull())
        } catch (e: Exception) {
            "".toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val vPlate = (profile?.vehicle?.licenseNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val vColor = (profile?.vehicle?.color?.uuid ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

        val uKtp = (profile?.ktp ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val uSim = (profile?.sim ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val uSimType = (profile?.simType?.uuid ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

        val imgUser = (profile?.ktpImage ?: "").toRequestBody("image/*".toMediaTypeOrNull())
        val imgSimCard = (profile?.simImage ?: "").toRequestBody("image/*".toMediaTypeOrNull())
        val imgVehicle = (profile?.vehicle?.stnkImage ?: "").toRequestBody("image/*".toMediaTypeOrNull())

        val bBank = (profile?.bankAccount?.bank?.uuid ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val bNumber = (profile?.bankAccount?.accountNumber ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val bAccountName = (profile?.bankAccount?.accountName ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

        // The arguments are positional, so this order must match the presenter's updateProfile
        // parameter order; it differs from the order the bodies are built above.
        getPresenterInstance().updateProfile(
            uName,
            uCity,
            uPhone,
            uKtp,
            imgUser,
            uSim,
            uSimType,
            imgSimCard,
            vColor,
            vType,
            vPlate,
            vYear,
            imgVehicle,
            bBank,
            bAccountName,
            bNumber,
            uEmail
        )
    }

    /**
     * Stateless, so one shared instance can dismiss any dialog it is attached to.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    private object DismissOnlyListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    private fun showEmergencyDialog() {

        // With permissions already known, the confirmation opens directly. Otherwise
        // requestPermissionsAndAct shows the same dialog only if both permissions turn out to be
        // granted already.
        if (permissionsGranted) {
            val alertDialogBuilder = AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(getString(R.string.something_wrong))
                .setMessage(
                    getString(R.string.emergency_confirmation)
                )
                .setPositiveButton(
                    getString(R.string.send)
                ) { _, _ ->

                    shareLocation()

                }
                .setNegativeButton(
                    getString(R.string.checkout_confirmation_cancel),
                    DismissOnlyListener
                )

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } else {
            requestPermissionsAndAct(actionEmergencyDialog)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored here.
        if (requestCode != 1) {
            return
        }

        if (isRuntimePermissionSupported() && grantResults.isNotEmpty()) {

            var permitName = ""

            // Only grantResults[0] is tested, so either every requested permission name is
            // appended or none is.
            permissions.forEach { element ->
                if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                    permitName += "\n$element"
            }
        }
    }


    /**
     * Resets the companion URL to the bare query prefix, then appends "latitude,longitude", for
     * example "10.0,20.0". A repository coordinate is tried first, then the last GPS fix, then the
     * most accurate fix from the enabled providers. The result becomes a dynamic link inside an
     * SMS draft to all contacts.
     */
    private fun shareLocation() {

        val gpsRepository = CoordinateRepository()

        val message = getString(R.string.emergency_message)
        maps = "https://www.google.com/maps/search/?api=1&query="
        if (gpsRepository.getValidCoordinates().isEmpty()) {
            //Obtain location provider
            try {

                // A missing location permission makes the lookups throw SecurityException, which
                // is caught and leaves the URL with no coordinates.
                val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val location: Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

                if (location != null) {
                    val longitude = location.longitude.toString()
                    val latitude = location.latitude.toString()
                    maps += ("$latitude,$longitude")
                } else {
                    //Check the enabled providers by accuracy
                    var bestLocation: Location? = null
                    val providers = locationManager.getProviders(true)
                    for (provider in providers) {

                        // A provider with no cached fix is skipped.
                        val loc = locationManager.getLastKnownLocation(provider) ?: continue
                        // Accuracy is a radius in metres, so the smaller value wins: a fix at 12 m
                        // replaces one at 40 m.
                        if (bestLocation == null || loc.accuracy < bestLocation.accuracy) {
                            bestLocation = loc
                        }
                    }
                    if (bestLocation != null) {
                        val longitude = bestLocation.longitude.toString()
                        val latitude = bestLocation.latitude.toString()
                        maps += ("$latitude,$longitude")
                    }
                }


            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        } else {
            // Only the first valid coordinate from the repository is used.
            val latitude = gpsRepository.getValidCoordinates()[0].latitude.toString()
            val longitude = gpsRepository.getValidCoordinates()[0].longitude.toString()
            maps += ("$latitude,$longitude")
        }

        //Obtain location provider
        if (maps.endsWith("query=")) try {

            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location: Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            if (location != null) {
                val longitude = location.longitude.toString()
                val latitude = location.latitude.toString()
                maps += ("$latitude,$longitude")
            } else {
                //Check the enabled providers by accuracy
                var bestLocation: Location? = null
                val providers = locationManager.getProviders(true)
                for (provider in providers) {

                    val loc = locationManager.getLastKnownLocation(provider) ?: continue
                    if (bestLocation == null || loc.accuracy < bestLocation.accuracy) {
                        bestLocation = loc
                    }
                }
                if (bestLocation != null) {
                    val longitude = bestLocation.longitude.toString()
                    val latitude = bestLocation.latitude.toString()
                    maps += ("$latitude,$longitude")
                }
            }


        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        // The builder wraps the map URL as the deep link, with Android parameters and analytics
        // source, medium and content values.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink().let {
            it.setLink(Uri.parse(maps))
            it.setDomainUriPrefix("links.example")
            it.setAndroidParameters(com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder().build())
            val campaignParameters = com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder()
            campaignParameters.setSource("referral")
            campaignParameters.setContent("content")
            campaignParameters.setMedium("Android")

            it.setGoogleAnalyticsParameters(campaignParameters.build())


            // Numbers are joined with ";" into one smsto address, so contacts "111" and "222" give
            // "smsto:111;222". The body is the emergency text, a space and the long link built
            // locally by buildDynamicLink.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumbers.joinToString(";"))).putExtra("sms_body", "$message ${it.buildDynamicLink().uri}"))
        }
    }
}
