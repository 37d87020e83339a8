package com.priratra.cnlibs;

public interface IPayListener {
    void success(String msg);

    void failed(int result);
}
