package api;

import com.blankj.utilcode.util.Utils;
import com.torroro.save.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit proxies of the server's endpoints. The server's address is the string resource
 * server_url, or the system property server.url where it is set.
 */
public final class ApiService {
    /**
     * Built once, when the class loads, so Utils.getApp() must already be set. The resource string
     * is read even when server.url is set. Retrofit rejects a base URL that does not end in '/'.
     */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("server.url", Utils.getApp().getString(R.string.server_url)))
            .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build();

    /**
     * All three proxies share one OkHttp client, and with it the HeaderInterceptor.
     */
    public static final UserApi service = retrofit.create(UserApi.class);

    public static final DownloadApi download = retrofit.create(DownloadApi.class);

    public static final NicoApi nico = retrofit.create(NicoApi.class);
}
