package com.priratra.globallibs.misc;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.entity.ServiceErr;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.service.ServiceCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GETs outside the app's API: raw JSON or text files, and downloads. Callbacks run on
 * the network thread, as AppClient's do.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public abstract static class HttpCallbackText {
        public abstract void onError(Exception error);

        public abstract void onFinish(String text, Exception error);
    }

    public static void getURLJson(String url, IGetDataListener<JSONObject> listener) {
        getURLJson(url, 60L, listener);
    }

    /**
     * The body parsed as a JSON object; timeout in seconds.
     */
    public static void getURLJson(String url, long timeout, IGetDataListener<JSONObject> listener) {
        OkHttpClient c = client.newBuilder().readTimeout(timeout, TimeUnit.SECONDS).build();
        c.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
                        return;
                    }
                    listener.onSuccess(new JSONObject(r.body().string()));
                } catch (JSONException e) {
                    AppUtil.e(e);
                    listener.onFailure(new ServiceErr(ServiceCode.JSON_ERR.getCode()));
                } catch (IOException e) {
                    listener.onFailure(new ServiceErr(ServiceCode.IO_ERR.getCode()));
                }
            }
        });
    }

    public static void getURLTxt(String url, IGetDataListener<String> listener) {
        getURLTxt(url, new HttpCallbackText() {
            @Override
            public void onError(Exception error) {
                listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
            }

            @Override
            public void onFinish(String text, Exception error) {
                listener.onSuccess(text);
            }
        });
    }

    public static void getURLTxt(String url, HttpCallbackText callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onError(new IOException("HTTP " + r.code()));
                        return;
                    }
                    callback.onFinish(r.body().string(), null);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Downloads to savePath; onSuccess gets savePath.
     */
    public static void downloadFile(String url, String savePath, IGetDataListener<String> listener) {
        AppUtil.newThread(() -> {
            try {
                download(url, new File(savePath));
                listener.onSuccess(savePath);
            } catch (IOException e) {
                AppUtil.e(e);
                listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
            }
        });
    }

    /**
     * Downloads to the cache folder as fileName.fileExt.
     */
    public static void downloadFile(String url, String fileName, String fileExt, IGetDataListener<String> listener) {
        downloadFile(url, FileUtil.getCachePath() + "/" + fileName + "." + fileExt, listener);
    }

    /**
     * Downloads into the public Downloads folder under a name not yet taken there.
     */
    public static void safedownload(String url, String fileName, IGetDataListener<String> listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String path = FileUtil.getSaveFilePath(dir.getAbsolutePath() + "/",
                FileUtil.getFilenameNoExt(fileName), HelperFunc.getExtFromURL(fileName));
        downloadFile(url, path, new IGetDataListener<String>() {
            @Override
            public void onSuccess(String data) {
                FileUtil.notifySystem4File(data);
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(Object err) {
                listener.onFailure(err);
            }
        });
    }

    public static boolean syncDownload(String url, String path) {
        return syncDownload(url, new File(path));
    }

    /**
     * Blocking download; false (and no file) on failure.
     */
    public static boolean syncDownload(String url, File dest) {
        try {
            download(url, dest);
            return true;
        } catch (IOException e) {
            AppUtil.e(e);
            return false;
        }
    }

    /**
     * A partial file is removed on failure.
     */
    private static void download(String url, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code() + " " + url);
            }
            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            dest.delete();
            throw e;
        }
    }

    public static String getMimeType(String url) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(HelperFunc.getExtFromURL(url));
        return type == null ? "application/octet-stream" : type;
    }
}
