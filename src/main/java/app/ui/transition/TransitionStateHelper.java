/*
 * Static forwarders that deliver cancel, pause and resume notifications to a
 * Transition.TransitionListener. Each one calls the listener's one-argument callback with the
 * transition it was given and keeps no state.
 */
package app.ui.transition;

import androidx.transition.Transition;

public abstract class TransitionStateHelper {
    public static void notifyTransitionCancel(Transition.TransitionListener listener, Transition transition, boolean resumed) {
        listener.onTransitionCancel(transition);
    }

    public static void notifyTransitionPause(Transition.TransitionListener listener, Transition transition, boolean resumed) {
        listener.onTransitionPause(transition);
    }

    public static void notifyTransitionResume(Transition.TransitionListener listener, Transition transition, boolean resumed) {
        listener.onTransitionResume(transition);
    }
}
