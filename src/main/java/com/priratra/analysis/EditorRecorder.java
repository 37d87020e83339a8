/*
 * Reports editor refreshes, open and upload timings, upload limits and crashes through
 * AppEventRecorder. Each *_init stores a start time in the single shared field lastime, and its
 * *_complete reports the elapsed whole seconds, so an open timing and an upload timing must not
 * overlap.
 */
package com.priratra.analysis;

public abstract class EditorRecorder {
    static long lastime;

    public static void reload(int httpCode) {
        AppEventRecorder.uiEvent("编辑器刷新", String.valueOf(httpCode));
    }

    public static void reloadTip(int httpcode) {
        // Passes setLast false so a refresh tip does not replace the last action used by payment
        // events.
        AppEventRecorder.uiEvent("编辑器刷新提示", String.valueOf(httpcode), false);
    }

    public static void open_init() {
        AppEventRecorder.appLoading_start("打开编辑器");
        lastime = System.currentTimeMillis();
    }

    public static void open_complete() {
        long nowT = System.currentTimeMillis();
        long dt = nowT - lastime;
        // Integer division truncates, so 2500 ms is reported as 2.
        AppEventRecorder.appLoading_finish("打开编辑器", String.valueOf(dt / 1000));
    }

    public static void upload_init() {
        AppEventRecorder.appLoading_start("文件上传");
        lastime = System.currentTimeMillis();
    }

    public static void upload_complete() {
        long nowT = System.currentTimeMillis();
        long dt = nowT - lastime;
        AppEventRecorder.appLoading_finish("文件上传", String.valueOf(dt / 1000));
    }

    public static void upload_limit(String content) {
        AppEventRecorder.appErr("文件上传被限制", content);
    }

    public static void crash(String html) {
        AppEventRecorder.appErr("编辑器崩溃", html);
    }
}
