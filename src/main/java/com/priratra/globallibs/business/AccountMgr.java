/*
 * Lazily created singleton for phone and WeChat login, a display version string and a
 * registered-user check. Each login call first records its activity through trackLoginActivity.
 * When MainMgr already reports a login, the credentials are bound to the current account using
 * AppConfig.resetOldAccount; otherwise a fresh login is made. The results go to the caller's
 * IGetDataListener.
 */
package com.priratra.globallibs.business;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.helper.StringHelper;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.listener.IPayLoginListener;
import com.priratra.globallibs.misc.ApplicationUtil;
import com.priratra.langlibs.R;

public class AccountMgr {
    private static AccountMgr _instance;
    public static AccountMgr getInstance() {
        if (_instance == null) {
            _instance = new AccountMgr();
        }
        return _instance;
    }
    /**
     * Set by each login call to the activity that started it; cleared when that activity is destroyed.
     */
    public AppCompatActivity currentLoginActivity ;

    /**
     * A null activity clears the field and registers no observer.
     */
    private void trackLoginActivity(AppCompatActivity acty) {
        currentLoginActivity = acty;
        if (acty == null) {
            return;
        }
        acty.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself so it fires only once. The field is cleared only
                    // if it still holds this activity, so a later login's activity is not wiped
                    // when an earlier activity is destroyed.
                    source.getLifecycle().removeObserver(this);
                    if (currentLoginActivity == acty) {
                        currentLoginActivity = null;
                    }
                }
            }
        });
    }
    /**
     * 手机登录
     */
    public void PhoneLoginV2(AppCompatActivity acty,String phone, String code,@NonNull IGetDataListener<Boolean> listener) {
        trackLoginActivity(acty);
        if (MainMgr.getInstance().isLogin()){
            MainMgr.getInstance().phoneBindLogin(phone,code, AppConfig.resetOldAccount,listener);
        }else{
            MainMgr.getInstance().phoneLogin(phone,code, listener);
        }
    }


    public void WXLoginV2(AppCompatActivity acty,@NonNull IGetDataListener<Boolean> listener) {
        trackLoginActivity(acty);
        // Without WeChat, the call fails at once and no login is started.
        if (!AppUtil.CNSDK.hasWx()){
            listener.onFailure("请安装微信");
            return;
        }
        AppUtil.CNSDK.wxlogin(new IPayLoginListener() {
            @Override
            public void onSuccess(Object data) {
                // The success data must be a String; any other type throws ClassCastException
                // here.
                String wxCode = (String) data;
                if (MainMgr.getInstance().isLogin()){
                    MainMgr.getInstance().wxBindLogin(wxCode, AppConfig.resetOldAccount,listener);
                }else{
                    MainMgr.getInstance().wxLogin(wxCode,listener);
                }
            }

            @Override
            public void onFailure(Object data) {
                String msg=null;
                if (data instanceof  String){
                    msg=(String) data;
                }
                // Messages containing errcode=-4 or errcode=-2 become the localized
                // authorization-failed text. Any other data, including data that is not a String,
                // is passed on unchanged.
                if (msg!=null && (msg.contains("errcode=-4") ||msg.contains("errcode=-2") )){
                    listener.onFailure(AppInfo.appContext.getString(R.string.lb_authorization_failed));
                }else{
                    listener.onFailure(data);
                }
            }
        });
    }

    public String getBottomVersion(){
        String version="";
        String wvVersion=ApplicationUtil.getWebviewVersion();
        version="V"+ AppInfo.appVersion+"."+ AppInfo.appBuildNumber+"."+ AppInfo.getUID()+"  "+AppInfo.appChannel+"."+ AppUtil.appOAID.getVer()+"."+ android.os.Build.VERSION.RELEASE+"."+android.os.Build.VERSION.SDK_INT+"\n"+android.os.Build.DISPLAY+"."+android.os.Build.BRAND+"\n"+wvVersion;
        if (AppUtil.isDebug()){
            version= StringHelper.concat("DEBUG." ,version);
        }
        return version;
    }

    /**
     * True only when the user is logged in and is not a visitor.
     */
    public boolean isRegistered(){
        if (!MainMgr.getInstance().isLogin()){
            return false;
        }
        if (!MainMgr.getInstance().getUserinfo().isVisitor()){
            return true;
        }
        return false;
    }

}
