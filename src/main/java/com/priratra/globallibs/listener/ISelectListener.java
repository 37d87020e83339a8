package com.priratra.globallibs.listener;

public interface ISelectListener<T> {
    void onOK(T value);

    void onCancel();
}
