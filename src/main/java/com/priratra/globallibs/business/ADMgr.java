/*
 * Lazily created singleton whose init returns early unless MainMgr reports that the privacy
 * agreement is accepted.
 */
package com.priratra.globallibs.business;

public class ADMgr {
    private static ADMgr _instance;
    public static ADMgr getInstance() {
        if (_instance == null) {
            _instance = new ADMgr();
        }
        return _instance;
    }

    public void init(){
        if (!MainMgr.getInstance().hasAgreePrivacy()){
            return;
        }

    }

}
