/*
 * Adds bullets for li tags when Html.fromHtml is given this handler. An opening tag leaves a
 * zero-length BulletMarkerSpan at the current end of the output. The closing tag appends a blank
 * line, takes the last such marker, and replaces it with a BulletSpan running from the marker's
 * offset to the new end.
 */
package com.norlanex.format;

import android.text.Editable;
import android.text.Html;
import android.text.style.BulletSpan;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.XMLReader;

public final class ListItemTagHandler implements Html.TagHandler {
   @Override
   public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
      if (Intrinsics.areEqual(tag, "li") && opening) {
         BulletMarkerSpan marker = new BulletMarkerSpan();
         int start = output.length();
         int end = output.length();
         // A zero-length mark-mark span keeps its offset while text is appended after it, so the
         // marker records where the item began.
         output.setSpan(marker, start, end, 17);
      }

      if (Intrinsics.areEqual(tag, "li") && !opening) {
         // The two newlines fall inside the bullet range, so each item ends with a blank line.
         output.append("\n\n");
         Object[] markers = (Object[])output.getSpans(0, output.length(), BulletMarkerSpan.class);
         Intrinsics.checkNotNullExpressionValue(markers, "output.getSpans(0, outpu…ngth, Bullet::class.java)");
         // Takes the last marker found (the innermost open item); each closing tag consumes one marker.
         BulletMarkerSpan marker = (BulletMarkerSpan)ArraysKt.lastOrNull(markers);
         if (marker != null) {
            int start = output.getSpanStart(marker);
            output.removeSpan(marker);
            if (start != output.length()) {
               BulletSpan bullet = new BulletSpan();
               int end = output.length();
               output.setSpan(bullet, start, end, 17);
            }
         }
      }

   }
}
