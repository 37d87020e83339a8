/*
 * Builds job list items from JSON records of two shapes, one for a tag and one for a job with its
 * tasks; the presence of a status key decides which. getList maps a JSON array element by element,
 * and each job hands its tasks array to JobtaskItemEntity.getList. Value equality and hashing
 * cover every field, including the child list.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JobItemEntity extends BaseEntity {
    public int id;
    public int status;
    public int jobtype;
    public int ctime;
    public int ftime;
    public String tag;
    public String title;
    /**
     * Stays true unless the record carries a status key.
     */
    public boolean isTag = true;    //是否是标签
    public int tagCnt = 0;
    public List<JobtaskItemEntity> tasks;
    public List<JobItemEntity> childs;

    /**
     * Parse errors are logged, not thrown, so null data yields an item with defaults (id 0, isTag
     * true).
     */
    public JobItemEntity(JSONObject data) {
        try {
            id = data.optInt("id");
            title = data.optString("title");
            // Tag records read their time from createtime plus a tag count. Job records use ctime
            // and ftime and are marked as not a tag.
            if(!data.has("status")){
                ctime = data.optInt("createtime");
                tagCnt = data.optInt("tagcnt");
            }else{
                jobtype = data.optInt("jobtype");
                status = data.optInt("status");
                ctime = data.optInt("ctime");
                ftime = data.optInt("ftime");
                // A missing tasks array gives an empty list rather than null.
                tasks = JobtaskItemEntity.getList(data.optJSONArray("tasks"));
                isTag = false;
                if(data.has("tag")){
                    tag = data.optString("tag");
                }
            }
        } catch (Exception e) {
            AppUtil.e(e);
        }
    }

    /**
     * A null array gives an empty list. An element that is not an object becomes a default item,
     * since the constructor swallows the failure.
     */
    static public List<JobItemEntity> getList(JSONArray array){
        if(array == null){
            return new ArrayList<>(0);
        }
        int listCnt = array.length();
        List<JobItemEntity> ret = new ArrayList<>(listCnt);
        for(int i = 0; i < listCnt; i++){
            ret.add(new JobItemEntity(array.optJSONObject(i)));
        }
        return ret;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JobItemEntity that = (JobItemEntity) o;
        return id == that.id && status == that.status && jobtype == that.jobtype && ctime == that.ctime && ftime == that.ftime && isTag == that.isTag && tagCnt == that.tagCnt && Objects.equals(tag, that.tag) && Objects.equals(title, that.title) && Objects.equals(tasks, that.tasks) && Objects.equals(childs, that.childs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status, jobtype, ctime, ftime, tag, title, isTag, tagCnt, tasks, childs);
    }

    @Override
    public String toString() {
        return id+",istag="+isTag+","+title;
    }
}
