package api;

import com.tencent.mmkv.MMKV;

import config.AppConstants;
import d7.d0_2;
import d7.e0_2;
import d7.l0_2;
import d7.v_2;
import i7.g_2;
import util.AppUtils2;

/**
 * Adds app identity and auth headers to every outgoing request.
 */
public final class HeaderInterceptor implements v_2
{
    @Override
    public final l0_2 a(final g_2 chain) {
        final e0_2 request = chain.e;
        request.getClass();
        final d0_2 requestBuilder2 = new d0_2(request);
        requestBuilder2.a("AppName", "0");
        requestBuilder2.a("Operating-System", "Android");
        requestBuilder2.a("Brand", AppConstants.brand);
        requestBuilder2.a("VersionCode", AppConstants.versionCode);
        requestBuilder2.a("VersionName", AppConstants.versionName);
        requestBuilder2.a("User-Id", AppUtils2.getUserId());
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
        requestBuilder2.a("Access-Token", s);
        // The original request is left as it was. A rebuilt copy goes down the chain.
        return chain.b(new e0_2(requestBuilder2));
    }
}
