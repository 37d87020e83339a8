/*
 * Submits named jobs to the server and delivers their JSON results through callbacks. The map form
 * of execTask first lets ParamsDataConverter process the parameters. It then converts them to JSON
 * and passes them to the JSON form, which requests the task and gets back a task id.
 * queryTaskResult then polls every second until the server returns the fail marker or a URL to the
 * result JSON. execBigTask first uploads oversized parameters as temporary content and sends only
 * the uploaded file name.
 */
package com.priratra.globallibs.business;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IUploadListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.HttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ApiTaskMgr {
    private static ApiTaskMgr _instance = null;


    final String GENERAL_OCR = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic";
    final String ACCURATE_OCR ="https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic";
    /**
     * Reply from queryTask that ends polling with a null success rather than a failure.
     */
    final String TASK_FAIL="-1";

    /**
     * Lazily creates one shared instance on the first call; later calls return that same object.
     */
    static public ApiTaskMgr getInstance() {
        if (_instance == null) {
            _instance = new ApiTaskMgr();
        }
        return _instance;
    }

    public ApiTaskMgr() {

    }


    /**
     * Uses recursion through a delay to poll. Each round is one queryTask call, and the round ends
     * in one of three ways. If the reply equals "-1", the listener gets onSuccess(null). If the
     * reply starts with "http", it is a result URL whose JSON goes to the listener. Any other
     * reply, including null or an empty string, schedules the same query again after 1000 ms.
     */
    public void queryTaskResult(final String taskId, final String taskType, final IGetDataListener<JSONObject> listener) {
        //任务id， 任务类型
        MainService.getInstance().queryTask(taskId, taskType, new IGetDataListener<String>() {
            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }

            @Override
            public void onSuccess(String r) {
                // Calling equals on the constant keeps a null reply from throwing here, so null
                // falls through to the retry.
                if (TASK_FAIL.equals(r)){
                    listener.onSuccess(null);//任务失败
                    return;
                }
                if (r!=null && r.startsWith("http")) {
                    HttpUtil.getURLJson(r, new IGetDataListener<JSONObject>() {
                        @Override
                        public void onFailure(Object obj) {
                            listener.onFailure(obj);
                        }

                        @Override
                        public void onSuccess(JSONObject obj) {
                            listener.onSuccess(obj);
                        }
                    });
                    return;
                }
                // 1秒后重新查询
                AppUtil.runDelay(1000, () -> queryTaskResult(taskId, taskType, listener));
            }
        });
    }




    /**
     * Wraps the source URL and target file name as a "file_sync" task and goes through the
     * converting form of execTask.
     */
    public void fileSync(String originalOssFile, String filename,  IGetDataListener<JSONObject> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("url", originalOssFile);
        param.put("filename", filename);

        execTask("file_sync", param, listener);
    }

    public void execTask(String tasktype, HashMap<String, Object> taskparam, IGetDataListener<JSONObject> listener) {
        final HashMap<String, Object> f_taskparam = taskparam;
        final String f_tasktype = tasktype;
        final IGetDataListener f_listener = listener;
        final ParamsDataConverter conv = ParamsDataConverter.getInstance();
        // Sets state on the shared converter instance, and the parameters are added before process
        // is called. convert below reads from that same instance after processing finishes.
        conv.useTmpFile = true;
        conv.addParams(f_taskparam);

        ParamsDataConverter.getInstance().process(new IExecListener<Boolean>() {
            @Override
            public void onFailure(Object obj) {
                f_listener.onFailure(obj);
            }

            @Override
            public void onSuccess(Boolean obj) {
                // pp is a JSONObject, so overload resolution calls the JSON form of execTask below
                // rather than this map form again.
                JSONObject pp = conv.convert(f_taskparam);
                execTask(f_tasktype, pp, f_listener);
            }
        });
    }

    public void execBigTask(String tasktype, JSONObject taskparam, final IGetDataListener<JSONObject> listener) {
        // The name is the timestamp, an underscore and the task type, for example
        // "<timestamp>_doc2pic". Two uploads of the same type with the same timestamp would share
        // a name.
        final String fileName = HelperFunc.getTimestamp()+"_"+tasktype;
        final String f_tasktype = tasktype;


        FileUploader.getInstance().uploadTempContent(taskparam.toString(), fileName, new IUploadListener() {
            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }

            @Override
            public void onSuccess(String filename) {
                // Passes the name reported by the temporary upload, not the JSON itself, so the
                // server reads the parameters from that uploaded file.
                MainService.getInstance().requestTask(f_tasktype, filename, new IGetDataListener<String>() {
                    @Override
                    public void onSuccess(String taskId) {
                        // 1秒后查询
                        AppUtil.runDelay(1000, () -> queryTaskResult(taskId, f_tasktype, listener));
                    }

                    @Override
                    public void onFailure(Object obj) {
                        listener.onFailure(obj);
                    }
                });

            }
        });
    }

    /**
     * Runs the "doc2pic" task and hands its result or failure unchanged to the caller's listener.
     */
    public void doc2img(HashMap<String,Object> taskparam, final IGetDataListener<JSONObject> listener){
        String task = "doc2pic";
        execTask(task, taskparam, new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                listener.onSuccess(obj);
            }
        });
    }

    /**
     * Runs the "oo_doc2pdf" task and hands its result or failure unchanged to the caller's
     * listener.
     */
    public void doc2doc(HashMap<String, Object> jparam, final IGetDataListener<JSONObject> listener) {
        execTask("oo_doc2pdf", jparam, new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                listener.onSuccess(obj);
            }
        });
    }

    /**
     * The first result query is delayed 1000 ms after the task id arrives. Later rounds are paced
     * by queryTaskResult.
     */
    public void execTask(String tasktype, JSONObject taskparam, final IGetDataListener<JSONObject> listener) {
        final String f_tasktype = tasktype;

        MainService.getInstance().requestTask(f_tasktype, taskparam, new IGetDataListener<String>() {
            @Override
            public void onSuccess(String taskId) {
                // 1秒后查询
                AppUtil.runDelay(1000, () -> queryTaskResult(taskId, f_tasktype, listener));
            }

            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }
        });
    }
}
