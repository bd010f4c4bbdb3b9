/*
 * Runs the driver app's main screen: five bottom-navigation tabs share one fragment container, and
 * onCreate does the startup work. onCreate copies the stored driver profile into the companion's
 * process-wide state, asks for location permission, schedules background workers, builds the tabs
 * and badges, opens the tab named by the launching intent, and calls the injected presenter. The
 * presenter answers through MainView: setVoiceUrl downloads a voice-over file, and setAccessToken
 * registers the device for calls through Twilio Voice with the Firebase token. A preference
 * listener, registered in onCreate and removed in onDestroy, keeps the notification and report
 * badges current. navigateTo only works after some MainActivity has run onCreate.
 */
package com.norlanex.core.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.norlanex.R
import com.norlanex.ResourceIds
import com.norlanex.base.BaseActivity
import com.norlanex.core.evaluation.EvaluationFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.mart_history.list.HistoryFragment
import com.norlanex.core.notification.NotificationFragment
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.DriverProfileHolder
import com.norlanex.account.AccountFragment
import com.norlanex.core.home.support.HomeFragment2
import com.norlanex.format.FragmentNavigator
import com.norlanex.model.assets.AssetEvaluation
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.services.GpsSchedulerWorker
import com.norlanex.utils.BatteryOptimizer
import com.norlanex.utils.ImageManager
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.UiUtils
import com.norlanex.utils.WhatsAppHelper
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.norlanex.utils.clearCache
import com.norlanex.utils.ViewExtensionsKt.setBadgeCount
import com.norlanex.utils.ViewExtensionsKt.setBadgeLabel
import com.norlanex.utils.ViewExtensionsKt.setupBadge
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import com.twilio.voice.Voice
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import q.rorbin.badgeview.QBadgeView

/**
 * Implements MainView so the presenter can call back into the screen, and
 * GoogleApiClient.ConnectionCallbacks so a connection triggers the GPS check.
 */
class MainActivity : BaseActivity(), MainView, GoogleApiClient.ConnectionCallbacks {

  companion object {
    /**
     * onRequestPermissionsResult acts only on results carrying this code; the request built in
     * requestLocationPermissions reports through its own listener instead.
     */
    private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    /**
     * This class never changes it; other screens read and write it through isReloadNeeded and
     * setReloadNeeded.
     */
    var flagEnabled = true
    private var referralCode: String? = null
    /**
     * Assigned in onCreate. navigateTo throws if called before any MainActivity has run onCreate.
     */
    private lateinit var bottomNavigationView: BottomNavigationViewEx
    /**
     * This class writes it only in getSelectedItemFromIntent, from the "bundleArgs" extra of an
     * "open_report" launch; other screens read it as hasEvaluationToday.
     */
    var showToastPrompt: Boolean = false
    private var cachedValue: String? = null
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getDriverProfile()
     * function below; the value stays null until onCreate finds a stored profile.
     */
    @get:JvmName("driverProfileValue")
    var driverProfile: DriverProfileMdl? = null
    var extraFlag: Boolean = false

    /**
     * These lists live for the whole process and are never filled here. Each alias below returns
     * the same list instance, so a change made through one name shows through every other.
     */
    var evalSchedules: MutableList<EvaluationMdl> = ArrayList()
    var evalHistories: MutableList<EvaluationMdl> = ArrayList()
    var assetEvalSchedules: MutableList<AssetEvaluation> = ArrayList()
    var assetEvalHistories: MutableList<AssetEvaluation> = ArrayList()

    // The names other screens read the state above by.
    fun getDriverProfile() = driverProfile
    fun driverProfile() = driverProfile
    fun driverResponse() = driverProfile
    fun getEvalNext() = driverProfile
    val driverProfileMdl get() = driverProfile
    fun setCurrent(profile: DriverProfileMdl?) { driverProfile = profile }
    fun getCachedValue() = cachedValue
    val evaluations get() = evalSchedules
    fun evaluationList() = evalSchedules
    fun sheetSchedule() = evalSchedules
    fun getEvaluationScheduleList() = evalSchedules
    fun evaluationReportList() = evalHistories
    fun evalScheduleHistory() = evalHistories
    fun pendingAssetEvaluationList() = assetEvalSchedules
    fun assetEvaluationList() = assetEvalHistories
    val scheduleList get() = assetEvalSchedules
    val scheduleHistories get() = assetEvalHistories
    fun getEvents() = evalSchedules
    fun getLogs() = evalHistories
    fun getMarkers() = assetEvalSchedules
    fun getPlaces() = assetEvalHistories
    // The report tab's photo lists are the asset evaluations: pending ones to remove, and submitted ones.
    fun removalPhotos() = assetEvalSchedules
    fun removalPhotoCache() = assetEvalSchedules
    fun submittedPhotos() = assetEvalHistories
    fun submittedPhotoCache() = assetEvalHistories
    fun hasEvaluationToday() = showToastPrompt
    fun isReloadNeeded() = flagEnabled
    fun setReloadNeeded(needed: Boolean) { flagEnabled = needed }
    fun setActive(active: Boolean) { extraFlag = active }
    @JvmStatic fun onLocationPermissionGranted(activity: MainActivity) = activity.checkLocationProvider()
    @JvmStatic fun onLocationPermissionDenied(activity: MainActivity) = activity.showLocationPermissionRationale()

    /**
     * Always puts the extra "open_account", which getSelectedItemFromIntent turns into tab index
     * 4.
     */
    fun start(mContext: Context, itemId: Int) {
      val intent = Intent(mContext, MainActivity::class.java)
      intent.putExtra("extra", "open_account")
      mContext.startActivity(intent)
    }

    /**
     * Selecting an item fires the listener set in setupBottomNavigation, so navigateToItem runs on
     * the activity that last ran onCreate.
     */
    fun navigateTo(itemId: Int) {
      bottomNavigationView.selectedItemId = itemId
    }

    fun updateViewSelected(itemId: Int) = navigateTo(itemId)

    fun start(mContext: Context) {
      mContext.startActivity(Intent(mContext, MainActivity::class.java))
    }
  }

