/*
 * Holds one observable privacy-confirmation flag that starts false and is replaced in the
 * constructor by AppUtil.isGoogle(), so observers first see that result.
 */
package com.velritec.ppt2.data.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.priratra.globallibs.AppUtil;

public final class PrivacyConfirmViewModel extends ViewModel {
    private MutableLiveData<Boolean> privacyConfirm = new MutableLiveData<>(false);

    public PrivacyConfirmViewModel() {
        privacyConfirm.setValue(AppUtil.isGoogle());
    }

    public MutableLiveData<Boolean> getPrivacyConfirm() {
        return privacyConfirm;
    }
}
