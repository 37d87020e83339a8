package com.priratra.globallibs.file;

import java.util.List;

public interface FilePickListener {
    /**
     * The opened files, or null when none was opened.
     */
    void onOpenFile(List<FileInfo> list);
}
