/*
 * Connects the attachment list and the file picker to the feedback activity. Add clicks, with
 * their position, and lists of opened files are each passed straight to the activity.
 */
package app.listener;

import com.priratra.globallibs.file.FilePickListener;
import com.priratra.globallibs.ui.activities.FeedBackV2Activity;
import com.priratra.globallibs.ui.adapter.AttachItemAdapter;

import java.util.List;

public final class FeedbackAttachListener implements AttachItemAdapter.ItemClickListener, FilePickListener {
    public final FeedBackV2Activity activity;

    public FeedbackAttachListener(FeedBackV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(int position) {
        activity.onAttachAddClick(position);
    }

    @Override
    public void onOpenFile(List openedFiles) {
        activity.onFilesSelected(openedFiles);
    }
}
