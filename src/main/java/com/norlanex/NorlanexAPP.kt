/*
 * Initializes the application process by storing the context for static access and configuring
 * Crashlytics, Realm, Remote Config, preferences, Koin and a default font. onCreate runs these
 * steps in sequence, and only the Remote Config fetch runs on GlobalScope, so startup does not
 * wait for it. Timber logging is routed to a tree that reports only warnings and errors carrying a
 * throwable.
 */
package com.norlanex

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.norlanex.di.KoinModules
import com.norlanex.di2.AppModules
import com.norlanex.di2.DatabaseModuleHolder
import com.norlanex.di2.NetworkQualifiers
import com.norlanex.di2.RepositoryModuleHolder
import com.norlanex.prefs.AppPrefs
import com.norlanex.services.AppForegroundTracker
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class NorlanexAPP : MultiDexApplication() {

  companion object {
    /**
     * Set in onCreate; calling getAppContext before that throws because the lateinit property is
     * still uninitialized.
     */
    private lateinit var appContext: Context

    fun getAppContext(): Context {
      return appContext
    }
  }

  override fun attachBaseContext(base: Context) {
    // Loads the secondary dex files before the base context attaches, so their classes resolve
    // during startup.
    MultiDex.install(base)
    super.attachBaseContext(base)
  }

  private fun fetchRemoteConfig() {
    // Each step awaits its Task, so the steps run in order, and any failure skips the remaining
    // steps and lands in the catch.
    GlobalScope.launch {
      try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings).await()
        remoteConfig.setDefaultsAsync(R.xml.default_config).await()
        remoteConfig.fetch().await()
        // activate returns false when the fetched values were already active, so false does not
        // always mean an error.
        val activated = remoteConfig.activate().await()
        if (activated) {
          Timber.d("Success activating fresh RC values")
        } else {
          Timber.d("Failed activating fresh RC values / already activated")
        }
      } catch (e: Exception) {
        // Errors are only printed, and the app keeps running on whatever config values are active.
        e.printStackTrace()
      }
    }

  }

  override fun onCreate() {
    super.onCreate()
    appContext = this

    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    AppForegroundTracker.install(this)

    FirebaseApp.initializeApp(this)
    initRealm()
    fetchRemoteConfig()

    AppPrefs.init(applicationContext)

    initKoin()

    initPlaceholder()

    plantLogger()

    initCalligraphy()

  }

  private fun initKoin() {
    // startKoin may run only once per process, and the modules from all of these calls form one
    // graph.
    startKoin {
      androidContext(this@NorlanexAPP)
      // Two different AppModules objects are used: this fully qualified one and the one imported
      // from di2 below.
      modules(com.norlanex.AppModules.getAppModule())
      modules(NetworkQualifiers.getNetworkModule())
      modules(RepositoryModuleHolder.getRepositoryModule())
      modules(AppModules.getModules())

      modules(KoinModules.getModule())
      modules(DatabaseModuleHolder.getDatabaseModule())
    }
  }

  private fun initRealm() {
    Realm.init(this)
    // On a schema mismatch the stored data is deleted rather than migrated.
    val configuration = RealmConfiguration.Builder()
        .name("default.realm")
        .schemaVersion(0L)
        .deleteRealmIfMigrationNeeded()
        .build()
    Realm.setDefaultConfiguration(configuration)
  }

  private fun initPlaceholder() {
  }

  private fun plantLogger() {
    Timber.plant(CrashlyticsTree())
  }

  private fun initCalligraphy() {
    ViewPump.init(
        ViewPump.builder()
            .addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/titillium_web_regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            )
            .build()
    )
  }

  private class CrashlyticsTree : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
      if (priority == Log.VERBOSE || priority == Log.DEBUG) {
        return
      }

      // Message-only calls such as Timber.e("text") are not reported.
      if (t == null) {
        return
      }

      // So Timber.w(e, "x") records e, while an INFO or ASSERT entry with a throwable is ignored.
      if (priority == Log.ERROR || priority == Log.WARN) {

        FirebaseCrashlytics.getInstance().recordException(t)

      }
    }
  }
}
