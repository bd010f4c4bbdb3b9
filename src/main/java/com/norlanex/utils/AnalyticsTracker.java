/*
 * Sends analytics events to Firebase Analytics through one shared instance. Every event carries
 * the current driver's id, email and country code, plus device brand, model, Android version and a
 * fixed app version. A missing profile or field is sent as an empty string. The caller's string
 * and double parameters are added after these. logEvent and logEventWithParamsDefault replace
 * omitted parameter maps with empty ones before calling logEventWithParams, which builds the
 * bundle and logs it.
 */
package com.norlanex.utils;

import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.ktx.Firebase;
import com.norlanex.prefs.DriverProfileHolder;
import com.norlanex.model.profile.CountryMdl;
import com.norlanex.model.profile.DriverProfileMdl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Simplified FirebaseAnalytics to make it more convenience to use among the code
 * */
public final class AnalyticsTracker {

    public static final AnalyticsTracker instance = new AnalyticsTracker();

    /**
     * Obtained once when the class is initialized and reused for every event.
     */
    private static final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

    private AnalyticsTracker() {
    }

    public final void logEvent(String event){
        // Mask 4 sets only the double-map bit, so the null double map becomes a new empty map,
        // while the already empty string map passes through unchanged.
        logEventWithParamsDefault(this, event, new LinkedHashMap<>(), null, 4, null);
    }

    public final void logEventWithParams(String event,
                                         Map<String, String> extraParamString,
                                         Map<String, Double> extraParamDouble){
        FirebaseAnalytics firebase = analytics;
        ParametersBuilder builder = new ParametersBuilder();

        // Set user parameters
        DriverProfileMdl profile = DriverProfileHolder.instance.getDriverProfile();
        // The profile is read again for each field, and null becomes "", so user_id, email and
        // country are present on every event even when no driver is known.
        String uuid = profile != null ? profile.getUuid() : null;
        builder.param("user_id", uuid != null ? uuid : "");

        DriverProfileMdl profile2 = DriverProfileHolder.instance.getDriverProfile();
        String email = profile2 != null ? profile2.getEmail() : null;
        builder.param("email", email!= null ? email : "");

        DriverProfileMdl profile3 = DriverProfileHolder.instance.getDriverProfile();
        CountryMdl countryMdl = profile3 != null ? profile3.getCountry() : null;
        String countryCode = countryMdl != null ? countryMdl.getCode() : null;
        builder.param("country", countryCode != null ? countryCode : "");
        builder.param("device_brand", Build.BRAND);
        builder.param("device_name", Build.MODEL);
        builder.param("android_version", Build.VERSION.RELEASE);
        // A fixed literal that is not read from the installed package.
        builder.param("app_version", "5.8.6");

        // Caller parameters are written after the standard ones, so a key such as "country"
        // overwrites the profile value in the bundle; both maps must be non-null because entrySet
        // is called on them directly.
        for(Map.Entry<String, String> entry : extraParamString.entrySet()){
            builder.param(entry.getKey(), entry.getValue());
        }
        for(Map.Entry<String, Double> entry : extraParamDouble.entrySet()){
            // Unboxing a null Double value here throws a NullPointerException.
            builder.param(entry.getKey(), entry.getValue().doubleValue());
        }
        firebase.logEvent(event, builder.getBundle());
    }

    public static void logEventWithParamsDefault(AnalyticsTracker analyticsTracker,
                                                 String event,
                                                 Map stringParams,
                                                 Map doubleParams,
                                                 int defaultMask,
                                                 Object marker) {
        Map resolvedStringParams;
        Map resolvedDoubleParams;
        // Bit 2 marks the string map as omitted and bit 4 the double map. A set bit swaps in a new
        // empty LinkedHashMap, and a clear bit keeps the caller's map, e.g. mask 6 replaces both.
        if ((defaultMask & 2) != 0) {
            resolvedStringParams = new LinkedHashMap();
        } else {
            resolvedStringParams = stringParams;
        }
        if ((defaultMask & 4) != 0) {
            resolvedDoubleParams = new LinkedHashMap();
        } else {
            resolvedDoubleParams = doubleParams;
        }
        analyticsTracker.logEventWithParams(event, resolvedStringParams, resolvedDoubleParams);
    }
}
