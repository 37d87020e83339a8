/*
 * Receives WeChat payment callbacks through WxSDK.wxApi, reports every response to
 * WxSDK.payListener, then closes itself.
 */
package com.priratra.cnlibs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priratra.cnlibs.WxSDK;
import com.priratra.globallibs.AppUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try {			
			Intent intent = getIntent();
			WxSDK.wxApi.handleIntent(intent, this);
		}
		catch (Exception e) {
			AppUtil.e(e);
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent() current for later reads.
		setIntent(intent);
		WxSDK.wxApi.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any non-zero errCode counts as failure and is passed through unchanged; zero reports
		// success with an empty string.
		if (resp.errCode != 0) {
			WxSDK.payListener.failed(resp.errCode);
			finish();
			return;
		}
		WxSDK.payListener.success("");
		finish();
	}

	@Override
	public void onReq(BaseReq req) { }
}
