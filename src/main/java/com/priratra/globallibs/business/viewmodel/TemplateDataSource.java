/*
 * Feeds a paged template list 16 items at a time from OfficeMgr.getTplList, filtered by the
 * document type, category and search text fixed at construction. loadInitial fetches page 1 and
 * sets currentIndex to 1. loadRange turns a start position into a 1-based page number and fetches
 * that page only when it is above currentIndex, then raises currentIndex on success. currentIndex
 * is the only state the two loaders and their callbacks share, and it keeps each page from being
 * delivered twice.
 */
package com.priratra.globallibs.business.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.OfficeMgr;
import com.priratra.globallibs.entity.TemplateItemEntity;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class TemplateDataSource extends PositionalDataSource<TemplateItemEntity> {
    /**
     * Highest page number handed to the list so far; it stays 0 until the first page succeeds.
     */
    public int currentIndex = 0;
    private int docType;
    private int categoryId;
    private String searchTxt;

    public TemplateDataSource(int docType, int categoryId, String search) {
        this.docType = docType;
        this.categoryId = categoryId;
        this.searchTxt = search;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params,
                            @NonNull LoadInitialCallback<TemplateItemEntity> callback) {
        OfficeMgr mgr = OfficeMgr.getInstance();
        mgr.getTplList(docType, categoryId, 1, 16, searchTxt, null, new IGetDataListener<List<JSONObject>>() {
            @Override
            public void onSuccess(List<JSONObject> value) {
                currentIndex = 1;
                List<TemplateItemEntity> r = TemplateItemEntity.getList(value);
                // The first page starts at position 0, and no total count is passed, so the list
                // grows as later ranges arrive.
                callback.onResult(r, 0);
            }

            @Override
            public void onFailure(Object msg) {
                // An empty first page settles the list, so it does not keep the earlier
                // category's templates; pulling down loads it again.
                Tips.tipSysErr(msg);
                callback.onResult(new ArrayList<>(), 0);
            }
        });
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<TemplateItemEntity> callback) {
        AppUtil.d("startPosition = " + params.startPosition);
        // 计算应该加载第几页的数据
        int pindex = ((int) (params.startPosition / 16)) + 1;
        // For startPosition 32 the page is 32 / 16 + 1 = 3. A page at or below currentIndex has
        // already been delivered, so the request is dropped without calling the callback.
        if (pindex <= currentIndex) {
            return;
        }
        OfficeMgr mgr = OfficeMgr.getInstance();
        mgr.getTplList(docType, categoryId, pindex, 16, searchTxt, null, new IGetDataListener<List<JSONObject>>() {
            @Override
            public void onSuccess(List<JSONObject> value) {
                // Checked again because another reply may have raised currentIndex while this
                // request was pending.
                if (pindex <= currentIndex) {
                    return;
                }
                currentIndex = pindex;
                List<TemplateItemEntity> r = TemplateItemEntity.getList(value);
                // 返回结果
                callback.onResult(r);
            }

            @Override
            public void onFailure(Object msg) {
            }
        });
    }

}
