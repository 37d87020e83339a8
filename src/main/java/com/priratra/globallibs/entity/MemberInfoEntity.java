/*
 * Holds a membership's start and end times read from JSON.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseEntity;

import org.json.JSONObject;

public final class MemberInfoEntity extends BaseEntity {
    public int endtime;
    public int starttime;

    /**
     * Null data leaves both at 0. A missing endtime keeps the starttime already read, and the
     * error is only logged.
     */
    public MemberInfoEntity(JSONObject data) {
        if (data != null) {
            try {
                // 开始时间
                starttime = data.getInt("starttime");
                // 结束时间
                endtime = data.getInt("endtime");
            } catch (Exception e) {
                AppUtil.e(e);
            }
        }
    }
}
