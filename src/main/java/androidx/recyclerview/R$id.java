/*
 * Holds one view ID, set in the static initializer at class load.
 */
package androidx.recyclerview;

public abstract class R$id {
   public static int item_touch_helper_previous_elevation;

   static {
      item_touch_helper_previous_elevation = 2131231162;
   }
}
