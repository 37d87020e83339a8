/*
 * Callable that produces a Lottie load result; its type code decides whether target is used as a
 * LottieAnimationView or as an InputStream, paired with the key.
 */
package app.anim;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class LottieLoadTask implements Callable {
    public LottieLoadTask(Object target, String key, int type) {
        this.type = type;
        this.target = target;
        this.key = key;
    }

    public final int type;

    public final String key;
    public final Object target;

    @Override
    public final Object call() {
        // Any type other than 0 casts target to InputStream.
        switch (type) {
            case 0:
                return LottieAnimationView.a((LottieAnimationView) this.target, this.key);
            default:
                return LottieCompositionFactory.d((InputStream) this.target, this.key);
        }
    }
}
