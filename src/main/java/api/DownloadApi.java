/*
 * Retrofit interface with three POST endpoints. Each sends the given body and emits, through an
 * RxJava Observable, the full Retrofit Response wrapping an HttpBean, so callers can check the
 * HTTP status first.
 */
package api;

import com.torroro.save.model.bean.HttpBean;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * File endpoints. The RequestBody carries the request payload as given.
 */
public interface DownloadApi
{
    @POST("/newanalysisDowload/mobileAppFile/downloadFileOne")
    Observable<Response<HttpBean>> downloadFileOne(@Body RequestBody requestBody);
    
    @POST("/newanalysisDowload/mobileAppFile/downloadFileTwo")
    Observable<Response<HttpBean>> downloadFileTwo(@Body RequestBody requestBody);
    
    @POST("/newanalysisDowload/mobileAppFile/downloadWallpaper")
    Observable<Response<HttpBean>> downloadWallpaper(@Body RequestBody requestBody);
}
