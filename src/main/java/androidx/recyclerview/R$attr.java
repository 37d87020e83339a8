/*
 * Holds one attribute resource ID, assigned when the class loads.
 */
package androidx.recyclerview;

public abstract class R$attr {
   public static int recyclerViewStyle;

   static {
      recyclerViewStyle = 2130904154;
   }
}
