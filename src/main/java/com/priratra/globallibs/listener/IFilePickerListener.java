package com.priratra.globallibs.listener;

import com.priratra.globallibs.file.FileInfo;

import java.util.List;

public interface IFilePickerListener {
    /**
     * The picked files, or null when nothing was picked.
     */
    void onSelected(List<FileInfo> list);
}
