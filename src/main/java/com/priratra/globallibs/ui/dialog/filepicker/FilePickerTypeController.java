/*
 * Builds a row of file-type filter buttons inside a LinearLayout and reports which type the user
 * picks. The constructor stores its arguments and calls initUI at once. initUI adds a recents item
 * with type 9999, then adds either a single "all" item with type 0 or one item per entry of
 * fileTypeList. Every selection goes through clickItem, which updates each item's highlight and
 * then passes the chosen type code to listener.onOK. reset selects recents the same way.
 */
package com.priratra.globallibs.ui.dialog.filepicker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.listener.ISelectListener;
import com.priratra.langlibs.R;

import java.util.ArrayList;
import java.util.List;
import app.filepicker.listeners.FilePickerTypeClickListener;

/**
 * 类型选择控制器
 */
public class FilePickerTypeController {
    /**
     * Kept in the same order as the views added to container, and clickItem walks this list to set
     * each item's highlight.
     */
    List<FilePickerTypeItem> typeItems = new ArrayList<>();

    LinearLayout container;
    ISelectListener<Integer> listener;
    /**
     * Each entry is both the item's type code and an index into FileMIME.EXT_NAME_LIST, so every
     * entry must be within that array's bounds.
     */
    int[] fileTypeList;

    /**
     * initUI runs inside the constructor, so container must already be non-null. No item's
     * highlight is set until clickItem or reset is called.
     */
    public FilePickerTypeController(LinearLayout container, int[] fileTypeList, ISelectListener<Integer> listener) {
        this.container = container;
        this.fileTypeList = fileTypeList;
        this.listener = listener;

        initUI();
    }

    private void initUI() {
        Context context = container.getContext();

        // 添加最近图标（类型 9999）
        FilePickerTypeItem recentsItem = new FilePickerTypeItem(context, R.string.btn_recents, 9999);
        // The recents item's click is handled by a FilePickerTypeClickListener that holds this
        // controller and is given index 0.
        recentsItem.setOnClickListener(new FilePickerTypeClickListener(this, 0));
        container.addView(recentsItem);
        typeItems.add(recentsItem);

        // 只支持一种文件类型时，只添加【所有】按钮（类型 0）
        if (fileTypeList.length == 1) {
            FilePickerTypeItem all = new FilePickerTypeItem(context, R.string.btn_all, 0);
            all.setOnClickListener(new FilePickerTypeClickListener(this, 1));
            container.addView(all);
            typeItems.add(all);
        } else {
            for (int fileType : fileTypeList) {
                // The label is a string resource id taken from EXT_NAME_LIST, so an out-of-range
                // fileType throws ArrayIndexOutOfBoundsException during construction.
                FilePickerTypeItem typeItem = new FilePickerTypeItem(context, FileMIME.EXT_NAME_LIST[fileType], fileType);
                // The lambda captures this iteration's fileType, so each button reports its own
                // type.
                typeItem.setOnClickListener(v -> onTypeClick(fileType, v));
                container.addView(typeItem);
                typeItems.add(typeItem);
            }
        }
    }

    /**
     * Public entry points that map to type 9999 and type 0. They can be called by a click listener
     * that holds this controller.
     */
    public void onRecentsClick(View v) {
        clickItem(9999);
    }

    public void onAllClick(View v) {
        clickItem(0);
    }

    private void onTypeClick(int filetype, View v) {
        clickItem(filetype);
    }

    /**
     * Items whose filetype equals the argument are highlighted and all others are dimmed. A code
     * that matches no item dims every item, and the listener is still called. The highlight is
     * applied before onOK, so the listener sees the row already updated.
     */
    public void clickItem(int filetype) {
        // 设置高亮
        for (int i=0;i<typeItems.size();i++) {
            FilePickerTypeItem item = typeItems.get(i);
            if (item.filetype == filetype) {
                item.toggleHigh(true);
            } else {
                item.toggleHigh(false);
            }
        }

        // 触发事件
        listener.onOK(filetype);
    }

    /**
     * Selecting recents here also fires listener.onOK(9999), just as a user click would.
     */
    public void reset() {
        clickItem(9999);
    }
}
