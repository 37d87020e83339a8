/*
 * Downloads a per-app JSON configuration from a remote resource host and exposes its values both
 * synchronously and as LiveData. initConfig builds the host from AppInfo.appID, fetches the
 * config, stores it in the shared jsonCfg, publishes it to jsonCfgLiveData and then preloads the
 * files whose config keys were passed in. Values that are not full URLs are resolved against that
 * host.
 */
package com.priratra.globallibs;

import app.listener.CallbackRouter;

import com.priratra.globallibs.constant.AppConfig;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.HttpUtil;
import com.priratra.globallibs.misc.StringUtil;

import org.json.JSONObject;

/**
 * HTTP资源获取
 */
public abstract class HttpRes
{
	static JSONObject jsonCfg;
	static String cfg_host;
	static String[] preload_files;
	/**
	 * Set while a config request is in flight so repeated initConfig calls are ignored.
	 */
	static boolean inLoading;
	static MutableLiveData<JSONObject> jsonCfgLiveData = new MutableLiveData<>();
	
	public static void initConfig() {
		initConfig(null);
	}
	
	public static void preloadFiles() {
		if(preload_files==null || preload_files.length==0) {
			return;
		}
		for(String i:preload_files) {
			String url=getHttpAddr(i);
			// A null address, which getHttpAddr returns while no config is held, is skipped.
			if(url==null) {
				continue;
			}
			FileUtil.downloadUniqueFile(url, 
										new CallbackRouter(url, 16));
		}
	}
	
	public static void initConfig(String[] preload_files) {
		if(inLoading) {
			return ;
		}
		HttpRes.preload_files=preload_files;
		HttpRes.cfg_host = AppConfig.host("https://res.appdata.example/http_res/ui/app_{APPID}/").replace("{APPID}", AppInfo.appID);
		// The date string is appended as a query parameter, so the request URL differs from day to
		// day.
		String json_url=HttpRes.cfg_host+"config.php?d="+HelperFunc.getNowDateStr();
		inLoading=true;
		HttpUtil.getURLJson(json_url, new IGetDataListener<JSONObject>() {
			@Override
			public void onSuccess(JSONObject retValue) {
				inLoading=false;
				HttpRes.jsonCfg=retValue;
				// A null result clears jsonCfg but is not posted, so observers keep the last
				// value.
				if(HttpRes.jsonCfg!=null) {
					HttpRes.jsonCfgLiveData.postValue(HttpRes.jsonCfg);
				}
				preloadFiles();
			}
			
			@Override
			public void onFailure(Object err) {
				// On failure the previous config, if any, stays in place and nothing is preloaded.
				inLoading=false;
			}
		});
	}
	
	/**
	 * 获取配置
	 * @param key String
	 * @return LiveData<String>
	 */
	public static LiveData<String> getCfgLiveData(String key) {
		if(jsonCfg==null && !inLoading) {
			initConfig();
		}
		// Each observer receives optString(key), which is an empty string when the key is absent.
		return Transformations.map(jsonCfgLiveData, 
								   value -> value.optString(key));
	}
	
	/**
	 * 获取配置
	 * @param key String
	 * @return String
	 */
	public static String getCfgVal(String key) {
		if(jsonCfg == null) {
			return null;
		}
		return jsonCfg.optString(key);
	}
	
	/**
	 * 数据扔这里
	 * @param domain String
	 * @param listener IGetDataListener<JSONObject>
	 */
	public static void getJson(String domain, IGetDataListener<JSONObject> listener) {
		String json_url=AppConfig.host("https://res.appdata.example/http_res/")+domain;
		HttpUtil.getURLJson(json_url, listener);
	}
	
	/**
	 * 文本数据扔这里
	 * @param domain String
	 * @param listener IGetDataListener<String>
	 */
	public static void getTxt(String domain, IGetDataListener<String> listener) {
		String url = AppConfig.host("https://res.appdata.example/http_res/") + domain;
		AppUtil.d(url);
		HttpUtil.getURLTxt(url, listener);
	}	
	
	/**
	 * 获取完整地址
	 * @param domain String
	 * @return String
	 */
	public static String getHttpAddr(String domain) {
		String str=getCfgVal(domain);
		if(str==null) {
			return null;
		}
		if(StringUtil.isURL(str)) {
			return str;
		}
		// For example a value "img/a.png" becomes cfg_host followed by "img/a.png".
		return cfg_host + str;
	}

	public static void handleResult(String url, String path) {
		AppUtil.d("preload:"+url+" to " +path);
	}
	
}
