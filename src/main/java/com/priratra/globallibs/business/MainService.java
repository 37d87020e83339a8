/*
 * Wraps the app's backend requests: each public method packs its inputs into a string-keyed
 * HashMap and passes it, with a path, to the one AppClient held in client, mostly through
 * client.get with a listener. Several methods wrap the caller's listener in an adapter that turns
 * the JSON reply into a string, boolean, entity or list before passing it on. client is set only
 * in init, so requests must go through getInstance or follow an explicit init call. The
 * ad-reporting methods share AppStorage flags, so each oaid and action pair is sent at most once,
 * and the pay-complete path adds a backfilled action 4 and a one-second delay.
 */
package com.priratra.globallibs.business;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.entity.AppCfgEntity;
import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.entity.OSSSignEntity;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IStreamDataListener;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.misc.ArrayUtil;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.HttpUtil;
import com.priratra.globallibs.misc.StringUtil;
import com.priratra.globallibs.service.AppClient;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MainService {
    /**
     * Stays null until the first getInstance call, which creates and initialises it.
     */
    private static MainService _instance = null;

    /**
     * The first call builds the object and runs init before storing nothing else; every later call
     * returns that same object without calling init again.
     */
    public static MainService getInstance() {
        if (_instance == null) {
            _instance = new MainService();
            _instance.init();
        }
        return _instance;
    }

    /**
     * Used by every request method; it is assigned only in init, so an instance made with the
     * public constructor has a null client until init is called.
     */
    private AppClient client;

    public MainService() {
    }

    /**
     * Calling this again replaces client with a new AppClient; requests already issued keep
     * whatever client they were sent on.
     */
    public void init() {
        client = new AppClient();
    }

    // 用户行为
    public void userAction(int actionType, int value0, int value1) {
        // r0 and r1 are sent only when positive, so zero or negative values are left out rather
        // than sent: userAction(3, 0, 7) sends actiontype=3 and r1=7 only. No listener is passed,
        // so the caller gets no result.
        HashMap<String, String> args = new HashMap<>();
        args.put("actiontype", String.valueOf(actionType));
        if (value0 > 0) {
            args.put("r0", String.valueOf(value0));
        }
        if (value1 > 0) {
            args.put("r1", String.valueOf(value1));
        }
        client.get("/user/UserAction", args);
    }


    // UUID登录
    public void uuidLogin(IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = new HashMap<>();
        // Identifies the device by AppInfo's UUID and also sends the device model from
        // Build.MODEL.
        args.put("uuid", AppInfo.getUUID());
        args.put("devicemodel", Build.MODEL);
        client.get("/user/UUIDLogin", args, listener);
    }

    // 微信登录
    public void wechatLogin(String code, IGetDataListener listener) {
        // singletonMap returns a mutable HashMap, which is what allows devicemodel to be added
        // here.
        HashMap<String, String> args = singletonMap("code", code);
        // 上报机型
        args.put("devicemodel", Build.MODEL);
        client.get("/user/WXLogin", args, listener);
    }

    // 微信登录绑定
    public void wechatBindLogin(String code, boolean resetOle, IGetDataListener listener) {
        HashMap<String, String> args = singletonMap("code", code);
        // 上报机型
        args.put("devicemodel", Build.MODEL);
        // resetoldaccount is sent with the value "100" only when resetOle is true; when false the
        // key is left out entirely.
        if (resetOle) {
            args.put("resetoldaccount", "100");
        }
        client.get("/user/WXBindLogin", args, listener);
    }

    // 手机号登录
    public void phoneLogin(String phone, String vcode, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = singletonMap("phone", phone);
        // 上报机型
        args.put("devicemodel", Build.MODEL);
        args.put("vcode", vcode);
        client.get("/user/PhoneLogin", args, listener);
    }

    // 手机号登录绑定
    public void phoneBindLogin(String phone, String vcode, boolean resetOle, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = singletonMap("phone", phone);
        // 上报机型
        args.put("devicemodel", Build.MODEL);
        args.put("vcode", vcode);
        if (resetOle) {
            args.put("resetoldaccount", "100");
        }
        client.get("/user/PhoneBindLogin", args, listener);
    }

    // 获取短信验证码
    public void getSmsCode(String phone, IGetDataListener<String> listener) {
        HashMap<String, String> args = singletonMap("phone", phone);
        // Only the vcode field of the reply reaches the caller; org.json's optString returns an
        // empty string when the field is absent, so the listener then gets "" rather than null.
        client.get("/user/GetSMSCode", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(result.optString("vcode"));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });
    }


    // 用户反馈
    public void feedBack(String content, String contact, IGetDataListener listener) {
        // Both values go in as given, so a null contact is stored under its key rather than being
        // left out.
        HashMap<String, String> args = mapOfPairs("content", content, "contact", contact);
        client.get("/user/Feedback", args, listener);
    }

    // 举报投诉
    public void reportIssue(String type, String content, String contact, IGetDataListener listener) {
        HashMap<String, String> args = mapOfPairs("content", content, "contact", contact);
        // type is added after the pair map is built, giving three keys in all.
        args.put("type", type);
        client.get("/user/Report", args, listener);
    }


    // 加载应用配置
    public void loadCfg(IGetDataListener<AppCfgEntity> listener) {
        HashMap<String, String> args = new HashMap<>();
        // The WebView version from ApplicationUtil goes with the request; the reply is wrapped in
        // an AppCfgEntity before it reaches the caller.
        args.put("wb", ApplicationUtil.getWebviewVersion());
        client.get("/pub/Cfg3", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(new AppCfgEntity(result));
            }

            @Override
            public void onFailure(Object error) {
                // The error reaches the caller in its string form, whereas getUInfo and most other
                // adapters pass the error object on unchanged.
                listener.onFailure(error.toString());
            }
        });
    }

    // 获取用户信息
    public void getUInfo(IGetDataListener<UserInfoEntity> listener) {
        HashMap<String, String> args = new HashMap<>();
        // Concatenating with "" turns editorVer into its string form for the parameter map.
        args.put("editor", AppConfig.editorVer + "");
        client.get("/user/GetUInfo", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(new UserInfoEntity(result));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });
    }

    // 获取应用内修复编辑信息
    public void GetEditor9(String fileurl, long filesize, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = singletonMap("fileurl", fileurl);
        args.put("filesize", String.valueOf(filesize));
        // The adapter passes success and failure through unchanged; filesize is sent as its
        // decimal string, for example 2048 becomes "2048".
        client.get("/office/GetInAppTryfix", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(Object data) {
                listener.onFailure(data);
            }
        });
    }


    // 绑定手机号
    public void bindPhone(String phone, String vcode, IGetDataListener listener) {
        // Same vcode and phone pair as the login calls, but without devicemodel.
        HashMap<String, String> args = mapOfPairs("vcode", vcode, "phone", phone);
        client.get("/user/BindPhone", args, listener);
    }


    // 获取配置
    public void getAppCfg(int cfg, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = new HashMap<>();
        args.put("cfg", String.valueOf(cfg));
        client.get("/pub/AppCfg", args, listener);
    }

    /**
     * A failed request is reported as onSuccess(false), so this listener never sees onFailure and
     * a failure looks the same as a missing file; a reply without an exist field also gives false.
     */
    public void ossFileExist(String fileUrl, IGetDataListener<Boolean> listener) {
        HashMap<String, String> args = singletonMap("fileurl", fileUrl);
        client.get("/storage/FileExist", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                boolean exist = data.optBoolean("exist", false);
                listener.onSuccess(exist);
            }

            @Override
            public void onFailure(Object data) {
                listener.onSuccess(false);
            }
        });
    }

    // 查询任务
    public void queryTask(String taskId, String taskType, IGetDataListener<String> listener) {
        // The caller receives only the reply's data field as a string, or "" when the field is
        // absent.
        HashMap<String, String> args = mapOfPairs("taskid", taskId, "tasktype", taskType);
        client.get("/user/QueryTask", args, new IGetDataListener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(result.optString("data"));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });
    }

    // 提交大任务，参数以URL传递
    public void requestTask(String taskType, String taskParamsUrl, IGetDataListener<String> listener) {
        // Task parameters travel as a URL under taskparams_url to /user/RequestBigTask, unlike the
        // JSONObject overload below, which sends them inline to /user/RequestTask.
        HashMap<String, String> args = mapOfPairs("tasktype", taskType, "taskparams_url", taskParamsUrl);
        client.get("/user/RequestBigTask", args, new IGetDataListener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(result.optString("data"));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });
    }

    // 获取OSS签名
    public OSSSignEntity signOSSUploadContent(String signcontent) {
        HashMap<String, String> args = singletonMap("signcontent", signcontent);
        // Blocks the calling thread until syncGet returns, then wraps whatever JSONObject came
        // back in an OSSSignEntity; there is no listener and no failure callback here.
        JSONObject ret = client.syncGet("/user/OSSUploadSign", args);
        return new OSSSignEntity(ret);
    }

    // 支付宝支付
    public void aliPay(String paymoney, String skuid, IGetDataListener<JSONObject> listener) {
        // The three Alipay methods all post to /user/PrePay with type alipayapp and differ only in
        // the flag: alipay_gama=1 here, none in aliPayZB, alipay_v2=1 in aliPayZBV2.
        HashMap<String, String> args = mapOfPairs("type", "alipayapp", "price", paymoney);
        args.put("skuid", skuid);
        args.put("alipay_gama", "1");
        client.get("/user/PrePay", args, listener);
    }

    @Deprecated
    // 支付宝支付
    public void aliPayZB(String paymoney, String skuid, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = mapOfPairs("type", "alipayapp", "price", paymoney);
        args.put("skuid", skuid);
        client.get("/user/PrePay", args, listener);
    }

    // 支付宝支付V2
    public void aliPayZBV2(String paymoney, String skuid, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = mapOfPairs("type", "alipayapp", "price", paymoney);
        args.put("skuid", skuid);
        args.put("alipay_v2", "1");
        client.get("/user/PrePay", args, listener);
    }

    // 微信V3支付
    public void wxPayV3(String paymoney, String skuid, IGetDataListener<JSONObject> listener) {
        // Uses its own endpoint and takes no auth code, unlike wxPay, which shares /user/PrePay
        // with the Alipay calls.
        HashMap<String, String> args = mapOfPairs("type", "wxapp", "price", paymoney);
        args.put("skuid", skuid);
        client.get("/user/WXPrePayV3", args, listener);
    }

    // 微信支付
    public void wxPay(String paymoney, String skuid, String wxAuthCode, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> args = mapOfPairs("type", "wxapp", "price", paymoney);
        args.put("skuid", skuid);
        // wx_authcode is added only for a non-null code; an empty string would still be sent.
        if (wxAuthCode != null) {
            args.put("wx_authcode", wxAuthCode);
        }
        client.get("/user/PrePay", args, listener);
    }

    // 注销账号
    public void cancelAccount(IGetDataListener listener) {
        // Sends an empty parameter map; the request carries no arguments of its own.
        HashMap<String, String> args = new HashMap<>();
        client.get("/user/CancelAccount", args, listener);
    }

    // 获取AIPPT主题列表
    public void aipptThemeList(String api_type, String keywords, IGetDataListener<Object> listener) {
        HashMap<String, String> args = mapOfPairs("api_type", api_type, "keywords", keywords);
        client.get("/aippt/ThemeList", args, listener);
    }


    // 获取skulist
    public void getSkuList(int[] skuids, IGetDataListener listener) {
        // Page size is fixed at "100", and the ids are joined by HelperFunc.arr2str with a comma
        // separator.
        HashMap<String, String> args = mapOfPairs("psize", "100", "skuids", HelperFunc.arr2str(skuids, ","));
        client.get("/user/ListSku2", args, listener);
    }


    // 保存文档的时候上传
    public void docSaveToRecovery(String filename, String download_url) {
        // Debug builds only log the file name and URL and never send the notification.
        if (AppUtil.isDebug()) {
            AppUtil.d("docSaveToRecovery jump.    " + filename + "    " + download_url);
            return;
        }
        HashMap<String, String> map = mapOfPairs("filename", filename, "download_url", download_url);
        // Sent without a listener, so neither success nor failure is reported back.
        client.get("/storage/DocSavedNotify", map);
    }

    // 获取WPS编辑器地址
    public void getWPSEditorURL(String fileUrl, String action, IGetDataListener<JSONObject> listener) {
        HashMap<String, String> map = mapOfPairs("fileurl", fileUrl, "action", action);
        // The WPS editor version from AppConfig goes with every request.
        map.put("version", String.valueOf(AppConfig.wpsVer));
        client.get("/weboffice2/GoWPS2Editor", map, listener);
    }

    // 使用情况上报
    public void AppUsage(String type, Object... params) {
        // Each non-null parameter is sent as "p" plus its position, and nulls are skipped without
        // renumbering: AppUsage("open", "a", null, 5) sends type=open, p0=a and p2=5.
        HashMap<String, String> map = singletonMap("type", type);
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) {
                continue;
            }
            map.put("p" + i, params[i].toString());
        }
        // The outcome is only logged; callers cannot learn whether the report arrived.
        client.get("/pub/Usage", map, new IGetDataListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                AppUtil.d("AppUsage upload success!!!");
            }

            @Override
            public void onFailure(Object error) {
                AppUtil.d("AppUsage upload failed!!!");
            }
        });
    }

    public void OfficeAppErr(int errorType, String errorMsg, IGetDataListener listener) {
        HashMap<String, String> args = new HashMap<>();
        // The content field combines type and message with a comma, so errorType 2 with message
        // "x" gives "2,x", and the type is also sent on its own.
        String content = errorType + "," + errorMsg;
        args.put("content", content);
        args.put("type", String.valueOf(errorType));
        client.get("/office/AppErr", args, listener);
    }


    // 同一oaid的同一动作只上报一次
    private void __adUpload(int action, String oaid, String type) {
        // The dedupe key joins oaid and action, for example oaid "abc" with action 4 gives
        // "uploadBehaviour_abc_4".
        String uploadBehaviourkey = "uploadBehaviour_" + oaid + "_" + action;
        if (AppStorage.contains(uploadBehaviourkey)) {
            AppUtil.d("同oaid动作重复提交：" + uploadBehaviourkey);
            return;
        }
        // The flag is written before the request is made, so a pair whose upload fails is still
        // marked and is not sent again.
        AppStorage.putString(uploadBehaviourkey, "1");
        HashMap<String, String> args = new HashMap<>();
        args.put("oaid", oaid);
        args.put("action", String.valueOf(action));
        args.put("type", type);
        client.get("/user/AdUpload", args, new IGetDataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                AppUtil.d(action + ":行为上报成功");
            }

            @Override
            public void onFailure(Object data) {
                AppUtil.d(action + ":行为上报失败");
            }
        });
    }


    // 动作13之前先补报动作4，再延迟上报
    private synchronized void _adUpload(int action, String oaid, String type) {
        // For action 13, action 4 is sent first if its flag is missing, and action 13 is posted to
        // the main looper 1000 ms later, so the request for 4 is issued before the one for 13. The
        // dedupe check for 13 runs when the delayed task fires, and that task runs on the main
        // thread outside this method's lock.
        if (action == 13) {
            String uploadBehaviourkey4 = "uploadBehaviour_" + oaid + "_" + 4;
            if (!AppStorage.contains(uploadBehaviourkey4)) {
                __adUpload(4, oaid, type);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                __adUpload(action, oaid, type);
            }, 1000L);
        } else {
            __adUpload(action, oaid, type);
        }
    }

    // 广告行为上报
    public void adUpload(int action) {
        // Does nothing when AppConfig turns OAID off; otherwise the oaid arrives through an
        // asynchronous callback.
        if (!AppConfig.enableOAID()) {
            return;
        }

        AppUtil.d("getOAID_Common");
        AppUtil.getOAID(oaid -> {
            AppUtil.d("getOAID=" + oaid);
            // An empty oaid drops the report, so nothing is flagged in AppStorage and a later call
            // can still send it.
            if (StringUtil.isEmpty(oaid)) {
                return;
            }
            // The type parameter is always sent as an empty string on this path.
            _adUpload(action, oaid, "");
        });
    }

    public void adUpload_PayComplete(String price) {
        AppUtil.d("adUpload_PayComplete:" + price);
        // A null price, or one whose StringUtil.str2int value is below 5, skips the report: "4"
        // does nothing, while "5" sends action 13 through adUpload.
        if (price == null || StringUtil.str2int(price) < 5) {
            return;
        }
        MainService.getInstance().adUpload(13);
    }


    // 提交任务
    public void submitJob(String filename, int jobType, JSONArray params, IGetDataListener listener) {
        // Delegates with a null result, so no jobresult key is sent.
        submitJob(filename, jobType, params, null, listener);
    }


    // 提交任务
    public void submitJob(String filename, int jobType, JSONArray params, JSONArray result, IGetDataListener listener) {
        HashMap<String, String> args = singletonMap("filename", filename);
        args.put("jobtype", Integer.toString(jobType));
        // params is required because its toString is called directly, while result is optional and
        // jobresult is left out when it is null.
        args.put("jobparams", params.toString());
        if (result != null) {
            args.put("jobresult", result.toString());
        }
        client.get("/jobtask/SubmitJob", args, listener);
    }

    // 获取任务列表
    public void getJobList(
            int psize, int pindex, String title,
            int[] tags, int[] status, int[] jobTypes, int ordertype, IGetDataListener<List<JobItemEntity>> listener) {

        // Null filters and negative psize or pindex leave their keys out; ordertype is always
        // sent.
        HashMap<String, String> args = new HashMap<>();
        if (title != null) {
            args.put("title", title);
        }

        if (status != null) {
            args.put("status", HelperFunc.arr2str(status));
        }

        if (tags != null) {
            args.put("tag", HelperFunc.arr2str(tags));
        }

        if (jobTypes != null) {
            args.put("jobtype", HelperFunc.arr2str(jobTypes));
        }

        if (psize >= 0) {
            args.put("psize", Integer.toString(psize));
        }

        if (pindex >= 0) {
            args.put("pindex", Integer.toString(pindex));
        }

        args.put("ordertype", Integer.toString(ordertype));

        client.get("/jobtask/JobList", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null reply or a missing data array becomes an empty JSONArray, so getList
                // always gets an array to convert.
                JSONArray jsonArray = null;
                if (data != null) {
                    jsonArray = data.optJSONArray("data");
                }

                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                listener.onSuccess(JobItemEntity.getList(jsonArray));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });

    }

    // 删除任务
    public void delJobItems(List<String> jobIds, IGetDataListener<List<JobItemEntity>> listener) {
        // Every id is followed by a comma, so ["7", "9"] becomes "7,9," and an empty list sends an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (String id : jobIds) {
            sb.append(id);
            sb.append(",");
        }

        HashMap<String, String> args = new HashMap<>();
        args.put("jobid", sb.toString());

        client.get("/jobtask/RmJob", args, listener);
    }


    // 恢复历史文件
    public void retrieveHistory(String filename, IGetDataListener<Object> listener) {
        HashMap<String, String> args = singletonMap("filename", filename);
        client.get("/storage/RestoreFile", args, listener);
    }


    // 获取历史记录
    public void getHistory(IGetDataListener<JSONObject> listener) {
        // Passes null instead of a parameter map.
        client.get("/storage/HistoryAll", null, listener);
    }

    // 设置名称
    public void updateJob(String jobId, String title, IGetDataListener listener) {
        HashMap<String, String> args = mapOfPairs("jobid", jobId, "title", title);
        client.get("/jobtask/UpdateJob", args, listener);
    }

    // 提交任务请求
    public void requestTask(String taskType, JSONObject taskParams, IGetDataListener<String> listener) {
        // taskParams must be non-null because toString is called on it twice, once for the request
        // and once for the debug log.
        HashMap<String, String> args = singletonMap("tasktype", taskType);
        args.put("taskparams", taskParams.toString());
        AppUtil.d(taskParams.toString());
        client.get("/user/RequestTask", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(result.optString("data"));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * jobId and taskId are always sent; query_data and result_url are added only when they are
     * non-null.
     */
    public void updateJobTask(int jobId, int taskId, JSONObject queryData, String resultUrl, IGetDataListener listener) {
        HashMap<String, String> args = new HashMap<>();
        args.put("jobid", String.valueOf(jobId));
        args.put("taskid", String.valueOf(taskId));
        if (queryData != null) {
            args.put("query_data", queryData.toString());
        }

        if (resultUrl != null) {
            args.put("result_url", resultUrl);
        }
        client.get("/jobtask/UpdateTask", args, listener);
    }

    // 获取模板列表
    public void getTplList(
            int docType,
            int categoryId, int pindex, int psize, String kw, List<Integer> typeOrder, IGetDataListener listener) {
        HashMap<String, String> args = new HashMap<>();

        // category is sent only when positive and doctype only when it is zero or more.
        if (kw != null) {
            args.put("kw", kw);
        }

        if (typeOrder != null) {
            args.put("doctypeorder", ArrayUtil.join(typeOrder, ","));
        }

        if (categoryId > 0) {
            args.put("category", String.valueOf(categoryId));
        }

        if (docType > -1) {
            args.put("doctype", String.valueOf(docType));
        }

        args.put("psize", Integer.toString(psize));
        args.put("pindex", Integer.toString(pindex));
        // Without typeOrder, doctypeorder falls back to docType itself: getTplList(2, 0, 1, 20,
        // null, null) sends psize=20, pindex=1, doctype=2 and doctypeorder=2. With -1,
        // doctypeorder is still "-1" even though doctype is left out.
        if (typeOrder == null) {
            args.put("doctypeorder", String.valueOf(docType));
        }
        client.get("/officetpl/TemplateList", args, listener);
    }

    // 获取推荐模板
    public void getTplRecommend(int docType, IGetDataListener listener) {
        // docType is always sent here, with no lower-bound check as in getTplList.
        HashMap<String, String> args = new HashMap<>();
        args.put("doctype", Integer.toString(docType));
        client.get("/officetpl/TemplateRecommend", args, listener);
    }

    // 模板配置
    public void getTplCfg(int docType, IGetDataListener listener) {
        HashMap<String, String> args = new HashMap<>();
        args.put("doctype", Integer.toString(docType));
        client.get("/officetpl/TemplateCfg", args, listener);
    }


    // 编辑器上传文件
    public void editorInAppUploadFile(String baseUrl, String fileUrl, String user, String action, boolean tryFix, IGetDataListener listener) {
        // Builds the URL by hand on a caller-supplied base and bypasses client; each value is
        // escaped with AppClient.encodeURIComponent before it is appended.
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("?fileUrl=");
        sb.append(AppClient.encodeURIComponent(fileUrl));
        sb.append("&user=");
        sb.append(AppClient.encodeURIComponent(user));
        sb.append("&action=");
        sb.append(AppClient.encodeURIComponent(action));
        String getUrl = sb.toString();
        if (tryFix) {
            // tryFix adds a fourth query parameter only when true; otherwise the URL ends with
            // action.
            getUrl = getUrl + "&tryFix=1";
        }

        HttpUtil.getURLJson(getUrl, 100L, listener);
    }

    /**
     * Exposes client's URL building, so callers get the same form of address that requests use.
     */
    public String buildHttp(String url, HashMap<String, String> args) {
        return client.buildHttp(url, args);
    }

    public void getPPTOutlineStream(String theme, String api_url, String outer_api_calling_auth, IStreamDataListener<String> listener) {
        // MessageFormat fills {0}, {1} and {2} in order, so the encoded theme goes into type,
        // api_url into token and the auth value into auth; the reply arrives in pieces through
        // httpStream.
        String format = AppConfig.host("http://outline.example:1809/aippt/PPTOutline?type={0}&token={1}&auth={2}");
        String url = MessageFormat.format(format,
                AppClient.encodeURIComponent(theme),
                AppClient.encodeURIComponent(api_url),
                AppClient.encodeURIComponent(outer_api_calling_auth));
        client.httpStream(url, listener);
    }

    /**
     * This overload filters by ids, title and a single status, and sends no paging or order keys;
     * status is sent only when it is zero or more.
     */
    public void getJobList(String title, int status, String[] uuids, IGetDataListener<List<JobItemEntity>> listener) {

        HashMap<String, String> args = new HashMap<>();
        if (uuids != null) {
            // The ids are joined by arr2str with a null separator argument, unlike the comma given
            // in getSkuList.
            args.put("id", HelperFunc.arr2str(uuids, null));
        }

        if (title != null) {
            args.put("title", title);
        }

        if (status >= 0) {
            args.put("status", Integer.toString(status));
        }


        client.get("/jobtask/JobList", args, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = null;
                if (data != null) {
                    jsonArray = data.optJSONArray("data");
                }

                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                listener.onSuccess(JobItemEntity.getList(jsonArray));
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        });
    }

    // 获取对话凭证
    public void getChatToken(int cfgId, String outType, JSONObject messageData, IGetDataListener<Object> listener) {
        // Unlike the other requests, this one goes through client.post; messageData must be
        // non-null because it is serialised here.
        HashMap<String, String> args = new HashMap<>();
        args.put("cfg", String.valueOf(cfgId));
        args.put("outtype", outType);
        args.put("message_data", messageData.toString());
        client.post("/aippt/Generate", args, listener);
    }

    // 创建含一个参数的可修改参数表
    private static HashMap<String, String> singletonMap(String key, String value) {
        // Returns a mutable HashMap, so callers can keep adding keys, as most request methods do.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    // 创建含两个参数的可修改参数表
    private static HashMap<String, String> mapOfPairs(String key1, String value1, String key2, String value2) {
        // If key1 equals key2, the second put replaces the first, leaving one entry with value2.
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
