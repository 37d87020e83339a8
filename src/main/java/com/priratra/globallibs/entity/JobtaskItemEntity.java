/*
 * Parses a job task from JSON, including a query_data field that arrives as a string and is parsed
 * a second time into a JSONObject. getList turns a JSON array into the task list a job holds.
 * Equality and hashing cover all six fields.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JobtaskItemEntity extends BaseEntity {
    public int id;
    public int status;
    public int ftime;
    public int tasktype;
    public JSONObject query_data;
    public String result_url;

    public JobtaskItemEntity(JSONObject data) {
        try {
            id = data.optInt("id");
            status = data.optInt("status");
            tasktype = data.optInt("task_type");
            ftime = data.optInt("ftime");
            result_url = data.optString("result_url");
            // query_data is read last so the plain fields survive its failure. An absent or
            // non-object string makes the JSONObject constructor throw, which leaves query_data
            // null after the error is logged.
            String query_data_str = data.optString("query_data");
            query_data = new JSONObject(query_data_str);
        } catch (Exception e) {
            AppUtil.e(e);
        }
    }

    /**
     * Null gives an empty list, and a non-object element becomes a task with default fields
     * because the constructor only logs the failure.
     */
    static public List<JobtaskItemEntity> getList(JSONArray array){
        if(array == null){
            return new ArrayList<>(0);
        }
        int listCnt = array.length();
        List<JobtaskItemEntity> ret = new ArrayList<>(listCnt);
        for(int i = 0; i < listCnt; i++){
            ret.add(new JobtaskItemEntity(array.optJSONObject(i)));
        }
        return ret;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JobtaskItemEntity that = (JobtaskItemEntity) o;
        return id == that.id && status == that.status && ftime == that.ftime && tasktype == that.tasktype && Objects.equals(query_data, that.query_data) && Objects.equals(result_url, that.result_url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status, ftime, tasktype, query_data, result_url);
    }

    @Override
    public String toString() {
        return "JobtaskItemEntity{" +
                "id=" + id +
                ", status=" + status +
                ", ftime=" + ftime +
                ", tasktype=" + tasktype +
                ", query_data=" + query_data +
                ", result_url='" + result_url + '\'' +
                '}';
    }
}
