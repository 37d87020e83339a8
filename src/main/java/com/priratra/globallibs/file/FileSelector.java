/*
 * Starts the system document picker and turns the activity result into FileInfo objects for a
 * FilePickListener. The open methods store the listener and launch the picker with request code
 * 11002. The host activity must pass its results to onResult, which also accepts 11005 for a photo
 * taken into cameraImageUri, and 11007. For those two codes it swaps each file for a resized copy.
 * Each open call replaces the stored listener.
 */
package com.priratra.globallibs.file;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FileSelector {
    /**
     * Must point at the captured photo before a result with code 11005 arrives; getFiles reads it
     * without looking at the Intent.
     */
    Uri cameraImageUri;

    private FilePickListener listener;

    private List<FileInfo> getFiles(Intent result, int requestCode) {
        List<FileInfo> list = new ArrayList<>();

        if (requestCode == 11005) {
            // 拍照
            list.add(FileUtil.getFileInfo(cameraImageUri));
            return list;
        }


        // 选择文件
        if (result == null) {
            return null;
        }

        // Multi-selection returns its items in ClipData, which is checked before getData.
        ClipData data = result.getClipData();
        if (data != null) {
            // multi-selection
            for (int i = 0; i < data.getItemCount(); i++) {
                ClipData.Item item = data.getItemAt(i);
                Uri uri = item.getUri();
                list.add(FileUtil.getFileInfo(uri));
            }
            return list;
        }


        Uri uri = result.getData();
        if (uri == null) {
            return null;
        } else {
            list.add(FileUtil.getFileInfo(uri));
        }

        return list;

    }


    public void onResult(int requestCode, int resultCode, Intent result) {
        // Results with other request codes belong to other callers and are ignored, as is
        // everything when no listener is set.
        if (requestCode != 11007 &&
                requestCode != 11002 &&
                requestCode != 11005) {
            return;
        }
        if (listener != null) {

            // A cancelled or failed pick reports null, the same as a result with no URI.
            if (resultCode != Activity.RESULT_OK) {
                listener.onOpenFile(null);
                return;
            }


            List<FileInfo> list = getFiles(result, requestCode);

            if (list != null) {
                // 图片类，进行尺寸压缩
                if (requestCode == 11007 || requestCode == 11005) {
                    List<FileInfo> outputs = new ArrayList<>(list.size());
                    for (int i = 0; i < list.size(); i++) {
                        FileInfo fi = list.get(i);

                        // Each image is resized and its FileInfo rebuilt from the URI that
                        // resizeImage returns.
                        Uri scaledUri = ImageUtil.resizeImage(fi.fileUri, fi);
                        outputs.add(FileUtil.getFileInfo(scaledUri));

                    }
                    list = outputs;

                }

                listener.onOpenFile(list);
            } else {
                listener.onOpenFile(null);
            }

        }


    }


    /**
     * 调起系统文件管理器
     *
     * @param listener 响应回调
     */
    public void openAllFile(AppCompatActivity activity, FilePickListener listener) {
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, "*/*".split("\\|"));
        activity.startActivityForResult(intent, 11002);
    }

    /**
     * 调起系统文件管理器
     *
     * @param listener 响应回调
     */
    public void openFile(AppCompatActivity activity, String[] mimes, FilePickListener listener) {
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        activity.startActivityForResult(intent, 11002);
    }

}
