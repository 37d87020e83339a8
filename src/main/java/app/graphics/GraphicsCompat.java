/*
 * Static wrappers around newer graphics, text-shaping, content-info and window-inset APIs. Each
 * one forwards its arguments to a single platform call. shapeGlyphs and getFont together find the
 * font a Paint resolves for text.
 */
package app.graphics;

import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class GraphicsCompat {
   public static Font.Builder newFontBuilder(Font font) {
      return new Font.Builder(font);
   }

   public static Font getFont(PositionedGlyphs glyphs) {
      // Reads only the font of the first glyph; the single-space run from shapeGlyphs yields one
      // glyph to read.
      return glyphs.getFont(0);
   }

   public static PositionedGlyphs shapeGlyphs(Paint paint) {
      // Shapes one space character: start 0, count 1, context 0 to 1, at x and y of 0, left to
      // right.
      return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, paint);
   }

   public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }

   public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
      return insets.getRoundedCorner(1);
   }

   public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets) {
      return insets.getRoundedCorner(0);
   }

   public static void setFlags(ContentInfo.Builder builder, int flags) {
      // ContentInfo.Builder setters return the builder; this discards it, so callers must keep
      // their own reference.
      builder.setFlags(flags);
   }

   public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
      builder.setLinkUri(uri);
   }

   public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
      builder.setExtras(extras);
   }
}
