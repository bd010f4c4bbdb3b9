/*
 * Draws a filled round bullet in a paragraph's leading margin and reserves room for it. The margin
 * width is the bullet diameter plus the indent. The bullet is drawn only on the line where the
 * span starts. On hardware-accelerated canvases the circle is built once as a Path and then
 * reused.
 */
package com.norlanex.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BulletMarginSpan implements LeadingMarginSpan {
   private final int bulletRadius;
   private Path circlePath;
   private final int indent;

   public BulletMarginSpan(int bulletRadius, int indent, int reserved) {
      this.bulletRadius = bulletRadius;
      this.indent = indent;
   }

   // Fills in default values for the arguments whose bit is set in the mask
   public BulletMarginSpan(int bulletRadius, int indent, int reserved, int mask, DefaultConstructorMarker marker) {
      // Bit 1 sets the radius to 4, bit 2 sets the indent to 2, and bit 4 sets the third argument
      // to 0. For example, mask 4 keeps the given radius and indent.
      this((mask & 1) != 0 ? 4 : bulletRadius, (mask & 2) != 0 ? 2 : indent, (mask & 4) != 0 ? 0 : reserved);
   }

   @Override
   public int getLeadingMargin(boolean first) {
      // Every line, first or not, reserves the same width. For example, radius 4 and indent 2 give
      // 4*2+2 = 10 px.
      return this.bulletRadius * 2 + this.indent;
   }

   @Override
   public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(paint, "paint");
      Intrinsics.checkNotNullParameter(text, "text");
      // Only the line at the span's start draws the bullet, so wrapped lines get the margin but no
      // dot. The cast requires the text to be Spanned.
      if (((Spanned)text).getSpanStart((Object)this) == start) {
         Paint.Style oldStyle = paint.getStyle();
         paint.setStyle(Paint.Style.FILL);
         float centerY;
         if (layout != null) {
            // With a layout, the centre sits two radii above the baseline of the starting line.
            // Without one, it is midway between top and bottom.
            centerY = layout.getLineBaseline(layout.getLineForOffset(start)) - (float)(this.bulletRadius * 2);
         } else {
            centerY = (float)(top + bottom) / 2.0F;
         }

         // dir is +1 or -1 for the paragraph direction, so the centre lies one radius from x into
         // the margin.
         float centerX = (float)(this.bulletRadius * dir + x);
         if (canvas.isHardwareAccelerated()) {
            // The circle is built around the origin once and then positioned with translate, so no
            // new Path is allocated per draw.
            if (this.circlePath == null) {
               this.circlePath = new Path();
               Path newPath = this.circlePath;
               Intrinsics.checkNotNull(newPath);
               newPath.addCircle(0.0F, 0.0F, (float)this.bulletRadius, Path.Direction.CW);
            }

            canvas.save();
            canvas.translate(centerX, centerY);
            Path path = this.circlePath;
            Intrinsics.checkNotNull(path);
            canvas.drawPath(path, paint);
            canvas.restore();
         } else {
            canvas.drawCircle(centerX, centerY, (float)this.bulletRadius, paint);
         }

         // The caller's paint style is restored because the same Paint goes on to draw the text.
         paint.setStyle(oldStyle);
      }

   }
}
