/*
 * Reads the Android release entry, an array holding version number, title and content in that
 * order.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.base.BaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VersionInfoEntity extends BaseEntity {
    public int newver;
    public String title;
    public String content;

    /**
     * On failure the stack trace is printed, and fields read before the error are kept.
     */
    public VersionInfoEntity(JSONObject data) {
        try {
            var androidArr = data.getJSONArray("android");
            newver = androidArr.getInt(0);
            title = androidArr.getString(1);
            content = androidArr.getString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
