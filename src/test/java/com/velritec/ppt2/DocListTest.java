package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priratra.globallibs.business.MainMgr;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** The "my documents" list pages in as it scrolls, filters by title, refreshes, empties on logout. */
@RunWith(AppTestRunner.class)
public class DocListTest {
    @Test
    public void listPagesInSearchesRefreshesAndEmptiesOnLogout() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13900000261");
            String url = server.putFile("files/deck.pptx", new byte[]{1, 2, 3}, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            for (int i = 1; i <= 35; i++) {
                Docs.save(String.format("Doc %02d", i), url);
            }
            Docs.convert("Not a deck", url); // a conversion with no result (yet, or ever) is not listed
            Robolectric.buildActivity(MainActivity.class).setup();
            Docs.click(R.id.navDocument);
            AppTestRunner.waitFor(() -> Docs.list() != null, 5000);
            RecyclerView list = Docs.list();
            AppTestRunner.waitFor(() -> list.getAdapter().getItemCount() >= 10, 15000);
            AppTestRunner.idle(1500);
            int first = list.getAdapter().getItemCount();
            // pages of 10 as far as the screen reaches, the first without the conversion
            assertTrue("listed: " + first, first < 35 && first % 10 == 9);
            assertEquals("Doc 35", name(list, 0));
            for (int n = 0; n < 10 && list.getAdapter().getItemCount() < 35; n++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppTestRunner.idle(600);
            }
            assertEquals(35, list.getAdapter().getItemCount());

            Docs.type(R.id.search, "Doc 2");
            AppTestRunner.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000);
            list.scrollToPosition(0);
            AppTestRunner.idle(300);
            assertEquals("Doc 29", name(list, 0));
            Docs.type(R.id.search, "");
            AppTestRunner.waitFor(() -> list.getAdapter().getItemCount() == 35, 5000);

            // a document saved elsewhere shows after pull to refresh
            Docs.save("Fresh doc", url);
            AppTestRunner.idle(1000);
            assertEquals("Doc 35", name(list, 0));
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(Docs.find(R.id.refresh))).onRefresh();
            AppTestRunner.waitFor(() -> list.getAdapter().getItemCount() > 0 && "Fresh doc".equals(name(list, 0)), 15000);

            MainMgr.getInstance().logout();
            AppTestRunner.waitFor(() -> list.getAdapter().getItemCount() == 0, 15000);
            AppTestRunner.waitFor(() -> Docs.find(R.id.noData) != null, 5000); // the "no documents" view
        } finally {
            server.stop();
        }
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.name)).getText().toString();
    }
}
