/*
 * Static one-line wrappers around platform and AndroidX calls. They turn on TLS session tickets
 * for a socket, record styleable attribute data for a CoordinatorLayout or ViewPager2, and load a
 * content thumbnail. Each method only forwards its arguments and fills in the ones it does not
 * expose with fixed values: true, 0 or null.
 */
package app.compat.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.util.Size;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;

import javax.net.ssl.SSLSocket;

public abstract class CompatHelpers {
    public static void setUseSessionTickets(SSLSocket sslSocket) {
        // Passes true, so the socket is always asked to use session tickets. This helper offers no
        // way to turn them off.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

    /**
     * defStyleAttr is passed on and defStyleRes is 0.
     */
    public static void saveStyleableStart(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    /**
     * Same call with defStyleRes passed on and defStyleAttr 0.
     */
    public static void saveStyleableEnd(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleRes);
    }

    public static void saveStyleablePager(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Fixes both the default style attribute and the default style resource at 0. The two
        // CoordinatorLayout variants each pass one of them through instead.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }

    public static Bitmap loadThumbnail(ContentResolver contentResolver, Uri uri, Size size) throws IOException {
        // The null CancellationSignal means the load cannot be cancelled from here. An IOException
        // from the resolver reaches the caller unchanged.
        return contentResolver.loadThumbnail(uri, size, null);
    }
}
