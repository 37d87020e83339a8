package com.velritec.ppt2;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.listener.IGetDataListener;

import stubserver.StubServer;

/**
 * Robolectric, with the app's host setting pointed at a free loopback port for the replacement
 * server, which is loaded outside the Android sandbox (with the libraries it converts files with).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (System.getProperty("ppt.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("ppt.server", "http://127.0.0.1:" + socket.getLocalPort());
            } catch (IOException e) {
                throw new InitializationError(e);
            }
        }
    }

    /**
     * Starts the replacement server on the port the app was pointed at.
     */
    public static StubServer startServer() throws IOException {
        String url = System.getProperty("ppt.server");
        return StubServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    /**
     * Runs the main looper (its clock too) while network threads answer, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // generous on a busy machine: only a failing wait runs out
        long end = System.currentTimeMillis() + Math.max(millis, 60000);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Logs in by phone through MainMgr (SMS code from the server's log) and waits for the user's
     * info, as later jobs begin.
     */
    public static void login(StubServer server, String phone) throws InterruptedException {
        MainMgr mgr = MainMgr.getInstance();
        waitFor(mgr::isAppInited, 15000);
        // The last test's screens live on in this JVM while the stored credential starts empty: a
        // call they sent as a guest can come back 403 after this login and log the user out
        // (event 105, at most once in 10 s). Then the login is made again.
        int tries = 0;
        do {
            loginOnce(mgr, server, phone);
            idle(500);
        } while (mgr.getUserinfo() == null && ++tries < 3);
        assertTrue("logged out after login", mgr.getUserinfo() != null);
    }

    private static void loginOnce(MainMgr mgr, StubServer server, String phone) throws InterruptedException {
        boolean[] done = new boolean[1];
        mgr.getSmsCode(phone, new IGetDataListener<String>() {
            @Override
            public void onSuccess(String data) {
                mgr.phoneLogin(phone, server.lastSmsCode(phone), new IGetDataListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(Object err) {
                        throw new AssertionError(err);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                throw new AssertionError(err);
            }
        });
        waitFor(() -> done[0], 15000);
    }

    /**
     * Runs the main looper for the given time while network threads work.
     */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The texts of the visible text views in every window on screen (activities, dialogs), top
     * window last.
     */
    @SuppressWarnings("unchecked")
    public static List<String> screenTexts() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field field = global.getDeclaredField("mViews");
        field.setAccessible(true);
        List<String> texts = new ArrayList<>();
        for (View root : new ArrayList<>((List<View>) field.get(instance))) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("org.apache.poi")
                .doNotAcquirePackage("org.apache.pdfbox")
                // prebuilt SDK bytecode that Robolectric's instrumentation cannot re-verify
                .doNotInstrumentPackage("com.umeng")
                .build();
    }
}
