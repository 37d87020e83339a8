/*
 * Each method passes only the transition on to the listener's one-argument onTransitionStart or
 * onTransitionEnd callback.
 */
package app.ui.transition;

import androidx.transition.Transition;

/**
 * Forwards start and end notifications to a Transition.TransitionListener.
 */
public abstract class TransitionStartEndHelper {
    public static void notifyTransitionStart(Transition.TransitionListener listener, Transition transition, boolean resumed) {
        listener.onTransitionStart(transition);
    }

    public static void notifyTransitionEnd(Transition.TransitionListener listener, Transition transition, boolean resumed) {
        listener.onTransitionEnd(transition);
    }
}
