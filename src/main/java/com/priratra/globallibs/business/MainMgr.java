/*
 * Holds the app's global session state: the loaded config, the current user record, and flags for
 * SDK, app and event setup. appInit loads the config, then tries to fetch user info, and marks the
 * app ready whether or not that fetch works. A config failure makes it retry every second. The
 * phone, WeChat and uuid logins end in userLoginSuccess, which stores the credential, or in
 * userBindLoginSuccess. Both refresh user info through requestUserInfo before firing 101. Changes
 * go out through AppEvent codes: 100 when init finishes, 101 on login, 102 on logout, 103 on every
 * user-record change, and 106 when privacy is agreed.
 */
package com.priratra.globallibs.business;

import app.listener2.MainEventCallback;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.entity.AppCfgEntity;
import com.priratra.globallibs.entity.OSSSignEntity;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;
import com.priratra.globallibs.event.EventMessage;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.LoginWarnDialogV2;
import com.priratra.globallibs.ui.dialog.Tips;
import com.priratra.globallibs.upload.AliOSS;
import com.priratra.langlibs.R;

import org.json.JSONObject;

public class MainMgr {

    private static MainMgr _instance;

    /**
     * Creates the shared instance lazily, with no locking around the null check.
     */
    public static MainMgr getInstance() {
        if (_instance == null) {
            _instance = new MainMgr();
        }
        return _instance;
    }

    /**
     * Holds the config set by setCfg. It stays null until initCfg succeeds, so getCfgStr called
     * earlier throws a NullPointerException.
     */
    public AppCfgEntity appcfg;

    /**
     * Lets initSDK run its setup only once per instance.
     */
    private boolean sdkInited = false;

    private boolean appInited = false;

    /**
     * Holds the current user record. It counts as logged in only while AppInfo also holds a
     * credential (see isLogin).
     */
    private UserInfoEntity userinfo;

    /**
     * Set by appInit so that repeated init calls register the 105 listener only once.
     */
    private boolean eventInited = false;

