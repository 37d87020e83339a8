package com.velritec.ppt2;

import android.content.Intent;
import android.webkit.WebView;

import com.priratra.globallibs.business.JobMgr;
import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.listener.IGetDataListener;
import com.velritec.ppt2.mgr.AppNav;
import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the document editor as the app does (AppNav.toEdit from MainActivity) and plays the web
 * editor page's part: its calls into the app's JavaScript bridge.
 */
final class EditorPage {
    private EditorPage() {
    }

    /** MainActivity, then AppNav.toEdit, then the EditActivity it starts, once its WebView has loaded a URL. */
    static EditActivity open(int jobId, String name, String url) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppNav.INSTANCE.toEdit(main, jobId, name, url, null, null);
        Intent[] next = new Intent[1];
        AppTestRunner.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(EditActivity.class.getName()), 10000);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next[0]).setup().get();
        AppTestRunner.waitFor(() -> shadowOf(edit.webView).getLastLoadedUrl() != null, 15000);
        AppTestRunner.idle(300);
        return edit;
    }

    /**
     * Calls a method of the page's bridge object ("ReactNativeWebView") on a thread of its own, as
     * the WebView does, then runs the main looper a little.
     */
    static Object call(WebView view, String method, Object... args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("ReactNativeWebView");
        Method m = null;
        for (Method each : bridge.getClass().getMethods()) {
            if (each.getName().equals(method) && each.getParameterCount() == args.length) m = each;
        }
        Method found = m;
        found.setAccessible(true);
        Object[] out = new Object[1];
        Throwable[] err = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                out[0] = found.invoke(bridge, args);
            } catch (ReflectiveOperationException e) {
                err[0] = e.getCause() != null ? e.getCause() : e;
            }
        }, "JavaBridge");
        t.start();
        t.join();
        if (err[0] != null) throw new AssertionError(err[0]);
        AppTestRunner.idle(200);
        return out[0];
    }

    /** The in-app editor page's message (postMessage) with an action and a url. */
    static void post(WebView view, String action, String url) throws Exception {
        call(view, "postMessage", "{\"action\":\"" + action + "\",\"url\":\"" + url + "\"}");
    }

    /** The in-app editor page's menu click (postMessage action menuclick). */
    static void menu(WebView view, String item) throws Exception {
        call(view, "postMessage", "{\"action\":\"menuclick\",\"type\":\"" + item + "\"}");
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The user's jobs on the server, newest first. */
    static List<JobItemEntity> jobs() throws InterruptedException {
        List<List<JobItemEntity>> out = new ArrayList<>();
        // psize 10, page 1, newest first (JobMgr's parameter names differ from MainService's)
        JobMgr.getInstance().getJobList(10, 1, null, null, null, null, 2, new IGetDataListener<List<JobItemEntity>>() {
            @Override
            public void onSuccess(List<JobItemEntity> data) {
                out.add(data);
            }

            @Override
            public void onFailure(Object err) {
                throw new AssertionError(err);
            }
        });
        AppTestRunner.waitFor(() -> !out.isEmpty(), 10000);
        return out.get(0);
    }
}
