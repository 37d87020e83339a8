/*
 * Lazily created single instance that offers a stored VIP string through getGoogleVIP and a
 * handler taking activity request, result code and Intent.
 */
package com.priratra.globallibs.business;

import android.content.Intent;

public class GoogleMgr {
    private String googleVip;
    private static GoogleMgr _instance = null;
    private boolean needLogin = false;
    private String[] inapp_vip_SKUs = null;




    static public GoogleMgr getInstance() {
        if (_instance == null) _instance = new GoogleMgr();
        return _instance;
    }

    public String getGoogleVIP(){
        return googleVip;
    }

    public void handleLoginResult(int requestCode, int resultCode, Intent data) {
    }

}