    /**
     * Stores no credential itself; it only refreshes user info, then reports the response's
     * islogin flag rather than the refresh result.
     */
    private void __userBindLoginSuccess(JSONObject res, IGetDataListener<Boolean> listener)
    {
        Boolean islogin = res.optBoolean("islogin");
        requestUserInfo(new IGetDataListener<Boolean>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(Boolean o) {
                AppEvent.getInstance().send(101);
                listener.onSuccess(islogin);
            }
        });
    }

    private void userBindLoginSuccess(int bindingtype, JSONObject res, IGetDataListener<Boolean> listener)
    {
        // A non-empty token leads to the binding dialog. Both of its buttons end in failure with
        // lb_binding_failed, so this branch never reports success.
        String token = res.optString("token");
        if(token.isEmpty()){
            __userBindLoginSuccess(res, listener);
        }
        else {
            // 账户绑定
            LoginWarnDialogV2.newInstance(bindingtype)
                    .pop(AccountMgr.getInstance().currentLoginActivity, new IDialogListener() {
                @Override
                public void onCancel() {
                    listener.onFailure(R.string.lb_binding_failed);
                }

                @Override
                public void onOK() {
                    listener.onFailure(R.string.lb_binding_failed);
                }
            });
        }
    }

    /**
     * Stores uid and token before requestUserInfo, which returns early when there is no
     * credential. When islogin is false and autoAdUpload_Register is set, the registration ad
     * upload runs. Success sends 101 and hands the listener the response's islogin flag.
     */
    private void userLoginSuccess(JSONObject res, IGetDataListener<Boolean> listener) {
        int uid = res.optInt("uid");
        String token = res.optString("token");
        AppInfo.updateCredential(uid, token);
        boolean islogin = res.optBoolean("islogin");

        if (!islogin && AppConfig.autoAdUpload_Register) {
            CommonMgr.getInstance().aduploadRegister();
        }

        requestUserInfo(new IGetDataListener<Boolean>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(Boolean o) {
                AppEvent.getInstance().send(101);
                listener.onSuccess(islogin);
            }
        });
    }

    /**
     * Schedules appInit again after 1000 ms, with no retry limit. Each retry also repeats
     * setVIP(null) and tryInitSDK.
     */
    private void appInitFailed() {
        // retry initialization after a delay
        AppUtil.runDelay(1000, () -> appInit());
    }

    /**
     * Sends 100, which releases callbacks queued by execOnInited. It also sends 101 when a stored
     * credential already produced a user record, so login listeners hear about it.
     */
    private void appInitSuccess() {
        appInited = true;
        AppEvent.getInstance().send(100);
        if(isLogin()) {
            AppEvent.getInstance().send(101);
        }
    }

    /**
     * Clears the stored VIP first. tryInitSDK and initEvent run at once rather than after the
     * config loads, because initCfg is asynchronous. A user-info failure, including having no
     * credential, still ends in appInitSuccess.
     */
    public void appInit() {
        setVIP(null);
        initCfg(new IGetDataListener<Boolean>() {
            @Override
            public void onFailure(Object msg) {
                appInitFailed();
            }

            @Override
            public void onSuccess(Boolean o) {
                requestUserInfo(new IGetDataListener<Boolean>() {
                    @Override
                    public void onFailure(Object msg) {
                        appInitSuccess();
                    }

                    @Override
                    public void onSuccess(Boolean res) {
                        appInitSuccess();
                    }
                });
            }
        });
        tryInitSDK();
        if (!eventInited) {
            eventInited = true;
            initEvent();
        }
    }

    /**
     * After binding, user info is fetched again, and the listener gets true only if that fetch
     * succeeds.
     */
    public void bindPhone(String phone, String code, IGetDataListener<Boolean> listener) {
        MainService.getInstance().bindPhone(phone, code, new IGetDataListener() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(Object o) {
                requestUserInfo(new IGetDataListener<Boolean>() {
                    @Override
                    public void onFailure(Object msg) {
                        listener.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(Boolean res) {
                        listener.onSuccess(true);
                    }
                });
            }
        });
    }

    /**
     * With auto-login off, it reports only whether a user record exists, without checking the
     * credential. Otherwise a logged-in user gets true at once; if not, a uuid login is tried.
     * Both outcomes go through AppUtil.run, and success reports the current isLogin value.
     */
    public void checkLogin(IExecListener<Boolean> listener) {
        if (!AppConfig.needAutoLogin) {
            listener.onSuccess(userinfo != null);
            return;
        }
        if (isLogin())
        {
            listener.onSuccess(true);
            return;
        }

        uuidLogin(new IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                AppUtil.d("uuid login success");

                AppUtil.run(() -> {
                    listener.onSuccess(isLogin());
                });
            }

            @Override
            public void onFailure(Object msg) {
                AppUtil.d("uuid login failed");

                AppUtil.run(() -> {
                    listener.onFailure(msg);
                });
            }
        });
    }

    public void clearAgreePrivacy() {
        AppStorage.remove("mmkv_first_in");
    }

    /**
     * The callback removes itself, so the listener fires once. Each pending callback is kept
     * separately.
     */
    public void execOnInited(IExecListener listener) {
        if (isAppInited()) {
            listener.onSuccess(null);
        } else {
            // The one-element array lets the lambda reach its own reference to unregister itself,
            // since a lambda cannot name its own variable. Nulling cb[0] makes any later call skip
            // the removal.
            final AppEventCallback[] cb = new AppEventCallback[1];
            cb[0] = e -> {
                if (cb[0] != null) {
                    AppEvent.getInstance().removeListener(100, cb[0]);
                    cb[0] = null;
                }
                listener.onSuccess(null);
            };
            AppEvent.getInstance().addListener(100, cb[0]);
        }
    }

    public String getCfgStr(String name) {
        return appcfg.getValue(name);
    }

    public void getSmsCode(String phone, IGetDataListener<String> listener) {
        MainService.getInstance().getSmsCode(phone, listener);
    }

    /**
     * Prefers the logged-in user's uid, so uid 123 gives "123"; with no login it falls back to
     * AppInfo's UUID.
     */
    public String getUniqueID() {
        String uid;
        UserInfoEntity userinfo = MainMgr.getInstance().getUserinfo();
        if (userinfo != null) {
            uid = String.valueOf(userinfo.uid);
        } else {
            uid = AppInfo.getUUID();
        }
        return uid;
    }

    /**
     * Returns null unless isLogin holds, even if the field itself is set.
     */
    public UserInfoEntity getUserinfo() {
        if (isLogin()) {
            return userinfo;
        }
        return null;
    }

    /**
     * Counts as agreed when the config does not require consent. Otherwise agreement means the key
     * mmkv_first_in exists; setAgreePrivacy writes it and clearAgreePrivacy removes it.
     */
    public boolean hasAgreePrivacy() {
        if (!AppConfig.needAgreePrivacy) {
            return true;
        }
        return AppStorage.contains("mmkv_first_in");
    }

    /**
     * The listener may be null here. setCfg runs before the listener, so a success callback means
     * appcfg is already set, and success passes null.
     */
    public void initCfg(IGetDataListener<Boolean> listener) {
        MainService.getInstance().loadCfg(new IGetDataListener<AppCfgEntity>() {
            @Override
            public void onFailure(Object msg) {
                if (listener == null) return;
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(AppCfgEntity cfg) {
                setCfg(cfg);
                if (listener == null) return;
                listener.onSuccess(null);
            }
        });
    }

    public void initEvent() {
        AppEvent.getInstance().addListener(105, new MainEventCallback(this, 1));
    }

    /**
     * Logs out, shows the auth-error tip, then sends 103, in addition to the 103 that logout
     * already sends through setUserinfo.
     */
    public static void dispatchInitEvent(MainMgr mgr, EventMessage message) {
        mgr.logout();

        Tips.tipAuthErr();

        AppEvent.getInstance().send(103);
    }

    /**
     * sdkInited is set only after every step, so if a step throws, the next call repeats all of
     * them.
     */
    public void initSDK() {
        if (sdkInited) return;
        AppUtil.initSDK();
        ADMgr.getInstance().init();
        MainService.getInstance().adUpload(1);
        sdkInited = true;
        AppUtil.d("sdk inited");
    }

    public boolean isAppInited() {
        return appInited;
    }

    /**
     * Needs both a credential and a user record. Right after userLoginSuccess stores the
     * credential, and before getUInfo returns, this is still false.
     */
    public Boolean isLogin() {
        if (!AppInfo.hasCredential())
            return false;
        return userinfo != null;
    }

    public Boolean isLongVIP() {
        if (userinfo == null) return false;
        return userinfo.isLongVip();
    }

    public Boolean isVIP() {
        if (userinfo == null) return false;
        return userinfo.isVIP();
    }

    /**
     * The credential is cleared before 102 is sent, so listeners see the logged-out state.
     * setUserinfo(null) then clears the stored VIP and sends 103.
     */
    public void logout() {
        AppInfo.clearCredential();
        AppEvent.getInstance().send(102);

        setUserinfo(null);

        OfficeEditorMgr.getInstance().clear();
    }

    /**
     * Passes binding type 2 to userBindLoginSuccess; wxBindLogin passes 1.
     */
    public void phoneBindLogin(String account, String password, boolean forcebind, IGetDataListener<Boolean> listener) {
        MainService.getInstance().phoneBindLogin(account, password, forcebind, new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(JSONObject o) {
                userBindLoginSuccess(2, o, listener);
            }
        });
    }

    public void phoneLogin(String username, String password, IGetDataListener<Boolean> listener) {
        MainService.getInstance().phoneLogin(username, password, new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(JSONObject o) {
                userLoginSuccess(o, listener);
            }
        });
    }

    /**
     * Stores consent, which sends 106, and then starts the SDK; the sdkInited flag makes later
     * calls return early.
     */
    public void privacyAgreed() {
        setAgreePrivacy();
        initSDK();
    }

    public void requestSMSCode(String account, IGetDataListener<String> listener) {
        MainService.getInstance().getSmsCode(account, listener);
    }

    /**
     * Without a credential it fails with null at once and sends no request, so the listener must
     * be non-null in that case; after a request, a null listener is tolerated.
     */
    public void requestUserInfo(IGetDataListener<Boolean> listener) {
        if(!AppInfo.hasCredential()){
            listener.onFailure(null);
            return;
        }
        MainService.getInstance().getUInfo(new IGetDataListener<UserInfoEntity>() {
            @Override
            public void onFailure(Object msg) {
                if (listener == null) return;
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(UserInfoEntity res) {
                setUserinfo(res);
                if (listener == null) return;
                listener.onSuccess(true);
            }
        });
    }

    public void setAgreePrivacy() {
        AppStorage.putBoolean("mmkv_first_in", true);
        AppEvent.getInstance().send(106);
    }

    public void setCfg(AppCfgEntity cfg) {
        appcfg = cfg;
        AliOSS.setOSSCfg(cfg.osscfg);
    }

    /**
     * syncUserinfo runs first because the Google branch writes through the field. Google builds
     * take VIP from GoogleMgr; other builds store the sku title only when skuInfo exists, and
     * otherwise leave the stored VIP unchanged. A null user clears it, and 103 is sent in every
     * case.
     */
    public void setUserinfo(UserInfoEntity ui) {
        syncUserinfo(ui);
        if (ui != null) {
            if (AppUtil.isGoogle()) {
                userinfo.setGoogleVIP(GoogleMgr.getInstance().getGoogleVIP());
            } else {
                if (ui.skuInfo != null) {
                    setVIP(ui.skuInfo.title);
                }
            }
        } else {
            setVIP(null);
        }
        AppEvent.getInstance().send(103);
    }

    public void setVIP(String id)
    {
        UserInfoEntity.storeVIP(id);
    }

    public OSSSignEntity signOSSUploadContent(String uploadFilePath) {
        return MainService.getInstance().signOSSUploadContent(uploadFilePath);
    }

    public void syncUserinfo(UserInfoEntity ui) {
        userinfo = ui;
    }

    public void tryInitSDK() {
        if (hasAgreePrivacy()) {
            initSDK();
        }
    }

    /**
     * Fails with a null message when a user is already logged in; checkLogin calls it only after
     * its own isLogin check.
     */
    public void uuidLogin(IGetDataListener<Boolean> listener) {
        if (isLogin()) {
            listener.onFailure(null);
            return;
        }
        MainService.getInstance().uuidLogin(new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(JSONObject o) {
                userLoginSuccess(o, listener);
            }
        });
    }

    /**
     * Passes binding type 1 to userBindLoginSuccess.
     */
    public void wxBindLogin(String openid, boolean forcebind, IGetDataListener<Boolean> listener) {
        MainService.getInstance().wechatBindLogin(openid, forcebind,  new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(JSONObject o) {
                userBindLoginSuccess(1, o, listener);
            }
        });
    }

    public void wxLogin(String openid, IGetDataListener<Boolean> listener) {
        MainService.getInstance().wechatLogin(openid,  new IGetDataListener<JSONObject>() {
            @Override
            public void onFailure(Object msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onSuccess(JSONObject o) {
                userLoginSuccess(o, listener);
            }
        });
    }
}
