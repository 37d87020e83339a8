/*
 * Holds attribute arrays, plus index fields that pick single entries out of the RecyclerView
 * array. The static initializer fills all of them at class load. The fields are not final, so
 * callers always read the values set here rather than copies inlined at compile time.
 */
package androidx.recyclerview;

public abstract class R$styleable {
   public static int RecyclerView_android_clipToPadding;
   public static int RecyclerView_android_descendantFocusability;
   public static int RecyclerView_android_orientation;
   public static int RecyclerView_fastScrollEnabled;
   public static int RecyclerView_fastScrollHorizontalThumbDrawable;
   public static int RecyclerView_fastScrollHorizontalTrackDrawable;
   public static int RecyclerView_fastScrollVerticalThumbDrawable;
   public static int RecyclerView_fastScrollVerticalTrackDrawable;
   public static int RecyclerView_layoutManager;
   public static int RecyclerView_reverseLayout;
   public static int RecyclerView_spanCount;
   public static int RecyclerView_stackFromEnd;
   public static int[] ColorStateListItem;
   public static int[] FontFamily;
   public static int[] FontFamilyFont;
   public static int[] GradientColor;
   public static int[] GradientColorItem;
   public static int[] RecyclerView;

   static {
      // These four shared arrays hold the same values, in the same order, as the matching arrays
      // in androidx.swiperefreshlayout's R$styleable.
      ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903764};
      FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903640, 2130903650, 2130903651, 2130903652, 2130904566};
      FontFamily = new int[]{2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649};
      GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      GradientColorItem = new int[]{16843173, 16844052};
      // Twelve entries in ascending numeric order; the twelve RecyclerView_ index fields below
      // refer to positions in this array.
      RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903778, 2130904161, 2130904234, 2130904307};
      // Each index 0 to 11 is used exactly once. For example, RecyclerView_layoutManager = 8
      // selects the ninth entry, 2130903778. The three android_-prefixed indices are 0 to 2, the
      // first three entries.
      RecyclerView_android_orientation = 0;
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_layoutManager = 8;
      RecyclerView_spanCount = 10;
      RecyclerView_reverseLayout = 9;
      RecyclerView_stackFromEnd = 11;
      RecyclerView_fastScrollEnabled = 3;
      RecyclerView_fastScrollVerticalThumbDrawable = 6;
      RecyclerView_fastScrollVerticalTrackDrawable = 7;
      RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      RecyclerView_fastScrollHorizontalTrackDrawable = 5;
   }
}
