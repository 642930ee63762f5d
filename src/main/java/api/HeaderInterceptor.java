package api;

import com.tencent.mmkv.MMKV;

import config.AppConstants;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import util.AppUtils2;

/**
 * Adds app identity and auth headers to every outgoing request.
 */
public final class HeaderInterceptor implements Interceptor
{
    @Override
    public final Response intercept(final Chain chain) throws java.io.IOException {
        final Request request = chain.request();
        request.getClass();
        final Request.Builder requestBuilder2 = request.newBuilder();
        requestBuilder2.addHeader("AppName", "0");
        requestBuilder2.addHeader("Operating-System", "Android");
        requestBuilder2.addHeader("Brand", AppConstants.brand);
        requestBuilder2.addHeader("VersionCode", AppConstants.versionCode);
        requestBuilder2.addHeader("VersionName", AppConstants.versionName);
        requestBuilder2.addHeader("User-Id", AppUtils2.getUserId());
        // A missing token is sent as an empty Access-Token header, so the header is always
        // present.
        final String string = MMKV.defaultMMKV().decodeString("token");
        String s;
        if (string != null) {
            s = string;
        }
        else {
            s = "";
        }
        requestBuilder2.addHeader("Access-Token", s);
        // The original request is left as it was. A rebuilt copy goes down the chain.
        return chain.proceed(requestBuilder2.build());
    }
}
