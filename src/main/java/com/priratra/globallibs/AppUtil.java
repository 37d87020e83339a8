/*
 * Static toolkit shared across the app: thread and main-looper scheduling, logging gated by the
 * debuggable flag or LOG_ENABLE, reads of manifest meta-data, channel and country lookups cached
 * in AppStorage, locale and language helpers, and startup of pluggable SDK services. The
 * appAnalytics and appOAID hooks must be set before preInitUM, getOAID or initSDK run, as those
 * call them without a null check; CNSDK is optional. Most helpers read AppInfo.appContext, so they
 * depend on AppInfo.init having run first.
 */
package com.priratra.globallibs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.priratra.globallibs.base.IAppAnalytics;
import com.priratra.globallibs.base.ICNSDK;
import com.priratra.globallibs.base.IOAID;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IOpenAdCompleteListener;
import com.priratra.globallibs.misc.LanguageUtil;
import com.priratra.globallibs.misc.StringUtil;

import java.util.Locale;

/**
 * 核心
 */
public abstract class AppUtil
{
	/**
	 * Turns on debug logging in release builds; AppInfo.init sets it from storage.
	 */
	public static boolean LOG_ENABLE = false;
	// 友盟
	public static IAppAnalytics appAnalytics;
	// OAID
	public static IOAID appOAID;
	// CNSDK
	public static ICNSDK CNSDK;
	/**
	 * 新建线程
	 * @param callback Runnable
	 */
	public static void newThread(Runnable callback) {
		(new Thread(callback)).start();
	}

	/**
	 * 运行在主线程上
	 * @param cb Runnable
	 */
	public static void run(Runnable cb) {
		// Posting always queues the task, even when already on the main thread, so it runs after
		// the current work.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(cb);
	}

	/**
	 * 运行在主线程上
	 * @param cb Runnable
	 */
	public static void run(Activity activity, Runnable cb) {
		// A null or destroyed activity drops the task silently.
		if(activity == null || activity.isDestroyed()) {
			return;
		}
		activity.runOnUiThread(cb);
	}

