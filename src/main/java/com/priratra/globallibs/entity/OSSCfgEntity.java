package com.priratra.globallibs.entity;

import com.priratra.globallibs.base.BaseEntity;

import org.json.JSONObject;

/**
 * OSS storage settings: /pub/Cfg3's osscfg, or the built-in defaults.
 */
public final class OSSCfgEntity extends BaseEntity {
    public String bucket;
    public String endpoint;
    public String domain;
    public String assetDomain;
    public String keyPrefix;
    // 上传文件大小上限（字节）
    public long maxSize;

    public OSSCfgEntity() {
    }

    /**
     * A missing key throws, like the other start-up settings.
     */
    public OSSCfgEntity(JSONObject data) throws Exception {
        bucket = data.getString("bucket");
        endpoint = data.getString("endpoint");
        domain = data.getString("domain");
        assetDomain = data.optString("assetDomain", domain);
        keyPrefix = data.getString("keyPrefix");
        maxSize = data.optLong("maxSize");
    }
}
