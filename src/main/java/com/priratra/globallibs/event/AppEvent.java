/*
 * Dispatches integer-ID events to registered callbacks on the app's main thread through one
 * process-wide instance. send posts an empty Message to a Handler bound to the main Looper, and
 * handleMessage is that Handler's callback. It wraps the Message in a single reused EventMessage
 * and hands it first to the listeners registered for that ID, then to the ID-less list.
 * Registration and dispatch lock the listener collections, and each dispatch loops over a copy, so
 * callbacks can add or remove listeners while they are being notified.
 */
package com.priratra.globallibs.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * App 本地广播，全局消息通信
 */
public class AppEvent implements Handler.Callback {
    /**
     * Published through volatile so the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    private static volatile AppEvent sInstance;
    // 拷贝列表
    private final List<AppEventCallback> mDefensiveCopyList = new ArrayList<>();

    // App主线程
    private final Handler mHandler;

    /**
     * One wrapper is reused for every dispatch: handleMessage points it at the current Message
     * before the callbacks and resets it with null after the last one.
     */
    private EventMessage mMessage;

    // 不指定消息ID的监听器列表
    private final List<AppEventCallback> mListenersUniversal;

    // 指定消息ID的监听器列表
    private final SparseArray<List<AppEventCallback>> mListenersSpecific;

    private AppEvent() {
        // The Handler uses this object as its Callback, so every message sent through it reaches
        // handleMessage on the main thread, whatever thread called send.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mMessage = new EventMessage(null);
        mListenersUniversal = new ArrayList<>();
        mListenersSpecific = new SparseArray<>();
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static AppEvent getInstance() {
        if (sInstance == null) {
            synchronized (AppEvent.class) {
                if (sInstance == null) {
                    sInstance = new AppEvent();
                }
            }
        }
        return sInstance;
    }

    /**
     * Off by default, so the per-dispatch trace and the remove warnings are skipped; being static,
     * it applies to the single instance.
     */
    private static boolean DEBUG = false;

    /**
     * Builds a one-line trace of who will receive a message, giving counts and simple class names,
     * e.g. "Delivering message ID 3, Specific listeners: 2 [A,B], Universal listeners: 0" followed
     * directly by the message text; with no listeners at all it logs a warning instead.
     */
    private void logMessageHandling(@NonNull EventMessage message) {
        List<AppEventCallback> registeredListeners = mListenersSpecific.get(message.getId());
        if ((registeredListeners == null || registeredListeners.size() == 0) &&
                mListenersUniversal.size() == 0) {
            Log.w("LocalMessageManager", "Delivering FAILED for message ID " + message.getId() +
                    ". No listeners. " + message.toString());
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Delivering message ID ")
                .append(message.getId())
                .append(", Specific listeners: ");

        if (registeredListeners == null || registeredListeners.size() == 0) {
            sb.append(0);
        } else {
            sb.append(registeredListeners.size())
                    .append(" [");
            for (int i = 0; i < registeredListeners.size(); i++) {
                sb.append(registeredListeners.get(i).getClass().getSimpleName());
                if (i < registeredListeners.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
        }


        sb.append(", Universal listeners: ");

        synchronized (mListenersUniversal) {
            if (mListenersUniversal.size() == 0) {
                sb.append(0);
            } else {
                sb.append(mListenersUniversal.size())
                        .append(" [");
                for (int i = 0; i < mListenersUniversal.size(); i++) {
                    sb.append(mListenersUniversal.get(i).getClass().getSimpleName());
                    if (i < mListenersUniversal.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append("]")
                        .append(", Message: ");
            }
        }

        Log.v("LocalMessageManager", sb.append(message.toString()).toString());
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     * @param id       自定义消息ID
     */
    public void addListener(int id, AppEventCallback listener) {
        // Locks the ID map because dispatch on the main thread reads it under the same lock; the
        // list for an ID is created on first use, and a listener already in it (by equals) is not
        // added twice.
        synchronized (mListenersSpecific) {
            List<AppEventCallback> specificListeners = mListenersSpecific.get(id);
            if (specificListeners == null) {
                specificListeners = new ArrayList<>();
                mListenersSpecific.put(id, specificListeners);
            }

            if (!specificListeners.contains(listener)) {
                specificListeners.add(listener);
            }
        }
    }


    /**
     * Removes only from the ID-less list; a listener registered with an ID stays in that ID's list
     * until the two-argument overload removes it.
     */
    public void removeListener(AppEventCallback listener) {
        synchronized (mListenersUniversal) {
            if (mListenersUniversal.contains(listener)) {
                mListenersUniversal.remove(listener);
            } else {
                if (DEBUG) {
                    Log.w("LocalMessageManager", "Trying to remove a listener that is not registered. " + listener.toString());
                }
            }
        }
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     * @param id   自定义消息ID
     */
    public void removeListener(int id, AppEventCallback listener) {
        synchronized (mListenersSpecific) {
            List<AppEventCallback> specificListeners = mListenersSpecific.get(id);
            // A missing or empty list is left as is; handleMessage drops empty lists when a
            // message with that ID next arrives.
            if (specificListeners == null || specificListeners.isEmpty()) {
                if (DEBUG) {
                    Log.w("LocalMessageManager", "Trying to remove specific listener that is not registerred. ID " + id + ", " + listener);
                }
            } else {
                if (specificListeners.contains(listener)) {
                    // Removes the first matching entry, and since addListener never adds
                    // duplicates, one call fully unregisters the listener from this ID.
                    specificListeners.remove(listener);
                }
            }
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // data包 add
        mMessage.setMessage(msg);
        if (DEBUG) logMessageHandling(mMessage);
        // Specific listeners run before universal ones for the same message.
        synchronized (mListenersSpecific) {
            List<AppEventCallback> specificListeners = mListenersSpecific.get(msg.what);
            if (specificListeners != null) {
                // Lists emptied by removeListener stay in the map until a message for their ID
                // arrives, and this is where they are pruned.
                if (specificListeners.size() == 0) {
                    // 无效ID，移除
                    mListenersSpecific.remove(msg.what);
                } else {
                    // 拷贝一份
                    mDefensiveCopyList.clear();
                    // Looping over a copy means a callback that adds or removes a listener changes
                    // the real list without breaking this loop, and the change takes effect from
                    // the next message.
                    mDefensiveCopyList.addAll(specificListeners);
                    for (AppEventCallback listener : mDefensiveCopyList) {
                        listener.handleMessage(mMessage);
                    }
                }
            }
        }

        // The same copy list is reused, so clearing it first discards the specific listeners
        // copied above, and clearing it after drops the references to the callbacks.
        synchronized (mListenersUniversal) {
            // 拷贝一份
            mDefensiveCopyList.clear();
            mDefensiveCopyList.addAll(mListenersUniversal);
            for (AppEventCallback listener : mDefensiveCopyList) {
                listener.handleMessage(mMessage);
            }
            mDefensiveCopyList.clear();
        }
        // data包 remove
        mMessage.setMessage(null);

        // Returning true tells the Handler the message is consumed.
        return true;
    }

    /**
     * 发送指令
     */
    public final void send(int what) {
        // Posts only the ID with no payload; delivery always happens later on the main thread,
        // even when called from it, so send returns before any listener runs.
        mHandler.sendEmptyMessage(what);
    }


}
