/*
 * Builds one tab for each entry of dirlist inside a LinearLayout, and each FilePickerDirItem takes
 * its title and icon from the ResData row indexed by its dirtype. A tap selects that tab, shows
 * the underline only on matching tabs and passes the dirtype to the listener. The initial
 * selection made by the constructor does not call the listener. The container is hidden when there
 * is exactly one tab.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import app.filepicker.listeners.FilePickerControllerClickListener;

import android.view.View;
import android.widget.LinearLayout;

import com.priratra.globallibs.R;
import com.priratra.globallibs.listener.ISelectListener;

import java.util.ArrayList;
import java.util.List;

public class FilePickerDirController {
    /**
     * Each row is a string resource and a drawable, indexed by dirtype, so every dirtype in
     * dirlist must be 0, 1 or 2.
     */
    public static int[][] ResData = {
            {com.priratra.langlibs.R.string.lb_phone, R.drawable.filepicker_publicicon},
            {com.priratra.langlibs.R.string.lb_weixin, R.drawable.filepicker_wxicon},
            {com.priratra.langlibs.R.string.lb_qq, R.drawable.filepicker_qqicon},
    };
    /**
     * -1 until the constructor makes the first selection.
     */
    public int selectedType = -1;
    LinearLayout container;
    ISelectListener<Integer> listener;
    List<FilePickerDirItem> dirItemList = new ArrayList<>();
    int[] dirlist;
    public FilePickerDirController(LinearLayout container, int[] dirlist, ISelectListener<Integer> listener) {
        this.container = container;
        this.dirlist = dirlist;
        this.listener = listener;
        initUI();
    }

    public static void itemClicked(FilePickerDirController controller, int dirtype, View view) {
        controller.handleItemClick(dirtype, view);
    }

    private void initUI() {
        for (int i = 0; i < dirlist.length; i++) {
            int dirtype = dirlist[i];
            int[] resd = ResData[dirtype];
            FilePickerDirItem dirItem = new FilePickerDirItem(container.getContext(), dirtype, resd[0], resd[1]);
            dirItem.setOnClickListener(new FilePickerControllerClickListener(this, dirtype, 0));
            container.addView(dirItem);
            dirItemList.add(dirItem);
        }

        // One tab offers no choice, so the bar is hidden; an empty dirlist leaves it visible with
        // no tabs.
        if (dirlist.length == 1) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }

        // The initial selection is dirtype 0 when it has a tab, otherwise the first entry of
        // dirlist, and the listener is not called.
        clickItem(initialType(), false);
    }

    private int initialType() {
        for (int type : dirlist) {
            if (type == 0) {
                return 0;
            }
        }
        // For example, dirlist {1, 2} starts on 1, and an empty dirlist falls back to 0.
        return dirlist.length > 0 ? dirlist[0] : 0;
    }

    public void setFileCount(int dirtype, int itemCount) {
        // Intentionally does nothing.
    }

    public void clickItem(int dirtype, boolean callBack) {
        selectedType = dirtype;
        // Every tab whose dirtype equals the chosen one gets the underline, so duplicate entries
        // would all show it.
        for (int i = 0; i < dirItemList.size(); i++) {
            FilePickerDirItem dirItem = dirItemList.get(i);
            dirItem.toggleLine(dirItem.dirtype == dirtype);
        }

        // With callBack false only the tabs change, as in the initial selection.
        if (callBack) {
            listener.onOK(dirtype);
        }
    }

    private void handleItemClick(int dirtype, View view) {
        clickItem(dirtype, true);
    }
}
