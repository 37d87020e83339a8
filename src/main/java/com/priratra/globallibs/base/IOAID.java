/*
 * Contract that delivers an OAID string through a listener, loads libraries and reports a version.
 */
package com.priratra.globallibs.base;

import com.priratra.globallibs.listener.IExecListener;

public interface IOAID {
    void getOAID(final IExecListener<String> listener);

    void loadLibs();

    String getVer();
}
