/*
 * Carries an error code and optional message, and maps error payloads to ServiceCode values.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.base.BaseEntity;
import com.priratra.globallibs.service.ServiceCode;

import org.json.JSONObject;

public final class ServiceErr extends BaseEntity {
    public int code;
    public String msg;

    public ServiceErr(int code){
        this.code = code;
    }

    public ServiceErr(int code, String msg){
        this.code = code;
        this.msg = msg;
    }
    /**
     * Shared instance with code -1 and no message.
     */
    public static ServiceErr COMMON = new ServiceErr(-1);

    /**
     * Accepts either a ServiceErr or a JSONObject with a code key. Null, any other type, or JSON
     * without code yields null instead of a ServiceCode.
     */
    public static ServiceCode getErrCode(Object payload){
        if(payload == null) {
            return null;
        }
        if(payload instanceof ServiceErr) {
            return ServiceCode.fromCode(((ServiceErr)payload).code);
        } else if(payload instanceof JSONObject) {
            JSONObject json = (JSONObject)payload;
            if(json.has("code")) {
                return ServiceCode.fromCode(json.optInt("code"));
            }
        }
        return null;
    }

    @Override
    public String toString(){
        return "code=" +code+", msg=" + msg;
    }
}
