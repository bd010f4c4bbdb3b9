/*
 * Keeps app settings and cached models in five SharedPreferences files, which init must open
 * before any other member is used, because every file handle is a lateinit field. Values are
 * stored in one of three forms: plain primitives, Gson JSON, or Gson JSON encrypted by CipherUtil
 * with a key built from the device's Build fields. Readers of encrypted values catch failures and
 * return null, or an empty list for notifications. clearAll resets in-memory state, stored models
 * and counters, and cancels the scheduled workers. Writes use apply(), so a value is visible to
 * the next read at once but reaches disk asynchronously.
 */
package com.norlanex.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.model.EvalPhotoMdl
import com.norlanex.model.Mart
import com.norlanex.model.NotificationDetailMdl
import com.norlanex.model.PpobInquiry
import com.norlanex.model.PpobOrder
import com.norlanex.model.assets.AssetEvalSchedule
import com.norlanex.model.assets.AssetEvaluation
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.evaluation.EvalScheduleMdl
import com.norlanex.model.evaluation.EvaluationMdl
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.services.EvalNotifSchedulerWorker
import com.norlanex.services.GpsSchedulerWorker
import com.norlanex.utils.ImageManager
import com.norlanex.utils.crypto.CipherUtil
import com.norlanex.utils.date.DateFormatterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The object keeps the Context passed to init for the rest of the process, and this annotation
 * silences the lint warning about holding it statically.
 */
@SuppressLint("StaticFieldLeak")
object AppPrefs {
    /**
     * Each name is a separate preference file opened in init, besides the default file held by
     * prefManager.
     */
    private const val profilePrefName = "PROFILE_PREF"
    private const val evalPrefName = "EVAL_PREF"
    private const val martPrefName = "MART_PREF"
    private const val ppobPrefName = "PPOB_PREF"

    private const val authKey = "pref_auth_v2"
    private const val uploadSuccessKey = "PREF_UPLOAD_SUCCESS"
    /**
     * distanceKey and durationKey are written to the eval file and exposed through getters, so
     * callers can use them with putEvalString and getEvalString.
     */
    private const val distanceKey = "distance"
    private const val durationKey = "duration"
    private const val lastChatKey = "last_chat"
    private const val firstChatKey = "first_chat"
    private const val lastChatV3Key = "last_chat_v3"
    private const val socketIdKey = "socket_id"
    private const val nextCampaignKey = "next_campaign"
    private const val timestampDelayKey = "timestamp_delay"
    private const val evaluationDateKey = "evaluation_date_v4"
    private const val evaluationAssetKey = "evaluation_asset_v4"
    private const val backgroundKey = "BACKGROUND"
    private const val vehicleTypeKey = "pref_vehicle_type"
    private const val vehicleColorKey = "pref_vehicle_color"
    private const val campaignCityKey = "pref_campaign_city"
    private const val bankKey = "pref_bank"
    private const val simKey = "pref_sim"
    private const val ppobKey = "pref_ppob"
    private const val inquiryKey = "pref_inquiry"
    private const val orderKey = "pref_order"
    private const val registeredStatusKey = "pref_registered_status"
    private const val permissionCheckKey = "pref_permission_check"
    private const val urlCallKey = "pref_url_call"
    private const val activeCallKey = "pref_active_call"
    private const val autoStartKey = "pref_auto_start"

    /**
     * These keys live in the default file and hold plain Gson JSON, unlike the encrypted list keys
     * above. bankRelationPrefKey holds a raw string.
     */
    private val cityPrefKey = "pref_data_city"
    private val vehiclePrefKey = "pref_data_vehicle"
    private val vehicleColorPrefKey = "pref_data_vehicle_color"
    private val bankPrefKey = "pref_data_bank"
    private val bankRelationPrefKey = "pref_data_bank_relation"
    private val simTypePrefKey = "pref_data_sim_type"

    /**
     * Used to resolve the mart key string resources and to cancel workers, so those members also
     * need init to have run.
     */
    private lateinit var appContext : Context
    /**
     * Default preference file; registerPrefListener observes only this file.
     */
    private lateinit var prefManager: SharedPreferences
    private lateinit var prefManagerProfile: SharedPreferences
    private lateinit var prefManagerEval: SharedPreferences
    private lateinit var prefManagerMart: SharedPreferences
    private lateinit var prefManagerPpob: SharedPreferences

