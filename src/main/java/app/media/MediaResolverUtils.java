/*
 * Thin static wrappers that change a Configuration's color mode or run ContentResolver queries
 * with Bundle query arguments.
 */
package app.media;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public abstract class MediaResolverUtils {
   public static void setColorMode(Configuration configuration, int colorMode) {
      // Changes the passed Configuration in place; no copy is made.
      configuration.colorMode = colorMode;
   }

   public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
      return resolver.query(uri, projection, queryArgs, null);
   }

   public static Cursor queryImages(ContentResolver resolver, Bundle queryArgs) {
      // A null projection requests every column, and a null cancellation signal means the query
      // cannot be cancelled.
      return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
   }
}
