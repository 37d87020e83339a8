/*
 * Builds requests for AI presentation work. Outline and PPT creation pack api_type, func and
 * params into a task object, which is sent to ApiTaskMgr.execBigTask under "ai_ppt". getType and
 * the streaming outline go through MainService. The theme list is cached in themeList, together
 * with the keywords it was fetched for. The singleton is created with double-checked locking.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.entity.ThemeEntiry;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IStreamDataListener;
import com.priratra.globallibs.service.AppClient;
import com.priratra.langlibs.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AiPPT业务类
 */
public class AiPPTMgr {
    private static AiPPTMgr instance;
    /**
     * Cached theme results. They are reused only while the list is non-empty and the requested
     * keywords equal the stored keywords.
     */
    private List<ThemeEntiry> themeList = new ArrayList<>();
    private String keywords;
    public static String debugApiType="-1";
    public static String debugApiType2="-1";

    public static AiPPTMgr getInstance() {
        if (instance == null) {
            synchronized (AiPPTMgr.class) {
                if (instance == null) {
                    instance = new AiPPTMgr();
                }
            }
        }
        return instance;
    }

    public void getType(IGetDataListener<String> listener) {
        MainService.getInstance().getAppCfg(6005, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    // The config string is read from cfg.s2. A missing key reports the
                    // errcode_10009 resource id itself, not the resolved text.
                    String cfg=obj.getJSONObject("cfg").getString("s2");
                    listener.onSuccess(cfg);
                }catch (JSONException exception){
                    listener.onFailure(R.string.errcode_10009);
                }
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });

    }
    /**
     * 自定义ppt大纲
     */
    public void createOutlineByDocV2(String apiType,String query,String fileUrl,String fileName,String language, IGetDataListener<JSONObject> listener) {
        // Here params is put as a nested JSON object, while createOutlineV2 and createPPTV2 put it
        // as a JSON string. language is omitted when it is null.
        JSONObject task_data = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            task_data.put("api_type", apiType);
            task_data.put("func", "createOutlineByFile");
            params.put("fileurl", fileUrl);
            params.put("filename", fileName);
            params.put("query", query);
            if (language!=null){
                params.put("language", language);
            }
            task_data.put("params", params);
        } catch (JSONException exp) {
            listener.onFailure(null);
        }
        ApiTaskMgr.getInstance().execBigTask("ai_ppt", task_data, listener);
    }


    /**
     * 创建大纲
     */
    public void createOutlineV2(String apiType, String query,String language, IGetDataListener<JSONObject> listener) {
        JSONObject task_data = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            task_data.put("api_type", apiType);
            task_data.put("func", "createOutline");
            params.put("topic", query);
            if (language!=null){
                params.put("language", language);
            }
            // params is serialized to a string before it is stored in the task.
            task_data.put("params", params.toString());
        } catch (JSONException exp) {
            listener.onFailure(null);
        }
        ApiTaskMgr.getInstance().execBigTask("ai_ppt", task_data, listener);
    }
    /**
     * 创建PPT
     */
    public void createPPTV2(String apiType, String query, String outline, String themeId, IGetDataListener<String> listener) {
        JSONObject task_data = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Only PPT creation sends version 2. thumbnail is sent as the string "false", not as a
            // boolean.
            task_data.put("version", 2);
            task_data.put("api_type", apiType);
            task_data.put("func", "createPPT");
            params.put("query", query);
            params.put("outline", outline);
            params.put("themeid", themeId);
            params.put("thumbnail","false");
            task_data.put("params", params.toString());
        } catch (JSONException exp) {
            listener.onFailure(null);
        }
        ApiTaskMgr.getInstance().execBigTask("ai_ppt", task_data, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    // A missing or empty result is reported as onFailure(null). Otherwise the
                    // string is handed on as the PPT URL.
                    String url = obj.getString("result");
                    if (url.isEmpty()) {
                        listener.onFailure(null);
                        return;
                    }
                    listener.onSuccess(url);
                } catch (Exception exp1) {
                    listener.onFailure(null);
                }
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });
    }


    /**
     * 获取ppt大纲 - 流式
     */
    public void getPPTOutlineStream2(String topic, String file_url,String lang, IStreamDataListener<String> listener) {
        // Two steps in order. First a chat token is requested with topic, file_url and lang. That
        // token, signed by AppClient.signStr, then opens the outline stream in "raw" mode. Any
        // exception in the second step becomes onFailure(null).
        try {
            JSONObject param = new JSONObject();
            param.put("topic", topic);
            param.put("file_url", file_url);
            param.put("lang", lang);
            MainService.getInstance().getChatToken(6008, "doc_generate", param, new IGetDataListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject obj = (JSONObject) data;
                        String token = obj.getString("token");
                        String sign = AppClient.signStr(token);
                        MainService.getInstance().getPPTOutlineStream("raw", token, sign, listener);
                    } catch (Exception exp) {
                        listener.onFailure(null);
                    }
                }

                @Override
                public void onFailure(Object data) {
                    listener.onFailure(data);
                }
            });
        } catch (JSONException exp) {
            AppUtil.e(exp);
            listener.onFailure(null);
        }
    }

    public void getThemeList(String apiType, String keywords, IGetDataListener<List<ThemeEntiry>> listener) {
        // Delegates with isAdd false, so the fetched page replaces the cache.
        getThemeList(apiType, keywords, false, listener);
    }

    public void getThemeList(String apiType, String keywords, boolean isAdd, IGetDataListener<List<ThemeEntiry>> listener) {
        // On a cache hit the listener receives the cached list object itself, synchronously, and
        // no request is made.
        if (themeList != null && !themeList.isEmpty() && keywords.equals(this.keywords)) {
            listener.onSuccess(themeList);
            return;
        }
        MainService.getInstance().aipptThemeList(apiType, keywords, new IGetDataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                try {
                    List<ThemeEntiry> datas = new ArrayList<>();
                    JSONObject jsonobj = (JSONObject) data;
                    JSONArray array = jsonobj.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        // Each item needs id, title and thumbnail. One missing field aborts the
                        // whole parse with onFailure(null).
                        JSONObject item = array.getJSONObject(i);
                        ThemeEntiry themeEntiry = new ThemeEntiry();
                        themeEntiry.id = item.getString("id");
                        themeEntiry.name = item.getString("title");
                        themeEntiry.thumbnail = item.getString("thumbnail");
                        datas.add(themeEntiry);
                    }
                    // Append mode keeps the stored keywords. Replace mode records the new keywords
                    // along with the list.
                    if (isAdd){
                        themeList.addAll(datas);
                    }else{
                        themeList=datas;
                        AiPPTMgr.this.keywords = keywords;
                    }
                    // A fresh fetch of fewer than 10 themes triggers one more request, with empty
                    // keywords and in append mode, before the listener is called. For example, 4
                    // themes for "x" followed by 20 from "" deliver 24. If the first query was
                    // already "", the follow-up hits the cache check and returns the same 4
                    // without a request.
                    if (themeList.size()<10 && !isAdd){
                        getThemeList(apiType,"",true,listener);
                    }else{
                        listener.onSuccess(themeList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    listener.onFailure(null);
                }
            }

            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }
        });
    }
}
