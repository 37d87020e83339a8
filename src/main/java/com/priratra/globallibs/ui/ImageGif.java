/*
 * Plays a frame animation on an ImageView by swapping drawable resources on a timer. start stores
 * the view and both lists, registers for lifecycle events and begins a self-rescheduling updateImg
 * loop, which ends once the owner is destroyed.
 */
package com.priratra.globallibs.ui;

import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.priratra.globallibs.AppUtil;

import java.util.List;

public class ImageGif implements LifecycleObserver {
    ImageView img;
    List<Integer> delays;
    List<Integer> res;
    int step = 0;

    /**
     * Clearing img is what stops the loop: the next scheduled updateImg sees null and does not
     * reschedule.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory() {
        img = null;
    }

    public void start(LifecycleOwner lifecycleOwner, ImageView img, List<Integer> delays, List<Integer> res) {
        this.img = img;
        this.delays = delays;
        this.res = res;
        lifecycleOwner.getLifecycle().addObserver(this);
        updateImg();
    }

    private void updateImg() {
        if (img == null) return;
        // delays and res share the index i, so delays needs at least as many entries as res, and
        // res must not be empty. With three frames, step 4 shows frame 1 and then waits delays[1]
        // ms.
        int i = step % res.size();
        img.setImageResource(res.get(i));
        step++;
        AppUtil.runDelay(delays.get(i), () -> updateImg());
    }
}
