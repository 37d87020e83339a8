/*
 * Caches document-template data fetched from the server and passes paged template lists through.
 * loadTplRecommend and loadTplCfg fill the maps once and signal completion with onSuccess(null).
 * Callers then read the cached data through getRecommend and getCategory. History requests go
 * straight to MainService.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.ArrayUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfficeMgr {

    private static OfficeMgr _instance = null;

    public static OfficeMgr getInstance() {
        if (null == _instance) {
            _instance = new OfficeMgr();
        }

        return _instance;
    }


    /**
     * Recommendations per doc type. Once a key is present, that type is never fetched again.
     */
    public HashMap<Integer, List<JSONObject>> recommendMap = new HashMap<>();
    /**
     * Null until loadTplCfg succeeds. Its keys are array positions 0, 1, 2 and so on, which
     * getCategory reads as doc types.
     */
    public HashMap<Integer, List<JSONObject>> categoryMap = null;
    /**
     * Filled by loadTplCfg alongside categoryMap, keyed by position in the server's "hot" array.
     */
    public HashMap<Integer, List<String>> hotwordsMap = null;
    public HashMap<Integer, List<JSONObject>> aiPPTCategoryMap = null;

    /**
     * Precondition: loadTplCfg has finished, because categoryMap is null before that.
     */
    public List<JSONObject> getCategory(Integer docType) {
        return categoryMap.get(docType);
    }

    public List<JSONObject> getRecommend(Integer docType) {
        return recommendMap.get(docType);
    }


    public void loadTplRecommend(int doctype, IGetDataListener listener) {
        // When the type is already cached, this completes at once with no request. The listener
        // only receives null, never the list itself.
        if (recommendMap.containsKey(doctype)) {
            listener.onSuccess(null);
            return;
        }


        MainService.getInstance().getTplRecommend(doctype, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray array = data.optJSONArray("recommend");
                recommendMap.put(doctype, ArrayUtil.json2ObjList(array));
                listener.onSuccess(null);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });

    }

    /**
     * The app argument only counts on the first successful load; after that the cached maps are
     * kept whatever app is passed.
     */
    public void loadTplCfg(int app, IGetDataListener listener) {
        if (categoryMap != null) {
            listener.onSuccess(null);
            return;
        }
        MainService.getInstance().getTplCfg(app, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {

                categoryMap = new HashMap<>();
                JSONArray array = data.optJSONArray("category");
                // Entry i of "category" becomes key i; for example, a three-entry array gives keys
                // 0, 1 and 2.
                for (int i = 0; i < array.length(); i++) {
                    List<JSONObject> list = ArrayUtil.json2ObjList(array.optJSONArray(i));
                    categoryMap.put(i, list);
                }
                hotwordsMap = new HashMap<>();
                array = data.optJSONArray("hot");
                // Hot words are keyed the same way, by position in the "hot" array.
                for (int i = 0; i < array.length(); i++) {
                    List<String> list = ArrayUtil.json2StrList(array.optJSONArray(i));
                    hotwordsMap.put(i, list);
                }

                listener.onSuccess(null);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });
    }

    /**
     * Not cached: every call asks the server, logs the raw reply and returns the objects in its
     * data array.
     */
    public void getTplList(int doctype, int page, int pageSize, int category_id, String keyword, List<Integer> tagList, IGetDataListener<List<JSONObject>> listener) {
        MainService.getInstance().getTplList(doctype, page, pageSize, category_id, keyword, tagList, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                AppUtil.d(data.toString());

                JSONArray array = data.optJSONArray("data");
                listener.onSuccess(ArrayUtil.json2ObjList(array));
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });
    }

    public void getHistory(IGetDataListener<JSONObject> listener) {
        MainService.getInstance().getHistory(listener);
    }

    public void retrieveHistory(String url, IGetDataListener<Object> listener) {
        MainService.getInstance().retrieveHistory(url, listener);
    }
}
