/*
 * Drives the driver home screen: it shows either a campaign view with distance pages and an
 * evaluation card, or an idle view with a referral code and QR image, plus a prayer-time widget
 * with a countdown, a news strip and an expandable bottom sheet of payment shortcuts. The flow
 * starts in onViewCreated, which requests permissions, fetches remote config and either renders
 * the cached MainActivity profile at once or asks AuthPresenter to load it. The presenter reports
 * back through the AuthView callbacks, and showDriverProfile then picks the idle or campaign
 * layout from the stored AppPrefs profile. The remote flag "ppob_enabled" chooses between two
 * mirrored sets of view ids (one set with a "_home" suffix, one without), so every layout change
 * is written twice. The fields that live across calls are the prayer countdown timer, a one-shot
 * permission-alert flag and the clipboard manager that onViewCreated sets and the copy buttons
 * use.
 */
package com.norlanex.core.home.support

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.news_feed.NewsFeedActivity
import com.norlanex.core.profile.profile.profile_strength.ProfileStrengthActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.CoordinateRepository
import com.norlanex.prefs.LegacyRealmCleaner
import com.norlanex.format.TextUtils2
import com.norlanex.model.Mart
import com.norlanex.model.MartAuthMdl
import com.norlanex.model.PpobMdl
import com.norlanex.model.WidgetParentMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.model.profile.EvalScheduleMdl
import com.norlanex.model.profile.LastEvalMdl
import com.norlanex.utils.AppLogger
import com.norlanex.utils.AutostartHelper
import com.norlanex.utils.ImageLoader
import com.norlanex.utils.ImageManager
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.UiUtils
import com.norlanex.utils.date.DateFormatterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.glxn.qrgen.android.QRCode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import splitties.resources.color

/**
 * Home screen fragment that both drives AuthPresenter and receives its results as the AuthView.
 */
class HomeFragment2 : BaseFragment(), AuthView {

    /**
     * Koin hands this fragment to the presenter's definition as a parameter, so the presenter can
     * call back into the AuthView methods below.
     */
    private val presenter: AuthPresenter by inject { parametersOf(this) }

    /**
     * Campaign end time in epoch seconds, computed in showDriverProfile and compared there against
     * the current time in seconds.
     */
    private var campaignEndTime: Long = 0L

    /**
     * Pager adapter for the campaign distance pages, rebuilt on every showCampaignDetail call from
     * the profile passed in.
     */
    private var distanceAdapter: DistancePagerAdapter? = null
    private var ppobAdapter: PpobAdapter? = null
    /**
     * Set in onViewCreated from the host's clipboard service; the copy buttons call through it
     * with a safe call, so while it is still null a tap copies nothing but still shows the toast.
     */
    private var clipboardManager: ClipboardManager? = null
    /**
     * Holds the last copied referral text; it is rebuilt on every copy tap before being set as the
     * primary clip.
     */
    private var clipData: ClipData? = null
    private var newsAdapter: DailyNewsAdapter? = null

    /**
     * One-shot switch: once the permission alert has been shown it becomes false, and from then on
     * requestPermissions shows the alert instead of opening the system permission request again.
     */
    private var permissionRequestAllowed = true
    /**
     * Request code shared by the system request and onRequestPermissionsResult; results that carry
     * any other code are ignored.
     */
    private val permissionRequestCode = 77

    /**
     * Backing list for the payment shortcut grid; onViewCreated clears and refills it, so
     * recreating the view does not duplicate entries.
     */
    private val ppobItems: ArrayList<PpobMdl> = ArrayList()

    /**
     * The only live prayer countdown; showWidgets cancels the old one before it starts another,
     * and onDestroyView cancels it and clears the field.
     */
    private var prayerTimer: CountDownTimer? = null


