/*
 * A stateless lifecycle observer that forwards every owner and event pair to SoftInput.a.
 */
package app.ui.softinput;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drake.softinput.SoftInput;

public final class SoftInputStateObserver implements LifecycleEventObserver {
   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      SoftInput.a(owner, event);
   }
}
