/*
 * Passes a finished Lottie load, with the cache key and shared flag given at construction, to one
 * of two static LottieCompositionFactory handlers.
 */
package app.anim;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieCacheListener implements LottieListener {
    public LottieCacheListener(String cacheKey, AtomicBoolean atomicBoolean, int type) {
        this.type = type;
        this.cacheKey = cacheKey;
        this.done = atomicBoolean;
    }

    public final int type;

    public final String cacheKey;
    public final AtomicBoolean done;

    @Override
    public final void onResult(Object obj) {
        // Type 0 casts the result to LottieComposition and any other type casts it to Throwable,
        // so a mismatched code throws ClassCastException.
        switch (type) {
            case 0:
                LottieCompositionFactory.f(this.cacheKey, this.done, (LottieComposition) obj);
                return;
            default:
                LottieCompositionFactory.c(this.cacheKey, this.done, (Throwable) obj);
                return;
        }
    }
}
