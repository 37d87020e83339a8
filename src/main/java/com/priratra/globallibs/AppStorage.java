package com.priratra.globallibs;

import android.content.SharedPreferences;

import com.priratra.globallibs.misc.HelperFunc;

/**
 * 本地存储
 */
public abstract class AppStorage
{
	/**
	 * 读取SP
	 * @return SharedPreferences
	 */
	private static SharedPreferences getPreference() {
		// Every method depends on AppInfo.appContext being set by AppInfo.init.
		return AppInfo.appContext.getSharedPreferences("priratra_storage", 0);
	}
	
	/**
	 * 获取编辑器
	 * @return SharedPreferences.Editor
	 */
	private static SharedPreferences.Editor getEditor() {
		return getPreference().edit();
	}
	
	/**
	 * 存储String
	 * @param key String
	 * @param value String
	 */
	public static void putString(String key, String value) {
		SharedPreferences.Editor e = getEditor();
		e.putString(key, value);
		// commit writes synchronously on the calling thread.
		e.commit();
	}
	
	/**
	 * 带有效期的字符
	 * @param key String
	 * @param value String
	 * @param milisecond long
	 */
	public static void putString(String key, String value, long milisecond) {
		SharedPreferences.Editor e = getEditor();
		e.putString(key, value);
		// Expiry is stored as an absolute time under a companion key: now 1000 plus 500 stores
		// 1500.
		e.putLong(getExpireKey(key), HelperFunc.Now() + milisecond);
		e.commit();
	}
	
	/**
	 * 读取字符
	 * @param key String
	 * @return String
	 */
	public static String getString(String key) {
		// 检查过期
		String expkey = getExpireKey(key);
		// An expired entry is deleted on read and returns null. A key with no expiry entry never
		// expires.
		if(contains(expkey)) {
			long expireTime = getLong(expkey);
			if (expireTime < HelperFunc.Now()) {
				remove(expkey);
				remove(key);
				return null;
			}
		}
		return getPreference().getString(key, null);
	}
	
	/**
	 * 读取Int
	 * @param key String
	 * @return int
	 */
	public static int getInt(String key) {
		// A missing key reads as 0.
		return getPreference().getInt(key, 0);
	}
	
	/**
	 * 存储int
	 * @param key String
	 * @param value int
	 */
	public static void putInt(String key, int value) {
		SharedPreferences.Editor e = getEditor();
		e.putInt(key, value);
		e.commit();
	}
	
	public static void remove(String key) {
		SharedPreferences.Editor e = getEditor();
		e.remove(key);
		// Also drops the expiry entry stored by the timed putString.
		e.remove(getExpireKey(key));
		e.commit();
	}
	
	public static String getExpireKey(String key){
		// For example, "token" becomes "token_$%$_expireTime".
		return key + "_$%$_expireTime";
	}

	public static boolean contains(String key){
		return getPreference().contains(key);
	}
	
	/**
	 * 读取Long
	 * @param key String
	 * @return long
	 */
	public static long getLong(String key) {
		return getPreference().getLong(key, 0);
	}
	
	/**
	 * 初始化免费次数
	 * @param str String
	 * @param def int
	 */
	public static void initFree(String str, int def) {
		SharedPreferences pref = getPreference();
		// The default is written only once; an existing value, even 0, is left as it is.
		if (pref.contains(str)) {
			return;
		}
		SharedPreferences.Editor e = getEditor();
		e.putInt(str, def);
		e.commit();
	}
	
	/**
	 * 存储Long
	 * @param key String
	 * @param value Long
	 */
	public static void putLong(String key, Long value) {
		SharedPreferences.Editor e = getEditor();
		e.putLong(key, value);
		e.commit();
	}
	
	/**
	 * 设置bool参数
	 * @param key String
	 * @param value boolean
	 */
	public static void putBoolean(String key, boolean value)
	{
		SharedPreferences.Editor e = getEditor();
		e.putBoolean(key, value);
		e.commit();
	}
	
	/**
	 * 获取bool参数
	 * @param key String
	 * @return boolean
	 */
	public static boolean getBoolean(String key)
	{
		return getPreference().getBoolean(key, false);
	}
}
