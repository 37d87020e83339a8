/*
 * Contract for an analytics backend: setup via preInit and init, event reporting with string
 * parameters, and a user ID.
 */
package com.priratra.globallibs.base;

import java.util.Map;

public interface IAppAnalytics {
    void init();

    void preInit();

    /**
     * 注册事件
     */
    void event(String eventId, Map<String, String> params);

    /**
     * 设置ID
     *
     * @param userId 用户ID
     */
    void setUID(int userId);
}
