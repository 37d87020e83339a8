/*
 * Holds the list of purchasable SKUs, fetched from the server once, and looks up entries by id.
 * initSku must succeed before getSkuInfo is called, since getSkuInfo reads skuList directly.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.entity.SkuInfoEntity;
import com.priratra.globallibs.listener.IGetDataListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderMgr {

    private static OrderMgr _instance = null;

    public static OrderMgr getInstance() {
        if (null == _instance) {
            _instance = new OrderMgr();


        }

        return _instance;
    }


    /**
     * Null until initSku succeeds. An empty list counts as not loaded, so the next initSku fetches
     * again.
     */
    List<SkuInfoEntity> skuList;

    int consumeRemain = 0;


    /**
     * Linear search that returns the first SKU whose id matches, or null.
     */
    public SkuInfoEntity getSkuInfo(int sku_id) {
        for (int i = 0; i < skuList.size(); i++) {
            SkuInfoEntity skuInfo = skuList.get(i);
            if (skuInfo.id == sku_id) {
                return skuInfo;
            }
        }

        return null;
    }

    /**
     * skuIds only matter when a fetch happens; a cached non-empty list is reused whatever ids are
     * passed.
     */
    public void initSku(final int[] skuIds, IGetDataListener<Boolean> listener) {
        if (null != skuList && skuList.size() > 0) {
            listener.onSuccess(true);
            return;
        }

        MainService.getInstance().getSkuList(skuIds, new IGetDataListener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray array = data.optJSONArray("list");
                // A fresh list replaces the old one and keeps the server's order.
                skuList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    SkuInfoEntity skuInfo = new SkuInfoEntity(array.optJSONObject(i));
                    skuList.add(skuInfo);
                }
                listener.onSuccess(true);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });
    }
}
