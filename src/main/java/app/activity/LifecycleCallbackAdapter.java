/*
 * Forwards lifecycle events to one of two handlers, chosen by the kind given at construction. The
 * two stored objects are kept untyped and are cast only when an event arrives.
 */
package app.activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallbackAdapter implements LifecycleEventObserver {
   public final int kind;
   public final Object first;
   public final Object second;

   public LifecycleCallbackAdapter(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      // Kind 0 treats first and second as an OnBackPressedDispatcher and a ComponentActivity; any
      // other kind treats them as a MenuHostHelper and a MenuProvider. Owner and event are passed
      // on unchanged.
      switch(this.kind) {
      case 0:
         ComponentActivity.a((OnBackPressedDispatcher)this.first, (ComponentActivity)this.second, owner, event);
         break;
      default:
         MenuHostHelper.b((MenuHostHelper)this.first, (MenuProvider)this.second, owner, event);
      }

   }
}
