/*
 * Implements IOAID with a version string of "2"; loading only logs, and the OAID request logs
 * without ever calling its listener.
 */
package com.elnora.oaid;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.IOAID;
import com.priratra.globallibs.listener.IExecListener;

public class OAIDHelper implements IOAID {

    @Override
    public void loadLibs() {
        AppUtil.d("loadLibs fake");
    }

    @Override
    public String getVer() {
        return "2";
    }

    @Override
    public void getOAID(IExecListener<String> listener) {
        AppUtil.d("getOAID fake");
    }
}
