/*
 * Callable that passes a Context, name and cache key to one of two static LottieCompositionFactory
 * loaders, chosen by the type code, and returns that loader's result.
 */
package app.anim;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieResourceTask implements Callable {
    public LottieResourceTask(Context context, String name, String cacheKey, int type) {
        this.type = type;
        this.context = context;
        this.name = name;
        this.cacheKey = cacheKey;
    }

    public final int type;

    public final Context context;
    public final String name;
    public final String cacheKey;

    @Override
    public final Object call() {
        // Type 0 reaches one loader and every other value reaches the other; both get the same
        // three arguments in the same order.
        switch (type) {
            case 0:
                String cacheKey = this.cacheKey;
                return LottieCompositionFactory.b(this.context, this.name, cacheKey);
            default:
                String cacheKey2 = this.cacheKey;
                return LottieCompositionFactory.e(this.context, this.name, cacheKey2);
        }
    }
}
