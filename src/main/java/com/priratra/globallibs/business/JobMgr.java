/*
 * Acts as an asynchronous front end to MainService for job records: listing, looking up one job,
 * deleting, renaming, and submitting or saving job parameters and results. Every call reports back
 * through IGetDataListener callbacks rather than a return value. Submits, saves and task updates
 * first register their raw maps with the ParamsDataConverter instance. They wait for its process
 * step to succeed, and only then convert the maps to JSON and call MainService. Both getJobList
 * overloads remember their last successful result in joblist.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobMgr {

    private static JobMgr _instance;

    /**
     * Creates the shared instance lazily on the first call, with no locking around the null check.
     */
    public static JobMgr getInstance() {
        if (_instance == null) {
            _instance = new JobMgr();
        }
        return _instance;
    }

    /**
     * Holds the last list delivered by either getJobList overload. It is written only on success,
     * so a failed request keeps the previous list; nothing in this class reads it back.
     */
    private List<JobItemEntity> joblist;

    public void delJobItems(List<String> ids, IGetDataListener listener)
    {
        MainService.getInstance().delJobItems(ids, listener);
    }

    /**
     * Lists jobs by resource type, schedule status and uuids. A successful list is cached in
     * joblist before the caller's listener sees it, and failures are forwarded unchanged.
     */
    @Deprecated
    public void getJobList(String resource_type, int schedule_status, String[] uuids, IGetDataListener<List<JobItemEntity>> listener) {
        MainService.getInstance().getJobList(resource_type, schedule_status, uuids, new IGetDataListener<List<JobItemEntity>>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(List<JobItemEntity> list) {
                joblist = list;
                listener.onSuccess(list);
            }
        });
    }

    /**
     * Runs the same query as the deprecated getJobList, with no resource type and status -1. The
     * listener is passed straight through, so joblist is not updated.
     */
    public void getJobs(String[] uuids, IGetDataListener<List<JobItemEntity>> listener)
    {
        MainService.getInstance().getJobList(null, -1, uuids, listener);
    }

    /**
     * Fetches one job by wrapping its numeric id in a one-element string array, so 42 becomes
     * {"42"}. It goes through the deprecated getJobList, so the result also replaces joblist.
     */
    public void queryJob(int uuid, IGetDataListener<JobItemEntity> listener)
    {
        getJobList(null, -1, new String[]{Integer.toString(uuid)}, new IGetDataListener<List<JobItemEntity>>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(List<JobItemEntity> list) {
                // An empty result is reported as a failure with a null message; when several jobs
                // match, only the first is delivered.
                if(list.size() > 0) {
                    listener.onSuccess(list.get(0));
                }
                else
                {
                    listener.onFailure(null);
                }
            }
        });
    }

    /**
     * Both lists are registered with the converter before process runs. After processing succeeds,
     * params convert synchronously to a JSONArray while the results convert asynchronously, and
     * submitJob is called only once both are ready. A failure at either stage goes to
     * listener.onFailure and nothing is submitted.
     */
    public void saveJob(String uuid, int job_id, List<HashMap<String, Object>> params, List<HashMap<String, Object>> job_result, IGetDataListener listener) {
        ParamsDataConverter c = ParamsDataConverter.getInstance();
        c.addParams(params);
        c.addParams(job_result);

        ParamsDataConverter.getInstance().process(new IExecListener<Boolean>() {
            @Override
            public void onSuccess(Boolean msg) {
                JSONArray jobparams = c.convert(params);
                c.convertResult(job_result, new IExecListener<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray jresult) {
                        MainService.getInstance().submitJob(uuid, job_id, jobparams, jresult, listener);
                    }

                    @Override
                    public void onFailure(Object msg) {
                        listener.onFailure(msg);
                    }
                });
            }

            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }
        });

    }

    /**
     * Wraps the single map in a one-element list and delegates to the list-based submitJob.
     */
    public void submitJob(String uuid, int jobid, HashMap<String, Object> params, IGetDataListener listener){
        ArrayList<HashMap<String, Object>> jobparams = new ArrayList<>();
        jobparams.add(params);
        submitJob(uuid, jobid, jobparams, listener);
    }

    public void updateJob(String uuid, String title, IGetDataListener listener) {
        MainService.getInstance().updateJob(uuid, title, listener);
    }

    /**
     * Works like saveJob but takes single maps, so params convert to a JSONObject and the result
     * to a String before MainService.updateJobTask receives both.
     */
    public void updateJobTask(int job_id, int task_id, HashMap<String, Object> params, HashMap<String, Object> job_result, IGetDataListener listener) {
        ParamsDataConverter c = ParamsDataConverter.getInstance();
        c.addParams(params);
        c.addParams(job_result);

        ParamsDataConverter.getInstance().process(new IExecListener<Boolean>() {
            @Override
            public void onSuccess(Boolean msg) {
                JSONObject jobparams = c.convert(params);
                c.convertResult(job_result, new IExecListener<String>() {
                    @Override
                    public void onSuccess(String r) {
                        MainService.getInstance().updateJobTask(job_id, task_id, jobparams, r, listener);
                    }

                    @Override
                    public void onFailure(Object msg) {
                        listener.onFailure(msg);
                    }
                });
            }

            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Requests a paged, filtered listing and, like the other overload, caches a successful list in
     * joblist before notifying the listener.
     */
    public void getJobList(int page, int size, String uuid, int[] types, int[] template_ids, int[] template_types, int status, IGetDataListener<List<JobItemEntity>> listener) {
        MainService.getInstance().getJobList(page, size, uuid, types, template_ids, template_types, status, new IGetDataListener<List<JobItemEntity>>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(List<JobItemEntity> list) {
                joblist = list;
                listener.onSuccess(list);
            }
        });
    }

    /**
     * Submits parameters without results: it registers them, waits for process, converts them to a
     * JSONArray, then calls the parameter-only MainService.submitJob.
     */
    public void submitJob(String uuid, int jobid, List<HashMap<String, Object>> params, IGetDataListener listener) {
        ParamsDataConverter c = ParamsDataConverter.getInstance();
        c.addParams(params);

        ParamsDataConverter.getInstance().process(new IExecListener<Boolean>() {
            @Override
            public void onSuccess(Boolean msg) {
                JSONArray jobparams = c.convert(params);
                MainService.getInstance().submitJob(uuid, jobid, jobparams, listener);
            }

            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }
        });

    }

    /**
     * Wraps each map in its own one-element list and delegates to the list-based saveJob.
     */
    public void saveJob(String uuid, int jobid, HashMap<String, Object> params, HashMap<String, Object> job_result, IGetDataListener listener){
        ArrayList<HashMap<String, Object>> jobparams = new ArrayList<>();
        ArrayList<HashMap<String, Object>> jobresult = new ArrayList<>();
        jobparams.add(params);
        jobresult.add(job_result);
        saveJob(uuid, jobid, jobparams, jobresult, listener);
    }
}
