package com.priratra.globallibs.entity;

import com.priratra.globallibs.base.BaseEntity;

import org.json.JSONObject;

/**
 * A membership product (SKU) as /user/ListSku2 and GetUInfo's memberinfo give it.
 */
public final class SkuInfoEntity extends BaseEntity {
    public int id;
    public String title;
    // 原价
    public float price;
    // 实际售价
    public float realprice;
    // 会员天数
    public int ownday;

    public SkuInfoEntity(JSONObject data) {
        if (data != null) {
            id = data.optInt("id");
            title = data.optString("title");
            price = (float) data.optDouble("price", 0);
            realprice = (float) data.optDouble("realprice", 0);
            ownday = data.optInt("ownday");
        }
    }
}
