/*
 * Actions a document menu can trigger. Most take a JobItem, while pdfPrint, toPPT and toPdf take a
 * string, and the second edit overload takes a file type, URL and name directly.
 */
package com.velritec.ppt2.listener;

import com.velritec.ppt2.data.bean.JobItem;

public interface DocMenuListener {
    void pdfPrint(String pdf);

    void rename(JobItem item);
    void view(JobItem item);

    void delete(JobItem item);

    void share(JobItem item);

    void copy(JobItem item);

    void toPPT(String pdf);

    void edit(JobItem item);

    void edit(int fileType, String url, String docName);

    void toPdf(String ppt);

    void download(JobItem item);

    void toAiCreate();
}
