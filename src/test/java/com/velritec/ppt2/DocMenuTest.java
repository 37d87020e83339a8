package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.langlibs.R.string;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The document menu renames, copies and deletes (after confirming) a document. */
@RunWith(AppTestRunner.class)
public class DocMenuTest {
    @Test
    public void renameCopyAndDeleteFromTheMenu() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13900000291");
            String a = server.putFile("files/a.pptx", new byte[]{1}, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            String b = server.putFile("files/b.pptx", new byte[]{2}, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            Docs.save("Deck A", a);
            Docs.save("Deck B", b);
            MainActivity main = Docs.openList(2);
            RecyclerView list = Docs.list();

            // The prompt holds the old title; an empty name, or one of disallowed characters only, is refused
            Docs.menu(list, "Deck A", R.id.rename);
            AppTestRunner.waitFor(() -> Docs.find(R.id.ok) != null && Docs.find(R.id.rename) == null, 10000);
            assertEquals("Deck A", Docs.text(R.id.edit));
            Docs.type(R.id.edit, "");
            Docs.click(R.id.ok);
            assertEquals(main.getString(string.msg_please_input), ShadowToast.getTextOfLatestToast());
            Docs.type(R.id.edit, "/*?");
            Docs.click(R.id.ok);
            AppTestRunner.waitFor(() -> main.getString(string.lb_filename_valid).equals(ShadowToast.getTextOfLatestToast()), 5000);
            Docs.type(R.id.edit, "Q3: plan");
            Docs.click(R.id.ok);
            AppTestRunner.waitFor(() -> Docs.row(list, "Q3plan") != null, 15000);
            assertEquals(Map.of("Q3plan", a, "Deck B", b), Docs.onServer());

            // A new job "<title>-Copy" with the same file
            Docs.menu(list, "Deck B", R.id.copy);
            AppTestRunner.waitFor(() -> Docs.row(list, "Deck B-Copy") != null, 15000);
            assertEquals(b, Docs.onServer().get("Deck B-Copy"));

            // Cancelling keeps the document, confirming removes it
            Docs.menu(list, "Q3plan", R.id.delete);
            Docs.click(R.id.cancel);
            AppTestRunner.idle(1500);
            assertNotNull(Docs.row(list, "Q3plan"));
            assertTrue(Docs.onServer().containsKey("Q3plan"));
            Docs.menu(list, "Q3plan", R.id.delete);
            Docs.click(R.id.determine);
            AppTestRunner.waitFor(() -> Docs.row(list, "Q3plan") == null, 15000);
            assertFalse(Docs.onServer().containsKey("Q3plan"));
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
