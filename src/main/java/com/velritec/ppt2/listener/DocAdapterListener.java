/*
 * Callback for a document list adapter that receives either the tapped JobItem or a tap on that
 * item's more button.
 */
package com.velritec.ppt2.listener;

import com.velritec.ppt2.data.bean.JobItem;

public interface DocAdapterListener {
    //适配器单击事件
    void onDocItemClick(JobItem item);

    //点击更多按钮
    void onDocMoreClick(JobItem item);
}
