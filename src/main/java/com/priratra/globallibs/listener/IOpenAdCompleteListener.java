package com.priratra.globallibs.listener;

public interface IOpenAdCompleteListener {
    void onAdComplete();
}
