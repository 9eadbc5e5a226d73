/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning an RxJava Observable
 * that yields the server reply wrapped in BaseDataResponse with a typed payload. Retrofit builds
 * the implementation from the annotations. @GET and @DELETE methods put their arguments in the URL
 * query, while @FormUrlEncoded @POST methods send them as a form body. Nothing is sent until a
 * caller subscribes. The interface holds no state. Paths resolve against the base URL of the
 * Retrofit instance that creates it.
 */
package com.daltano.ecar.core.http.api;

import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.AccountDetailBean;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.ChangePhotoBean;
import com.daltano.ecar.core.Model.Mine.CollectSuccBean;
import com.daltano.ecar.core.Model.Mine.CollectionBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.core.Model.Mine.MinePayDetailBean;
import com.daltano.ecar.core.Model.Mine.ModifyPassBean;
import com.daltano.ecar.core.Model.Mine.ModifyPhoneBean;
import com.daltano.ecar.core.Model.Mine.RechargeBean;
import com.daltano.ecar.core.Model.Mine.ScoreBean;
import com.daltano.ecar.core.Model.Mine.SubscribeShopBean;
import com.daltano.ecar.core.Model.Mine.SubscribeSuccessBean;
import com.daltano.ecar.core.Model.Mine.SuggesSuccessData;
import com.daltano.ecar.core.Model.Mine.VersionBean;
import com.daltano.ecar.core.Model.Mine.WishSuccessBean;
import com.daltano.ecar.core.Model.WxLoginBean;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.core.Model.carsetting.CarSettingGroup;
import com.daltano.ecar.core.Model.choice.BrandListBean;
import com.daltano.ecar.core.Model.choice.CarGroupBean;
import com.daltano.ecar.core.Model.choice.CarListBean;
import com.daltano.ecar.core.Model.condition.CarConditionGroup;
import com.daltano.ecar.core.Model.condition.ConditionCarBean;
import com.daltano.ecar.core.Model.home.BannerBean;
import com.daltano.ecar.core.Model.home.CarFinancalConfig;
import com.daltano.ecar.core.Model.home.CityDetailCarBean;
import com.daltano.ecar.core.Model.home.CityDetailbean;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.core.Model.home.HistoryBean;
import com.daltano.ecar.core.Model.home.HotCarBean;
import com.daltano.ecar.core.Model.home.ScoreMallUrlBean;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method maps to one endpoint. The generic type inside BaseDataResponse tells the configured
 * converter how to parse the reply body, so a change here must match what the server returns.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("front/member/anon/login")
    Observable<BaseDataResponse<LoginBean>> login(@Field("phone") String phone,
                                                               @Field("password") String password);

    /**
     * password and confirmPassword travel as two separate fields, so nothing in this interface
     * checks that they match.
     */
    @FormUrlEncoded
    @POST("front/member/anon/password")
    Observable<BaseDataResponse<LoginBean>> setPassword(@Field("id") String id,
                                                                 @Field("password") String pwd,
                                                                 @Field("confirmPassword") String confirmPwd);

    /**
     * The two values are appended in parameter order, e.g. signCode?imgCode=ab12&phone=123.
     */
    @GET("front/member/anon/signCode")
    Observable<BaseDataResponse<String>> getSignCode(@Query("imgCode") String imgCode, @Query("phone") String phone);

    /**
     * Takes the same arguments and returns the same String payload as getSignCode and
     * getPasswordCode; only the path differs, so their signatures cannot tell them apart.
     */
    @GET("front/member/anon/phoneCode")
    Observable<BaseDataResponse<String>> getPhoneCode(@Query("imgCode") String imgCode, @Query("phone") String phone);

    /**
     * The reply parses into the same LoginBean type as login and setPassword.
     */
    @FormUrlEncoded
    @POST("front/member/anon/sign")
    Observable<BaseDataResponse<LoginBean>> signUp(@Field("inviteCode") String inviteCode,
                                                                @Field("phone") String phone,
                                                                @Field("code") String code, @Field("ticket") String ticket);

    /**
     * Being a GET, name and idCardNo go into the URL query string rather than a request body.
     */
    @GET("front/member/authentication")
    Observable<BaseDataResponse<Boolean>> checkAuthentication(@Query("name") String name, @Query("idCardNo") String idCardNo);

    @GET("fbroadcast/anon/list")
    Observable<BaseDataResponse<List<BannerBean>>> getBannerList(@Query("city") String city);

    @GET("fshop/anon/list")
    Observable<BaseDataResponse<List<CityStoreBean>>> getShopList(@Query("draw") String draw, @Query("page") int page, @Query("rows") int rows, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("cityName") String cityName);
    
    /**
     * The primitive long id is always present, while null coordinates drop out of the query as in
     * getShopList.
     */
    @GET("fshop/anon/detail")
    Observable<BaseDataResponse<CityDetailbean>> getShopDetail(@Query("id") long id, @Query("longitude") Double longitude, @Query("latitude") Double latitude);
    
    /**
     * rows is a long here while page is an int; both are written as decimal text, so the URL looks
     * the same as with int values.
     */
    @GET("fshop/anon/getShopCars")
    Observable<BaseDataResponse<List<CityDetailCarBean>>> getShopCars(@Query("id") long id, @Query("page") int page, @Query("rows") long rows);

    /**
     * Coordinate handling matches getShopDetail: null longitude or latitude is left out of the
     * query.
     */
    @GET("fcar/anon/detail")
    Observable<BaseDataResponse<CarDetailBean>> getCarDetail(@Query("id") long id, @Query("longitude") Double longitude, @Query("latitude") Double latitude);

    @GET("fcar/anon/getFirstPageHotCars")
    Observable<BaseDataResponse<List<HotCarBean>>> getHotCars(@Query("draw") String draw, @Query("page") int page, @Query("rows") int rows, @Query("cityName") String cityName);

    /**
     * No argument names a member or car; only the paging values are sent.
     */
    @GET("fcar/anon/getBrowseHistory")
    Observable<BaseDataResponse<List<HistoryBean>>> getBrowseHistory(@Query("page") int page, @Query("rows") int rows);

    /**
     * tag is written as recommendTag=<decimal number>.
     */
    @GET("fcar/anon/getCarListByRecommendTag")
    Observable<BaseDataResponse<List<CarDetailBean>>> getCarsByRecommendTag(@Query("page") int page, @Query("rows") int rows, @Query("recommendTag") int tag);

    @GET("fcar/anon/getAllConfigure")
    Observable<BaseDataResponse<List<CarSettingGroup>>> getAllCarConfigure(@Query("id") long id);

    /**
     * With no arguments, the request URL is the bare path with no query string.
     */
    @GET("fcar/anon/getSuperDiscountsTags")
    Observable<BaseDataResponse<List<String>>> getSuperDiscountTags();

    /**
     * The reply parses into WxLoginBean, unlike the other login calls, which return LoginBean.
     */
    @FormUrlEncoded
    @POST("front/member/anon/wxloginUnionId")
    Observable<BaseDataResponse<WxLoginBean>> loginByWxUnionId(@Field("unionId") String unionId);

    /**
     * sex is an int and is written as a decimal form value such as sex=1; the remaining profile
     * fields are plain strings.
     */
    @FormUrlEncoded
    @POST("front/member/anon/wxloginBindUnionId")
    Observable<BaseDataResponse<LoginBean>> bindWxUnionId(@Field("phone") String phone,
                                                 @Field("smsCode") String smsCode,
                                                 @Field("ticket") String ticket,
                                                 @Field("unionId") String unionId,
                                                 @Field("sex") int sex,
                                                 @Field("avatar") String avatar,
                                                 @Field("nickName") String nickName);

    /**
     * Unlike bindWxUnionId and bindWxUnlogged, this posts no phone, password or SMS code, and its
     * path has no anon segment.
     */
    @FormUrlEncoded
    @POST("front/member/wxloginBindLogined")
    Observable<BaseDataResponse<LoginBean>> wxLoginBindLogined(@Field("unionId") String unionId,
                                                      @Field("sex") int sex,
                                                      @Field("avatar") String avatar,
                                                      @Field("nickName") String nickName);

    /**
     * Same profile fields as bindWxUnionId, but with a password in place of smsCode and ticket.
     */
    @FormUrlEncoded
    @POST("front/member/anon/wxloginBindUnLogin")
    Observable<BaseDataResponse<LoginBean>> bindWxUnlogged(@Field("phone") String phone,
                                          @Field("password") String password,
                                          @Field("unionId") String unionId,
                                          @Field("sex") int sex,
                                          @Field("avatar") String avatar,
                                          @Field("nickName") String nickName);
    @POST("front/member/wxloginUnbind")
    Observable<BaseDataResponse<LoginBean>> unbindWx();

    /**
     * sex is a String here, while submitWish and the WeChat bind calls send an int. shopId and
     * driveTime are also strings, so their text format is set by the caller.
     */
    @FormUrlEncoded
    @POST("front/member/dirve")
    Observable<BaseDataResponse<SubscribeSuccessBean>> submitDriveBooking(@Field("name") String name,
                                           @Field("sex") String sex,
                                           @Field("shopId") String shopId,
                                           @Field("driveTime") String driveTime,
                                           @Field("phone") String phone,
                                           @Field("remark") String remark);

    @FormUrlEncoded
    @POST("front/member/wish")
    Observable<BaseDataResponse<WishSuccessBean>> submitWish(@Field("name") String name,
                                  @Field("sex") int sex,
                                  @Field("city") String city,
                                  @Field("carInfo") String carInfo,
                                  @Field("phone") String phone,
                                  @Field("remark") String remark);

    /**
     * imgs is one String field, so any set of images has to be packed into that single value
     * before the call.
     */
    @FormUrlEncoded
    @POST("front/member/sugges")
    Observable<BaseDataResponse<SuggesSuccessData>> submitSuggestion(@Field("sugges") String sugges,
                                       @Field("imgs") String imgs);

    /**
     * carId is a long here, while deleteCollect takes it as a String query value; the same id
     * gives the same decimal text in both.
     */
    @FormUrlEncoded
    @POST("front/memberRecord/collectAdd")
    Observable<BaseDataResponse<CollectSuccBean>> addCollect(@Field("carId") long carId);

    /**
     * A DELETE here has no body, so the id travels as a query parameter.
     */
    @DELETE("front/memberRecord/collectDel")
    Observable<BaseDataResponse<Boolean>> deleteCollect(@Query("carId") String carId);

    /**
     * Uses the same path as getShopList, with carId inserted after draw. For example,
     * list?draw=d&carId=42&page=1&rows=10 is sent when the coordinates and city are null.
     */
    @GET("fshop/anon/list")
    Observable<BaseDataResponse<List<CityStoreBean>>> getShopListByCar(@Query("draw") String draw, @Query("carId") long carId, @Query("page") int page, @Query("rows") int rows, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("cityName") String cityName);

    @GET("front/member/shops")
    Observable<BaseDataResponse<List<SubscribeShopBean>>> getSubscribeShops();

    @GET("front/member/cities")
    Observable<BaseDataResponse<List<String>>> getCities();

    /**
     * Paged like the other list calls: page and rows are always sent.
     */
    @GET("front/memberRecord/collectList")
    Observable<BaseDataResponse<List<CollectionBean>>> getCollectionList(@Query("page") int page, @Query("rows") int rows);

    /**
     * Callers pass jsonParam already URL-encoded, so Retrofit sends it as is.
     */
    @GET("fcar/anon/getCarsByParams")
    Observable<BaseDataResponse<List<ConditionCarBean>>> getCarsByParams(@Query(value = "jsonParam", encoded = true) String jsonParam, @Query("page") int page, @Query("rows") int rows);

    /**
     * Follows the same pre-encoded jsonParam rule as getCarsByParams, so an unencoded & or = in
     * the JSON would be read as a query separator. The leading slash makes Retrofit resolve the
     * path from the host root, dropping any path segment of the base URL.
     */
    @GET("/fcar/anon/sizeByParams")
    Observable<BaseDataResponse<Integer>> getCarCountByParams(@Query(value = "jsonParam", encoded = true) String jsonParam);

    /**
     * Every filter is a String, so a null filter is left out of the query while page and rows are
     * always sent. The leading slash resolves from the host root, as in getCarCountByParams.
     */
    @GET("/fcar/anon/getCarsByFinancePlane")
    Observable<BaseDataResponse<List<ConditionCarBean>>> getCarsByFinancePlane(@Query("downPayment") String downPayment,
                                                                    @Query("downPaymentAmountFrom") String downPaymentAmountFrom,
                                                                    @Query("downPaymentAmountTo") String downPaymentAmountTo,
                                                                    @Query("stageCount") String stageCount,
                                                                    @Query("monthDevoteFrom") String monthDevoteFrom,
                                                                    @Query("monthDevoteTo") String monthDevoteTo,
                                                                    @Query("page") int page,
                                                                    @Query("rows") int rows);

    /**
     * Takes the same six filters under the same query names as getCarsByFinancePlane, minus
     * paging, and returns an Integer. Its path has no leading slash, so it stays relative to the
     * base URL path.
     */
    @GET("fcar/anon/sizeCarsByFinancePlane")
    Observable<BaseDataResponse<Integer>> getFinancePlaneCarCount(@Query("downPayment") String downPayment,
                                                        @Query("downPaymentAmountFrom") String downPaymentAmountFrom,
                                                        @Query("downPaymentAmountTo") String downPaymentAmountTo,
                                                        @Query("stageCount") String stageCount,
                                                        @Query("monthDevoteFrom") String monthDevoteFrom,
                                                        @Query("monthDevoteTo") String monthDevoteTo);

    @GET("fselectpage/anon/getSelectParams")
    Observable<BaseDataResponse<List<CarConditionGroup>>> getSelectParams();

    /**
     * All three values are posted as separate fields; none is compared or checked here.
     */
    @FormUrlEncoded
    @POST("front/member/modifyPassword")
    Observable<BaseDataResponse<ModifyPassBean>> modifyPassword(@Field("oldPassword") String oldPassword,
                                            @Field("newPassword") String newPassword,
                                            @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("front/member/avatar")
    Observable<BaseDataResponse<ChangePhotoBean>> updateAvatar(@Field("avatar") String avatar);

    /**
     * Parses into LoginBean, the same payload type the login and sign-up calls return.
     */
    @GET("front/member/memberInfo")
    Observable<BaseDataResponse<LoginBean>> getMemberInfo();

    /**
     * Same code-and-ticket pair as signUp and resetPassword, posted with the new phone number.
     */
    @FormUrlEncoded
    @POST("front/member/modifyPhone")
    Observable<BaseDataResponse<ModifyPhoneBean>> modifyPhone(@Field("newPhone") String newPhone,
                                            @Field("code") String code, @Field("ticket") String ticket);

    /**
     * Like shareToFriend and logout, this is a parameterless POST with an empty body that reuses
     * LogoutBean as its payload type.
     */
    @POST("front/member/shareCar")
    Observable<BaseDataResponse<LogoutBean>> shareCar();

    @POST("front/member/shareFriend")
    Observable<BaseDataResponse<LogoutBean>> shareToFriend();

    @GET("front/common/anon/version")
    Observable<BaseDataResponse<VersionBean>> getVersion();

    @POST("front/member/logout")
    Observable<BaseDataResponse<LogoutBean>> logout();

    @GET("front/member/anon/passwordCode")
    Observable<BaseDataResponse<String>> getPasswordCode(@Query("imgCode") String imgCode, @Query("phone") String phone);

    /**
     * Only phone, code and ticket are posted; no password value is among the fields.
     */
    @FormUrlEncoded
    @POST("front/member/anon/forgetPassword")
    Observable<BaseDataResponse<LoginBean>> resetPassword(@Field("phone") String phone,
                                                    @Field("code") String code, @Field("ticket") String ticket);

    /**
     * The payload is a single ScoreBean rather than a list, unlike the other paged record calls.
     */
    @GET("front/memberRecord/scoreRecord")
    Observable<BaseDataResponse<ScoreBean>> getScoreRecords(@Query("page") int page, @Query("rows") int rows);

    /**
     * cardId is a String, so a null value drops it from the query while page and rows remain.
     */
    @GET("front/memberRecord/rechargeOpen")
    Observable<BaseDataResponse<List<RechargeBean>>> getRechargeRecords(@Query("page") int page, @Query("rows") int rows, @Query("cardId") String cardId);

    @GET("front/memberRecord/tradeRecord")
    Observable<BaseDataResponse<List<AccountDetailBean>>> getAccountDetails(@Query("page") int page, @Query("rows") int rows, @Query("cardId") String cardId);

    /**
     * The leading slash resolves from the host root of the base URL, as with the finance-plan
     * search.
     */
    @GET("/front/memberRecord/tradeDetail")
    Observable<BaseDataResponse<MinePayDetailBean>> getTradeDetail(@Query("tradeId") String tradeId);

    @GET("fcar/anon/getBrandConfig")
    Observable<BaseDataResponse<List<BrandListBean>>> getBrandConfig();

    /**
     * brandId is passed as a String and omitted from the query when null.
     */
    @GET("fcar/anon/getCarInfosByBrand")
    Observable<BaseDataResponse<List<CarListBean>>> getCarsByBrand(@Query("brandId") String brandId, @Query("page") int page, @Query("rows") int rows);

    /**
     * param has no encoded flag, so Retrofit percent-encodes it. Callers pass raw text, unlike the
     * pre-encoded jsonParam.
     */
    @GET("fcar/anon/getCarsFromSearchPage")
    Observable<BaseDataResponse<List<ConditionCarBean>>> searchCars(@Query("param") String param, @Query("page") int page, @Query("rows") int rows);

    @GET("fcar/anon/getCarsSortByHeadChar")
    Observable<BaseDataResponse<List<CarGroupBean>>> getCarsSortedByHeadChar();

    /**
     * Paged with page and rows only.
     */
    @GET("newslist/anon/list")
    Observable<BaseDataResponse<List<NewsBean>>> getNewsList(@Query("page") int page, @Query("rows") int rows);

    @GET("front/common/anon/scoreMallDomain")
    Observable<BaseDataResponse<ScoreMallUrlBean>> getScoreMallDomain();

    /**
     * The token arrives as a bare String payload, separate from the domain returned by
     * getScoreMallDomain.
     */
    @GET("front/member/scoreMallToken")
    Observable<BaseDataResponse<String>> getScoreMallToken();

    /**
     * A form POST with a single dir field. The leading slash resolves the path from the host root
     * of the base URL.
     */
    @FormUrlEncoded
    @POST("/ali/key/code")
    Observable<BaseDataResponse<AliAuthBean>> getAliAuthCode(@Field("dir") String dir);

    /**
     * Takes no arguments and returns a list of CarFinancalConfig entries.
     */
    @GET("fSysConfig/anon/getServiceCharge")
    Observable<BaseDataResponse<List<CarFinancalConfig>>> getServiceCharge();

}
