/*
 * Turns parameter maps holding local file Uris into JSON in which each file value is its upload
 * URL. addParams registers every Uri with a null URL, process uploads them one at a time, and
 * convert swaps each Uri for its URL. convertResult also uploads the resulting JSON text and
 * reports that text's URL. uriMap is shared state across all these calls and is never emptied
 * here.
 */
package com.priratra.globallibs.business;

import android.net.Uri;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.langlibs.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParamsDataConverter {
    private static ParamsDataConverter _instance = null;

    public static ParamsDataConverter getInstance() {
        if (null == _instance) {
            _instance = new ParamsDataConverter();
        }

        return _instance;
    }

    /**
     * Maps each registered Uri to its upload URL; null marks one still waiting to be uploaded.
     */
    HashMap<Uri, String> uriMap = new HashMap<>();

    /**
     * When true, pending files go through uploadTempFile instead of uploadFile.
     */
    public boolean useTmpFile = false;

    /**
     * Listener of the current process call; addParams sets it to null.
     */
    IExecListener<Boolean> listener;

    /**
     * Finds the first pending Uri, starts its upload and returns. On success the URL is stored and
     * __process runs again, so with Uris A and B it uploads A, reruns, uploads B, reruns, and only
     * then reports onSuccess(true).
     */
    private void __process() {

        for (Map.Entry<Uri, String> entry : uriMap.entrySet()) {
            final Uri fileuri = entry.getKey();
            String url = entry.getValue();
            if (url == null) {
                if (useTmpFile) {
                    FileUploader.getInstance().uploadTempFile(fileuri, new IUploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            uriMap.put(fileuri, url);
                            __process();
                        }

                        @Override
                        public void onFailure(Object data) {
                            // A failure ends the chain: the remaining Uris stay pending, and the
                            // caller gets a generic upload-failed message instead of the upload's
                            // own error.
                            if (listener != null) listener.onFailure(AppInfo.appContext.getString(R.string.lb_upload_failed));
                        }
                    });
                } else {
                    FileUploader.getInstance().uploadFile(fileuri, new IUploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            uriMap.put(fileuri, url);
                            __process();
                        }

                        @Override
                        public void onFailure(Object data) {
                            if (listener != null) listener.onFailure(AppInfo.appContext.getString(R.string.lb_upload_failed));
                        }
                    });
                }
                // Returning after one started upload means only one upload runs at a time.
                return;
            }
        }

        // addParams clears the listener until the next process call, and an upload of an earlier
        // run may finish in between.
        if (listener != null) listener.onSuccess(true);

    }

    /**
     * Call this after addParams, since addParams clears the listener stored here. With nothing
     * pending it reports success at once.
     */
    public void process(IExecListener<Boolean> listener) {
        this.listener = listener;
        __process();
    }

    public void addParams(List<HashMap<String, Object>> list) {
        for (HashMap<String, Object> params : list) {
            addParams(params);
        }
    }

    /**
     * Registers only Uri and Uri[] values. A Uri already in the map is reset to null and will be
     * uploaded again.
     */
    public void addParams(HashMap<String, Object> params) {
        if (null != params) {
            listener = null;

            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                Object value = entry.getValue();
                if (value instanceof Uri) {
                    Uri fileuri = (Uri) value;
                    uriMap.put(fileuri, null);
                } else if (value instanceof Uri[]) {
                    Uri[] fileuris = (Uri[]) value;
                    for (Uri fileuri : fileuris) {
                        uriMap.put(fileuri, null);
                    }
                }
            }
        }
    }

    public JSONArray convert(List<HashMap<String, Object>> list) {
        JSONArray array = new JSONArray();
        for (HashMap<String, Object> params : list) {
            JSONObject json = convert(params);
            array.put(json);
        }

        return array;
    }

    /**
     * Uri values become their stored URLs, Uri[] and String[] values become JSON arrays, and
     * anything else is put as it is. A Uri that was never processed maps to null, and
     * JSONObject.put with a null value removes that key.
     */
    public JSONObject convert(HashMap<String, Object> params) {

        if (null == params) {
            return null;
        }

        JSONObject json = new JSONObject();

        //转换上传的文件为服务器的路径
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String key = entry.getKey();

            Object value = entry.getValue();
            try {
                if (value instanceof Uri) {
                    Uri fileuri = (Uri) entry.getValue();
                    json.put(key, uriMap.get(fileuri));
                } else if (value instanceof Uri[]) {
                    Uri[] fileuris = (Uri[]) entry.getValue();
                    JSONArray array = new JSONArray();
                    for (Uri fileuri : fileuris) {
                        array.put(uriMap.get(fileuri));
                    }

                    json.put(key, array);
                } else if (value instanceof String[]) {
                    String[] values = (String[]) entry.getValue();
                    JSONArray array = new JSONArray();
                    for (String v : values) {
                        array.put(v);
                    }

                    json.put(key, array);
                } else {
                    json.put(key, entry.getValue());
                }

            } catch (Exception e) {
                // A failing put, such as one with a non-finite double, is logged and that key is
                // skipped; the other keys still convert.
                AppUtil.t(e);
            }
        }

        return json;
    }

    /**
     * A null result reports success with a null URL. Otherwise the converted JSON text is uploaded
     * as content and its URL is returned.
     */
    public void convertResult(HashMap<String, Object> result, final IExecListener<String> listener) {
        if (null == result) {
            listener.onSuccess(null);
            return;
        }

        JSONObject json = convert(result);
        String content = json.toString();

        FileUploader.getInstance().uploadContent(content, new IUploadListener() {
            @Override
            public void onSuccess(String url) {
                listener.onSuccess(url);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });
    }


    /**
     * Converts and uploads every map at once. Each result goes into jsonArr at its item's own
     * index, so the output order matches the input whatever order the uploads finish in.
     */
    public void convertResult(List<HashMap<String, Object>> list, final IExecListener<JSONArray> listener) {
        if (null == list) {
            listener.onSuccess(null);
            return;
        }

        // Single-element arrays let the anonymous callbacks change these values.
        final int[] total = new int[]{list.size()};
        final boolean[] failed = new boolean[]{false};
        final JSONArray jsonArr = new JSONArray();
        // An empty list succeeds at once with an empty array, because no callback would ever bring
        // the count to zero.
        if (total[0] == 0) {
            listener.onSuccess(jsonArr);
            return;
        }
        int pos = 0;
        for (final HashMap<String, Object> item : list) {

            final int index = pos++;
            convertResult(item, new IExecListener<String>() {
                @Override
                public void onSuccess(String cloud_url) {
                    total[0]--;
                    try {
                        jsonArr.put(index, cloud_url);
                    } catch (Exception e) {
                        AppUtil.t(e);
                    }
                    // For example, with three items the count goes 3, 2, 1, 0, and the third
                    // finished upload delivers the full array.
                    if (total[0] == 0) {
                        listener.onSuccess(jsonArr);
                    }
                }

                @Override
                public void onFailure(Object data) {
                    // failed lets only the first failure reach the listener.
                    if (!failed[0]) {
                        failed[0] = true;
                        listener.onFailure(data);
                    }
                }
            });
        }
    }
}
