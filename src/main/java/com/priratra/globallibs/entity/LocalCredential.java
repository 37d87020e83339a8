/*
 * Keeps the signed-in uid and token in memory, mirrored in AppStorage under two fixed keys. The
 * constructor loads them, update writes both places, and clear removes both keys and resets the
 * fields to 0 and null.
 */
package com.priratra.globallibs.entity;

import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.base.BaseEntity;

public final class LocalCredential extends BaseEntity {
    public int uid = 0;
    public String token;

    public LocalCredential() {
        uid = AppStorage.getInt("mmkv_credential_uid");
        token = AppStorage.getString("mmkv_credential_token");
    }

    public void clear(){
        AppStorage.remove("mmkv_credential_uid");
        AppStorage.remove("mmkv_credential_token");
        uid = 0;
        token = null;
    }

    public void update(int uid, String token){
        this.uid = uid;
        this.token = token;
        AppStorage.putInt("mmkv_credential_uid", uid);
        AppStorage.putString("mmkv_credential_token", token);
    }
}