  /**
   * Koin resolves the presenter lazily on first use and passes this activity in as its parameter.
   */
  private val presenter: MainPresenter by inject { parametersOf(this) }
  private val mainContainerId = R.id.main_container
  private lateinit var context: Context
  private var voiceAccessToken: String? = null

  /**
   * Set by the first back press and cleared 2000 ms later; a second press inside that window
   * exits.
   */
  private var backPressedOnce = false

  private var snackbar: Snackbar? = null
  private var selectedItem: Int = 0
  private lateinit var menuHome: MenuItem
  private lateinit var menuMart: MenuItem
  private lateinit var menuReporting: MenuItem
  private lateinit var menuNotif: MenuItem
  private lateinit var menuAccount: MenuItem
  lateinit var notifBadge: QBadgeView
  lateinit var reportBadge: QBadgeView
  lateinit var currentFragment: Fragment
  /**
   * Created on first use by findViewCachedOrNull.
   */
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Built once per activity and handed to every Voice.register call.
   */
  private var registrationListener = createRegistrationListener()

  /**
   * Reacts only to these two keys. It touches notifBadge and reportBadge, so createBadges must
   * have run before any change arrives.
   */
  private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
    if (key == "PREF_NOTIFICATION") {
      updateNotifBadge()
    }
    if (key == "REPORT_REJECTED_FLAG") {
      updateReportBadge()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context = this
    setContentView(R.layout.new_main)
    checkAppUpdate()
    // clearCache is launched on lifecycleScope and not awaited, so onCreate carries on at once.
    lifecycleScope.launch {
      clearCache(this@MainActivity)
    }
    AppPrefs.setActiveCall(false)
    // The companion keeps this reference, so after a new MainActivity runs onCreate, navigateTo
    // drives that activity's bar.
    bottomNavigationView = findViewById(R.id.main_navigation)

    setSupportActionBar(toolbar)
    supportActionBar?.elevation = 0f
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
    supportActionBar?.title = ""

    (findViewCachedOrNull(ResourceIds.toolbar_debug) as TextView?)?.let { it.isVisible = false }

    // The stored profile goes to both the companion field and DriverProfileHolder; with nothing
    // stored, both keep whatever they held before.
    AppPrefs.getDriverProfile()?.let {
      driverProfile = it
      DriverProfileHolder.setDriverProfile(it)
    }

    // The listener attached in requestLocationPermissions receives the outcome.
    requestLocationPermissions()

    // Schedule evaluation notification worker
    EvalNotifSchedulerWorker.schedule(this)

    // Schedule GPS sending worker
    GpsSchedulerWorker.enqueue(applicationContext, false)

    bottomNavigationView.run {
      enableAnimation(false)
      enableShiftingMode(false)
      enableItemShiftingMode(false)
    }

    // Must run before navigateToItem, because showFragment writes the lateinit menu fields that
    // are set here.
    setupBottomNavigation(savedInstanceState)
    AppPrefs.registerPrefListener(preferenceListener)
    FirebaseMessaging.getInstance().subscribeToTopic("drivers")

    // A tab is opened here only on a fresh start. For example, an intent with extra "open_notif"
    // maps to index 3, so item 3 is shown and highlighted.
    if (savedInstanceState == null) {
      navigateToItem(bottomNavigationView.menu.getItem(getSelectedItemFromIntent(savedInstanceState)))
      bottomNavigationView.setCurrentItem(getSelectedItemFromIntent(savedInstanceState))
      timber.log.Timber.d("selectedItem ${getSelectedItemFromIntent(savedInstanceState)}")
    }
    // Generate the referral QR code if it is missing
    fetchQrIfMissing()
    presenter.loadVoiceUrl()
  }

