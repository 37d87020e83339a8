/*
 * Passes touch-exploration state changes to one of two hide-on-scroll behaviors. The mode set at
 * construction decides which behavior type the stored behavior is cast to.
 */
package app.ui.scroll;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationScrollListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final int mode;
   public final CoordinatorLayout.Behavior behavior;
   public final View view;

   public TouchExplorationScrollListener(CoordinatorLayout.Behavior behavior, View view, int mode) {
      this.mode = mode;
      this.behavior = behavior;
      this.view = view;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
      // Mode 0 expects a HideBottomViewOnScrollBehavior and any other mode expects a
      // HideViewOnScrollBehavior. A mismatched behavior throws ClassCastException only when the
      // state changes.
      switch(this.mode) {
      case 0:
         HideBottomViewOnScrollBehavior.a((HideBottomViewOnScrollBehavior)this.behavior, this.view, enabled);
         break;
      default:
         HideViewOnScrollBehavior.a((HideViewOnScrollBehavior)this.behavior, this.view, enabled);
      }

   }
}
