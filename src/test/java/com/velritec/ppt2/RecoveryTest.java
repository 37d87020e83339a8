package com.velritec.ppt2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.ui.dialog.BaseTipDialog;
import com.velritec.ppt2.data.model.HistoryViewModel;
import com.velritec.ppt2.db.AppDataBase;
import com.velritec.ppt2.db.entity.EditorHistory;
import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.activity.HistoryActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.dialog.VipDialog;
import com.velritec.ppt2.ui.fragment.EditorHistoryFragment;
import com.velritec.ppt2.ui.fragment.HistoryListFragment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud history, recent documents, unsaved work after a crash. Run in name order: the
 * unsavedWork test leaves an editor record that the recentTab test's list would show.
 */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecoveryTest {
    private static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    /** The names the list shows, top first. */
    static List<String> names(Fragment list) {
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The button of the row showing this name, after waiting for the row to show this label. */
    static TextView button(Fragment list, String name, String label) throws Exception {
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
        TextView[] found = new TextView[1];
        AppTestRunner.waitFor(() -> {
            int i = names(list).indexOf(name);
            found[0] = i < 0 ? null : recycler.getChildAt(i).findViewById(R.id.recovery);
            return found[0] != null && label.equals(found[0].getText().toString()) && Screen.laidOut(found[0]);
        }, 10000);
        return found[0];
    }

    /** Waits for the tip dialog with this text and clicks its button with this id. */
    static void answer(FragmentActivity a, String tip, int id) throws Exception {
        BaseTipDialog[] d = new BaseTipDialog[1];
        AppTestRunner.waitFor(() -> (d[0] = Screen.shown(a.getSupportFragmentManager(), BaseTipDialog.class)) != null
                && tip.equals(((TextView) d[0].requireView().findViewById(R.id.tip)).getText().toString()), 10000);
        d[0].requireView().findViewById(id).performClick();
        AppTestRunner.idle(300);
    }

    /** The history screen, from the document tab's recovery button. */
    static HistoryActivity openHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navDocument).performClick();
        AppTestRunner.idle(300);
        main.findViewById(R.id.recovery).performClick();
        return Robolectric.buildActivity(HistoryActivity.class, Screen.started(main)).setup().get();
    }

    @Test
    public void cloudHistoryOpensStandardFilesAndRestoresArchivedOnes() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000038");
            String plan = server.putFile("docs/plan.pptx", new byte[]{1, 2, 3}, PPTX);
            String old = server.putFile("docs/old.pptx", new byte[]{4, 5}, PPTX);
            // documents saved from the editor reach the history (DocSavedNotify)
            CommonMgr.getInstance().docHistorySync("plan.pptx", plan);
            CommonMgr.getInstance().docHistorySync("old.pptx", old);
            AppTestRunner.waitFor(() -> server.docSavedNotices().size() == 2, 10000);
            server.archive(old);

            HistoryActivity history = openHistory();
            AppTestRunner.waitFor(() -> Screen.shown(history.getSupportFragmentManager(), HistoryListFragment.class) != null, 10000);
            HistoryListFragment list = Screen.shown(history.getSupportFragmentManager(), HistoryListFragment.class);
            String tip = "文件正在找回中，大约需要2-5分钟";

            // archived: a restore is asked for, with the tip; while it runs, only the tip
            button(list, "old", "恢复").performClick();
            answer(history, tip, R.id.determine);
            button(list, "old", "恢复中").performClick();
            answer(history, tip, R.id.determine);
            assertNull(shadowOf(history).getNextStartedActivity());

            // restored (readable for a day): it opens in the editor like a standard file
            Thread.sleep(2100);
            new ViewModelProvider(history).get(HistoryViewModel.class).initHistory();
            button(list, "old", "恢复").performClick();
            Screen.click(history, VipDialog.class, R.id.close);
            Intent edit = Screen.started(history);
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(old, edit.getStringExtra("url"));

            button(list, "plan", "恢复").performClick();
            Screen.click(history, VipDialog.class, R.id.close);
            edit = Screen.started(history);
            assertEquals(plan, edit.getStringExtra("url"));
            assertEquals("plan", edit.getStringExtra("name"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void recentTabListsTheLastDayNewestFirstAndReopensTheEditorUrl() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000039");
            String editor = server.baseUrl() + "/assets/office_editor/editor_inapp.html?filetype=pptx&key=";
            EditorHistory expired = new EditorHistory(editor + "1", "旧稿", null);
            expired.updateTime -= 25 * 3600_000L;
            EditorHistory older = new EditorHistory(editor + "2", "周报", null);
            older.updateTime -= 2 * 3600_000L;
            EditorHistory newer = new EditorHistory(editor + "3", "方案", null);
            Thread insert = new Thread(() -> AppDataBase.getInstance(RuntimeEnvironment.getApplication())
                    .editorDao().insertAll(expired, newer, older));
            insert.start();
            insert.join();

            HistoryActivity history = openHistory();
            history.findViewById(R.id.toRecent).performClick();
            AppTestRunner.idle(500);
            assertEquals(1, ((ViewPager2) history.findViewById(R.id.pager)).getCurrentItem());
            assertEquals("只能恢复24小时内的文件", ((TextView) history.findViewById(R.id.tip)).getText().toString());
            assertEquals(View.GONE, history.findViewById(R.id.toRecent).getVisibility());
            AppTestRunner.waitFor(() -> Screen.shown(history.getSupportFragmentManager(), EditorHistoryFragment.class) != null, 10000);
            EditorHistoryFragment list = Screen.shown(history.getSupportFragmentManager(), EditorHistoryFragment.class);
            AppTestRunner.waitFor(() -> !names(list).isEmpty(), 10000);
            assertEquals(List.of("方案", "周报"), names(list));

            button(list, "周报", "恢复").performClick();
            Screen.click(history, VipDialog.class, R.id.close);
            Intent edit = Screen.started(history);
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(editor + "2", edit.getStringExtra("editorUrl"));
            assertEquals("周报", edit.getStringExtra("name"));
            assertEquals(-1, edit.getIntExtra("jobId", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unsavedWorkIsReopenedOrDroppedAfterTwoRefusals() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000040");
            // a document open in the editor when the app died
            String editor = server.baseUrl() + "/assets/office_editor/editor_inapp.html?filetype=pptx&key=9";
            Intent open = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                    .putExtra("jobId", 40).putExtra("name", "plan").putExtra("editorUrl", editor);
            Robolectric.buildActivity(EditActivity.class, open).setup();
            AppTestRunner.waitFor(() -> DocEditorUtils.getLastSession() != null, 10000);

            String ask = "检测到未保存的文件“plan.pptx”，是否恢复？";
            String warn = "不恢复的话，未保存的内容将会丢失，确定不恢复吗？";
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            answer(main, ask, R.id.cancel);
            answer(main, warn, R.id.determine);
            Intent edit = Screen.started(main);
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(editor, edit.getStringExtra("editorUrl"));
            assertEquals(40, edit.getIntExtra("jobId", 0));

            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            answer(main, ask, R.id.cancel);
            answer(main, warn, R.id.cancel);
            assertNull(DocEditorUtils.getLastSession());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
