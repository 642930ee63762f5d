/*
 * Retrofit interface whose URLs are supplied per call: a JSON POST and a streamed GET, both
 * returning the raw response body.
 */
package api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NicoApi
{
    /**
     * These fixed headers apply only to postVideoRequest and give browser-style Host, Origin,
     * referer and user-agent values.
     */
    @Headers(value = {"Content-Type: application/json", "Host: api.dmc.nico", "Origin: https://www.nicovideo.jp", "referer: https://www.nicovideo.jp/", "user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Safari/537.36"})
    @POST
    Observable<Response<ResponseBody>> postVideoRequest(@Url String url, @Body RequestBody requestBody);
    
    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it. RANGE selects
     * the byte range to fetch.
     */
    @GET
    @Streaming
    Observable<Response<ResponseBody>> streamVideo( @Header("RANGE") String range,  @Url String url);
}
