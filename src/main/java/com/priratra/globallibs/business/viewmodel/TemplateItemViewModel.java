package com.priratra.globallibs.business.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.priratra.globallibs.entity.TemplateItemEntity;

/**
 * Holds the paged template list. Each initJoblist call builds a new list over a fresh
 * TemplateDataSource, so observers of the previous jobPagedList must re-attach.
 */
public class TemplateItemViewModel extends ViewModel {
    /**
     * Null until initJoblist is called.
     */
    public LiveData<PagedList<TemplateItemEntity>> jobPagedList;

    public void initJoblist(int docType, int categoryId, String search) {
        // Pages of 16, the size TemplateDataSource requests.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(16)
                .setInitialLoadSizeHint(16)
                .setEnablePlaceholders(false)
                .build();
        DataSource.Factory<Integer, TemplateItemEntity> factory = new DataSource.Factory<Integer, TemplateItemEntity>() {
            @NonNull
            @Override
            public DataSource<Integer, TemplateItemEntity> create() {
                return new TemplateDataSource(docType, categoryId, search);
            }
        };
        jobPagedList = new LivePagedListBuilder<>(factory, config).build();
    }
}
