// Stand-in for com.luck.picture.lib.utils.a_2 (a helper class no registry serves), written for this app.
package com.luck.picture.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/** Receiver registration the way each Android version wants it. */
public final class a_2 {

    private a_2() {
    }

    /** Registers the receiver as exported (the broadcasts come from another app). */
    public static Intent j(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
