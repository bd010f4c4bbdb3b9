/*
 * Keeps the activity's display language in line with the code saved under pref_language. On a
 * mismatch, syncLocaleWithPreference either applies the saved code or, when none is saved, stores
 * and applies "in". Applying a language sets the locale on both the activity's and the
 * application's resources, and on API 24+ also the default LocaleList. The activity is then told
 * about the new configuration.
 */
package com.norlanex.format;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.norlanex.prefs.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.Locale;

public final class LocaleManager {
   public static final LocaleManager instance = new LocaleManager();

   private LocaleManager() {
   }

   /**
    * The Configuration objects from getConfiguration are changed in place and then pushed back
    * with updateConfiguration, so resources loaded afterwards use the new locale.
    */
   private final void applyLocale(Activity activity, String language) {
      StringBuilder message = new StringBuilder();
      message.append("Set new locale: ");
      message.append(language);
      Timber.d(message.toString());
      Resources resources = activity.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "res");
      Configuration configuration = resources.getConfiguration();
      // A Locale built from a bare language code carries no country or variant, so any region of
      // the previous locale is dropped.
      Locale locale = new Locale(language);
      configuration.setLocale(locale);
      Context appContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
      Resources appResources = appContext.getResources();
      Intrinsics.checkNotNullExpressionValue(appResources, "appRes");
      Configuration appConfiguration = appResources.getConfiguration();
      appConfiguration.setLocale(locale);
      // Setting the LocaleList as well keeps it consistent on API 24+, where the configuration's
      // locale list takes precedence over the single locale.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         LocaleList localeList = new LocaleList(new Locale[]{locale});
         LocaleList.setDefault(localeList);
         configuration.setLocales(localeList);
         appConfiguration.setLocales(localeList);
      }

      activity.createConfigurationContext(configuration);
      appContext.createConfigurationContext(appConfiguration);
      // Both the activity's and the application's resources are updated, so strings loaded through
      // either context match.
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
      appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
      // Calling onConfigurationChanged directly lets the activity react without being recreated.
      activity.onConfigurationChanged(configuration);
   }

   public final void syncLocaleWithPreference(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Resources resources = context.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "res");
      Configuration config = resources.getConfiguration();
      Locale currentLocale;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         Intrinsics.checkNotNullExpressionValue(config, "config");
         LocaleList locales = config.getLocales();
         // On API 24+ the primary locale is the first entry of the locale list.
         currentLocale = locales.get(0);
      } else {
         currentLocale = config.locale;
      }

      Intrinsics.checkNotNullExpressionValue(currentLocale, "currentLocale");
      String currentLanguage = currentLocale.getLanguage();
      // The empty default means no language has been saved yet.
      String savedLanguage = AppPrefs.INSTANCE.getString("pref_language", "");
      // Nothing happens when the languages already match. For example, current "en" with saved
      // "in" applies "in", while a saved "" goes to applyDefaultLanguage.
      if (!Intrinsics.areEqual(currentLanguage, savedLanguage)) {
         if (savedLanguage.length() == 0) {
            this.applyDefaultLanguage(context);
         } else {
            this.applyLocale(context, savedLanguage);
         }
      }

   }

   public final void applyDefaultLanguage(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String savedLanguage = AppPrefs.INSTANCE.getString("pref_language", "");
      // Acts only when the saved value is not already "in". If the preference holds "in" while the
      // current locale differs, nothing is applied.
      if (!Intrinsics.areEqual(savedLanguage, "in")) {
         this.setLanguage(context, "in");
      }

   }

   public final void setLanguage(Activity context, String language) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(language, "language");
      // The preference is written before the locale is applied, so a later sync finds the new code
      // and sees no mismatch.
      AppPrefs.INSTANCE.putString2("pref_language", language);
      this.applyLocale(context, language);
   }
}
