package com.velritec.ppt2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Views of every window on screen (activities, dialogs) found by id, top window first, for
 * clicking and typing as a user would.
 */
final class Screen {
    private Screen() {
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) field.get(instance));
            Collections.reverse(roots);
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown view with this id in the topmost window that has one, or null. */
    static View find(int id) {
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View click(int id) {
        View v = find(id);
        assertNotNull("no view on screen with id " + Integer.toHexString(id), v);
        v.performClick();
        return v;
    }

    static void type(int id, String text) {
        TextView v = (TextView) find(id);
        assertNotNull("no text field on screen with id " + Integer.toHexString(id), v);
        v.setText(text);
    }

    static String text(int id) {
        View v = find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /**
     * Whether the list row that holds this view is laid out with the data the list shows, as a
     * person sees it: no adapter update waits for a layout pass, none runs, and the row stands at
     * the position of the item it was bound to (rows find their item by layout position).
     */
    static boolean laidOut(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (!(row.getParent() instanceof RecyclerView)) {
            return false;
        }
        RecyclerView list = (RecyclerView) row.getParent();
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        return !list.hasPendingAdapterUpdates() && !list.isComputingLayout() && !list.isLayoutRequested()
                && holder.getLayoutPosition() != RecyclerView.NO_POSITION
                && holder.getLayoutPosition() == holder.getBindingAdapterPosition();
    }

    /** Waits for the view (looked up again each time, null while absent) to show in a laid-out row, then taps it. */
    static View tapInRow(Supplier<View> view) throws InterruptedException {
        View[] shown = new View[1];
        AppTestRunner.waitFor(() -> (shown[0] = view.get()) != null && laidOut(shown[0]), 10000);
        shown[0].performClick();
        return shown[0];
    }

    /** The shown fragment of this class somewhere under this manager, or null. */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && !f.isRemoving()) {
                return type.cast(f);
            }
            T d = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for a fragment of this class to show and clicks its view with this id. */
    static void click(FragmentActivity a, Class<? extends Fragment> type, int id) throws Exception {
        AppTestRunner.waitFor(() -> shown(a.getSupportFragmentManager(), type) != null, 10000);
        shown(a.getSupportFragmentManager(), type).requireView().findViewById(id).performClick();
    }

    /** The next activity the screen started, after waiting for it. */
    static Intent started(Activity a) throws Exception {
        AppTestRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000);
        return shadowOf(a).getNextStartedActivity();
    }
}
