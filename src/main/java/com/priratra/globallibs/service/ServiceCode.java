/*
 * Maps the service's numeric result codes, plus the client-side codes 10008–10010 for network,
 * JSON and I/O failures, to constants and to string resource IDs. AppClient compares response
 * "code" values against these constants.
 */
package com.priratra.globallibs.service;

import com.priratra.langlibs.R;

public enum ServiceCode {
    AUTH_ERR(403),
    REQ_TOO_MUCH_ERR(408),
    REQ_PATH_ERR(409),
    VCODE_ERR(503),
    PHONE_NOT_EXIST(505),
    PHONE_BIND_ERR(506),
    WEXIN_NOT_BIND(602),
    CONSUME_LACKING(50001),
    NETWORK_ERR(10008),
    JSON_ERR(10009),
    IO_ERR(10010),
    ERR(404),
    OK(0);

    /**
     * Set once by the constructor; codes are distinct, so fromCode finds at most one match.
     */
    private int code;
    ServiceCode(int code) {
        this.code = code;
    }

    /**
     * 如果找不到对应的枚举值，则返回 null
     */
    public static ServiceCode fromCode(int code) {
        // Linear scan over all constants; for example 403 gives AUTH_ERR.
        for (ServiceCode sc : values()) {
            if (sc.getCode() == code) {
                return sc;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public int getMsg() {
        // Returns a resource ID, not text; ERR and OK, which is not listed, both fall back to
        // errcode_404.
        int msg = R.string.errcode_404;
        if (this == AUTH_ERR) {
            msg = R.string.errcode_403;
        } else if (this == REQ_TOO_MUCH_ERR) {
            msg = R.string.errcode_408;
        } else if (this == REQ_PATH_ERR) {
            msg = R.string.errcode_409;
        } else if (this == VCODE_ERR) {
            msg = R.string.errcode_503;
        } else if (this == PHONE_NOT_EXIST) {
            msg = R.string.errcode_505;
        } else if (this == PHONE_BIND_ERR) {
            msg = R.string.errcode_506;
        } else if (this == WEXIN_NOT_BIND) {
            msg = R.string.errcode_602;
        } else if (this == CONSUME_LACKING) {
            msg = R.string.errcode_50001;
        } else if (this == NETWORK_ERR) {
            msg = R.string.errcode_10008;
        } else if (this == JSON_ERR) {
            msg = R.string.errcode_10009;
        } else if (this == IO_ERR) {
            msg = R.string.errcode_10010;
        } else {
            msg = R.string.errcode_404;
        }
        return msg;
    }
}
