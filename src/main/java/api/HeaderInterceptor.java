/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed client headers, the app
 * constants, the user id and an access token read from the default MMKV store, then passes it down
 * the chain.
 */
package api;

import com.tencent.mmkv.MMKV;

import config.AppConstants;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import util.AppUtils2;

public final class HeaderInterceptor implements Interceptor
{
    @Override
    public final Response intercept(final Chain chain) throws java.io.IOException {
        final Request request = chain.request();
        final Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends, so a header already on the request is sent twice rather than
        // replaced.
        requestBuilder.addHeader("AppName", "0");
        requestBuilder.addHeader("Operating-System", "Android");
        requestBuilder.addHeader("Brand", AppConstants.brand);
        requestBuilder.addHeader("VersionCode", AppConstants.versionCode);
        requestBuilder.addHeader("VersionName", AppConstants.versionName);
        requestBuilder.addHeader("User-Id", AppUtils2.getUserId());
        final String token = MMKV.defaultMMKV().decodeString("token");
        String accessToken;
        // Without a stored token the header is still sent, with an empty value.
        if (token != null) {
            accessToken = token;
        }
        else {
            accessToken = "";
        }
        requestBuilder.addHeader("Access-Token", accessToken);
        return chain.proceed(requestBuilder.build());
    }
}
