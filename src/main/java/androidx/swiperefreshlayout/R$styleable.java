/*
 * Holds attribute arrays for SwipeRefreshLayout and a single index into its own array, all set
 * when the class loads. The shared arrays repeat the values and order of the androidx.recyclerview
 * copies.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
   public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor;
   public static int[] ColorStateListItem;
   public static int[] FontFamily;
   public static int[] FontFamilyFont;
   public static int[] GradientColor;
   public static int[] GradientColorItem;
   public static int[] SwipeRefreshLayout;

   static {
      ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903764};
      FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903640, 2130903650, 2130903651, 2130903652, 2130904566};
      FontFamily = new int[]{2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649};
      GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      GradientColorItem = new int[]{16843173, 16844052};
      // Has only one entry, so the only valid index into it is 0, which the field below holds.
      SwipeRefreshLayout = new int[]{2130904352};
      SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
   }
}
