/*
 * Holds process-wide application metadata and the user's login credential in static fields, filled
 * once by init from manifest meta-data, stored preferences and the package manager.
 * init(Application) records the Application and delegates to init(Context), which must run before
 * anything that reads appContext, since AppStorage and AppUtil read it. Channel-keyed link maps
 * are filled through the add methods and resolved for the current channel by HelperFunc. The
 * device UUID is generated once, persisted and then memoised.
 */
package com.priratra.globallibs;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.priratra.globallibs.entity.LocalCredential;
import com.priratra.globallibs.misc.HelperFunc;

import java.util.HashMap;

/**
 * 应用信息
 */
public abstract class AppInfo
{
	// Application
	public static Application application;
	// 程序ID
	public static String appID = "unknown";
	// 渠道
	public static String appChannel = "unknown";
	// 国家
	public static String appCountry = "unknown";
	// 程序名称
	public static String appName = "unknown";
	// 程序版本
	public static String appVersion = "unknown";
	// 程序内部编号
	public static int appBuildNumber;
	// 包名
	public static String pkgName = "unknown";
	
	/**
	 * Memoised device identifier; null until getUUID first runs.
	 */
	public static String appUUID;
	
	// 程序语言
	public static String appLanguage = "unknown";
	// Context
	public static Context appContext;
	// 用户凭证
	private static LocalCredential localCredential;
	
	public static HashMap<String, String> privacyLink = new HashMap<>();
	public static HashMap<String, String> agreementLink = new HashMap<>();
	public static HashMap<String, String> serviceLink = new HashMap<>();
	
	public static String beian;
	
	public static String ISSUES_JSON_FILE = "docs";
	public static String APP_DESC = "";
	
	/**
	 * 初始化数据
	 * @param context Context
	 */
	public static void init(Context context) {
		// Assigned first because the channel, country and LOG_ENABLE lookups below read storage
		// through this context.
		appContext = context;
		appID = AppUtil.getAppID(appContext);
		appChannel = AppUtil.getAppChannel(appContext);
		appCountry = AppUtil.getCountry(appContext);
		beian = AppUtil.getBeian();
		// Logging is enabled by the mere presence of the key, whatever its stored value.
		AppUtil.LOG_ENABLE = AppStorage.contains("LOG_ENABLE");
		AppUtil.initLanguage();
		localCredential = new LocalCredential();
		// A package lookup failure is logged and leaves the version, name and package fields at
		// their defaults.
		try {
			PackageManager manager = appContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
			appVersion = info.versionName;
			appBuildNumber = info.versionCode;
			appName = appContext.getApplicationInfo().loadLabel(manager).toString();
			pkgName = appContext.getPackageName();
		} catch (Exception e) {
			AppUtil.e(e);
		}
		// Runs analytics pre-initialisation, so AppUtil.appAnalytics must be set before init is
		// called.
		preinitSDK(context);
	}

    /**
     * 初始化数据
     * @param app Application
     */
    public static void init(Application app) {
		application=app;
        init(application.getApplicationContext());
    }
	
	/**
	 * 预初始化SDK
	 * @param context Context
	 */
	private static void preinitSDK(Context context) {		
		AppUtil.preInitUM(context);
	}
	
	/**
	 * 设置未登录状态
	 */
	public static void clearCredential() {
		AppUtil.d("\u6e05\u9664\u767b\u9646\u51ed\u8bc1");
		localCredential.clear();
	}

	/**
	 * 根据渠道获取协议链接
	 * @return String
	 */
	public static String getPrivacyLink() {
		return HelperFunc.getValueByChannel(privacyLink);
	}
	public static void addPrivacyLink(String channel, String link){
		privacyLink.put(channel, link);
	}

	/**
	 * 根据渠道获取协议链接
	 * @return String
	 */
	public static String getAgreementLink() {
		return HelperFunc.getValueByChannel(agreementLink);
	}
	public static void addAgreementLink(String channel, String link){
		agreementLink.put(channel, link);
	}

	/**
	 * 根据渠道获取协议链接
	 * @return String
	 */
	public static String getServiceLink() {
		return HelperFunc.getValueByChannel(serviceLink);
	}
	public static void addServiceLink(String channel, String link){
		serviceLink.put(channel, link);
	}

	/**
	 * 本地工具 已登录
	 * @return Boolean
	 */
	public static Boolean hasCredential() {
		// Any uid of zero or below counts as logged out.
		return localCredential.uid > 0;
	}

	/**
	 * 保存uid和token
	 * @param uid Integer
	 * @param token String
	 */
	public static void updateCredential(int uid, String token) {
		localCredential.update(uid, token);
		// Also tags analytics with the uid, so appAnalytics must already be set.
		AppUtil.appAnalytics.setUID(uid);
	}

	/**
	 * 用户ID
	 * @return Integer
	 */
	public static int getUID() {
		return localCredential.uid;
	}

	/**
	 * 用户TOKEN
	 * @return String
	 */
	public static String getLocalToken() {
		return localCredential.token;
	}

	/**
	 * 携带版本号 应用版本+构建版本+渠道
	 * @return String
	 */
	public static String getAppVerStr()
	{
		// For example version 1.2, build 34 and channel "store" give "1.2.34.store".
		return appVersion+"."+appBuildNumber+"."+appChannel;
	}
	
	public static String getUUID() {
		if(appUUID!=null) {
			return appUUID;
		}
		// An empty stored value is treated as absent and replaced by a newly generated one.
		String str= AppStorage.getString("uuid");
		if(str!=null && !str.isEmpty()) {
			appUUID=str;
			return appUUID;
		}
		str=HelperFunc.getSpecialUUID();
		AppStorage.putString("uuid",str);
		appUUID=str;
		return appUUID;
	}
}
