/*
 * Answers received content by passing the payload to ViewCompat.a and returning its result
 * unchanged.
 */
package app.window2;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ViewContentBehavior implements OnReceiveContentViewBehavior {

    @Override
    public ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return ViewCompat.a(payload);
    }
}