    /**
     * Counts how many of 18 fixed profile fields are filled and shows the profile-strength badge
     * until every one is set; tapping the badge opens ProfileStrengthActivity.
     */
    private fun updateProfileBadge(mdl: DriverProfileMdl){
        // Each check below adds one for a non-null field; the bank account relation also has to be
        // non-empty, so an empty string counts as missing.
        var count = 0
        if (mdl.name != null) count++
        if (mdl.email != null) count++
        if (mdl.phoneNumber != null) count++
        if (mdl.city != null) count++
        if (mdl.ktp != null) count++
        if (mdl.ktpImage != null) count++
        if (mdl.sim != null) count++
        if (mdl.simImage != null) count++
        if (mdl.simType != null) count++
        if (mdl.bankAccount?.accountName != null) count++
        if (mdl.bankAccount?.accountNumber != null) count++
        if (mdl.bankAccount?.bank?.name != null) count++
        if (mdl.bankAccount?.accountRelation != null && mdl.bankAccount?.accountRelation != "") count++
        if (mdl.vehicle?.licenseNumber != null) count++
        if (mdl.vehicle?.type != null) count++
        if (mdl.vehicle?.year != null) count++
        if (mdl.vehicle?.color != null) count++
        if (mdl.vehicle?.stnkImage != null) count++
        // 18 profile fields in total
        val progressProfile = ((count.toDouble() / 18) *100).roundToInt()
        timber.log.Timber.d("progressProfile $progressProfile")
        // The score is count/18 scaled to percent and rounded; 15 filled gives 83.33, rounded to
        // 83, and 17 filled gives 94, so the badge stays visible until all 18 fields are present.
        if (progressProfile<100){
            requireView().findViewById<RelativeLayout>(R.id.rl_profile_badge).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rl_profile_badge).visibility = View.GONE
        }
        // The click listener is set again on every profile refresh, and each set replaces the
        // previous one.
        requireView().findViewById<RelativeLayout>(R.id.rl_profile_badge).setOnClickListener(object :View.OnClickListener{override fun onClick(v: View?) {
                ProfileStrengthActivity.start(this@HomeFragment2.getHostActivity())
            }});
    }

    /**
     * Every reload path (swipe refresh, error recovery, end of the prayer countdown, first QR
     * generation) goes through this one profile request.
     */
    private fun loadHomeData(){
        presenter.loadProfile()
    }

    /**
     * Shows a dialog that cannot be dismissed and points the user to the autostart settings
     * screen, but only when that screen exists on this device.
     */
    private fun showAutostartDialog() {
        val intent = AutostartHelper.instance.getAutostartIntent()
        val activity = requireActivity()
        // Queries the activities that can handle the intent; an empty result means the device has
        // no such screen, and no dialog is shown.
        val  lst = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (lst.isNotEmpty()) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getString(R.string.message_enable_autostart))
            builder.setCancelable(false)
            // The positive button gets both this fragment and the intent so the listener can start
            // the settings screen.
            builder.setPositiveButton(getString(R.string.label_OK), RedirectDialogClickListener(this,intent))
            builder.show()
        }
    }

    /**
     * Collects the runtime permissions that are not yet granted from the list that fits the OS
     * level, then either asks the system for them, or shows the settings alert if asking has
     * already been refused once.
     */
    private fun requestPermissions() {
        val permissions = ArrayList<String>()
        // Android 10 (Q) and later use the list that also holds background location, which the
        // legacy list leaves out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (permission in basePermissions) {
                if (ContextCompat.checkSelfPermission(
                        this.getHostActivity(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissions.add(permission)
                }
            }
        }else{
            for (permission in legacyPermissions) {
                if (ContextCompat.checkSelfPermission(
                        this.getHostActivity(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissions.add(permission)
                }
            }
        }
        // If anything is missing, the system dialog is shown only while permissionRequestAllowed
        // still holds.
        if (permissions.isNotEmpty()) {
            if (permissionRequestAllowed) {
                ActivityCompat.requestPermissions(
                    this.getHostActivity(),
                    permissions.toTypedArray(),
                    permissionRequestCode
                )
            } else {
                // Reached after an earlier denial turned the flag off, so this alert replaces a
                // request the system would not show again.
                UiUtils.showFragmentAlertByResIds(
                    this,
                    R.string.message_warning,
                    R.string.label_setting_permission,
                    R.color.colorAccent
                )
                permissionRequestAllowed = false
            }
        } else {
            // When nothing is missing, the result handler is called directly with an all-zero
            // result array; zero is PackageManager.PERMISSION_GRANTED, so the handler sees every
            // permission as granted and does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                onRequestPermissionsResult(permissionRequestCode, basePermissions, IntArray(basePermissions.size) { 0 })
            }else{
                onRequestPermissionsResult(permissionRequestCode, legacyPermissions, IntArray(legacyPermissions.size) { 0 })
            }
        }
    }

    /**
     * Renders the idle layout for a driver with no assignment: a description text, the referral
     * code and its QR image, and a copy button, placed in whichever view set the "ppob_enabled"
     * flag selects.
     */
    private fun showIdleHome(){
        requireView().findViewById<LinearLayout>(R.id.layoutApproved).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.layoutEval).visibility = View.GONE

        // With payment shortcuts off, the bottom sheet and grid are hidden and the "_home" id set
        // is used; the else branch below does the same work with the plain ids.
        if (!RemoteConfigManager.instance.getBoolean("ppob_enabled")){
            requireView().findViewById<RecyclerView>(R.id.rv_ppob).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.bottom_sheet).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_not_approved_home).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_approved_home).visibility = View.GONE

            // The detail description is the default; a profile without an assignment switches to
            // the idle text and tints the waiting label soft yellow.
            var desc = getString(R.string.message_description_detail)
            val driver = AppPrefs.getDriverProfile()!!
            if (driver.assignment == null) {
                requireView().findViewById<TextView>(R.id.home_txt_sign_waiting_home).setBackgroundColor(context!!.color(R.color.colorSoftYellow))
                desc = getString(R.string.message_description_idle)
            }
            requireView().findViewById<TextView>(R.id.home_tv_desc_home).text = desc

            // The referral code comes from the MainActivity copy of the profile, while the
            // assignment check above reads the AppPrefs copy.
            val driverMdl = MainActivity.getDriverProfile()!!
            val refCode = "${driverMdl.referralCode}".trim()
            if (refCode.isNotEmpty()) {
                // The QR bitmap is made once and cached in ImageManager; later calls reuse it, and
                // the profile reload below runs only on the call that creates it.
                if (ImageManager.qrCodeBitmap == null) {
                    // lifecycleScope dispatches on the main immediate dispatcher and this block
                    // never suspends, so when called on the main thread the bitmap is stored
                    // before the image view reads it below; a failure leaves the cache null and
                    // the image empty.
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            val bitmap = QRCode.from(refCode).withSize(250, 250).bitmap()
                            ImageManager.qrCodeBitmap = bitmap
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                    this.loadHomeData()
                }
                requireView().findViewById<TextView>(R.id.tv_ref_text_home).text = refCode
            } else {
                requireView().findViewById<TextView>(R.id.tv_ref_text_home).text = getString(R.string.no_refferal)
            }


            // Reads the shared cache, so it shows the bitmap from this call or from an earlier
            // one; a null cache clears the image.
            val qrBitmap = ImageManager.qrCodeBitmap
            requireView().findViewById<ImageView>(R.id.iv_barcode_home).setImageBitmap(qrBitmap)

            requireView().findViewById<ImageButton>(R.id.ib_copy_referral_home).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Copies whatever the label shows at tap time, which is either the code or the
                    // no-referral text.
                    clipData = ClipData.newPlainText(
                        "text", requireView().findViewById<TextView>(R.id.tv_ref_text_home).text
                    )
                    clipboardManager?.setPrimaryClip(clipData!!)
                    Toast.makeText(this@HomeFragment2.getHostActivity(), getString(R.string.message_copy), Toast.LENGTH_SHORT).show()
                }
            });

        }else{
            // Same steps as the branch above, on the view ids without the "_home" suffix used when
            // payment shortcuts are enabled.
            requireView().findViewById<LinearLayout>(R.id.ll_not_approved).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_approved).visibility = View.GONE

            var desc = getString(R.string.message_description_detail)
            val driver = AppPrefs.getDriverProfile()!!
            if (driver.assignment == null) {
                requireView().findViewById<TextView>(R.id.home_txt_sign_waiting).setBackgroundColor(context!!.color(R.color.colorSoftYellow))
                desc = getString(R.string.message_description_idle)
            }
            requireView().findViewById<TextView>(R.id.home_tv_desc).text = desc

            val driverMdl = MainActivity.getDriverProfile()!!
            val refCode = "${driverMdl.referralCode}".trim()
            if (refCode.isNotEmpty()) {
                // Same one-time QR generation and cache as the other branch; both branches write
                // to the one ImageManager field.
                if (ImageManager.qrCodeBitmap == null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            val bitmap = QRCode.from(refCode).withSize(250, 250).bitmap()
                            ImageManager.qrCodeBitmap = bitmap
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                    this.loadHomeData()
                }
                requireView().findViewById<TextView>(R.id.tv_ref_text).text = refCode
            } else {
                requireView().findViewById<TextView>(R.id.tv_ref_text).text = getString(R.string.no_refferal)
            }


            val qrBitmap = ImageManager.qrCodeBitmap
            requireView().findViewById<ImageView>(R.id.iv_barcode).setImageBitmap(qrBitmap)

            requireView().findViewById<ImageButton>(R.id.ib_copy_referral).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clipData = ClipData.newPlainText(
                        "text", requireView().findViewById<TextView>(R.id.tv_ref_text).text
                    )
                    clipboardManager?.setPrimaryClip(clipData!!)
                    Toast.makeText(this@HomeFragment2.getHostActivity(), getString(R.string.message_copy), Toast.LENGTH_SHORT).show()
                }
            });

        }
    }

    /**
     * First-open walkthrough for the layout with the bottom sheet: it points first at the sheet,
     * then at a target placed from raw screen bounds, and a callback object receives the sequence
     * events.
     */
    private fun showOdometerTooltip() {
        // The non-null assertion throws if the stored first-open flag is null; callers only reach
        // this when firstInstall is true.
        val isFirstOpen =  AppPrefs.isFirstOpen()!!
        if (isFirstOpen) {
            if (context != null) {
                // Reads the default display size in pixels through WindowManager.
                val display = ((getHostActivity().getSystemService(Context.WINDOW_SERVICE)) as WindowManager).defaultDisplay

                // The rect has zero width at mid-screen and runs from 0 to twice the height, so
                // its centre is the bottom middle of the display; for example 1080x1920 gives
                // Rect(540, 0, 540, 3840), centred at (540, 1920).
                val bounds = Rect(
                    (display.width / 2), 0,
                    (display.width / 2), (2 * display.height)
                )
                // The sequence steps through its targets in the order given below, one tap each.
                val sequence = TapTargetSequence(requireActivity())
                sequence.targets(
                    createTapTarget(
                        requireView().findViewById<RelativeLayout>(R.id.bottom_sheet),
                        getString(R.string.odometer),
                        getString(R.string.message_tooltip_odo)
                    ),
                    TapTarget.forBounds(
                        bounds, (getString(R.string.nav_reporting)),
                        (getString(R.string.message_tooltip_menu_reporting))
                    ).outerCircleColor(R.color.colorPrimary).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).titleTextSize(20)
                        .titleTextColor(R.color.colorWhite).textTypeface(Typeface.DEFAULT).descriptionTextSize(15).descriptionTextColor(R.color.colorWhite)
                        .textColor(R.color.colorWhite).dimColor(R.color.colorPrimary).drawShadow(true).cancelable(true).tintTarget(true)
                        .transparentTarget(true).targetRadius(60))
                sequence.listener(ReportSheetCallbackA())
                sequence.start()
            }
        }
    }

    /**
     * Same walkthrough for the layout without payment shortcuts, where the first target is the
     * placeholder odometer text, not the bottom sheet; it does not check for a null context the
     * way the other version does.
     */
    private fun showDummyOdometerTooltip() {
        val isFirstOpen =  AppPrefs.isFirstOpen()!!
        if (isFirstOpen) {
                val display = ((getHostActivity().getSystemService(Context.WINDOW_SERVICE)) as WindowManager).defaultDisplay

                val bounds = Rect(
                    (display.width / 2), 0,
                    (display.width / 2), (2 * display.height)
                )
                val sequence = TapTargetSequence(requireActivity())
                sequence.targets(
                    createTapTarget(
                        requireView().findViewById<TextView>(R.id.tv_odo_dummy),
                        getString(R.string.odometer),
                        getString(R.string.message_tooltip_odo)
                    ),
                    TapTarget.forBounds(
                        bounds, (getString(R.string.nav_reporting)),
                        (getString(R.string.message_tooltip_menu_reporting))
                    ).outerCircleColor(R.color.colorPrimary).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).titleTextSize(20)
                        .titleTextColor(R.color.colorWhite).textTypeface(Typeface.DEFAULT).descriptionTextSize(15).descriptionTextColor(R.color.colorWhite)
                        .textColor(R.color.colorWhite).dimColor(R.color.colorPrimary).drawShadow(true).cancelable(true).tintTarget(true)
                        .transparentTarget(true).targetRadius(60))
                sequence.listener(ReportSheetCallbackB())
                sequence.start()

        }
    }

    /**
     * Starts a remote-config fetch and activation on the IO dispatcher and hands the result to
     * RemoteConfigFetchListener together with this fragment and the config instance.
     */
    private fun fetchRemoteConfig() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                val configSetting = FirebaseRemoteConfigSettings.Builder()
                // A minimum interval of zero means every call fetches from the server, including
                // each swipe refresh.
                configSetting.setMinimumFetchIntervalInSeconds(0)
                remoteConfig.setConfigSettingsAsync(configSetting.build())
                remoteConfig.setDefaultsAsync(R.xml.default_config)
                // Registering with the activity ties the completion listener to that activity's
                // lifecycle; requireActivity throws if the fragment is detached, and that
                // exception is caught below.
                remoteConfig.fetchAndActivate().addOnCompleteListener(requireActivity(), RemoteConfigFetchListener<Boolean>(this@HomeFragment2, remoteConfig))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the index of the distance period that contains the current time, so the pager opens
     * on the active period; when no period matches it falls back to page 0.
     */
    private fun findCurrentDistanceIndex(): Int {
        // All comparisons are in epoch seconds, so millisecond timestamps are divided by 1000.
        val currentSeconds = System.currentTimeMillis() / 1000
        MainActivity.getDriverProfile()!!.distance.forEachIndexed { i, distanceMdl ->
            val dateUtils = DateFormatterHolder.instance
            val startSeconds = dateUtils.normalizeDate(distanceMdl.startDate!!).time / 1000
            // Adding 86400 seconds (one day) keeps the whole end day inside the range; an end
            // timestamp of 1,000,000 accepts the current time up to 1,086,400.
            val endSeconds = dateUtils.normalizeDate(distanceMdl.endDate!!).time / 1000 + 86400
            if (startSeconds <= currentSeconds && endSeconds >= currentSeconds) {
                return i
            }
        }
        // Also the result for an empty distance list; the non-null assertions above throw when the
        // cached profile or a period's dates are null.
        return 0
    }

    /**
     * Finds a last-known position and asks the presenter for widgets near it, passing latitude and
     * longitude as strings and an empty third argument.
     */
    private fun sendLocation() {
        var latitude = 0.0
        var longitude = 0.0
        try {
            val locationManager =
                getHostActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS is tried first; its last fix is used as it is, without comparing accuracy.
            val gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (gpsLocation != null) {
                longitude = gpsLocation.longitude
                latitude = gpsLocation.latitude
            } else {
                // With no GPS fix, it scans every enabled provider and keeps the fix with the
                // smallest accuracy radius in metres, since a smaller value is more accurate; when
                // no provider has a fix, 0.0/0.0 is sent.
                val providers = locationManager.getProviders(true)
                var bestLocation: Location? = null
                for (provider in providers) {
                    val loc = locationManager.getLastKnownLocation(provider) ?: continue
                    // Example: fixes with accuracy 50 and then 20 end with the 20 m fix; a later
                    // 35 m fix would not replace it.
                    if (bestLocation == null || loc.accuracy < bestLocation.accuracy) {
                        bestLocation = loc
                        latitude = bestLocation.latitude
                        longitude = bestLocation.longitude
                    }
                }
            }
        } catch (e: SecurityException) {
            // Without location permission the method returns early, and widgets are not requested
            // at all.
            e.printStackTrace()
            return
        }

        try {
            // Presenter failures are only printed, so the widget shimmer keeps running until
            // another callback stops it.
            presenter.loadWidgets(latitude.toString(), longitude.toString(), "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the loading indicator by loading the loader drawable into ivProgress with Glide,
     * scoped to this fragment's lifecycle.
     */
    private fun loadProgressAnimation() {
        val scaleDown = AnimatorInflater.loadAnimator(
            activity, R.animator.flip_out
        ) as AnimatorSet
        val scaleUp = AnimatorInflater.loadAnimator(
            activity, R.animator.flip_in
        ) as AnimatorSet

        Glide.with(this@HomeFragment2)
            .load(R.drawable.se_loader)
            .into(requireView().findViewById<ImageView>(R.id.ivProgress))
    }

    /**
     * Renders the campaign layout for an assigned driver: it stores the day after the campaign end
     * as the last date, wires the distance pager and its arrows, and fills the collapsible
     * campaign information block.
     */
    private fun showCampaignDetail(mdl: DriverProfileMdl, firstInstall: Boolean) {
        try {
            requireView().findViewById<LinearLayout>(R.id.layoutApproved).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE

            // Throws when the assignment or campaign is null; the outer catch then logs the error
            // and the rest of the layout is not filled.
            val endDate = mdl.assignment!!.campaign!!.endDate
            try {
                // The end date is converted to epoch millis and one day is added before it is
                // stored as text; an end of 1,700,000,000,000 is stored as 1,700,086,400,000. A
                // failed conversion only skips this step.
                val epochDate = TextUtils2.toEpochMillis(endDate)!!
                AppPrefs.setLastDate((epochDate.toLong() + TimeUnit.DAYS.toMillis(1)).toString())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The flag chooses between the "_home" view set (shortcuts off, no sheet) and the
            // plain set (shortcuts on); each branch builds its own adapter and pager wiring.
            if (!RemoteConfigManager.instance.getBoolean("ppob_enabled")){
                requireView().findViewById<RecyclerView>(R.id.rv_ppob).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.bottom_sheet).visibility = View.GONE

                requireView().findViewById<LinearLayout>(R.id.ll_approved_home).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_not_approved_home).visibility = View.GONE

                try {
                    // A fresh adapter is built from the passed profile, but the start index and
                    // arrow wrap limits below read the MainActivity copy of the profile.
                    distanceAdapter = DistancePagerAdapter(
                        getHostActivity(), mdl
                    )

                    requireView().findViewById<ViewPager>(R.id.vp_distance_home).adapter = distanceAdapter
                    // Opens on the period that holds today, using findCurrentDistanceIndex.
                    requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem =
                        findCurrentDistanceIndex()

                    requireView().findViewById<ScrollingPagerIndicator>(R.id.spiDistance_home).attachToPager(
                        requireView().findViewById<ViewPager>(
                            R.id.vp_distance_home
                        )
                    )

                    // The first-install walkthrough runs only after the pager is attached, so its
                    // targets are already laid out in the visible view set.
                    if (firstInstall) showDummyOdometerTooltip()

                    requireView().findViewById<ImageView>(R.id.ivPrev_home)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                goPrevHomeDistance()
                            }
                        })

                    requireView().findViewById<ImageView>(R.id.ivNext_home)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                goNextHomeDistance()
                            }
                        })

                    // With a single period there is nothing to page, so the row with the indicator
                    // and arrows is hidden.
                    if (mdl.distance.size == 1) requireView().findViewById<LinearLayout>(R.id.ll_distance_home).visibility = View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else{
                // Payment shortcuts enabled: the grid and bottom sheet are shown and the plain-id
                // view set is used.
                requireView().findViewById<RecyclerView>(R.id.rv_ppob).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.bottom_sheet).visibility = View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.ll_approved).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_not_approved).visibility = View.GONE

                try {
                    distanceAdapter = DistancePagerAdapter(
                        getHostActivity(), mdl
                    )

                    requireView().findViewById<ViewPager>(R.id.vp_distance).adapter = distanceAdapter
                    requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem =
                        findCurrentDistanceIndex()

                    requireView().findViewById<ScrollingPagerIndicator>(R.id.spiDistance).attachToPager(requireView().findViewById<ViewPager>(
                        R.id.vp_distance
                    ))

                    if (firstInstall) showOdometerTooltip()

                    requireView().findViewById<ImageView>(R.id.ivPrev)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                goPrevDistance()
                            }
                        })

                    requireView().findViewById<ImageView>(R.id.ivNext)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                goNextDistance()
                            }
                        })

                    if (mdl.distance.size == 1) requireView().findViewById<LinearLayout>(R.id.ll_distance).visibility = View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // The information block is shown for both flag states; its HTML is parsed with the
            // compact mode on Android 7 (N) and later, and the older single-argument call is used
            // below that.
            requireView().findViewById<LinearLayout>(R.id.layout_parent_campaign_detail).visibility = View.VISIBLE
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                requireView().findViewById<TextView>(R.id.tv_campaign_information).text = Html.fromHtml(mdl.assignment?.campaign?.information,
                    Html.FROM_HTML_MODE_COMPACT)
            } else {
                requireView().findViewById<TextView>(R.id.tv_campaign_information).text = Html.fromHtml(mdl.assignment?.campaign?.information)
            }
            requireView().findViewById<TextView>(R.id.tv_campaign_information).movementMethod = LinkMovementMethod.getInstance()
            // The header toggles the detail body and swaps the arrow icon, using the body's
            // current visibility as the state.
            requireView().findViewById<RelativeLayout>(R.id.layout_campaign_detail_header).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (requireView().findViewById<LinearLayout>(R.id.layout_campaign_detail).visibility == View.GONE) {
                        requireView().findViewById<LinearLayout>(R.id.layout_campaign_detail).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_campaign_detail).setImageDrawable(resources.getDrawable(
                            R.drawable.ic_arrow_up))
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.layout_campaign_detail).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_campaign_detail).setImageDrawable(resources.getDrawable(
                            R.drawable.ic_arrow_down))
                    }
                }
            })

        } catch (e: Exception) {
            // Any failure in this method is reduced to a log line through AppLogger, and the
            // layout keeps whatever state it had reached.
            AppLogger.instance.log("onLoadMessageSuccessV2", "chatBadge ${e.message}")
        }
    }

    /**
     * Moves the "_home" pager one page forward and wraps from the last page to the first; with 3
     * periods, page 2 goes to 0. It does nothing with one period or fewer.
     */
    private fun goNextHomeDistance() {
        if (MainActivity.getDriverProfile()!!.distance.size > 1) {
            if (requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem == MainActivity.getDriverProfile()!!.distance.size - 1) {
                requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem = 0
            } else {
                requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem = requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem + 1
            }
        }
    }

    /**
     * The same forward step with wrap-around for the pager in the plain-id view set.
     */
    fun goNextDistance() {
        if (MainActivity.getDriverProfile()!!.distance.size > 1) {
            if (requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem == MainActivity.getDriverProfile()!!.distance.size - 1) {
                requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem = 0
            } else {
                requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem = requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem + 1
            }
        }
    }

    /**
     * Moves the plain-id pager back one page and wraps from the first page to the last; with 3
     * periods, page 0 goes to 2.
     */
    private fun goPrevDistance() {
        if (MainActivity.getDriverProfile()!!.distance.size > 1) {
            if (requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem == 0) {
                requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem = MainActivity.getDriverProfile()!!.distance.size - 1
            } else {
                requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem = requireView().findViewById<ViewPager>(R.id.vp_distance).currentItem - 1
            }
        }
    }

    /**
     * The same backward step with wrap-around for the "_home" pager.
     */
    private fun goPrevHomeDistance() {
        if (MainActivity.getDriverProfile()!!.distance.size > 1) {
            if (requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem == 0) {
                requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem = MainActivity.getDriverProfile()!!.distance.size - 1
            } else {
                requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem = requireView().findViewById<ViewPager>(R.id.vp_distance_home).currentItem - 1
            }
        }
    }

    /**
     * Shows the evaluation card while the schedule window is open, with the dates as one short
     * date or a "start - end" range, and hides it again once the latest evaluation for this same
     * schedule is verified.
     */
    private fun showEvaluationCard(schedule: EvalScheduleMdl, lastEval: LastEvalMdl?) {
        try {
            val dateUtils = DateFormatterHolder.instance
            // The string templates turn null dates into text before parsing; a parse failure lands
            // in the catch, which hides the card.
            val startDate = dateUtils.normalizeDate("${schedule.startDate}")
            val startSeconds = startDate.time / 1000
            val endDate = dateUtils.normalizeDate("${schedule.endDate}")
            val endSeconds = endDate.time / 1000
            val currentSeconds = System.currentTimeMillis() / 1000
            // The window includes the whole end day: start <= now <= end + 86400 seconds.
            if (startSeconds <= currentSeconds && endSeconds + 86400 >= currentSeconds) {
                requireView().findViewById<CardView>(R.id.layoutEval).visibility = View.VISIBLE
                val formattedDate = arrayOfNulls<String>(2)
                formattedDate[0] = dateUtils.formatShortDate(schedule.startDate!!)
                formattedDate[1] = dateUtils.formatShortDate(schedule.endDate!!)
                // A single-day schedule shows one date instead of a range such as "X - X".
                if (formattedDate[0] == formattedDate[1]) {
                    requireView().findViewById<TextView>(R.id.tvDateEval).text = formattedDate[0]
                } else {
                    requireView().findViewById<TextView>(R.id.tvDateEval).text =
                        formattedDate[0] + " - " + formattedDate[1]
                }
                requireView().findViewById<CardView>(R.id.layoutEval).setOnClickListener(OpenReportListener)
                // Hiding needs both a matching schedule uuid and a verified flag; an evaluation
                // that is unverified or belongs to another schedule leaves the card visible.
                if (lastEval?.uuid == schedule.uuid) {
                    if (lastEval != null && lastEval.verified) {
                        requireView().findViewById<CardView>(R.id.layoutEval).visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // On any error the card ends up hidden, not left half-filled.
            requireView().findViewById<CardView>(R.id.layoutEval).visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Builds a view-anchored walkthrough target with the shared look: primary-colour outer circle,
     * white text, title size 20, description size 15, radius 60, and cancelable.
     */
    private fun createTapTarget(view: View, title: String, description: String): TapTarget {
        return TapTarget.forView(view,
            title, description).outerCircleColor(R.color.colorPrimary).outerCircleAlpha(0.96f).targetCircleColor(R.color.colorWhite).
            titleTextSize(20).titleTextColor(R.color.colorWhite).textTypeface(Typeface.DEFAULT).descriptionTextSize(15).descriptionTextColor(R.color.colorWhite).textColor(R.color.colorWhite).
            dimColor(R.color.colorPrimary).drawShadow(true).cancelable(true).tintTarget(true).transparentTarget(true).targetRadius(60)
    }

    /**
     * The presenter's progress callbacks map straight onto the BaseFragment loading helpers.
     */
    override fun hideProgress() {
        hideLoading()
    }

    override fun showProgress() {
        showLoading()
    }

    /**
     * No empty-state UI exists; the callback is accepted and nothing happens.
     */
    override fun showEmptyState() {

    }

    /**
     * Main entry point after a profile loads, also called directly in onViewCreated with the
     * cached profile. It updates crash-report identity, marks an expired campaign as completed,
     * clears local campaign data when the campaign uuid changes, picks the idle or campaign
     * layout, then starts follow-up presenter work.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun showDriverProfile(response: DriverProfileMdl, firstInstall: Boolean) {
        try {
            // Ends any swipe-refresh spinner first, since a refresh leads back here.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            // Crashlytics gets the profile uuid, name and email, with empty strings in place of
            // nulls.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId(response.uuid ?: "")
            crashlytics.setCustomKey("name", response.name ?: "")
            crashlytics.setCustomKey("email", response.email ?: "")
            try{
                // The status starts as the assignment's status; it is stored only once the
                // campaign end time has passed.
                var status = response.assignment?.status
                val currentTime = System.currentTimeMillis() / 1000
                val dateUtils = DateFormatterHolder.instance
                // A missing end date is parsed as an empty string; if that parse throws, the inner
                // catch skips the status and campaign-change steps for this call.
                campaignEndTime = dateUtils.normalizeDateTime(response.assignment?.campaign?.endDate ?: "").time / 1000
                if (currentTime >= campaignEndTime) {
                    val left = campaignEndTime - currentTime
                    if (left <= 0 && response.assignment?.campaign?.endDate != null) {
                        status = "completed"
                    }
                    // Stores "completed" for a finished campaign that has an end date, and
                    // otherwise the original status or an empty string.
                    AppPrefs.setDriverStatus(status ?: "")
                }

                // Compares against the cached MainActivity profile; when onViewCreated passes that
                // same cached object, the uuids match and nothing is cleared.
                if (response.assignment?.campaign?.uuid != MainActivity.getDriverProfile()?.assignment?.campaign?.uuid) {
                    // On a campaign change, the legacy Realm store and recorded coordinates are
                    // wiped and the chat counters and evaluation distance and duration are reset
                    // to zero, so values from the old campaign do not carry over.
                    LegacyRealmCleaner().clearRealm()
                    timber.log.Timber.d("Campaign ID changed")
                    CoordinateRepository().deleteCoordinates()
                    AppPrefs.setProfileCounter(AppPrefs.getLastChatKey(), 0)
                    AppPrefs.setProfileCounter(AppPrefs.getLastChatV3Key(), 0)
                    AppPrefs.putEvalString(AppPrefs.getDistanceKey(), "0")
                    AppPrefs.putEvalValue(AppPrefs.getDurationKey(), "0")
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            // The badge uses the profile just received, but the layout choice below reads the
            // AppPrefs copy.
            updateProfileBadge(response)
            // A driver with no assignment clears the first-open flag, so no walkthrough is shown
            // for the idle layout.
            if (AppPrefs.getDriverProfile()!!.assignment == null) {
                AppPrefs.setFirstOpen(false)
                showIdleHome()
            } else {
                showCampaignDetail(response, firstInstall)

                // The card is hidden first and shown again only if showEvaluationCard finds an
                // open window.
                requireView().findViewById<CardView>(R.id.layoutEval).visibility = View.GONE

                if (response.evaluationSchedule != null) {
                    showEvaluationCard(response.evaluationSchedule!!, response.lastEval)
                }
            }


            // Unregistered drivers have the host MainActivity load a referral code; a host of any
            // other type throws here and the error is caught.
            try {
                if (!AppPrefs.isRegistered()) {
                    (requireActivity() as MainActivity).loadReferralCode()
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }

            val token = AppPrefs.getAuth()!!
            // The mart box is requested only when the stored auth has a stickmart value;
            // AppPrefs.getAuth must be non-null or this throws.
            if (token.stickmart != null)  presenter.loadMartBox(AppPrefs.getAuth()!!.stickmart!!)

            if (firstInstall){
                // The continuation is handed straight to the presenter's suspend-style method, and
                // its return value decides whether the coroutine suspends.
                viewLifecycleOwner.lifecycleScope.launch {
                    suspendCoroutineUninterceptedOrReturn<Unit> { presenter.postDeviceInfo(
                        getHostActivity(), it
                    ) }
                }
                // First install posts device info and runs the presenter's first-install hook;
                // every other call reloads the profile instead.
                presenter.onFirstInstall()
            }

            if (!firstInstall) this@HomeFragment2.loadHomeData()

            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            // Runs the presenter's clearData through the same continuation handoff, bound to the
            // view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                suspendCoroutineUninterceptedOrReturn<Unit> { presenter.clearData(it) }
            }

            // Safe calls let this final step pass without error when the view is already gone.
            view?.findViewById<LinearLayout>(R.id.layoutLoading)?.let { it.isGone = true }
            view?.findViewById<RelativeLayout>(R.id.layoutContent)?.let { it.isGone = false }

        }catch (e: Exception){
            e.printStackTrace()
            AppLogger.instance.log("onLoadMessageSuccessV2", "chatBadge ${e.message}")
        }
    }

    /**
     * This callback signs the user out: it clears the whole task and opens the login screen with
     * logout and revoke extras and the message to show.
     */
    override fun showMessage(message: String) {
        if (context != null) {
            val intent = Intent(this@HomeFragment2.getHostActivity(),
                SocialLoginActivity::class.java)
            intent.putExtra("logout", true)
            intent.putExtra("revoke", true)
            intent.putExtra("message", message)
            // finishAffinity runs before startActivity, but the activity reference stays valid, so
            // the login screen still starts.
            requireActivity().finishAffinity()
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Shows a warning alert and adjusts the message and colour for known cases; some messages also
     * trigger a reload or a return to login.
     */
    override fun showError(message: String) {
        var message1 = message
        var color = R.color.colorAccent
        // A connection error is replaced by the localized no-internet text and shown in black, not
        // in the accent colour.
        if (message1.contains("Please Check Your Connection")) {
            message1 = getString(R.string.message_no_internet)
            color = R.color.colorBlack
        }
        // One exact message value means the session must be checked: with a cached profile the
        // profile is reloaded, and without one the user is sent to the login screen.
        if (message1 == "Norlanex") {
            if (MainActivity.getDriverProfile() != null) {
                requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
                presenter.loadProfile()
            } else {
                // The login screen starts without extras, and the host activity finishes so back
                // does not return here.
                val intent = Intent(this@HomeFragment2.activity,
                    SocialLoginActivity::class.java)
                getHostActivity().startActivity(intent)
                getHostActivity().finish()
            }
        }
        // The alert is shown in every case, including the redirect to login.
        UiUtils.showFragmentAlertWithMessage(this@HomeFragment2, R.string.message_warning, message1, color)
        try {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Resolves the string resource and reuses showError, so resource errors get the same special
     * cases.
     */
    override fun showErrorRes(messageResId: Int) {
        showError(getString(messageResId))
    }

    /**
     * The error dialog and error view callbacks both map to showRetry, which only stops and hides
     * the widget shimmer.
     */
    override fun showErrorDialog() = showRetry()

    override fun showErrorView() = showRetry()

    override fun showRetry() {
        try {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_widget).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_widget).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the prayer widget from the first item of response data and the news strip from the
     * second. Each part has its own try block, so a bad prayer entry does not stop the news from
     * showing.
     */
    override fun showWidgets(response: BaseMdlAuthV2<List<WidgetParentMdl>>) {
        try {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_widget).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_widget).visibility = View.GONE
            val dateUtils = DateFormatterHolder.instance
            // Only the first content entry of the first item is used: its date gives the day name
            // and day-month, its time gives hour:minute, and its name gives the label.
            requireView().findViewById<TextView>(R.id.tv_sholat_day).text = dateUtils.getDayOfWeekName(response.data!![0].content[0].date!!)
            requireView().findViewById<TextView>(R.id.tv_sholat_date).text = dateUtils.formatDayMonth(response.data!![0].content[0].date!!)
            requireView().findViewById<TextView>(R.id.tv_sholat_hour).text = dateUtils.formatHourMinute(response.data!![0].content[0].time!!)
            requireView().findViewById<TextView>(R.id.tv_sholat_name).text = response.data!![0].content[0].name!!

            // The countdown length is the prayer time in millis minus the current millis; a time
            // already past gives zero or less, and CountDownTimer then finishes at once and calls
            // onFinish.
            val millis = dateUtils.parseDateMillis(response.data!![0].content[0].time!!,false) - dateUtils.getCurrentDateMillis(false)

            // Cancelling first keeps only one timer running when widgets reload.
            prayerTimer?.cancel()
            // Ticks once per second; when it finishes, the profile is reloaded.
            prayerTimer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Formats hours, minutes left within the hour and seconds left within the
                    // minute; 3,723,000 ms gives 1 h, 62 - 60 = 2 min and 3,723 - 3,720 = 3 s,
                    // shown as "01:02:03".
                    val text = String.format(
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )
                    // A tick after the view is gone makes requireView throw, and the exception is
                    // swallowed.
                    try{
                        requireView().findViewById<TextView>(R.id.tv_sholat_countdown).text = text
                    }catch (ex:Exception){}
                }

                override fun onFinish() {
                    loadHomeData()
                }
            }.start()

            // The icon is picked by exact match against five prayer names; any other name leaves
            // the previous icon in place.
            val widgetType = response.data!![0].content[0].name!!
            if (widgetType == "Subuh") {
                ImageLoader.instance.loadResource(getHostActivity(),R.drawable.ic_shubuh , requireView().findViewById<ImageView>(
                    R.id.iv_sholat_icon))
            } else if (widgetType == "Dzuhur") {
                ImageLoader.instance.loadResource(getHostActivity(),R.drawable.ic_dzuhur, requireView().findViewById<ImageView>(
                    R.id.iv_sholat_icon))
            } else if (widgetType == "Ashar") {
                ImageLoader.instance.loadResource(getHostActivity(),R.drawable.ic_ashar, requireView().findViewById<ImageView>(
                    R.id.iv_sholat_icon))
            } else if (widgetType == "Maghrib") {
                ImageLoader.instance.loadResource(getHostActivity(),R.drawable.ic_maghrib, requireView().findViewById<ImageView>(
                    R.id.iv_sholat_icon))
            } else if (widgetType == "Isya") {
                ImageLoader.instance.loadResource(getHostActivity(),R.drawable.ic_isya, requireView().findViewById<ImageView>(
                    R.id.iv_sholat_icon))
            }
            // The widget row becomes visible only after every step above has succeeded.
            requireView().findViewById<LinearLayout>(R.id.layoutWidget).visibility = View.VISIBLE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // The second response item feeds a horizontal news list; a missing second item throws
            // and leaves the list unset.
            newsAdapter = DailyNewsAdapter(response.data!![1].content, getHostActivity())
            val layoutManager = LinearLayoutManager(this@HomeFragment2.getHostActivity(), LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(R.id.rv_news).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter

            // The category label opens the full news feed screen.
            requireView().findViewById<TextView>(R.id.tv_news_category).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@HomeFragment2.activity, NewsFeedActivity::class.java)
                    getHostActivity().startActivity(intent)
                }});

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the mart header and property box when the "mart_enabled" remote flag is on and the
     * box value is non-empty; otherwise the call does nothing.
     */
    override fun showMartBox(data: MartAuthMdl, propertyBox: String?) {
        if (RemoteConfigManager.instance.getBoolean("mart_enabled")){
            try{
                if (!TextUtils.isEmpty(propertyBox)){
                    // Converts MartAuthMdl to Mart.ModelHeader by a Gson round trip, so fields are
                    // matched by their JSON names.
                    var json = Gson().toJson(data)
                    AppPrefs.saveMartHeader(Gson().fromJson(json, Mart.ModelHeader::class.java))
                    AppPrefs.savePropertyBox(propertyBox)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Inflates the home layout without attaching it; all view setup happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_v4, container, false)

        return view
    }

    /**
     * Sets the initial loading state, starts permissions, autostart, remote config and profile
     * loading, and wires swipe refresh, the payment grid, the bottom sheet and the
     * scroll-to-refresh rule.
     */
    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside first open, a pending reload flag from MainActivity shows the loading screen and
        // is cleared; without it the content is shown right away. On first open the flag is only
        // cleared.
        val isFirstOpen = AppPrefs.isFirstOpen()!!
        if (!isFirstOpen){
            if (MainActivity.isReloadNeeded()) {
                MainActivity.setReloadNeeded(false)
                view.findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.GONE}
            else{
                view.findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
                view.findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.VISIBLE
            }
        }else{
            // Clearing the flag here means a reload request is used up on first open as well.
            if (MainActivity.isReloadNeeded()) {
                MainActivity.setReloadNeeded(false)
            }
        }

        try {
            val startUpTimestamp = Date().time
            loadProgressAnimation()
            // Permission and autostart prompts come before the data calls; the autostart dialog
            // appears only while the stored flag is off.
            requestPermissions()
            if (!AppPrefs.isAutoStart()) {
                showAutostartDialog()
            }
            // Shows loading and hides the approved block until profile rendering replaces them;
            // with a cached profile, showDriverProfile in the next steps hides loading again right
            // away.
            view.findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.layoutApproved).visibility = View.GONE

            fetchRemoteConfig()

            // A cached profile renders immediately as a non-first-install load; otherwise a
            // spinner shows while the presenter fetches it.
            if (MainActivity.getDriverProfile() != null) {
                showDriverProfile(MainActivity.getDriverProfile()!!, false)
            } else {
                showProgress()
                loadHomeData()
            }
            view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(context!!.color(R.color.colorAccent), context!!.color(R.color.colorPrimary))
            view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setSize(SwipeRefreshLayout.DEFAULT)
            // A swipe reloads both the profile and the remote config.
            view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object:SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {this@HomeFragment2.loadHomeData();fetchRemoteConfig()}
            })

            // Eight fixed shortcut entries, seven with literal labels and the last from a string
            // resource, each paired with its icon.
            ppobItems.clear()
            ppobItems.add(
                PpobMdl(
                    "Pulsa",
                    R.drawable.ic_pulsa
                )
            )
            ppobItems.add(
                PpobMdl(
                    "PLN",
                    R.drawable.ic_pln
                )
            )
            ppobItems.add(
                PpobMdl(
                    "Paket Data",
                    R.drawable.ic_inet_package
                )
            )
            ppobItems.add(
                PpobMdl(
                    "Pascabayar",
                    R.drawable.ic_pascabayar
                )
            )
            ppobItems.add(
                PpobMdl(
                    "BPJS",
                    R.drawable.ic_bpjs
                )
            )
            ppobItems.add(
                PpobMdl(
                    "PDAM",
                    R.drawable.ic_pdam
                )
            )
            ppobItems.add(
                PpobMdl(
                    "Tv Kabel",
                    R.drawable.ic_cable
                )
            )
            ppobItems.add(
                PpobMdl(
                    getString(R.string.more),
                    R.drawable.ic_more
                )
            )

            ppobAdapter = PpobAdapter(
                ppobItems, getHostActivity())

            view.findViewById<RecyclerView>(R.id.rv_ppob).adapter = ppobAdapter

            // The bottom sheet peeks 250 px and starts collapsed.
            val sheetBehavior = BottomSheetBehavior.from(view.findViewById<RelativeLayout>(R.id.bottom_sheet))

            sheetBehavior.peekHeight = 250

            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // view_touch acts as a dimming overlay: it shows while sliding with alpha equal to the
            // slide offset (0 collapsed, 1 expanded) and hides once the sheet is collapsed.
            sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        view.findViewById<FrameLayout>(R.id.view_touch).visibility = View.GONE
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    view.findViewById<FrameLayout>(R.id.view_touch).visibility = View.VISIBLE
                    view.findViewById<FrameLayout>(R.id.view_touch).alpha = slideOffset
                }

            })

            // Tapping the overlay collapses the sheet through CollapseSheetListener.
            view.findViewById<FrameLayout>(R.id.view_touch).setOnClickListener(CollapseSheetListener( sheetBehavior))

            // Tapping the sheet toggles between expanded and collapsed and shows or hides the
            // overlay to match.
            view.findViewById<RelativeLayout>(R.id.bottom_sheet).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED){
                        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        view.findViewById<FrameLayout>(R.id.view_touch).visibility = View.GONE
                    } else {
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        view.findViewById<FrameLayout>(R.id.view_touch).visibility = View.VISIBLE
                    }
                }
            })

            // Gets the clipboard once here; the copy buttons in showIdleHome depend on this field.
            clipboardManager = getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

            view.findViewById<NestedScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                // Pull-to-refresh is enabled only when the scroll view is at its very top (scrollY
                // 0), so scrolling back up mid-page does not start a refresh.
                override fun onScrollChanged() {
                    try {
                        val top = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = top == 0
                    }catch (ex:Exception){}
                }});
        }catch (e: Exception){
            // Any setup failure is posted to the server as a log only when auth is stored, then
            // the loading screen is kept and a generic warning is shown.
            e.printStackTrace()
            if (AppPrefs.getAuth() != null) presenter.postLog(
                AppPrefs.getAuth()?.accessToken.toString(),
                "HOME_TAG",
                e.message.toString()
            )
            requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.layoutContent).visibility = View.GONE
            UiUtils.showFragmentAlert(
                    this@HomeFragment2,
                    getString(R.string.message_warning),
                    getString(R.string.message_wrong),
                    R.color.colorAccent
                )
        }
    }

    /**
     * Handles permission results for this fragment's request code, walking from the last
     * permission to the first and reacting to each denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // The pre-decrement loop visits indices size-1 down to 0 and stops before -1.
            var i = permissions.size
            while (--i >= 0) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A denied phone-state permission starts the whole request again; any other
                    // denial shows the settings alert once and turns the flag off.
                    if (permissions[i] == Manifest.permission.READ_PHONE_STATE)
                        requestPermissions()
                    else if (permissionRequestAllowed) {
                        UiUtils.showFragmentAlertByResIds(
                            this,
                            R.string.message_warning,
                            R.string.label_setting_permission,
                            R.color.colorAccent
                        )
                        permissionRequestAllowed = false
                    }
                }
            }
        }
    }

    /**
     * Starts the widget shimmer while the screen is visible; an exception from the preference read
     * or the view lookup is caught before the shimmer starts.
     */
    override fun onResume() {
        super.onResume()
        try{
            AppPrefs.isBackground()!!

            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_widget).startShimmer()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }

    /**
     * Stops the shimmer when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        try{
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_widget).stopShimmer()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }

    /**
     * Stops the countdown so its callbacks do not touch a destroyed view, then disposes the
     * presenter's work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        prayerTimer?.cancel()
        prayerTimer = null
        presenter.dispose()
    }

    /**
     * Called with the fetched config: when "widget_enabled" is on it sends the location to load
     * widgets, and otherwise it hides the widget row and shimmer. The flag is read through
     * RemoteConfigManager, not from the parameter.
     */
    fun applyWidgetConfig(remoteConfig: FirebaseRemoteConfig) {
        if (RemoteConfigManager.instance.getBoolean("widget_enabled"))
        {
            sendLocation()
        } else {
            // Safe calls make this work after the view is gone.
            view?.findViewById<LinearLayout>(R.id.layoutWidget)?.visibility = View.GONE
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_widget)?.visibility = View.GONE
        }
    }

    /**
     * Hides the widget row and stops and hides the shimmer; safe calls allow this when there is no
     * view.
     */
    fun hideWidget(){
        try{
            view?.findViewById<LinearLayout>(R.id.layoutWidget)?.visibility = View.GONE
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_widget)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_widget)?.visibility = View.GONE
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Permission set for Android 10 and later, including background location.
         */
        private val basePermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET
        )
        /**
         * The same set without background location, used below Android 10.
         */
        private val legacyPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET
        )

        /**
         * Creates the fragment with an empty arguments bundle; nothing reads arguments here.
         */
        fun newInstance(): HomeFragment2 {
            val fragment = HomeFragment2()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
