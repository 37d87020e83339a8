/*
 * Holds one resource ID, set once when the class loads.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
   public static int view_tree_lifecycle_owner;

   static {
      view_tree_lifecycle_owner = 2131231740;
   }
}
