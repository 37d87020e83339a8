/*
 * Lazily created singleton whose one method reports a file-share success by forwarding the
 * caller's value to MainService.userAction with two fixed codes.
 */
package com.priratra.globallibs.business;

public class UserBehaviourMgr
{
    private static UserBehaviourMgr _instance;

    public static UserBehaviourMgr getInstance()
    {
        if (_instance == null)
            _instance = new UserBehaviourMgr();
        return _instance;
    }

    // 上报文件分享成功
    public void fileShare_success(int value)
    {
        MainService.getInstance().userAction(109, 2, value);
    }
}
