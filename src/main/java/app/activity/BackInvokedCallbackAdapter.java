/*
 * Adapts one of three callback types to the platform's back-invoked callback.
 */
package app.activity;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
   public final int kind;
   public final Object target;

   public BackInvokedCallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onBackInvoked() {
      // Kind 0 passes the target on as a Function0, 1 runs it as a Runnable, and any other kind
      // calls it as a MaterialBackHandler. A target of the wrong type throws ClassCastException
      // here, not at construction.
      switch(this.kind) {
      case 0:
         OnBackPressedDispatcher.Api33Impl.a((Function0)this.target);
         break;
      case 1:
         ((Runnable)this.target).run();
         break;
      default:
         ((MaterialBackHandler)this.target).handleBackInvoked();
      }

   }
}