  /**
   * Relies on the fixed menu order: home, mart, report, notification, account. createBadges reuses
   * indices 2 and 3. If any step throws, for example when the font asset is missing, the exception
   * is only printed, and the later steps (listener, badges) never run.
   */
  private fun setupBottomNavigation(savedInstanceState: Bundle?) {
    try {
      menuHome = bottomNavigationView.menu.getItem(0)
      menuMart = bottomNavigationView.menu.getItem(1)
      menuReporting = bottomNavigationView.menu.getItem(2)
      menuNotif = bottomNavigationView.menu.getItem(3)
      menuAccount = bottomNavigationView.menu.getItem(4)

      val mTypeface = Typeface.createFromAsset(assets, "fonts/gotham_medium.ttf")
      bottomNavigationView.setTypeface(mTypeface)
      // Returning true lets the tapped item become the selected one.
      bottomNavigationView.setOnNavigationItemSelectedListener { item ->
        navigateToItem(item)
        true
      }

      // if language changed
      val menuItem: MenuItem
      // On recreation, the stored "selected_item" id is read back into selectedItem.
      if (savedInstanceState != null) {
        selectedItem = savedInstanceState.getInt("selected_item", 0)
        try {
          menuItem = bottomNavigationView.menu.findItem(selectedItem)
        } catch (e: Exception) {
          timber.log.Timber.d("language changed " + e.message)
        }
      } else {
        menuItem = bottomNavigationView.menu.getItem(0)
      }

      createBadges()

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_home_v2, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Runs each time the menu is prepared, so the chat item follows the current remote-config flag.
   * Returning true keeps the menu displayed.
   */
  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // Toggle WhatsApp visibility based on remote config
    menu?.let {
      for (i in 0 until it.size()) {
        val item = it.getItem(i)
        if (item.itemId == R.id.action_wa) {
          item.isVisible = RemoteConfigManager.instance.getBoolean("menu_chat_whatsapp_enabled")
        }
      }
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_qr -> {
        showReferralQr()
      }
      R.id.action_wa -> {
        openWhatsApp()
      }
    }
    // Handled items still fall through to the superclass, and its result is returned.
    return super.onOptionsItemSelected(item)
  }

  /**
   * Does nothing without a profile and shows a toast when the referral code is blank. If the QR
   * bitmap is not cached yet, the first tap only starts generating it, and a later tap shows the
   * dialog.
   */
  private fun showReferralQr() {
    val profile = driverProfile ?: return
    val code = profile.referralCode.toString().trim()
    if (code.isEmpty()) {
      UiUtils.showToastByResId(this, R.string.no_refferal)
      return
    }
    // Generate the QR code if it is not cached yet, otherwise show it
    val cachedBitmap = ImageManager.qrCodeBitmap
    if (cachedBitmap == null) {
      lifecycleScope.launch { ImageManager.generateQrCode(code) }
      return
    }

    val dialog = AlertDialog.Builder(this)
    val dialogView = layoutInflater.inflate(R.layout.new_home_referral, null)
    dialog.setView(dialogView)
    val dialogAlert = dialog.create()
    val imgQr = dialogView.findViewById<ImageView>(R.id.home_img_qr)
    val tvReferral: TextView = dialogView.findViewById(R.id.tv_referral)
    imgQr.setImageBitmap(cachedBitmap)
    tvReferral.text = code
    dialogAlert.show()
  }

  /**
   * Asks for fine and coarse location together.
   */
  private fun requestLocationPermissions() {
    val request = permissionsBuilder(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .build()
    request.addListener(LocationPermissionListener(request, this))
    request.send()
  }

  /**
   * With the GPS provider off, shows the blocking settings dialog. With it on, clears any
   * rationale snackbar and asks BatteryOptimizer for an exemption.
   */
  private fun checkLocationProvider() {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    if (!gpsEnabled) {
      showGpsDisabledDialog()
    } else {
      dismissSnackbar()
      BatteryOptimizer.requestExemption(this)
    }
  }

  /**
   * Not cancelable, so the only way out is the button that opens the system location settings.
   */
  private fun showGpsDisabledDialog() {
    val builder = AlertDialog.Builder(this)

    builder.setTitle(getString(R.string.label_gps))

    builder.setMessage(R.string.gps_required)

    builder.setPositiveButton(getString(R.string.label_enable)) { _, _ ->
      startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    builder.setCancelable(false)

    builder.show()
  }

  /**
   * The snackbar stays until dismissSnackbar runs. Its action opens this app's system details page
   * through a "package:" URI, where the permission can be granted.
   */
  private fun showLocationPermissionRationale() {
    snackbar = Snackbar.make(findViewById(android.R.id.content),
        getString(R.string.location_permission_required), Snackbar.LENGTH_INDEFINITE).apply {
      setAction(R.string.enable) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
          data = Uri.parse("package:$packageName")
        }
        startActivity(intent)
      }
      setActionTextColor(Color.WHITE)
      view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
      show()
    }
  }

  /**
   * Drops the reference too, so a later call does nothing.
   */
  private fun dismissSnackbar() {
    snackbar?.apply {
      dismiss()
      snackbar = null
    }
  }

  /**
   * Ignores null items and ids at or below -1. Each tab gets a fresh fragment instance. Only the
   * tapped tab is disabled; for home the flags are (false, true, true, true, true), so tapping the
   * open tab again does nothing. An unknown id only records selectedItem.
   */
  private fun navigateToItem(item: MenuItem?) {
    if (item == null || item.itemId <= -1) {
      return
    }
    try {
      when (item.itemId) {
        R.id.action_home -> {
          showFragment(HomeFragment2.newInstance(), item, false, true, true,
              true, true)
        }
        R.id.action_mart -> {
          showFragment(HistoryFragment.newInstance(), item, true, false, true,
              true, true)
        }
        R.id.action_report -> {
          showFragment(EvaluationFragment.newInstance(), item, true, true, false, true, true)
        }
        R.id.action_notif -> {
          showFragment(NotificationFragment.newInstance(), item, true, true, true, false, true)
        }
        R.id.action_profile -> {
          showFragment(AccountFragment.newInstance(), item, true, true, true, true, false)
        }
        else -> {
          selectedItem = item.itemId
        }
      }

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The five flags follow the menu order and set which items stay tappable. The fragment then goes
   * into mainContainerId through FragmentNavigator.
   */
  private fun showFragment(fragment: Fragment, item: MenuItem, home: Boolean, mart: Boolean,
                           reporting: Boolean, notif: Boolean, account: Boolean) {
    currentFragment = fragment
    menuHome.isEnabled = home
    menuMart.isEnabled = mart
    menuReporting.isEnabled = reporting
    menuNotif.isEnabled = notif
    menuAccount.isEnabled = account
    FragmentNavigator.instance.addFragment(this, fragment, mainContainerId)
    selectedItem = item.itemId
  }

  /**
   * Reads the profile from DriverProfileHolder rather than the companion field.
   */
  private fun openWhatsApp() {
    val profile = DriverProfileHolder.getDriverProfile()
    val text = WhatsAppHelper.buildDriverInfoText(profile)
    WhatsAppHelper.sendToWhatsApp(this, text)
  }

  /**
   * Counts notifications not marked read: five stored with two read gives a badge of 3.
   */
  private fun updateNotifBadge() {
    val unreadNotifCount = AppPrefs.getNotifications().filter { !it.read }.count()
    setBadgeCount(notifBadge, unreadNotifCount)
  }

  /**
   * Shows "!" when any stored schedule is rejected or the REPORT_REJECTED_FLAG preference is true,
   * and an empty label otherwise. A missing schedule counts as no rejections.
   */
  private fun updateReportBadge() {
    val rejected: List<EvaluationMdl?> = AppPrefs.getEvalSchedule()?.schedules?.filter { it.rejected }
        ?: emptyList()
    val label = if (rejected.isEmpty() && !AppPrefs.getBoolean("REPORT_REJECTED_FLAG")) "" else "!"
    setBadgeLabel(reportBadge, label)
  }

  /**
   * Indices 3 and 2 match menuNotif and menuReporting. Both badges start empty until onResume or
   * the preference listener updates them.
   */
  private fun createBadges() {
    notifBadge = QBadgeView(this).apply {
      val notifMenuView: BottomNavigationItemView = bottomNavigationView.getBottomNavigationItemView(3)
      setupBadge(this, notifMenuView)
      setBadgeNumber(0)
    }
    reportBadge = QBadgeView(this).apply {
      val reportMenuView: BottomNavigationItemView = bottomNavigationView.getBottomNavigationItemView(2)
      setupBadge(this, reportMenuView)
      setBadgeText("")
    }
  }

  /**
   * Neither back nor an outside touch closes it, so the user has to choose update or skip.
   */
  private fun showUpdateDialog() {
    val alertDialogBuilder = AlertDialog.Builder(this)

    alertDialogBuilder.setTitle(getString(R.string.update_alert_title))

    alertDialogBuilder.setMessage(getString(R.string.update_alert_message))

    alertDialogBuilder.setPositiveButton(getString(R.string.label_update),
        UpdateClickListener(this))
    alertDialogBuilder.setNegativeButton(getString(R.string.label_skip),
        DismissClickListener.INSTANCE)

    alertDialogBuilder.setCancelable(false)

    val dialog = alertDialogBuilder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  // Index of the bottom navigation item to open first
  private fun getSelectedItemFromIntent(savedInstanceState: Bundle?): Int {
    return if (savedInstanceState == null) {
      // A missing extra or an unknown value falls to 0, the home tab. onCreate calls this three
      // times, and each call re-reads the same intent.
      when (intent.extras?.getString("extra") ?: "") {
        "open_report" -> {
          showToastPrompt = intent.extras?.getBoolean("bundleArgs", false) ?: false
          2
        }
        "open_checkIn" -> {
          0
        }
        "open_account" -> {
          4
        }
        "open_notif" -> {
          3
        }
        else -> {
          0
        }
      }
    } else 0
  }

  /**
   * The update check runs on lifecycleScope. The dialog appears only when an update is available
   * and a flexible update is allowed; any failure is only logged.
   */
  private fun checkAppUpdate() {
    // Creates instance of the manager.
    val appUpdateManager = AppUpdateManagerFactory.create(this)

    lifecycleScope.launch {
      try {
        val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()

        // Checks that the platform will allow the specified type of update.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
          showUpdateDialog()
        }
      } catch (e: Exception) {
        timber.log.Timber.w(e.message ?: "Problem showing detecting app update")
      }
    }
  }

  /**
   * Only resets the stored call-registration status to false.
   */
  override fun showMessage(message: String) {
    AppPrefs.setRegisteredStatus(false)
  }

  /**
   * The token must be stored before registerVoiceDevice runs, since that method dereferences it
   * with !!.
   */
  override fun setAccessToken(data: String) {
    voiceAccessToken = data
    registerVoiceDevice()
  }

  /**
   * Without a Firebase token nothing is registered, and the stored status stays as it was.
   */
  private fun registerVoiceDevice() {
    val firebaseInstanceId = FirebaseInstanceId.getInstance()
    val firebaseToken = firebaseInstanceId.token
    if (firebaseToken != null) {
      Voice.register(
          voiceAccessToken!!,
          Voice.RegistrationChannel.FCM,
          firebaseToken,
          registrationListener
      )
    }
  }

  /**
   * Both callbacks record the result in AppPrefs, which showMessage also resets.
   */
  private fun createRegistrationListener(): RegistrationListener {
    return object : RegistrationListener {
      override fun onRegistered(
          accessToken: String,
          fcmToken: String) {
        timber.log.Timber.d("Successfully registered FCM $fcmToken")
        AppPrefs.setRegisteredStatus(true)
      }

      override fun onError(
          error: RegistrationException,
          accessToken: String,
          fcmToken: String) {
        val message = String.format("Registration Error: %d, %s", error.errorCode, error.message)
        timber.log.Timber.e(message)
        AppPrefs.setRegisteredStatus(false)
      }
    }
  }

  /**
   * Works in the app-specific external Downloads folder. The file is fetched when it is missing or
   * when the saved URL differs from data. The new URL is saved before the download starts, so a
   * failed download with an unchanged URL is retried only while the file is still absent.
   */
  override fun setVoiceUrl(data: String) {
    val filesDir = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "norlanex")
    if (filesDir.exists() || filesDir.mkdirs()) {
      val prevUrl = AppPrefs.getUrlCall()
      val voice = File(filesDir, "voiceover.dat")
      if (!voice.exists() || (prevUrl ?: "") != data) {
        AppPrefs.setUrlCall(url = data)
        downloadVoiceOver(data)
      }
    }
  }

  /**
   * The download runs on the IO dispatcher and is cancelled with the activity's lifecycle.
   */
  private fun downloadVoiceOver(url: String) {
    lifecycleScope.launch {
      withContext(Dispatchers.IO) {
        VoiceOverDownloadCoroutine(this@MainActivity, url)()
      }
    }
  }

  /**
   * Any activity result, whatever its request code, resets the upload-success flag.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    try {
      AppPrefs.setUploadSuccess(false)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                          grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
      for (i in permissions.indices) {
        if (permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION) {
          // 0 is PackageManager.PERMISSION_GRANTED, so any other value counts as a denial of fine
          // location.
          if (grantResults[i] != 0) {
            showLocationPermissionRationale()
          } else {
            checkLocationProvider()
          }
        }
      }
    }
  }

  override fun onBackPressed() {
    if (backPressedOnce) {
      super.onBackPressed()
      return
    }
    this.backPressedOnce = true
    Toast.makeText(this, getString(R.string.click_back), Toast.LENGTH_SHORT).show()
    // The Handler is bound to the main looper, because onBackPressed runs on the UI thread.
    Handler().postDelayed({ backPressedOnce = false }, 2000)
  }

  override fun onStart() {
    super.onStart()
    // The edited flag is true while the screen is started or resumed, and false after pause, stop
    // or destroy.
    AppPrefs.setActivityEdited(true)
  }

  override fun onPause() {
    super.onPause()
    AppPrefs.setActivityEdited(false)
  }

  override fun onStop() {
    super.onStop()
    AppPrefs.setActivityEdited(false)
  }

  override fun onResume() {
    super.onResume()
    AppPrefs.setActivityEdited(true)
    // Refreshes both badges each time the screen comes back, using the current preference values.
    updateNotifBadge()
    updateReportBadge()
  }

  override fun onDestroy() {
    super.onDestroy()
    try {
      AppPrefs.setActivityEdited(false)
      // Saves null under the socket-id key to clear it, and unregisters the badge listener. Errors
      // are only printed.
      AppPrefs.saveEncrypted(null, AppPrefs.getSocketIdKey())
      AppPrefs.unregisterPrefListener(preferenceListener)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onConnected(bundle: Bundle?) {
    checkLocationProvider()
  }

  /**
   * finishAffinity closes this task's activities, then the login screen opens with logout and
   * revoke flags. A null message is sent as an empty string.
   */
  override fun showError6(message: String?) {
    val intent = Intent(context, SocialLoginActivity::class.java)
    intent.putExtra("logout", true)
    intent.putExtra("revoke", true)
    intent.putExtra("message", message ?: "")
    finishAffinity()
    startActivity(intent)
  }

  override fun onConnectionSuspended(code: Int) {
  }

  /**
   * Stores the profile's referral code, or an empty string without a profile, and asks the
   * presenter for an access token only if none is saved.
   */
  fun loadReferralCode() {
    referralCode = driverProfile?.referralCode ?: ""
    if (!AppPrefs.isAccessTokenSaved()) presenter.requestAccessToken(referralCode ?: "")
  }

  fun openPanel() = loadReferralCode()

  fun initializeMain() = loadReferralCode()

  fun resetActivityState() = AppPrefs.setActivityEdited(true)

  override fun showProgress() = showLoading()

  override fun hideProgress() = hideLoading()

  override fun showError(message: String?) = UiUtils.showToast(this, message ?: "")

  /**
   * Runs the same checks as showReferralQr, but only starts generating the QR bitmap, so a later
   * menu tap can show the dialog at once.
   */
  private fun fetchQrIfMissing() {
    val profile = driverProfile ?: return
    val code = profile.referralCode.toString().trim()
    if (code.isEmpty()) {
      UiUtils.showToast(this, getString(R.string.no_refferal))
      return
    }
    if (ImageManager.qrCodeBitmap == null) {
      lifecycleScope.launch { ImageManager.generateQrCode(code) }
    }
  }

  /**
   * A null lookup result is stored too, but it counts as a miss, so the next call searches the
   * layout again.
   */
  fun findViewCachedOrNull(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById<View>(id)
      viewCache!![id] = view
    }
    return view
  }

}
