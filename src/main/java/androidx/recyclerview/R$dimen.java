/*
 * Holds six dimension resource IDs for RecyclerView's item touch helper and fast scroller. The
 * static initializer sets each ID once when the class loads. The fields are not final, so they are
 * not compile-time constants and callers read them at run time.
 */
package androidx.recyclerview;

public abstract class R$dimen {
   public static int fastscroll_default_thickness;
   public static int fastscroll_margin;
   public static int fastscroll_minimum_range;
   public static int item_touch_helper_max_drag_scroll_per_frame;
   public static int item_touch_helper_swipe_escape_max_velocity;
   public static int item_touch_helper_swipe_escape_velocity;

   static {
      item_touch_helper_max_drag_scroll_per_frame = 2131100191;
      item_touch_helper_swipe_escape_velocity = 2131100193;
      item_touch_helper_swipe_escape_max_velocity = 2131100192;
      fastscroll_default_thickness = 2131100181;
      fastscroll_margin = 2131100182;
      fastscroll_minimum_range = 2131100183;
   }
}
