package com.velritec.ppt2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.activity.TemplateSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The template library (tab and home grid) and the template search. */
@RunWith(AppTestRunner.class)
public class TemplateTest {
    private static StubServer server;

    private static MainActivity start() throws Exception {
        if (server == null) {
            server = AppTestRunner.startServer();
        }
        AppTestRunner.login(server, "13900000019");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.idle(300);
        return main;
    }

    /** The shown text view under root with this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for these texts under root. */
    static void waitTexts(View root, String... texts) throws Exception {
        AppTestRunner.waitFor(() -> List.of(texts).stream().allMatch(t -> text(root, t) != null), 10000);
    }

    /** Clicks the list item (id item) that shows this text. */
    static void clickItem(View root, String text) throws Exception {
        Screen.tapInRow(() -> {
            View v = text(root, text);
            while (v != null && v.getId() != R.id.item) {
                v = (View) v.getParent();
            }
            return v;
        });
    }

    /** Checks the editor was started on this template's file. */
    static void editorOn(android.app.Activity a, int id, String title) throws Exception {
        Intent edit = Screen.started(a);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/templates/" + id + ".pptx", edit.getStringExtra("url"));
        assertEquals(title, edit.getStringExtra("name"));
    }

    @Test
    public void libraryShowsCategoriesPagesAndOpensATemplate() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.navTemplate).performClick();
        AppTestRunner.idle(300);
        View tab = main.findViewById(R.id.typeList).getRootView();
        // categories from TemplateCfg (some shown under other names), the first one's templates
        waitTexts(tab, "工作总结", "教育培训", "营销管理", "人事行政", "年度工作总结", "新年工作计划");
        clickItem(tab, "教育培训");
        waitTexts(tab, "语文公开课课件", "毕业论文答辩");
        assertTrue(text(tab, "年度工作总结") == null);

        // pull to refresh reloads the list and ends the spinner
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppTestRunner.waitFor(() -> !refresh.isRefreshing(), 10000);
        waitTexts(tab, "语文公开课课件");

        clickItem(tab, "毕业论文答辩");
        NewDocTest.closeVipHint(main);
        editorOn(main, 7, "毕业论文答辩");

        // with the server gone, another category's failed page leaves no templates of the last one
        server.stop();
        server = null;
        clickItem(tab, "工作总结");
        AppTestRunner.waitFor(() -> text(tab, "语文公开课课件") == null, 10000);
    }

    @Test
    @Config(qualifiers = "h900dp") // room for the grid below the home tab's cards
    public void homeRecommendedTemplateOpensTheEditor() throws Exception {
        MainActivity main = start();
        View home = main.findViewById(R.id.templateList);
        clickItem(home, "年度工作总结");
        NewDocTest.closeVipHint(main);
        editorOn(main, 1, "年度工作总结");
    }

    @Test
    public void searchShowsResultsOrTheEmptyStateAndOpensOne() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.navTemplate).performClick();
        AppTestRunner.idle(300);
        main.findViewById(R.id.input).performClick();
        Intent toSearch = Screen.started(main);
        TemplateSearchActivity search = Robolectric.buildActivity(TemplateSearchActivity.class, toSearch).setup().get();
        View root = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.input);
        View noData = search.findViewById(R.id.noData);

        // the screen's first list is in before a search is typed, as a person sees it: the empty
        // state below then comes from the search, not from the list still loading
        waitTexts(root, "年度工作总结");
        input.setText("没有这种模板");
        search.findViewById(R.id.search).performClick();
        AppTestRunner.waitFor(() -> noData.getVisibility() == View.VISIBLE, 10000);

        input.setText("营销");
        search.findViewById(R.id.search).performClick();
        waitTexts(root, "产品发布会", "品牌营销方案");
        AppTestRunner.waitFor(() -> noData.getVisibility() == View.GONE, 10000);
        assertTrue(text(root, "年度工作总结") == null);

        clickItem(root, "品牌营销方案");
        editorOn(search, 9, "品牌营销方案");
    }
}
