/*
 * Static helpers that each set one option: an ImageDecoder's allocator or memory policy, a
 * PrecomputedText parameters builder for a paint, or the window cutout layout mode. These APIs
 * exist only from API 28.
 */
package app.display;

import android.graphics.ImageDecoder;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * ImageDecoder、PrecomputedText 与刘海屏布局模式相关调用的静态封装。
 */
public abstract class DisplayCompat {

    /**
     * 标记为硬件分配器。
     */
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useDefaultMemoryPolicy(ImageDecoder decoder) {
        // Requests the low-RAM size policy for decoded output.
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    /**
     * 构建一个 {@link android.text.PrecomputedText.Params.Builder}。
     */
    public static android.text.PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new android.text.PrecomputedText.Params.Builder(paint);
    }

    public static void useSharedMemoryAllocator(ImageDecoder decoder) {
        // Selects the software allocator, so decoded bitmaps are not hardware-backed.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * 设置 WindowManager.LayoutParams.layoutInDisplayCutoutMode 为 SHORT_EDGES。
     */
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = 1;  // SHORT_EDGES
    }
}
