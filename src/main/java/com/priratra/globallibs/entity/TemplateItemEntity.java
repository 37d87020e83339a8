/*
 * Maps template records from JSON to plain fields, one entity per object, with getList converting
 * an already split list of JSONObjects.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class TemplateItemEntity extends BaseEntity {
    public int id;
    public String file_url;
    public String thumb_url;
    public String title;
    public int type;
    public int tpl_type;

    /**
     * There is no try block, so null data throws NullPointerException to the caller. Absent keys
     * give 0 or an empty string.
     */
    public TemplateItemEntity(JSONObject data) {
        id = data.optInt("id");
        title = data.optString("title");
        file_url = data.optString("file_url");
        thumb_url = data.optString("thumb_url");
        tpl_type = data.optInt("tpl_type");
        type = data.optInt("type");
    }

    static public List<TemplateItemEntity> getList(List<JSONObject> jsonobjs){
        if(jsonobjs == null){
            return new ArrayList<>(0);
        }
        int listCnt = jsonobjs.size();
        List<TemplateItemEntity> ret = new ArrayList<>(listCnt);
        for(int i = 0; i < listCnt; i++){
            ret.add(new TemplateItemEntity(jsonobjs.get(i)));
        }
        return ret;
    }
}
