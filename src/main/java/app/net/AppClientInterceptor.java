/*
 * OkHttp interceptor that hands each chain to AppClient.proceedWithKeepAlive and returns whatever
 * response it produces.
 */
package app.net;

import com.priratra.globallibs.service.AppClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AppClientInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        return AppClient.proceedWithKeepAlive(chain);
    }
}
