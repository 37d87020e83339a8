package com.priratra.globallibs.listener;

/**
 * Result of a payment or third-party login.
 */
public interface IPayLoginListener {
    void onSuccess(Object data);

    void onFailure(Object err);
}
