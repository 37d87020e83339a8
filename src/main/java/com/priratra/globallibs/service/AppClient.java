/*
 * Builds signed request URLs for an HTTP API and runs them through OkHttp, either blocking,
 * asynchronously with a listener, or as a streamed read. Each URL builder first has authParams add
 * device, user, timestamp and an MD5 signature to the caller's map. It then either query-encodes
 * the map or turns it to JSON and passes it through HelperFunc.e2ecr1yt_2 into a single "e"
 * parameter. Responses are JSON with a numeric "code", and getData unwraps their "data" field,
 * decrypting it when needed. post first uploads its parameters as a temporary file and then sends
 * only that file's URL.
 */
package com.priratra.globallibs.service;

import app.net.AppClientInterceptor;

import com.priratra.globallibs.constant.AppConfig;
import com.priratra.analysis.AppEventRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.FileUploader;
import com.priratra.globallibs.entity.ServiceErr;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IStreamDataListener;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.MD5Util;
import com.priratra.globallibs.misc.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppClient {
    /**
     * Concatenated with the app ID and the path with no separator added; static and non-final, so
     * a change affects every instance.
     */
    public static String HOST = AppConfig.host("https://api.example/app3_");
    /**
     * Ordinary client with 10 s connect and 60 s read timeouts, built once in the constructor.
     */
    private OkHttpClient client;
    /**
     * Stays null until the first httpStream call builds it through getStreamClient.
     */
    private OkHttpClient streamClient;
    /**
     * Epoch millis of the last auth-error event sent; starting at 0 lets the first one through.
     */
    private long lastAuthErrTime = 0;

    public AppClient() {
        initClient();
    }

    /**
     * 验证参数头
     */
    private void authParams(HashMap<String, String> params) {
        // Read once so the "t" value and the signed string carry the same timestamp.
        String timestamp = HelperFunc.getTimestamp();
        // 应用ID
        params.put("a", AppInfo.appID);
        // 应用渠道
        params.put("c", AppInfo.appChannel);
        // 版本
        params.put("v", Integer.toString(AppInfo.appBuildNumber));
        // 系统语言
        params.put("l", AppInfo.appLanguage);
        // 系统地区
        params.put("n", AppInfo.appCountry);
        // 设备UUID
        params.put("d", AppInfo.getUUID());
        // 时间戳
        params.put("t", timestamp);
        params.put("z", "2003");
        // 用户
        int uid = AppInfo.getUID();
        String token = "";
        // Guests (uid 0 or below) send no "u" entry and sign with a fixed token in place of the
        // stored login token.
        if (uid <= 0) {
            token = "1008614";
        } else {
            // 登入用户
            params.put("u", Integer.toString(uid));
            token = AppInfo.getLocalToken();
        }
        // 签名
        String sec = uid + "_" + token + "_" + timestamp + "_" + "YOUR_SIGN_SECRET";
        String sign = MD5Util.md5(sec);
        params.put("x", sign);
    }

    /**
     * 加密参数字符串
     */
    private String buildEncyptParamsStr(HashMap<String, String> params) {
        // org.json drops keys whose value is null, so null entries never reach the encrypted text;
        // the plain JSON is logged before HelperFunc.e2ecr1yt_2 runs, and buildEncyptURL
        // URL-encodes its output.
        JSONObject sec_obj = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                sec_obj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                AppUtil.e(e);
            }
        }
        String sec_json = sec_obj.toString();
        AppUtil.d(sec_json);
        String encypted = HelperFunc.e2ecr1yt_2(sec_json);
        return encypted;
    }

    /**
     * 构建参数字符串
     */
    private String buildParamsStr(HashMap<String, String> params) {
        // Pairs follow HashMap order, not insertion order, and each ends with "&", so the result
        // keeps a trailing "&"; for example {k=null} gives "k=&", and an empty map gives "".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String v = entry.getValue();
            if (v == null) {
                AppUtil.e(entry.getKey() + " is null ");
            }
            v = encodeField(v);
            sb.append(entry.getKey())
                    .append("=")
                    .append(v)
                    .append("&");
        }
        String paramsStr = sb.toString();
        return paramsStr;
    }

    /**
     * Any body with code 403 returns true, but event 105 is sent at most once per 10 s; errors at
     * 0 s, 4 s and 11 s send at 0 s and 11 s only. A missing code reads as 0 and is not an auth
     * error.
     */
    private boolean checkAuthErr(JSONObject jo) {
        if (jo == null) {
            return false;
        }

        int code = jo.optInt("code");
        if (code == ServiceCode.AUTH_ERR.getCode()) {
            long now = System.currentTimeMillis();
            if (now - lastAuthErrTime > 10000) {
                lastAuthErrTime = now;
                AppEvent.getInstance().send(105);
            }
            return true;
        }
        return false;
    }

    /**
     * Form-style encoding, so spaces become "+"; null gives "", and if UTF-8 is unavailable the
     * raw value is returned.
     */
    public static String encodeField(String field) {
        if (field == null) {
            return "";
        }
        try {
            return URLEncoder.encode(field, "utf-8");
        } catch (UnsupportedEncodingException e) {
            AppUtil.e(e);
        }
        return field;
    }

    /**
     * Starts from URLEncoder output and undoes its differences from JavaScript's
     * encodeURIComponent: "a b(c)" encodes to "a+b%28c%29" and then becomes "a%20b(c)".
     */
    public static String encodeURIComponent(String s)
    {
        String result = null;

        try
        {
            result = URLEncoder.encode(s, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%7E", "~");
        }

        // This exception should never occur.
        catch (UnsupportedEncodingException e)
        {
            result = s;
        }

        return result;
    }

    /**
     * Built on first use and then reused; its 200 s read timeout and 5 s ping interval suit long
     * streamed responses, and only this client carries AppClientInterceptor.
     */
    private OkHttpClient getStreamClient() {
        if (streamClient == null) {
            streamClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(200, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .pingInterval(5, TimeUnit.SECONDS)
                    .addInterceptor(new AppClientInterceptor())
                    .build();
        }
        return streamClient;
    }

    /**
     * addHeader appends a value, so a Connection header already on the request is kept alongside
     * "keep-alive".
     */
    public static Response proceedWithKeepAlive(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request()
                .newBuilder()
                .addHeader("Connection", "keep-alive")
                .build());
    }

    private void initClient() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        client = httpBuilder.build();
    }

    private void onJsonResult(String body, IGetDataListener<Object> listener) throws JSONException {
        // An auth error is only logged here; the body still goes on to the code check and reaches
        // onFailure with 403. getInt throws when "code" is missing, which httpGet turns into
        // JSON_ERR.
        JSONObject jo = new JSONObject(body);
        if (checkAuthErr(jo)) {
            AppUtil.d("登陆失效");
        }
        int code = jo.getInt("code");
        if (code == ServiceCode.OK.getCode()) {
            JSONObject data = getData(jo);
            listener.onSuccess(data);
        } else {
            String msg = jo.optString("msg");
            listener.onFailure(new ServiceErr(code, msg));
        }
    }

    private void params2OSS(HashMap<String, String> params, IExecListener<String> listener) {
        // Turns the parameters into JSON, with null values dropped by put, and uploads that JSON
        // under a random "post_" name. Either the uploaded URL or the uploader's error goes to the
        // listener; a JSONException reports onFailure(null) and nothing is uploaded.
        JSONObject jo = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String v = entry.getValue();
                if (v == null) {
                    AppUtil.e(entry.getKey() + " is null ");
                }
                jo.put(entry.getKey(), v);
            }

        } catch (JSONException e) {
            AppUtil.e(e);
            listener.onFailure(null);
            return;
        }
        // 临时储存文件名
        String content = jo.toString();
        String name = "post_" + HelperFunc.getRandName(0);
        FileUploader.getInstance().uploadTempContent(content, name, new IUploadListener() {
            @Override
            public void onSuccess(String url) {
                listener.onSuccess(url);
            }

            @Override
            public void onFailure(Object exception) {
                listener.onFailure(exception);
            }
        });
    }

    /**
     * 签名方式 md5(content + "_" + secret)
     */
    public static String signStr(String str) {
        return MD5Util.md5(str + "_" + "YOUR_SIGN_SECRET");
    }

    /**
     * 解包 JSONObject data
     */
    public JSONObject __getData(JSONObject jo) {
        // Never returns null: an object "data" is returned as is, an array is wrapped as {"data":
        // [...]}, and any other value is stored through getString under "data". A missing "data"
        // logs two errors and yields an empty object.
        JSONObject ret = null;
        try {
            Object data = jo.get("data");
            if (data instanceof JSONObject) {
                ret = jo.getJSONObject("data");
            } else if (data instanceof JSONArray) {
                ret = new JSONObject();
                ret.put("data", (JSONArray) data);
            }
        } catch (JSONException e) {
            AppUtil.e(e);
        }
        if (ret == null) {
            ret = new JSONObject();
            try {
                ret.put("data", jo.getString("data"));
            } catch (JSONException e) {
                AppUtil.e(e);
            }
        }
        return ret;
    }

    /**
     * 拼合加密URL
     */
    public String buildEncyptURL(String path, HashMap<String, String> params) {
        // A null map is replaced; otherwise the caller's map gains the auth fields in place, and
        // the whole map goes into one encoded "e" value after HOST, the app ID and the path.
        if (params == null) {
            params = new HashMap<>();
        }
        authParams(params);
        String encyptParamsStr = buildEncyptParamsStr(params);
        String url = HOST + AppInfo.appID + path + "?" + "e=" + AppClient.encodeField(encyptParamsStr);
        return url;
    }

    /**
     * 拼合URL
     */
    public String buildHttp(String path, HashMap<String, String> params) {
        // Same as buildURL except that path is used as the full address, with no HOST or app ID in
        // front.
        if (params == null) {
            params = new HashMap<>();
        }
        authParams(params);
        String paramsStr = buildParamsStr(params);
        String url = path + "?" + paramsStr;
        return url;
    }

    /**
     * 拼合URL
     */
    public String buildURL(String path, HashMap<String, String> params) {
        // Changes the caller's map in place; the query keeps the trailing "&" from buildParamsStr.
        if (params == null) {
            params = new HashMap<>();
        }
        authParams(params);
        String paramsStr = buildParamsStr(params);
        String url = HOST + AppInfo.appID + path + "?" + paramsStr;
        return url;
    }

    /**
     * 直接发起GET
     */
    public void get(String path, HashMap<String, String> params) {
        get(path, params, new IGetDataListener() {
            @Override
            public void onSuccess(Object resultObj) {
                // With no listener given, results and errors are only logged.
                AppUtil.d(String.valueOf(resultObj));
            }

            @Override
            public void onFailure(Object errObj) {
                AppUtil.d(String.valueOf(errObj));
            }
        });
    }

    /**
     * 解包JSON中的Data
     */
    public JSONObject getData(JSONObject jo) {
        // An "encypt" key marks data to be decrypted; the plain text is parsed as an object first,
        // then as an array wrapped under "data", and finally kept as a raw string under "data".
        // Empty decrypted text gives an empty object.
        if (jo.has("encypt")) {
            String decrpt = HelperFunc.d2ecr1yt_2(jo.optString("data"));
            if (AppUtil.isDebug()) {
                AppUtil.d("decrpt:%s", decrpt);
            }
            if (StringUtil.isEmpty(decrpt)) {
                return new JSONObject();
            }
            try {
                return new JSONObject(decrpt);
            } catch (JSONException e) {
                AppUtil.d("not JSONObject");
                JSONObject ret = new JSONObject();
                try {
                    ret.put("data", new JSONArray(decrpt));
                } catch (JSONException e2) {
                    AppUtil.d("not JSONArray");
                    try {
                        ret.put("data", decrpt);
                    } catch (JSONException e3) {
                        AppUtil.e(e3);
                    }
                }
                return ret;
            }
        } else {
            return __getData(jo);
        }
    }

    public JSONObject httpGet(String url) {
        // Blocks the calling thread. It returns null on an auth error, unparsable JSON or an I/O
        // failure; it does not check for code 0, so any other error body still goes through
        // getData.
        Request request = new Request.Builder()
                .url(url)
                .build();
        AppUtil.d(url);
        try {
            Response response = client.newCall(request).execute();
            String body = response.body().string();
            AppUtil.d("httpGet_2" + body);
            JSONObject jo = new JSONObject(body);
            if (checkAuthErr(jo)) {
                AppUtil.d("登陆失效2");
                return null;
            }
            jo = getData(jo);
            return jo;
        } catch (JSONException e) {
            AppEventRecorder.appErr("网络连接", e.getMessage());
            AppUtil.e(e);
        } catch (IOException e) {
            AppEventRecorder.appErr("网络连接", e.getMessage());
            AppUtil.e(e);
        }
        return null;
    }

    public void httpStream(String url, IStreamDataListener<String> listener) {
        // onRead receives all text read so far, not only the newest chunk, and onEnd receives the
        // full text. A read failure is reported as JSON_ERR, and a non-2xx status or empty body as
        // NETWORK_ERR.
        Request request = new Request.Builder()
                .url(url)
                .build();
        AppUtil.d(url);

        getStreamClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppEventRecorder.appErr("网络连接", e.getMessage());
                listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
            }

            @Override
            public void onResponse(Call call, Response response) {

                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        if (body == null) {
                            listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
                            return;
                        }

                        Reader reader = new BufferedReader(body.charStream());
                        StringBuilder builder = new StringBuilder();
                        char[] buffer = new char[1024]; // 读取流的缓冲区
                        int lengthRead;
                        long lastReadTime = 0;
                        long start = System.currentTimeMillis();
                        while ((lengthRead = reader.read(buffer)) != -1) {
                            builder.append(buffer, 0, lengthRead);
                            // 判断总时间
                            if (System.currentTimeMillis() - start > 200000) {
                                // Total time is checked only after a chunk arrives; a silent gap
                                // is bounded instead by the client's 200 s read timeout.
                                listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
                                return;
                            }
                            // lastReadTime starts at 0, so the first chunk always triggers onRead;
                            // chunks within 30 ms of the last call are only buffered until the
                            // next call or onEnd.
                            if (System.currentTimeMillis() - lastReadTime > 30) {
                                lastReadTime = System.currentTimeMillis();
                                listener.onRead(builder.toString());
                            }
                        }
                        listener.onEnd(builder.toString());
                    } else {
                        listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
                    }
                } catch (Exception e) {
                    AppEventRecorder.appErr("网络连接", e.getMessage());
                    AppUtil.e(e);
                    listener.onFailure(new ServiceErr(ServiceCode.JSON_ERR.getCode()));
                }
            }
        });
    }

    /**
     * 通过OSS提交参数
     */
    public void post(String path, HashMap<String, String> params, IGetDataListener listener) {
        // The original parameters never appear in the query: the GET carries only "y" (the
        // uploaded file's URL), "p"="1" and the auth fields. An upload failure goes straight to
        // the listener.
        params2OSS(params, new IExecListener<String>() {
            @Override
            public void onSuccess(String url) {
                HashMap<String, String> ossParams = new HashMap<>();
                ossParams.put("y", url);
                ossParams.put("p", "1");
                get(path, ossParams, listener);
            }

            @Override
            public void onFailure(Object errCode) {
                listener.onFailure(errCode);
            }
        });
    }

    /**
     * 同步请求
     */
    public JSONObject syncGet(String path, HashMap<String, String> params) {
        // Combines the encrypted URL with the blocking httpGet, so it shares that method's null
        // returns.
        String url = buildEncyptURL(path, params);
        JSONObject ret = httpGet(url);
        return ret;
    }

    public void get(String path, HashMap<String, String> params, IGetDataListener listener) {
        // Sends a plain query URL; the result arrives asynchronously through the listener.
        String url = buildURL(path, params);
        httpGet(url, listener);
    }

    public void httpGet(String url, IGetDataListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        AppUtil.d(url);
        // Callbacks run on OkHttp's dispatcher thread, not the caller's thread. A non-2xx status
        // is closed and reported as NETWORK_ERR; bad JSON reports JSON_ERR and a failed body read
        // reports IO_ERR.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppEventRecorder.appErr("网络连接", e.getMessage());
                listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure(new ServiceErr(ServiceCode.NETWORK_ERR.getCode()));
                    return;
                }
                try {
                    String body = response.body().string();
                    AppUtil.d("httpGet_1" + body);
                    onJsonResult(body, listener);
                } catch (JSONException e) {
                    AppEventRecorder.appErr("网络连接", e.getMessage());
                    AppUtil.e(e);
                    listener.onFailure(new ServiceErr(ServiceCode.JSON_ERR.getCode()));
                } catch (IOException e) {
                    AppEventRecorder.appErr("网络连接", e.getMessage());
                    AppUtil.e(e);
                    listener.onFailure(new ServiceErr(ServiceCode.IO_ERR.getCode()));
                }
            }
        });
    }
}
