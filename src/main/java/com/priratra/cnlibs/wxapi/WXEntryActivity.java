/*
 * Receives WeChat SDK callbacks through the shared WxSDK.wxApi, routes the login (SendAuth)
 * response to the one-shot WxSDK.loginListener, and closes itself after reporting success or
 * failure.
 */
package com.priratra.cnlibs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priratra.cnlibs.ILoginListener;
import com.priratra.cnlibs.WxSDK;
import com.priratra.globallibs.AppUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without an API instance nothing is dispatched and the activity is left open.
		if (WxSDK.wxApi != null) {
			try {
				Intent intent=getIntent();
				WxSDK.wxApi.handleIntent(intent, this);
			}
			catch (Exception e) {
				AppUtil.e(e);
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (WxSDK.wxApi == null) {
			return;
		}
		// Replacing the stored intent keeps getIntent() pointing at the latest callback.
		setIntent(intent);
		WxSDK.wxApi.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			ILoginListener listener = WxSDK.loginListener;
			if (listener != null) {
				// Clearing the listener before calling it makes each login request report at most
				// once.
				WxSDK.loginListener = null;
				if (resp.errCode != 0) {
					finish();
					// For example errCode 5 with errStr "x" yields the message "errcode=5 x".
					listener.loginFailed("errcode=" + resp.errCode + " " + resp.errStr);
					return;
				}
				finish();
				listener.loginSuccess(((SendAuth.Resp) resp).code);
			}
		}
	}

	@Override 
	public void onReq(BaseReq req) { }
}
