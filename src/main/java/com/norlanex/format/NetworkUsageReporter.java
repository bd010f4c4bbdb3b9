/*
 * Builds a JSON snapshot of this app's network traffic. It holds the bytes sent and received under
 * the app's UID as reported by TrafficStats, the device uptime as HH:mm:ss, and an estimated boot
 * time. The UID is read through UidProvider on first use and then cached by the Lazy wrapper.
 */
package com.norlanex.format;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import com.norlanex.model.NetworkUsageMdl;

import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkUsageReporter {
   private final Context context;
   private final Lazy uidLazy;

   public NetworkUsageReporter(Context androidContext) {
      Intrinsics.checkNotNullParameter(androidContext, "androidContext");
      this.context = androidContext;
      this.uidLazy = LazyKt.lazy(new UidProvider(this));
   }

   /**
    * Static accessor that lets UidProvider read the private context.
    */
   public static final Context access$getContext$p(NetworkUsageReporter reporter) {
      return reporter.context;
   }

   private final int readUid() {
      return ((Number)this.uidLazy.getValue()).intValue();
   }

   public final String buildUsageJson() {
      // Either count can be TrafficStats.UNSUPPORTED (-1) when per-UID stats are unavailable, and
      // the value is passed on unchanged.
      long txBytes = TrafficStats.getUidTxBytes(this.readUid());
      long rxBytes = TrafficStats.getUidRxBytes(this.readUid());
      long elapsedRealtime = SystemClock.elapsedRealtime();
      DateTimeFormatter uptimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss");
      // Uptime is formatted as a time of day on the epoch date in UTC, so HH wraps every 24 hours.
      // For example, 90061000 ms is 90061 s, which formats as 01:01:01.
      long elapsedSeconds = elapsedRealtime / (long)1000;
      String uptime = uptimeFormatter.format(LocalDateTime.ofEpochSecond(elapsedSeconds, 0, ZoneOffset.UTC));
      ZonedDateTime now = ZonedDateTime.now();
      DateTimeFormatter bootFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss a 'Z'");
      // Boot time is the current time minus the uptime, in the device zone. In the pattern, 'Z' is
      // a quoted literal letter, not the offset, and 'a' adds an AM/PM marker next to the 24-hour
      // HH.
      String bootTime = now.minusSeconds(elapsedSeconds).format(bootFormatter);
      Intrinsics.checkNotNullExpressionValue(bootTime, "bootTimeStr");
      Intrinsics.checkNotNullExpressionValue(uptime, "uptimeStr");
      NetworkUsageMdl usage = new NetworkUsageMdl(bootTime, uptime, txBytes, rxBytes);
      // A new Gson with default settings serializes the model on each call.
      String json = (new Gson()).toJson(usage);
      Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(networkUsage)");
      return json;
   }
}