    private val gson = Gson()
    /**
     * Held only in memory and never persisted. clearAll empties it, and getIsUploading scans it
     * for an item still loading.
     */
    var evalPhotos: MutableList<EvalPhotoMdl> = ArrayList()
        /**
         * The getter is renamed so it does not take the JVM signature of the explicit
         * getEvalPhotos() below.
         */
        @JvmName("evalPhotos") get
    fun getEvalPhotos(): MutableList<EvalPhotoMdl> = evalPhotos

    /** The same object under the names some callers reach it by. */
    val Instance: AppPrefs get() = this
    @JvmField val Companion: AppPrefs = this

    /** Property views of the getters and savers below, for callers that read them as properties. */
    var auth: AuthMdl?
        @JvmName("auth") get() = getAuth()
        @JvmName("setAuth") set(value) = saveAuth(value)
    val assetEvalSchedule: AssetEvalSchedule? @JvmName("assetEvalSchedule") get() = getAssetEvalSchedule()
    val ppobProduct: String @JvmName("ppobProduct") get() = getPpobProduct()
    val vehicleData: MasterDataMdl? @JvmName("vehicleData") get() = getVehicleData()
    val vehicleColorData: MasterDataMdl? @JvmName("vehicleColorData") get() = getVehicleColorData()
    /**
     * Reads the "Activity" flag with a default of false, the same value isActivityOrFalse returns.
     */
    val activityEdited: Boolean @JvmName("activityEdited") get() = isActivityOrFalse()
    var isAutoStart: Boolean
        /**
         * Named autoStart because the generated isAutoStart()/setAutoStart(Boolean) would clash
         * with the functions below. Both accessors go to autoStartKey in the default file.
         */
        @JvmName("autoStart") get() = isAutoStart()
        @JvmName("autoStart") set(value) = setAutoStart(value)

    /** True while an evaluation photo is being uploaded. */
    val getIsUploading: Boolean? get() = evalPhotos.any { it.isLoading }

    /**
     * Must be called before any other member. Each field is assigned here, and reading one that is
     * still unset throws UninitializedPropertyAccessException. A second call replaces the context
     * and all five handles.
     */
    fun init(context: Context) {
        appContext = context
        prefManager = PreferenceManager.getDefaultSharedPreferences(
                context
        )
        // Each named file is opened in MODE_PRIVATE, so it is readable only by this app's uid.
        prefManagerProfile = context.getSharedPreferences(
                profilePrefName,
                Context.MODE_PRIVATE
        )
        prefManagerEval = context.getSharedPreferences(
                evalPrefName,
                Context.MODE_PRIVATE
        )
        prefManagerMart = context.getSharedPreferences(
                martPrefName,
                Context.MODE_PRIVATE
        )
        prefManagerPpob = context.getSharedPreferences(
                ppobPrefName,
                Context.MODE_PRIVATE
        )
    }

