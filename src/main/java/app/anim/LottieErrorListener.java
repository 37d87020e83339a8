/*
 * Casts each Lottie failure result to Throwable and forwards it to a static LottieAnimationView
 * handler.
 */
package app.anim;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class LottieErrorListener implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        LottieAnimationView.b((Throwable) obj);
    }
}
