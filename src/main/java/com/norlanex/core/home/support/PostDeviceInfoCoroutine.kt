/*
 * Gathers device, telephony and connectivity details and a Firebase instance-id token, fills a
 * DeviceInfoMdl, and sends it through the presenter's profile repository with the stored access
 * token. The suspend part waits only for the token. The upload is an RxJava subscription started
 * here: its result goes to DeviceInfoConsumer and its errors go to ErrorHandlingConsumer. Both
 * consumers get this object, so they can reach presenter. The token is stored on the presenter
 * before it is read back into the model.
 */
package com.norlanex.core.home.support

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.firebase.iid.FirebaseInstanceId
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.profile.DeviceInfoMdl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.tasks.await

class PostDeviceInfoCoroutine(val presenter: AuthPresenter, val activity: Activity) {

    suspend fun postDeviceInformation() {

        try {
            val authMdl = AppPrefs.getAuth()
            // With no stored auth the request is still sent, carrying an empty access token.
            val auth = authMdl?.accessToken ?: ""

            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            val instanceIdTask = firebaseInstanceId.instanceId
            // await suspends until the Firebase task finishes and throws if the task fails, which
            // skips the upload by way of the catch at the end.
            val instanceIdResult = instanceIdTask.await()

            AuthPresenter.setToken(presenter, instanceIdResult.token)

            // serial holds the SDK level as text, e.g. "29", not a hardware serial number.
            val serial = Build.VERSION.SDK_INT.toString()

            val model = Build.DEVICE
            val brand = Build.BRAND
            val product = Build.PRODUCT
            val manufacture = Build.MANUFACTURER
            val hardware = Build.HARDWARE
            val release = Build.VERSION.RELEASE
            val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)

            var operator = ""
            var network = ""

            val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Without a SIM, operator and network hold the literal text "null"; otherwise network
            // is the numeric network-type constant written as text.
            if (tm.simState != TelephonyManager.SIM_STATE_ABSENT) {
                operator = tm.networkOperatorName
                network = tm.networkType.toString()
            } else {
                operator = "null"
                network = "null"
            }

            val connMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val networkMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

            // wifi and mobile stay null when getNetworkInfo returns null for that type, and they
            // are sent as null.
            val wifi = networkWifi?.isConnected
            val mobile = networkMobile?.isConnected

            val msg = "Device info: $serial $model brand $brand product $product mfc $manufacture hardware $hardware release $release"
            timber.log.Timber.d(msg)

            val deviceInfoMdl = DeviceInfoMdl()

            deviceInfoMdl.serial = serial
            deviceInfoMdl.device = model
            deviceInfoMdl.hardware = hardware
            deviceInfoMdl.manufacture = manufacture
            deviceInfoMdl.product = product
            deviceInfoMdl.brand = brand
            deviceInfoMdl.network = network
            deviceInfoMdl.operator = operator
            deviceInfoMdl.release = release
            deviceInfoMdl.appVersion = "5.8.6"
            deviceInfoMdl.androidId = androidId

            // Reads back the token stored by setToken above, so setToken must run first.
            deviceInfoMdl.token = AuthPresenter.getToken(presenter)
            deviceInfoMdl.wifiConnection = wifi
            deviceInfoMdl.mobileConnection = mobile
            deviceInfoMdl.advertisingId = AppPrefs.getString("advertising_id")

            val disposable = AuthPresenter.getProfileRepo(presenter)
                    .updateDeviceInfo(auth, deviceInfoMdl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(DeviceInfoConsumer(this), ErrorHandlingConsumer<Any>(this))

            // The disposable is handed to the presenter's autoDispose rather than kept here.
            presenter.autoDispose(disposable)

        } catch (e: Exception) {

        }
    }
}