    /**
     * Only changes to the default file reach the listener. SharedPreferences keeps listeners by
     * weak reference, so the caller must hold the listener itself and pass the same instance to
     * unregisterPrefListener.
     */
    fun registerPrefListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefManager.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterPrefListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefManager.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Every step runs inside one try, so an exception in any step skips all later steps and is
     * only printed. No exception reaches the caller.
     */
    fun clearAll() {
        try {
            Timber.d("Clearing cache (shared pref, db & in-memory data) & cancel work / scheduler")

            // In-memory state goes first: the QR bitmap, the MainActivity flags and lists, and
            // evalPhotos.
            ImageManager.qrCodeBitmap = null
            MainActivity.setActive(false)
            MainActivity.setCurrent(null)
            MainActivity.getLogs().clear()
            MainActivity.getMarkers().clear()
            MainActivity.getPlaces().clear()
            MainActivity.getEvents().clear()
            evalPhotos.clear()
            // Saving null serialises to the JSON text "null" and encrypts it rather than removing
            // the key. The matching getters then parse it back to null.
            saveDriverProfile(null)
            saveAuth(null)
            saveEvalSchedule(null)
            saveAssetEvalSchedule(null)
            saveNotifications(null)

            putBoolean2("REPORT_REJECTED_FLAG", false)
            val legacyRealmCleaner = LegacyRealmCleaner()
            val modelRealmCleaner = ModelRealmCleaner()
            // Database data is removed through these repository and cleaner objects. They run
            // after the stored models are reset.
            NotifReportingRepository().deleteAllReports()
            legacyRealmCleaner.clearRealm()
            modelRealmCleaner.clearRealm()
            CoordinateRealmCleaner().clearRealm()
            CoordinateRepository().deleteCoordinates()

            // The chat counters go back to 0, and distance and duration go back to "0", which is
            // also getEvalString's default when a key is missing.
            setProfileCounter(lastChatKey, 0)
            setProfileInt(firstChatKey, 0)
            putEvalString(distanceKey, "0")
            putEvalValue(durationKey, "0")

            setRegisteredStatus(false)
            setActiveCall(false)
            setUrlCall("")

            // getAlarmSetting defaults to 1 when the key is unset, but after clearAll it reads 0,
            // because the key is written rather than removed.
            setAlarmSetting(0)
            // Both workers are cancelled through appContext, so this step also relies on init.
            EvalNotifSchedulerWorker.cancelWork(appContext)
            GpsSchedulerWorker.cancel(appContext)

            // Passing null to putString removes the key from the profile file.
            saveDeviceSecret(null)

            // savePropertyBox(null) and saveBankRelation(null) remove their keys. The header and
            // master-data savers store the JSON text "null" instead, which their getters read back
            // as null.
            savePropertyBox(null)
            saveMartHeader(null)
            saveCityData(null)
            saveVehicleData(null)
            saveVehicleColorData(null)
            saveBankData(null)
            saveBankRelation(null)
            saveSimType(null)
            putString2("advertising_id", "")

            // Launched on GlobalScope and not awaited, so the instance-id clearing may still be
            // running after clearAll returns, and its failures are not caught by the try above.
            GlobalScope.launch(Dispatchers.IO) {
                ClearInstanceIdCoroutine().execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The return type is nullable, but getBoolean returns a primitive, so the result is never
     * null.
     */
    fun isBackground(): Boolean? {
        return prefManager.getBoolean(backgroundKey, false)
    }

    fun setActivity(boo: Boolean) {
        prefManager.edit().putBoolean("Activity", boo).apply()
    }

    /**
     * Writes the same "Activity" key as setActivity.
     */
    fun setActivityEdited(active: Boolean) {
        val of = prefManager.edit()
        of.putBoolean("Activity", active)
        of.apply()
    }

    /**
     * Shares the "Activity" key with isActivityOrFalse and differs only when the key was never
     * written: this one then gives true, the other false.
     */
    fun isActivityOrTrue(): Boolean {
        return prefManager.getBoolean("Activity", true)
    }

    fun isActivityOrFalse(): Boolean {
        return prefManager.getBoolean("Activity", false)
    }

    fun setAutoStart(boo: Boolean) {
        prefManager.edit().putBoolean(autoStartKey, boo).apply()
    }

    fun isAutoStart(): Boolean {
        return prefManager.getBoolean(autoStartKey, false)
    }

    //region auth
    fun getAuth(): AuthMdl? {
        // The key is read, decrypted with the device-derived key, then parsed. A missing entry, a
        // failed decrypt or bad JSON lands in the catch and returns null.
        try {
            val deviceId = getDeviceId()
            val encData = prefManagerProfile.getString(authKey, null)
            val decData = CipherUtil.decrypt(deviceId, encData)
            return gson.fromJson(decData, AuthMdl::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null model becomes the encrypted text "null". If encryption throws, the editor is never
     * applied, so the old value stays.
     */
    fun saveAuth(mdl: AuthMdl?) {
        try {
            val of = prefManagerProfile.edit()
            val deviceId = getDeviceId()
            val encData = gson.toJson(mdl)
            val encPref = CipherUtil.encrypt(deviceId, encData)
            of.putString(authKey, encPref)
            of.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region profile
    fun setFirstOpen(firstOpen: Boolean) {
        prefManagerProfile.edit().putBoolean("PREF_FIRST_OPEN", firstOpen).apply()
    }

    fun isFirstOpen(): Boolean? {
        // Defaults to true when never set. The nullable return type never carries null here.
        return prefManagerProfile.getBoolean("PREF_FIRST_OPEN", true)
    }

    fun setDriverStatus(status: String) {
        prefManagerProfile.edit().putString("PREF_STATUS", status).apply()
    }

    fun getDriverStatus(): String {
        return prefManagerProfile.getString("PREF_STATUS", "") ?: ""
    }

    /**
     * Unlike the other encrypted getters, an empty or missing entry skips decryption, and a
     * failure returns null without printing a trace.
     */
    fun getDriverProfile(): DriverProfileMdl? {
        val cipherText = prefManagerProfile.getString("PREF_USER_V7", "") ?: ""
        return if (cipherText.isNotEmpty()) {
            try {
                val ide = gson.fromJson(CipherUtil.decrypt(getDeviceId(), cipherText), DriverProfileMdl::class.java)
                ide
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun saveDriverProfile(mdl: DriverProfileMdl?) {
        try {
            prefManagerProfile.edit().putString("PREF_USER_V7", CipherUtil.encrypt(
                getDeviceId(),
                gson.toJson(mdl)
            ))
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setProfileInt and setProfileCounter perform the same int write to the profile file.
     */
    fun setProfileInt(key: String, value: Int) {
        prefManagerProfile.edit().putInt(key, value).apply()
    }

    fun setProfileCounter(key: String, value: Int) {
        prefManagerProfile.edit().putInt(key, value).apply()
    }

    fun isUploadSuccess(): Boolean {
        return prefManagerEval.getBoolean(uploadSuccessKey, false)
    }

    fun setUploadSuccess(success: Boolean) {
        prefManagerEval.edit().putBoolean(uploadSuccessKey, success).apply()
    }

    /**
     * These key getters let callers pass the private keys to the generic eval and profile methods.
     */
    fun getDistanceKey(): String {
        return distanceKey
    }

    fun getDurationKey(): String {
        return durationKey
    }

    fun getLastChatKey(): String {
        return lastChatKey
    }

    fun getLastChatV3Key(): String {
        return lastChatV3Key
    }

    fun getSocketIdKey(): String {
        return socketIdKey
    }

    fun getNextCampaign(): Boolean? {
        return prefManagerEval.getBoolean(nextCampaignKey, false)
    }

    fun setNextCampaign(b: Boolean) {
        prefManagerEval.edit().putBoolean(nextCampaignKey, b).apply()
    }

    /**
     * Null until setTimestampDelay has stored a value.
     */
    fun getTimestampDelay(): String? {
        return prefManagerEval.getString(timestampDelayKey, null)
    }

    fun setTimestampDelay(date: String) {
        prefManagerEval.edit().putString(timestampDelayKey, date).apply()
    }

    /**
     * Stored encrypted in the eval file under evaluationDateKey. Any failure returns null.
     */
    fun getEvalSchedule(): EvalScheduleMdl? {
        try {
            val deviceId = getDeviceId()
            val encData = prefManagerEval.getString(evaluationDateKey, null)
            val decData = CipherUtil.decrypt(deviceId, encData)
            return gson.fromJson(decData, EvalScheduleMdl::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun saveEvalSchedule(mdl: EvalScheduleMdl?) {
        try {
            prefManagerEval.edit().putString(evaluationDateKey,
                CipherUtil.encrypt(getDeviceId(), gson.toJson(mdl))).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAssetEvalSchedule(): AssetEvalSchedule? {
        try {
            val deviceId = getDeviceId()
            val encData = prefManagerEval.getString(evaluationAssetKey, null)
            val decData = CipherUtil.decrypt(deviceId, encData)
            return gson.fromJson(decData, AssetEvalSchedule::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun saveAssetEvalSchedule(mdl: AssetEvalSchedule?) {
        try {
            prefManagerEval.edit().putString(evaluationAssetKey,
                CipherUtil.encrypt(getDeviceId(), gson.toJson(mdl))).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stored in the profile file, not the eval file, under its own key.
     */
    fun getEvalAssetNext(): AssetEvaluation? {
        try {
            val deviceId = getDeviceId()
            val encData = prefManagerProfile.getString("pref_data_eval_asset_next_v2", null)
            val decData = CipherUtil.decrypt(deviceId, encData)
            return gson.fromJson(decData, AssetEvaluation::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun saveEvalAssetNext(data: AssetEvaluation?) {
        try {
            prefManagerProfile.edit().putString("pref_data_eval_asset_next_v2",
                CipherUtil.encrypt(getDeviceId(), gson.toJson(data))).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes a non-null model and stores it encrypted in the profile file. Errors are printed and
     * leave the old value.
     */
    fun saveEvalNext(data: EvaluationMdl) {
        try {
            prefManagerProfile.edit().putString("pref_data_eval_next_v3",
                CipherUtil.encrypt(getDeviceId(), gson.toJson(data))).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Notifications live in the default file. The TypeToken keeps the generic list type, which
     * Gson cannot learn from the erased class. A stored "null", as clearAll writes, and any
     * failure both give an empty mutable list rather than null.
     */
    fun getNotifications(): MutableList<NotificationDetailMdl> {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString("PREF_NOTIFICATION", null)
            val decData = CipherUtil.decrypt(deviceId, encPref)
            val listId = object : TypeToken<MutableList<NotificationDetailMdl>>() {}.type
            gson.fromJson<MutableList<NotificationDetailMdl>>(decData, listId) ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * A null list is saved as the encrypted text "null", which getNotifications turns into an
     * empty list.
     */
    fun saveNotifications(notifications: MutableList<NotificationDetailMdl>?) {
        try {
            val deviceId = getDeviceId()
            val plain = gson.toJson(notifications)
            val encPref = CipherUtil.encrypt(deviceId, plain)
            prefManager.edit().putString("PREF_NOTIFICATION", encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    private fun saveDeviceSecret(secret: String?) {
        prefManagerProfile.edit().putString("SE237", secret).apply()
    }

    //region utilities
    @SuppressLint("HardwareIds")
    private fun getDeviceId(): String {
        // Builds the cipher key from Build values. Each field's length mod 10 adds one digit after
        // "35"; for example, a BOARD of 7 characters adds '7' and a MODEL of 12 adds '2'. A change
        // in any of these lengths, or in the radio version, gives a different key, so values
        // encrypted before no longer read back with the key they were written with.
        return try {
            val id = "35" +
                    Build.BOARD.length % 10 +
                    Build.BRAND.length % 10 +
                    Build.DEVICE.length % 10 +
                    Build.DISPLAY.length % 10 +
                    Build.HOST.length % 10 +
                    Build.ID.length % 10 +
                    Build.MANUFACTURER.length % 10 +
                    Build.MODEL.length % 10 +
                    Build.PRODUCT.length % 10 +
                    Build.TAGS.length % 10 +
                    Build.TYPE.length % 10 +
                    Build.USER.length % 10
            // getRadioVersion can return null, and an empty string is hashed in that case.
            val serial = Build.getRadioVersion() ?: ""
            // The two 32-bit hashes are widened to Long to form the UUID halves. The uppercase
            // toString gives a 36-character key.
            val uuid = UUID(id.hashCode().toLong(), serial.hashCode().toLong())
            uuid.toString().uppercase()
        } catch (ex: SecurityException) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * A new SimpleDateFormat is made on each call because the class is not thread-safe. The output
     * uses the default locale and time zone, e.g. "2024-01-31 13:05:09" in that format.
     */
    fun formatDate(time: Long): String {
        val date = Date()
        date.time = time
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
    }

    /**
     * Stored in the eval file and null until first set.
     */
    fun setLastDate(date: String) {
        prefManagerEval.edit().putString("last_date", date).apply()
    }

    fun getLastDate(): String? {
        return prefManagerEval.getString("last_date", null)
    }

    fun setRegisteredStatus(result: Boolean) {
        prefManagerProfile.edit().putBoolean(registeredStatusKey, result).apply()
    }

    fun isRegistered(): Boolean {
        return prefManagerProfile.getBoolean(registeredStatusKey, false)
    }

    /** The voice access token is only kept once the device is registered with it. */
    fun isAccessTokenSaved(): Boolean = isRegistered()

    /**
     * Answers from the same "Activity" flag as isActivityOrFalse.
     */
    fun isMainInitialized(): Boolean = isActivityOrFalse()

    /** The referral code is loaded once its QR code is made. */
    fun isReferralCodeLoaded(): Boolean = ImageManager.qrCodeBitmap != null

    fun setPermissionCheck(result: Boolean) {
        prefManager.edit().putBoolean(permissionCheckKey, result).apply()
    }

    /**
     * Returns 0 when the key is missing.
     */
    fun getLong(key: String): Long {
        return prefManager.getLong(key, 0)
    }

    fun putLong(key: String, `val`: Long) {
        val of = prefManager.edit()
        of.putLong(key, `val`)
        of.apply()
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String {
        return prefManager.getString(key, defaultValue) ?: ""
    }

    fun putString2(key: String, value: String) {
        val of = prefManager.edit()
        of.putString(key, value)
        of.apply()
    }

    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean {
        return prefManager.getBoolean(key, def)
    }

    fun putBoolean2(key: String, `val`: Boolean) {
        val of = prefManager.edit()
        of.putBoolean(key, `val`)
        of.apply()
    }

    /**
     * Reads from the default file and returns the decrypted text, or null on any failure,
     * including a missing key.
     */
    fun getDecrypted(key: String): String? {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString(key, null)
            CipherUtil.decrypt(deviceId, encPref)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Takes the key first and the value second, and prints failures.
     */
    fun saveEncryptedKey(key: String, contract: String) {
        try {
            val deviceId = getDeviceId()
            val encPref = CipherUtil.encrypt(deviceId, contract)
            prefManager.edit().putString(key, encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the value first and the key second. This method has no try, so an encryption error
     * reaches the caller. A null value removes the key.
     */
    fun saveEncrypted(`val`: String?, key: String) {
        val deviceId = getDeviceId()
        val encPref = `val`?.let { CipherUtil.encrypt(deviceId, it) }
        prefManager.edit().putString(key, encPref).apply()
    }

    /**
     * putEvalString and putEvalValue perform the same string write to the eval file.
     */
    fun putEvalString(key: String, distance: String) {
        prefManagerEval.edit().putString(key, distance).apply()
    }

    fun getEvalString(key: String): String? {
        // A missing key reads as "0", matching the value clearAll writes.
        return prefManagerEval.getString(key, "0")
    }

    fun putEvalValue(key: String, duration: String) {
        prefManagerEval.edit().putString(key, duration).apply()
    }

    /**
     * The URL is kept in the default file while the active-call flag is kept in the profile file.
     * A null URL removes the key.
     */
    fun setUrlCall(url: String?) {
        prefManager.edit().putString(urlCallKey, url).apply()
    }

    fun getUrlCall(): String? {
        return prefManager.getString(urlCallKey, null)
    }

    fun setActiveCall(incall: Boolean) {
        prefManagerProfile.edit().putBoolean(activeCallKey, incall).apply()
    }

    fun isActiveCall(): Boolean {
        return prefManagerProfile.getBoolean(activeCallKey, false)
    }

    /**
     * The key comes from a string resource. A value stored as a JSON string literal is unwrapped,
     * and any value Gson cannot parse as a string is returned as stored.
     */
    fun getPropertyBox(): String? {
        val key = appContext.getString(R.string.property_pref_box)
        val json = prefManagerMart.getString(key, null)
        return json?.let {
            try {
                gson.fromJson(it, String::class.java)
            } catch (e: Exception) {
                it
            }
        }
    }

    fun savePropertyBox(res: String?) {
        val key = appContext.getString(R.string.property_pref_box)
        prefManagerMart.edit().putString(key, res).apply()
    }

    /**
     * The header is stored as plain JSON, and null becomes the text "null".
     */
    fun saveMartHeader(res: Mart.ModelHeader?) {
        val key = appContext.getString(R.string.property_pref_header)
        prefManagerMart.edit().putString(key, gson.toJson(res)).apply()
    }

    /**
     * Each purchase has its own key, "<resource key>-<purchaseId>", e.g. purchase 42 gives
     * "<resource key>-42". The value is the time saveVoidPurchase ran, or null if it never ran for
     * that id.
     */
    fun getVoidPurchase(purchaseId: String): String? {
        val key = appContext.getString(R.string.property_pref_void)
        return prefManagerMart.getString("$key-$purchaseId", null)
    }

    fun saveVoidPurchase(purchaseId: String) {
        val key = appContext.getString(R.string.property_pref_void)
        prefManagerMart.edit().putString("$key-$purchaseId",
            DateFormatterHolder.DateParser.currentDateTime()).apply()
    }

    fun setAlarmSetting(value: Int) {
        prefManagerProfile.edit().putInt("setting_alarm", value).apply()
    }

    /**
     * Defaults to 1 when unset. The nullable return type never carries null here.
     */
    fun getAlarmSetting(): Int? {
        return prefManagerProfile.getInt("setting_alarm", 1)
    }
    //endregion

    //region personal master data
    fun getCityData(): MasterDataMdl? {
        // Gson returns null for a null or "null" input. This getter has no try, so malformed JSON
        // throws to the caller.
        val json = prefManager.getString(cityPrefKey, null)
        return gson.fromJson(json, MasterDataMdl::class.java)
    }

    /**
     * Saved as unencrypted JSON in the default file, and the other single-item master-data savers
     * work the same way.
     */
    fun saveCityData(data: MasterDataMdl?) {
        prefManager.edit().putString(cityPrefKey, gson.toJson(data)).apply()
    }

    fun getVehicleData(): MasterDataMdl? {
        val json = prefManager.getString(vehiclePrefKey, null)
        return gson.fromJson(json, MasterDataMdl::class.java)
    }

    fun saveVehicleData(data: MasterDataMdl?) {
        prefManager.edit().putString(vehiclePrefKey, gson.toJson(data)).apply()
    }

    fun getVehicleColorData(): MasterDataMdl? {
        val json = prefManager.getString(vehicleColorPrefKey, null)
        return gson.fromJson(json, MasterDataMdl::class.java)
    }

    fun saveVehicleColorData(data: MasterDataMdl?) {
        prefManager.edit().putString(vehicleColorPrefKey, gson.toJson(data)).apply()
    }

    fun getBankData(): MasterDataMdl? {
        val json = prefManager.getString(bankPrefKey, null)
        return gson.fromJson(json, MasterDataMdl::class.java)
    }

    fun saveBankData(data: MasterDataMdl?) {
        prefManager.edit().putString(bankPrefKey, gson.toJson(data)).apply()
    }

    fun getSimTypeData(): MasterDataMdl? {
        val json = prefManager.getString(simTypePrefKey, null)
        return gson.fromJson(json, MasterDataMdl::class.java)
    }

    fun saveSimType(data: MasterDataMdl?) {
        prefManager.edit().putString(simTypePrefKey, gson.toJson(data)).apply()
    }

    /**
     * A raw string with no JSON or encryption, null when absent.
     */
    fun getBankRelation(): String? {
        return prefManager.getString(bankRelationPrefKey, null)
    }

    fun saveBankRelation(data: String?) {
        prefManager.edit().putString(bankRelationPrefKey, data).apply()
    }

    /**
     * The master-data lists are stored encrypted, each under its own key, separate from the
     * single-item keys. Their getters return null, not an empty list, when the entry is missing or
     * unreadable.
     */
    fun saveCampaignCityList(list: MutableList<MasterDataMdl>?) {
        try {
            val deviceId = getDeviceId()
            val plain = gson.toJson(list)
            val encPref = CipherUtil.encrypt(deviceId, plain)
            prefManager.edit().putString(campaignCityKey, encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A failure at any step returns null after printing the trace.
     */
    fun getCampaignCityList(): MutableList<MasterDataMdl>? {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString(campaignCityKey, null)
            val decData = CipherUtil.decrypt(deviceId, encPref)
            val listId = object : TypeToken<MutableList<MasterDataMdl>>() {}.type
            gson.fromJson(decData, listId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same encrypted-list pattern, under bankKey.
     */
    fun saveBankList(list: MutableList<MasterDataMdl>?) {
        try {
            val deviceId = getDeviceId()
            val plain = gson.toJson(list)
            val encPref = CipherUtil.encrypt(deviceId, plain)
            prefManager.edit().putString(bankKey, encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getBankList(): MutableList<MasterDataMdl>? {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString(bankKey, null)
            val decData = CipherUtil.decrypt(deviceId, encPref)
            val listId = object : TypeToken<MutableList<MasterDataMdl>>() {}.type
            gson.fromJson(decData, listId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same encrypted-list pattern, under simKey.
     */
    fun saveSimList(list: MutableList<MasterDataMdl>?) {
        try {
            val deviceId = getDeviceId()
            val plain = gson.toJson(list)
            val encPref = CipherUtil.encrypt(deviceId, plain)
            prefManager.edit().putString(simKey, encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getSimList(): MutableList<MasterDataMdl>? {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString(simKey, null)
            val decData = CipherUtil.decrypt(deviceId, encPref)
            val listId = object : TypeToken<MutableList<MasterDataMdl>>() {}.type
            gson.fromJson(decData, listId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses vehicleColorKey, which differs from vehicleColorPrefKey used by saveVehicleColorData,
     * so the list and the single selection are stored apart.
     */
    fun saveVehicleColors(list: MutableList<MasterDataMdl>?) {
        try {
            val deviceId = getDeviceId()
            val plain = gson.toJson(list)
            val encPref = CipherUtil.encrypt(deviceId, plain)
            prefManager.edit().putString(vehicleColorKey, encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getVehicleColors(): MutableList<MasterDataMdl>? {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString(vehicleColorKey, null)
            val decData = CipherUtil.decrypt(deviceId, encPref)
            val listId = object : TypeToken<MutableList<MasterDataMdl>>() {}.type
            gson.fromJson(decData, listId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same encrypted-list pattern, under vehicleTypeKey.
     */
    fun saveVehicleTypes(list: MutableList<MasterDataMdl>?) {
        try {
            val deviceId = getDeviceId()
            val plain = gson.toJson(list)
            val encPref = CipherUtil.encrypt(deviceId, plain)
            prefManager.edit().putString(vehicleTypeKey, encPref).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null on a missing entry or on any failure.
     */
    fun getVehicleTypes(): MutableList<MasterDataMdl>? {
        return try {
            val deviceId = getDeviceId()
            val encPref = prefManager.getString(vehicleTypeKey, null)
            val decData = CipherUtil.decrypt(deviceId, encPref)
            val listId = object : TypeToken<MutableList<MasterDataMdl>>() {}.type
            gson.fromJson(decData, listId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    //endregion

    //region mart
    fun saveInquiry(inquiry: PpobInquiry) {
        // The inquiry is stored encrypted in the mart file. clearAll does not reset the inquiry,
        // the order or the product string.
        try {
            prefManagerMart.edit().putString(inquiryKey,
                CipherUtil.encrypt(getDeviceId(), gson.toJson(inquiry))).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPpobInquiry(): PpobInquiry? {
        return try {
            gson.fromJson(
                CipherUtil.decrypt(getDeviceId(), prefManagerMart.getString(inquiryKey, null)),
                PpobInquiry::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Kept as plain text in its own ppob file.
     */
    fun savePpobProduct(product: String) {
        prefManagerPpob.edit().putString(ppobKey, product).apply()
    }

    fun getPpobProduct(): String {
        return prefManagerPpob.getString(ppobKey, "") ?: ""
    }

    /**
     * Returns the same stored value as getPpobProduct.
     */
    fun getPpobType(): String = getPpobProduct()

    fun savePpobOrder(order: PpobOrder) {
        try {
            prefManagerMart.edit().putString(orderKey,
                CipherUtil.encrypt(getDeviceId(), gson.toJson(order))).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decrypts and parses the order from the mart file, and returns null when it is missing or
     * unreadable.
     */
    fun getPpobOrder(): PpobOrder? {
        return try {
            gson.fromJson(
                CipherUtil.decrypt(getDeviceId(), prefManagerMart.getString(orderKey, null)),
                PpobOrder::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    //endregion
}
