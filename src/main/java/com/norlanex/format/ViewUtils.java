/*
 * Static view and string helpers. One reformats a date string from one pattern to another, one
 * checks URLs through URLUtil, and one drives a header effect from a scroll offset. That effect
 * shifts the view by translateRatio times the offset and fades it.
 */
package com.norlanex.format;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class ViewUtils {
   private static float translateRatio = 0.5F;

   @SuppressLint({"SimpleDateFormat"})
   public static final String changeDateFormat(String date, String oldFormat, String newFormat) {
      Intrinsics.checkNotNullParameter(date, "$this$changeFormatDate");
      Intrinsics.checkNotNullParameter(oldFormat, "oldFormat");
      Intrinsics.checkNotNullParameter(newFormat, "newFormat");
      SimpleDateFormat format = new SimpleDateFormat(oldFormat);
      try {
         Date parsed = format.parse(date);
         // The same formatter is reused: after parsing with oldFormat, its pattern is switched to
         // newFormat for output.
         format.setTimeZone(TimeZone.getDefault());
         format.applyPattern(newFormat);
         return format.format(parsed);
      } catch (ParseException e) {
         // Rethrows the checked exception without declaring it
         throw sneakyThrow(e);
      }
   }

   public static final boolean isValidUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "$this$isValidUrl");
      return URLUtil.isValidUrl(url);
   }

   public static final void translateHeader(View view, float offset) {
      Intrinsics.checkNotNullParameter(view, "$this$translateHeader");
      // For example, an offset of 200 on a 400 px view gives a translation of 100 and an alpha of
      // 1 - 200/400 = 0.5.
      float translation = translateRatio * offset;
      float alpha = 1.0F - offset % (float)view.getHeight() / (float)view.getHeight();
      // At or beyond the view height nothing is applied, so the view keeps the alpha and
      // translation last set below it.
      if (offset < (float)view.getHeight()) {
         TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, translation, translation);
         animation.setFillAfter(true);
         // A zero-length animation with fillAfter acts as an instant translation that persists
         // after it ends.
         animation.setDuration(0L);
         view.setAlpha(alpha);
         view.startAnimation(animation);
      }

   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The cast to T is erased, so the original exception is thrown unchanged and no value is
      // ever returned.
      throw (T) throwable;
   }
}
