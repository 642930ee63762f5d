/*
 * Retrofit interface for account, login, SMS code, payment, member and download-record endpoints.
 * Each call returns an RxJava Observable of the full Retrofit Response, so callers see the HTTP
 * status as well as the HttpBean body. Paths are relative to the Retrofit base URL. Endpoints that
 * take no parameters carry no request data of their own.
 */
package api;

import com.torroro.save.model.bean.HttpBean;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApi
{
    @POST("/us/pay/new/order")
    Observable<Response<HttpBean>> createOrder(@Body RequestBody requestBody);
    
    @GET("/us/notice/page")
    Observable<Response<HttpBean>> getNoticePage();
    
    @GET("/us/pay/whether/watch/advertising")
    Observable<Response<HttpBean>> getAdvertisingWatchStatus();
    
    /**
     * This POST declares no body parameter, so Retrofit sends it with an empty body.
     */
    @POST("/us/new/guide/the/figure")
    Observable<Response<HttpBean>> submitGuideFigure();
    
    @GET("/us/home/page/popup/window/page")
    Observable<Response<HttpBean>> getHomePopup();
    
    /**
     * The code argument replaces {code} in the path and is URL-encoded by Retrofit's default.
     */
    @GET("/us/new/we/chat/login/{code}")
    Observable<Response<HttpBean>> loginWithWeChat(@Path("code") String code);
    
    @POST("/us/sms/code/bind/mobile")
    Observable<Response<HttpBean>> sendBindMobileCode(@Body RequestBody requestBody);
    
    @POST("/us/sms/code/forgot/password")
    Observable<Response<HttpBean>> sendForgotPasswordCode(@Body RequestBody requestBody);
    
    @POST("/us/forgot/password")
    Observable<Response<HttpBean>> forgotPassword(@Body RequestBody requestBody);
    
    @POST("/us/sms/code/message/login")
    Observable<Response<HttpBean>> sendMessageLoginCode(@Body RequestBody requestBody);
    
    /**
     * This endpoint and queryAnalysis are the only ones here under the newanalysisDowload prefix;
     * the rest sit under /us.
     */
    @POST("/newanalysisDowload/uploadHome/queryByTwoIdInfo")
    Observable<Response<HttpBean>> queryByTwoIdInfo(@Body RequestBody requestBody);
    
    @GET("/us/member/account")
    Observable<Response<HttpBean>> getMemberAccount();
    
    @POST("/us/member/new/info/change")
    Observable<Response<HttpBean>> changeMemberInfo(@Body RequestBody requestBody);
    
    @POST("/us/bind/mobile")
    Observable<Response<HttpBean>> bindMobile(@Body RequestBody requestBody);
    
    @POST("/us/we_chat/unbundle")
    Observable<Response<HttpBean>> unbindWeChat(@Body RequestBody requestBody);
    
    @POST("/us/new/register/phone")
    Observable<Response<HttpBean>> registerPhone(@Body RequestBody requestBody);
    
    @POST("/us/password/login")
    Observable<Response<HttpBean>> loginWithPassword(@Body RequestBody requestBody);
    
    @POST("/newanalysisDowload/uploadHome/query")
    Observable<Response<HttpBean>> queryAnalysis(@Body RequestBody requestBody);
    
    @GET("/us/new/android/version/control")
    Observable<Response<HttpBean>> getAndroidVersionControl();
    
    @POST("/us/member/download/record/page")
    Observable<Response<HttpBean>> getDownloadRecordPage(@Body RequestBody requestBody);
    
    /**
     * The int is written into the path as its decimal string, so type 3 requests
     * /us/slideshow/page/3.
     */
    @GET("/us/slideshow/page/{type}")
    Observable<Response<HttpBean>> getSlideshowPage(@Path("type") int type);
    
    /**
     * The id is substituted the same way, so id 7 requests /us/role/info/7.
     */
    @GET("/us/role/info/{id}")
    Observable<Response<HttpBean>> getRoleInfo(@Path("id") int id);
    
    @POST("/us/log/out/user")
    Observable<Response<HttpBean>> logOutUser(@Body RequestBody requestBody);
    
    @GET("/us/member/info")
    Observable<Response<HttpBean>> getMemberInfo();
    
    @POST("/us/sms/code/register")
    Observable<Response<HttpBean>> sendRegisterCode(@Body RequestBody requestBody);
    
    @POST("/us/sms/code/log/out/user")
    Observable<Response<HttpBean>> sendLogOutCode(@Body RequestBody requestBody);
    
    @POST("/us/phone/login")
    Observable<Response<HttpBean>> loginWithPhone(@Body RequestBody requestBody);
    
    @POST("/us/sms/code/change/password")
    Observable<Response<HttpBean>> sendChangePasswordCode(@Body RequestBody requestBody);
    
    /**
     * Recharge settings are read by POST with a body, unlike getMemberAccount and the other
     * bodiless GET reads.
     */
    @POST("/us/new/recharge/setting/query")
    Observable<Response<HttpBean>> queryRechargeSettings(@Body RequestBody requestBody);
    
    @POST("/us/sms/code/we_chat/unbundle")
    Observable<Response<HttpBean>> sendWeChatUnbindCode(@Body RequestBody requestBody);
    
    @POST("/us/member/new/change/password")
    Observable<Response<HttpBean>> changeMemberPassword(@Body RequestBody requestBody);
    
    /**
     * The records to delete are identified in the request body, not in the path.
     */
    @POST("/us/member/download/record/delete")
    Observable<Response<HttpBean>> deleteDownloadRecord(@Body RequestBody requestBody);
}
