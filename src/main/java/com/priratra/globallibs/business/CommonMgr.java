/*
 * Gathers app-wide calls that mostly forward to MainService and MainMgr: server config lookup,
 * usage and error stats, feedback and issue reports, account cancellation, and a reset that clears
 * login and privacy consent before exiting. The map form of sendFeedback runs its parameters
 * through ParamsDataConverter with a CommonExecCallback. buildFeedbackAndSend turns converted
 * parameters into one text body with image tags and sends it through the string form. debugCommand
 * matches typed debug strings to settings changes.
 */
package com.priratra.globallibs.business;

import app.pay.callback.CommonExecCallback;

import android.app.Activity;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.ui.dialog.Tips;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonMgr {
    private static CommonMgr _instance = null;

    static public CommonMgr getInstance() {
        if (_instance == null) {
            _instance = new CommonMgr();
        }
        return _instance;
    }

    /**
     * 读取服务器上的APP 配置信息
     * @param cfg_id
     * @param listener
     */
    public void getAppCfg(final int cfg_id, final String key, final IGetDataListener<Integer> listener) {
        MainService.getInstance().getAppCfg(cfg_id, new IGetDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                // Never reports failure. A missing "cfg" object, a missing key or a failed request
                // all give 0. For example, {"cfg":{"k":3}} with key "k" gives 3, and {} gives 0.
                JSONObject objCfg = obj.optJSONObject("cfg");
                if (objCfg == null) {
                    listener.onSuccess(0);
                    return;
                }
                int v = objCfg.optInt(key, 0);
                listener.onSuccess(v);
                return;
            }

            @Override
            public void onFailure(Object obj) {
                listener.onSuccess(0);
            }
        });
    }

    public void docHistorySync(String docPath, String docText) {
        // document sync
        FileInfo fi = FileUtil.getFileInfo(docPath);
        // Rebuilds the name with its extension, so fileName "report" and fileExt "docx" become
        // "report.docx".
        String filename  = fi.fileName + "." + fi.fileExt;

        MainService.getInstance().docSaveToRecovery(filename, docText);
    }


    public void AppUsage(String event, Object... params) {
        MainService.getInstance().AppUsage(event, params);
    }

    // App内部错误, 发送给stat到服务器
    public void OfficeAppErr(int iError, String desc) {
        // The outcome is ignored because both callbacks are empty, and callers are not told
        // whether the report arrived.
        MainService.getInstance().OfficeAppErr(iError,desc,new IGetDataListener() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(Object obj) {

            }
        });
    }

    public String buildHttp(String url, HashMap<String, String> params) {
        return MainService.getInstance().buildHttp(url, params);
    }

    // 上传广告
    public void aduploadRegister() {
        MainService.getInstance().adUpload(4); // 上传被注册
    }

    public void cancelAccount(final IGetDataListener<Boolean> listener) {
        MainService.getInstance().cancelAccount(new IGetDataListener() {
            @Override
            public void onSuccess(Object obj) {
                // Local logout happens only after the server confirms cancellation. On failure the
                // session is kept and the error is passed on.
                MainMgr.getInstance().logout();
                listener.onSuccess(true);
                return ;
            }

            @Override
            public void onFailure(final Object obj) {
                listener.onFailure(obj);
            }
        });
    }

    public void sendFeedback(HashMap<String, Object> param, String lingualist,IGetDataListener<Boolean> listener) {
        ParamsDataConverter dataConverter = ParamsDataConverter.getInstance();
        dataConverter.addParams(param);
        dataConverter.process(new CommonExecCallback(this, dataConverter, param, lingualist, listener));
    }

    public void buildFeedbackAndSend(ParamsDataConverter dataConverter, HashMap<String, Object> params, String lingualist, IGetDataListener<Boolean> listener, Boolean p2) {
        // Assumes the converted parameters hold a "files" array. Each entry is appended on its own
        // line, so content "hi" with files ["a","b"] becomes "hi\n[IMG]a[/IMG]\n[IMG]b[/IMG]".
        JSONObject p = dataConverter.convert(params);

        String content = p.optString("content");
        JSONArray imgs = p.optJSONArray("files");
        for (int i = 0; i < imgs.length(); i++) {
            String ppimg = imgs.optString(i);

            content = content + "\n[IMG]" + ppimg + "[/IMG]";
        }

        sendFeedback(content, lingualist, listener);
    }

    public void sendFeedback(String content, String lingualist, final IGetDataListener<Boolean> listener) {
        MainService.getInstance().feedBack(content, lingualist, new IGetDataListener() {
            @Override
            public void onSuccess(Object obj) {
                listener.onSuccess(true);
            }

            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }
        });
    }

    public void sendReport(String imgUrlList, String content, String email, final IGetDataListener<Boolean> listener) {
        MainService.getInstance().reportIssue(imgUrlList, content, email, new IGetDataListener() {
            @Override
            public void onSuccess(Object obj) {
                listener.onSuccess(true);
            }

            @Override
            public void onFailure(Object obj) {
                listener.onFailure(obj);
            }
        });
    }

    // 序列：
    // 清登录信息 => 清隐私协议 => 延迟退出应用
    public void revoke2Startup(final Activity act, final Class<?> startActivity) {
        //清登录
        MainMgr.getInstance().logout();

        //清隐私协议
        MainMgr.getInstance().clearAgreePrivacy();

        // 1.5秒后退出应用
        AppUtil.runDelay(act, 1500, () -> ApplicationUtil.exitApp(act));
    }

    /**
     * Checks commands in a fixed order and returns true at the first match; unmatched text returns
     * false. The apitype and apitype2 checks do not overlap, because "apitype2=" does not contain
     * "apitype=".
     */
    public boolean debugCommand(String content) {
        final String[] pps = HelperFunc.getTokenInfo4Debug(content);
        if (pps != null) {
            // token info
            int uid = Integer.parseInt(pps[1]);
            AppInfo.updateCredential(uid, pps[0]);//用户id

            Tips.tip(pps[1] + " logged in");

            return true;
        }

        String new_office_server = HelperFunc.getOOServerDebug(content);
        if (new_office_server != null) {
            OfficeEditorMgr.editorInApp_force = new_office_server;
            Tips.tip(new_office_server + " is set");

            return true;
        }

        // Needs an exact match, and it is saved in AppStorage as well as the static flag.
        if (content.equals("enable_log")) {
            AppUtil.LOG_ENABLE = true;
            AppStorage.putBoolean("LOG_ENABLE", true);

            Tips.tip("LOG ENABLED");
            return true;
        }

        // 更改AI PPT中的数据
        if (content.contains("change aippt apitype=")) {
            // Only the final character is kept, so "change aippt apitype=3" sets "3" and
            // "apitype=12" sets "2".
            char last_num = content.charAt(content.length() - 1);  // 最后一个字符

            AiPPTMgr.debugApiType = String.valueOf(last_num);
            Tips.tip("apitype = " + last_num);

            return true;
        }
        if (content.contains("change aippt apitype2=")) {
            char last_num = content.charAt(content.length() - 1);  // 最后一个字符

            AiPPTMgr.debugApiType2 = String.valueOf(last_num);
            Tips.tip("apitype2 = " + last_num);

            return true;
        }
        if (content.contains("change editor=")){
            char last_num = content.charAt(content.length() - 1);  // 最后一个字符
            int iNum = 0;
            // A non-digit last character stores 0. A digit above 1, such as 7, is stored but shows
            // no tip.
            if (Character.isDigit(last_num)){
                iNum = Character.getNumericValue(last_num);
            }
            AppStorage.putInt("debugEditorType", iNum);
            if (iNum == 0){
                Tips.tip("editor = WPS");
            }else if (iNum == 1){
                Tips.tip("editor = Only Office");
            }
            return true;
        }

        return false;
    }
}
