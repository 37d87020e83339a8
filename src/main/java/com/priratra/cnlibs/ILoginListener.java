package com.priratra.cnlibs;

public interface ILoginListener {
    void loginSuccess(String wxcode);

    void loginFailed(String msg);
}
