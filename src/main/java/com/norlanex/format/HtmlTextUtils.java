/*
 * Turns an HTML string into styled text whose list bullets are drawn by BulletMarginSpan. The
 * input is re-decoded, and escaped angle brackets are restored so tags are parsed. Before API 24
 * parsing goes through ListItemTagHandler. Each BulletSpan in the result is then swapped for a
 * BulletMarginSpan over the same range. Any exception yields empty styled text.
 */
package com.norlanex.format;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

import com.norlanex.utils.DimensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;

public abstract class HtmlTextUtils {
   public static final Spanned parseBulletHtml(String html) {
      Spanned result;
      try {
         // This empty value is what a null input returns, since parsing is skipped.
         Spanned spanned = Html.fromHtml("");
         Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(\"\")");
         if (html != null) {
            Charset charset = Charset.forName("ISO-8859-1");
            Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(charsetName)");
            // Each character becomes one ISO-8859-1 byte and the bytes are read back as UTF-8.
            // Characters whose UTF-8 bytes were earlier read one per character are rejoined, and
            // characters above U+00FF turn into '?' here.
            byte[] bytes = html.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            html = new String(bytes, Charsets.UTF_8);
            // Escaped brackets become real ones so the tags are parsed as markup instead of shown
            // as text.
            html = StringsKt.replace(html, "&lt;", "<", false);
            html = StringsKt.replace(html, "&gt;", ">", false);
            String expression;
            // From API 24 the platform handles li itself in mode 0, the legacy mode. Before that,
            // the custom handler is what produces BulletSpans.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               spanned = Html.fromHtml(html, 0);
               expression = "Html.fromHtml(encodedHtm…ml.FROM_HTML_MODE_LEGACY)";
            } else {
               spanned = Html.fromHtml(html, null, new ListItemTagHandler());
               expression = "Html.fromHtml(encodedHtml, null, LiTagHandler())";
            }

            Intrinsics.checkNotNullExpressionValue(spanned, expression);
         }

         SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
         BulletSpan[] bulletSpans = (BulletSpan[])builder.getSpans(0, builder.length(), BulletSpan.class);
         Intrinsics.checkNotNullExpressionValue(bulletSpans, "bulletSpans");
         int count = bulletSpans.length;

         for(int index = 0; index < count; ++index) {
            BulletSpan bulletSpan = bulletSpans[index];
            int start = builder.getSpanStart(bulletSpan);
            int end = builder.getSpanEnd(bulletSpan);
            builder.removeSpan(bulletSpan);
            // Mask 4 keeps the 3dp radius and 8dp indent as given, and only the third argument
            // takes its default.
            BulletMarginSpan marginSpan = new BulletMarginSpan(DimensionsKt.dpToPx(3), DimensionsKt.dpToPx(8), 0, 4, null);
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start joins the span
            // and text at the end does not.
            builder.setSpan(marginSpan, start, end, 17);
         }

         result = builder;
      } catch (Exception e) {
         result = Html.fromHtml("");
         Intrinsics.checkNotNullExpressionValue(result, "Html.fromHtml(\"\")");
      }

      return result;
   }
}
