// Stand-in for the XPopup library (com.lxj.xpopup), written for this app.
package com.lxj.xpopup.util;

import android.app.Activity;

import androidx.annotation.NonNull;

/** Permission helper; only its activity is used here. */
public final class XPermission {

    private XPermission() {
    }

    /** Activity that asks for permissions (requestPermissions) and closes once Android answers. */
    public static class PermissionActivity extends Activity {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            finish();
        }
    }
}
