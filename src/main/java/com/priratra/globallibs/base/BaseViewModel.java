/*
 * ViewModel base whose addListener registers AppEvent callbacks and records them in evtlist, so
 * onCleared can unregister each pair.
 */
package com.priratra.globallibs.base;

import androidx.lifecycle.ViewModel;

import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.event.AppEventCallback;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends ViewModel {
    public HashMap<Integer, AppEventCallback> evtlist=new HashMap<>();
    public void addListener(Integer evtNum, AppEventCallback callback){
        AppEvent.getInstance().addListener(evtNum, callback);
        evtlist.put(evtNum,callback);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        for (Map.Entry<Integer, AppEventCallback> entry : evtlist.entrySet()) {
            AppEvent.getInstance().removeListener(entry.getKey(),entry.getValue());
        }
        evtlist.clear();
        // evtlist is null after onCleared, so addListener must not be called once the ViewModel is
        // cleared.
        evtlist=null;
    }
}
