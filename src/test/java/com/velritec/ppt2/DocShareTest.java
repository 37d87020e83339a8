package com.velritec.ppt2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.langlibs.R.string;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** Sharing and downloading a document are for members; a member's files reach the share sheet and Downloads. */
@RunWith(AppTestRunner.class)
public class DocShareTest {
    @Test
    public void shareAndDownloadNeedMembership() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13900000321");
            byte[] deck = {7, 7, 7};
            byte[] small = Docs.png(8);
            byte[] big = Docs.png(16);
            Docs.save(server, "Deck", "deck.pptx", deck, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            Docs.saveMany("Album", server.putFile("files/a.png", small, "image/png"), server.putFile("files/b.png", big, "image/png"));
            MainActivity main = Docs.openList(2);
            RecyclerView list = Docs.list();

            // not a member: the membership page, then refused
            Docs.menu(list, "Deck", R.id.share);
            AppTestRunner.waitFor(() -> Docs.find(R.id.zfb) != null, 10000);
            Docs.click(R.id.close);
            AppTestRunner.waitFor(() -> main.getString(string.lb_vip_membership_required).equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertNull(shadowOf(main).getNextStartedActivity());
            Docs.click(R.id.close); // the menu stays open

            server.grantMembership(MainMgr.getInstance().getUserinfo().uid, 329, 30);
            boolean[] vip = new boolean[1];
            MainMgr.getInstance().requestUserInfo(new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    vip[0] = MainMgr.getInstance().isVIP();
                }

                @Override
                public void onFailure(Object err) {
                }
            });
            AppTestRunner.waitFor(() -> vip[0], 10000);

            // The share sheet gets the file through the FileProvider
            Docs.menu(list, "Deck", R.id.share);
            AppTestRunner.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 15000);
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.velritec.ppt2.velritec3libs.fileprovider", uri.getAuthority());
            assertArrayEquals(deck, read(main, uri));
            // several results go as one ACTION_SEND_MULTIPLE
            Docs.menu(list, "Album", R.id.share);
            AppTestRunner.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 15000);
            Intent many = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, many.getAction());
            ArrayList<Uri> uris = many.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(2, uris.size());
            assertEquals(Set.of(Arrays.toString(small), Arrays.toString(big)), contents(read(main, uris.get(0)), read(main, uris.get(1))));

            // Saved to Downloads
            Docs.menu(list, "Album", R.id.download);
            String saved = main.getString(string.lb_download_to_directory_success);
            AppTestRunner.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 15000);
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            assertEquals(Set.of(Arrays.toString(small), Arrays.toString(big)), contents(
                    Files.readAllBytes(new File(downloads, "Album.png").toPath()), Files.readAllBytes(new File(downloads, "Album(1).png").toPath())));
        } finally {
            server.stop();
        }
    }

    /** The distinct contents of some files (the order of several results is not kept). */
    private static Set<String> contents(byte[]... files) {
        Set<String> set = new HashSet<>();
        for (byte[] f : files) {
            set.add(Arrays.toString(f));
        }
        return set;
    }

    /** The cache file a FileProvider uri ("cache" root of res/xml/file_paths.xml) stands for. */
    private static byte[] read(MainActivity main, Uri uri) throws Exception {
        assertEquals("cache", uri.getPathSegments().get(0));
        return Files.readAllBytes(new File(main.getCacheDir(), uri.getPath().substring("/cache/".length())).toPath());
    }
}
