/*
 * Extracts the signature from a JSON response; when it is absent or data is null, signature stays
 * null and the error is logged.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseEntity;

import org.json.JSONObject;

public final class OSSSignEntity extends BaseEntity {
    public String signature;

    public OSSSignEntity(JSONObject data) {
        try {
            signature = data.getString("signature");
        } catch (Exception e) {
            AppUtil.e(e);
        }
    }
}
