/*
 * Static helpers around newer platform APIs: query flags, a typed Intent extra, and back-callback
 * registration.
 */
package app.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils {
   public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
      return PackageManager.ResolveInfoFlags.of(65536L);
   }

   public static Object getSubIntent(Intent intent) {
      return intent.getParcelableExtra("sub_intent_key", Intent.class);
   }

   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.b callback) {
      // Compiles only because the parameter type b implements OnBackInvokedCallback; it is
      // registered at priority 1000000.
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }
}