	public static void runDelay(int delay, Runnable callback) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.postDelayed(callback, delay);
	}

	public static void runDelay(Activity activity, int delay, Runnable callback) {
		// The task runs after the delay whatever the activity's state by then.
		Handler mainHandler = new Handler(activity.getMainLooper());
		mainHandler.postDelayed(callback, delay);
	}
	
	/**
	 * 包装为运行时异常抛出
	 * @param e Exception
	 */
	public static void t(Exception e) {
		throw new RuntimeException(e);
	}
	
	/**
	 * 打印异常日志
	 * @param e Exception
	 */
	public static void e(Exception e) {
		if (AppUtil.isDebug()) {
			e.printStackTrace();
		}
		// Exceptions without a message fall back to their toString, so some text is always logged.
		String msg = e.getMessage();
		if (msg == null) {
			msg = e.toString();
		}
		Log.e("priratra_log_err", msg);
	}
	
	/**
	 * 打印错误日志
	 * @param str String
	 * @param args Object...
	 */
	public static void e(String str, Object... args) {
		// Error logs are written regardless of debug mode; only a null message is skipped.
		if(str==null) {
			return;
		}
		if (args.length == 0) {
			Log.e("priratra_log", str);
		}
		else {
			Log.e("priratra_log", String.format(str, args));
		}
	}
	
	/**
	 * 日志 调试模式可用
	 * @param str String
	 * @param args Object...
	 */
	public static void d(String str, Object... args) {
		d2(null, str, args);
	}
	
	/**
	 * 带标签的日志 调试模式可用
	 * @param tag String
	 * @param format String
	 * @param args Object...
	 */
	public static void d2(String tag, String format, Object... args) {
		String text=null;
		// Debug output appears only in debuggable builds or when LOG_ENABLE is set.
		if (!isDebug() && !LOG_ENABLE)
			return;
		if(tag != null) {
			text=tag.concat(" : ");
		}
		else {
			text="";
		}
		// Without args the format is used verbatim, so a literal percent sign is not interpreted;
		// with args, tag "Net", format "%d ok" and arg 3 log "Net : 3 ok".
		if(args.length<=0) {
			text=text + format;
			Log.d("priratra_log", text);
		}
		else {
			text=text + String.format(format, args);
			Log.d("priratra_log", text);
		}
	}
	
	/**
	 * 是否调试模式
	 * @return boolean
	 */
	public static boolean isDebug() {
		Context context = AppInfo.appContext;
		if(context == null) {
			// Before AppInfo.init sets the context, debug mode is assumed so early logs are not
			// lost.
			return true;
		}
		if(context.getApplicationInfo() == null) {
			return false;
		}
		// Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE.
		return (0 != (context.getApplicationInfo().flags & 2));
	}
	
	/**
	 * 获取配置文件的值
	 * @param context Context
	 * @param key String
	 * @return String
	 */
	public static String getMetaVal(Context context, String key) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo == null) {
				return "";
			}
			Bundle bundle = applicationInfo.metaData;
			if (bundle == null) {
				return "";
			}
			// String.valueOf turns a missing key into the text "null" rather than an empty string;
			// non-string values such as numbers are converted to their text.
			return String.valueOf(bundle.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * 获取应用名称
	 * @return String
	 */
	public static String getAppName() {
		Context context = AppInfo.appContext;
		ApplicationInfo applicationInfo = AppInfo.application.getApplicationInfo();
		try {
			return applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (Throwable unused) {
			return "";
		}
	}
	
	/**
	 * 备案号
	 * @return String
	 */
	public static String getBeian() {
		Context context = AppInfo.appContext;
		return getMetaVal(context, "APP_BEIAN");
	}
	
	/**
	 * 获取程序ID
	 * @param context Context
	 * @return String
	 */
	public static String getAppID(Context context) {
		return getMetaVal(context, "APP_ID");
	}
	
	/**
	 * 获取渠道
	 * @param context Context
	 * @return String
	 */
	public static String getAppChannel(Context context) {
		// The first meta-data channel seen is stored and returned from then on, even if the
		// manifest later changes.
		if (AppStorage.contains("user_channel")) {
			return AppStorage.getString("user_channel");
		}
		String channel = getMetaVal(context, "APP_CHANNEL");
		AppStorage.putString("user_channel", channel);
		return channel;
	}
	
	/**
	 * 获取国家
	 * @param context Context
	 * @return Country
	 */
	public static String getCountry(Context context)
	{
		if(AppStorage.contains("user_nation")) {
			return AppStorage.getString("user_nation");
		}
		String country = null;
		try {
			TelephonyManager teleMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			country = teleMan.getSimCountryIso();
		} catch (Exception e) {
			AppUtil.e(e);
			country = null;
		}
		// Falls back from the SIM country to the configuration locale's country, then to an empty
		// string.
		if (TextUtils.isEmpty(country)) {
			country = getLocale(context).getCountry();
		}
		if (TextUtils.isEmpty(country)) {
			country = "";
		}
		// Only a non-empty country is cached, so a device with neither value retries on the next
		// call.
		if (!StringUtil.isEmpty(country)) {
			AppStorage.putString("user_nation", country);
		}
		return country;
	}
	
	public static void execAfterOpenAdComplete(IOpenAdCompleteListener listener) {
		// 应用未实现开屏广告加载，直接回调完成
		try {
			if (AppInfo.application != null) {
				throw new ClassCastException();
			}
		} catch (Exception e) {
		}
		// The listener is invoked synchronously on the calling thread in every case.
		listener.onAdComplete();
	}
	
	//获取locale
	public static Locale getLocale(Context context) {
		Locale locale;
		Configuration config = context.getResources().getConfiguration();
		// API 24 added the locale list; older versions expose only the single deprecated locale
		// field.
		if (Build.VERSION.SDK_INT < 24) {
			locale = config.locale;
		} else {
			locale = config.getLocales().get(0);
		}
		return locale;
	}	

	/**
	 * 是否是国际版
	 * @return boolean
	 */
	public static boolean isGoogle() {
		return isGoogle(AppInfo.appContext);
	}
	
	/**
	 * 是否是国际版
	 * @param context Context
	 * @return boolean
	 */
	public static boolean isGoogle(Context context) {
		String channel = getMetaVal(context, "APP_NATION");
		// Only the exact meta-data value "global" counts; a missing key reads as "null" and
		// returns false.
		return channel.equals("global");
	}
	
	/**
	 * 获取语言
	 * @param context Context
	 * @return String
	 */
	public static String getLanguage(Context context) {
		return getLocale(context).toString();
	}
	
	/**
	 * 初始化应用语言
	 */
	public static void initLanguage() {
		String str = LanguageUtil.getSelectedLanguage();
		if (!StringUtil.isEmpty(str)) {
			AppInfo.appLanguage = str;
		}
		else {
			// The locale's toString form, such as "zh_CN", is used when no language has been
			// selected.
			AppInfo.appLanguage = getLanguage(AppInfo.appContext);
		}
		d("AppInfo.appLanguage = "+ AppInfo.appLanguage);
	}

	/**
	 * 是否是中文
	 * @return boolean
	 */
	public static boolean isZhLanguage() {
		// Reads the device locale, not AppInfo.appLanguage, so a user-selected language does not
		// affect this check.
		return getLanguage(AppInfo.appContext).toLowerCase().indexOf("zh") >= 0;
	}
	
	/**
	 * 友盟预初始化
	 * @param context Context
	 */
	public static void preInitUM(Context context) {
		appAnalytics.preInit();
	}

	/**
	 * 微信APPID
	 * @return String
	 */
	public static String getWXID() {
		return getMetaVal(AppInfo.appContext, "WX_APPID");
	}

	/**
	 * 获取OAID
	 * @param listener IExecListener<String>
	 */
	public static void getOAID(IExecListener<String> listener) {
		appOAID.getOAID(listener);
	}

	public static String getFileProviderAuthority() {
		// Package com.a.b gives "com.a.b.velritec3libs.fileprovider".
		return AppInfo.pkgName + ".velritec3libs.fileprovider";
	}

	/**
	 * 加载SDK
	 */
	public static void initSDK() {
		// OAID libraries load first when enabled, then analytics; CNSDK is initialised only if one
		// was set.
		if(AppConfig.enableOAID()) {
			appOAID.loadLibs();
		}
		appAnalytics.init();
		if(CNSDK!=null) {
			CNSDK.init();
		}
	}
}
