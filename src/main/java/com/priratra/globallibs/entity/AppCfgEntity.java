/*
 * Parses the app configuration JSON into typed fields and, as a side effect, copies per-format XML
 * size limits into static AppConfig fields that other code reads. A missing or malformed section
 * makes construction fail with a RuntimeException.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseEntity;
import com.priratra.globallibs.constant.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppCfgEntity extends BaseEntity {
    public JSONObject jsonobj;
    public boolean isProduction;
    public VersionInfoEntity version;
    public OSSCfgEntity osscfg;

    /**
     * Any failure, including null data or a missing key, is rethrown as a RuntimeException. A
     * constructed instance therefore has version, osscfg and the office limits set.
     */
    public AppCfgEntity(JSONObject data) {
        jsonobj = data;
        try {
            isProduction = data.getInt("production") > 0;
            version = new VersionInfoEntity(data.getJSONObject("new_version"));
            osscfg = new OSSCfgEntity(data.getJSONObject("osscfg"));
            var officecfg = data.getJSONArray("officecfg");
            updateOfficeCfg(officecfg);
        }catch (Exception ignored) {
            throw new RuntimeException("cfg加载失败");
        }
    }

    /**
     * optInt yields 0 for an absent limit. A missing array entry leaves sub null, and the
     * resulting exception aborts the constructor.
     */
    private void updateOfficeCfg(JSONArray officecfg){
        JSONObject sub;
        // in 0 docx
        sub = officecfg.optJSONObject(0);
        AppConfig.NORMAL_DOCX_XML_SIZE = sub.optInt("normal");
        AppConfig.MAX_DOCX_XML_SIZE = sub.optInt("max");
        // in 1 xlsx
        sub = officecfg.optJSONObject(1);
        AppConfig.NORMAL_XLSX_XML_SIZE = sub.optInt("normal");
        AppConfig.MAX_XLSX_XML_SIZE = sub.optInt("max");
        // in 2 pptx
        sub = officecfg.optJSONObject(2);
        AppConfig.NORMAL_PPTX_XML_SIZE = sub.optInt("normal");
        AppConfig.MAX_PPTX_XML_SIZE = sub.optInt("max");
    }

    /**
     * Logs and returns null when getString throws, for example for an absent key.
     */
    public String getValue(String key){
        try {
            return jsonobj.getString(key);
        } catch (JSONException e) {
            AppUtil.e(e);
            return null;
        }
    }
}
