package com.velritec.ppt2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.velritec.ppt2.ui.activity.GuideActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.fragment.DocumentFragment;
import com.velritec.ppt2.ui.fragment.GuideFragment;
import com.velritec.ppt2.ui.fragment.GuideVipFragment;
import com.velritec.ppt2.ui.fragment.HomeFragment;
import com.velritec.ppt2.ui.fragment.TemplateFragment;
import com.velritec.ppt2.ui.fragment.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-run guide (three pages, then the VIP offer with the server's SKUs) and MainActivity's
 * four tabs.
 */
@RunWith(AppTestRunner.class)
public class GuideTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The fragment of the given type the activity shows (directly or as its nav host's page). */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                f = f.getChildFragmentManager().getPrimaryNavigationFragment();
            }
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The fragment's view with the given id name, checking its text unless null. */
    static View button(Fragment fragment, String id, String text) {
        View view = fragment.requireView().findViewById(fragment.getResources()
                .getIdentifier(id, "id", fragment.requireContext().getPackageName()));
        if (text != null) assertEquals(text, ((TextView) view).getText().toString());
        return view;
    }

    /** Whether a window on screen shows the text. */
    static boolean shows(String text) {
        try {
            return AppTestRunner.screenTexts().contains(text);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void guidePagesThenVipOfferThenMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        for (int page = 0; page < 3; page++) {
            AppTestRunner.idle(300);
            button(shown(guide, GuideFragment.class), "next", "下一步").performClick();
        }
        AppTestRunner.idle(300);
        View close = button(shown(guide, GuideVipFragment.class), "close", null);
        AppTestRunner.waitFor(() -> shows("月度会员") && close.getVisibility() == View.VISIBLE, 10000);
        assertTrue(AppTestRunner.screenTexts().containsAll(List.of("永久会员", "198", "年度会员", "98", "25")));
        close.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainShowsFourTabs() throws Exception {
        // no editor session left, no visitor logged in: MainActivity opens on the home tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.idle(500);
        shown(main, HomeFragment.class);
        int[] tabs = {R.id.navTemplate, R.id.navDocument, R.id.navUser, R.id.navHome};
        Class<?>[] pages = {TemplateFragment.class, DocumentFragment.class, UserFragment.class, HomeFragment.class};
        String[] texts = {"年度工作总结", "最近删除", "注册/登录", "AI生成PPT"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            String text = texts[i];
            AppTestRunner.waitFor(() -> shows(text), 10000);
            shown(main, pages[i].asSubclass(Fragment.class));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }
}
