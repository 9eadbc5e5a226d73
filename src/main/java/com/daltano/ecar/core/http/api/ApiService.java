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

import io.reactivex.k;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds requests from these declarations. A path without a leading slash is resolved
 * against the base URL, including its path. A path with a leading slash keeps only the base URL's
 * host and replaces its path. Every call returns its payload wrapped in BaseDataResponse.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("front/member/anon/login")
    k<BaseDataResponse<LoginBean>> login(@Field("phone") String phone,
                                                               @Field("password") String password);

    @FormUrlEncoded
    @POST("front/member/anon/password")
    k<BaseDataResponse<LoginBean>> setPassword(@Field("id") String id,
                                                                 @Field("password") String pwd,
                                                                 @Field("confirmPassword") String confirmPwd);

    @GET("front/member/anon/signCode")
    k<BaseDataResponse<String>> getSignCode(@Query("imgCode") String imgCode, @Query("phone") String phone);

    @GET("front/member/anon/phoneCode")
    k<BaseDataResponse<String>> getPhoneCode(@Query("imgCode") String imgCode, @Query("phone") String phone);

    @FormUrlEncoded
    @POST("front/member/anon/sign")
    k<BaseDataResponse<LoginBean>> signUp(@Field("inviteCode") String inviteCode,
                                                                @Field("phone") String phone,
                                                                @Field("code") String code, @Field("ticket") String ticket);

    @GET("front/member/authentication")
    k<BaseDataResponse<Boolean>> checkAuthentication(@Query("name") String name, @Query("idCardNo") String idCardNo);

    @GET("fbroadcast/anon/list")
    k<BaseDataResponse<List<BannerBean>>> getBannerList(@Query("city") String city);

    /**
     * longitude and latitude are boxed so that a null can be passed. Retrofit leaves out a query
     * parameter whose value is null, while the primitive page and rows are always sent.
     */
    @GET("fshop/anon/list")
    k<BaseDataResponse<List<CityStoreBean>>> getShopList(@Query("draw") String draw, @Query("page") int page, @Query("rows") int rows, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("cityName") String cityName);
    
    @GET("fshop/anon/detail")
    k<BaseDataResponse<CityDetailbean>> getShopDetail(@Query("id") long id, @Query("longitude") Double longitude, @Query("latitude") Double latitude);
    
    /**
     * rows is a long here but an int elsewhere. Both are written as plain decimal text, so the
     * query string looks the same.
     */
    @GET("fshop/anon/getShopCars")
    k<BaseDataResponse<List<CityDetailCarBean>>> getShopCars(@Query("id") long id, @Query("page") int page, @Query("rows") long rows);

    @GET("fcar/anon/detail")
    k<BaseDataResponse<CarDetailBean>> getCarDetail(@Query("id") long id, @Query("longitude") Double longitude, @Query("latitude") Double latitude);

    @GET("fcar/anon/getFirstPageHotCars")
    k<BaseDataResponse<List<HotCarBean>>> getHotCars(@Query("draw") String draw, @Query("page") int page, @Query("rows") int rows, @Query("cityName") String cityName);

    @GET("fcar/anon/getBrowseHistory")
    k<BaseDataResponse<List<HistoryBean>>> getBrowseHistory(@Query("page") int page, @Query("rows") int rows);

    @GET("fcar/anon/getCarListByRecommendTag")
    k<BaseDataResponse<List<CarDetailBean>>> getCarsByRecommendTag(@Query("page") int page, @Query("rows") int rows, @Query("recommendTag") int tag);

    @GET("fcar/anon/getAllConfigure")
    k<BaseDataResponse<List<CarSettingGroup>>> getAllCarConfigure(@Query("id") long id);

    @GET("fcar/anon/getSuperDiscountsTags")
    k<BaseDataResponse<List<String>>> getSuperDiscountTags();

    @FormUrlEncoded
    @POST("front/member/anon/wxloginUnionId")
    k<BaseDataResponse<WxLoginBean>> loginByWxUnionId(@Field("unionId") String unionId);

    /**
     * sex is a primitive int, so it is always sent, defaulting to 0 if the caller has nothing. A
     * null String field is left out of the form body.
     */
    @FormUrlEncoded
    @POST("front/member/anon/wxloginBindUnionId")
    k<BaseDataResponse<LoginBean>> bindWxUnionId(@Field("phone") String phone,
                                                 @Field("smsCode") String smsCode,
                                                 @Field("ticket") String ticket,
                                                 @Field("unionId") String unionId,
                                                 @Field("sex") int sex,
                                                 @Field("avatar") String avatar,
                                                 @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("front/member/wxloginBindLogined")
    k<BaseDataResponse<LoginBean>> wxLoginBindLogined(@Field("unionId") String unionId,
                                                      @Field("sex") int sex,
                                                      @Field("avatar") String avatar,
                                                      @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("front/member/anon/wxloginBindUnLogin")
    k<BaseDataResponse<LoginBean>> bindWxUnlogged(@Field("phone") String phone,
                                          @Field("password") String password,
                                          @Field("unionId") String unionId,
                                          @Field("sex") int sex,
                                          @Field("avatar") String avatar,
                                          @Field("nickName") String nickName);
    @POST("front/member/wxloginUnbind")
    k<BaseDataResponse<LoginBean>> unbindWx();

    @FormUrlEncoded
    @POST("front/member/dirve")
    k<BaseDataResponse<SubscribeSuccessBean>> submitDriveBooking(@Field("name") String name,
                                           @Field("sex") String sex,
                                           @Field("shopId") String shopId,
                                           @Field("driveTime") String driveTime,
                                           @Field("phone") String phone,
                                           @Field("remark") String remark);

    @FormUrlEncoded
    @POST("front/member/wish")
    k<BaseDataResponse<WishSuccessBean>> submitWish(@Field("name") String name,
                                  @Field("sex") int sex,
                                  @Field("city") String city,
                                  @Field("carInfo") String carInfo,
                                  @Field("phone") String phone,
                                  @Field("remark") String remark);

    @FormUrlEncoded
    @POST("front/member/sugges")
    k<BaseDataResponse<SuggesSuccessData>> submitSuggestion(@Field("sugges") String sugges,
                                       @Field("imgs") String imgs);

    /**
     * carId is a long here but a String in deleteCollect. Both end up as the same decimal text on
     * the wire.
     */
    @FormUrlEncoded
    @POST("front/memberRecord/collectAdd")
    k<BaseDataResponse<CollectSuccBean>> addCollect(@Field("carId") long carId);

    /**
     * A Retrofit DELETE carries no body by default, so carId travels in the query string.
     */
    @DELETE("front/memberRecord/collectDel")
    k<BaseDataResponse<Boolean>> deleteCollect(@Query("carId") String carId);

    /**
     * This is the same path as getShopList with an extra carId filter. A shared change to the shop
     * list query has to be made in both methods.
     */
    @GET("fshop/anon/list")
    k<BaseDataResponse<List<CityStoreBean>>> getShopListByCar(@Query("draw") String draw, @Query("carId") long carId, @Query("page") int page, @Query("rows") int rows, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("cityName") String cityName);

    @GET("front/member/shops")
    k<BaseDataResponse<List<SubscribeShopBean>>> getSubscribeShops();

    @GET("front/member/cities")
    k<BaseDataResponse<List<String>>> getCities();

    @GET("front/memberRecord/collectList")
    k<BaseDataResponse<List<CollectionBean>>> getCollectionList(@Query("page") int page, @Query("rows") int rows);

    /**
     * Retrofit percent-encodes query values by default, so jsonParam should be raw JSON. A value
     * that is already encoded would be encoded twice.
     */
    @GET("fcar/anon/getCarsByParams")
    k<BaseDataResponse<List<ConditionCarBean>>> getCarsByParams(@Query("jsonParam") String jsonParam, @Query("page") int page, @Query("rows") int rows);

    /**
     * The leading slash makes this an absolute path from the host root, unlike the relative
     * fcar/anon paths. With a base URL that has a path prefix, this call skips that prefix.
     */
    @GET("/fcar/anon/sizeByParams")
    k<BaseDataResponse<Integer>> getCarCountByParams(@Query("jsonParam") String jsonParam);

    /**
     * The six filter parameters must match getFinancePlaneCarCount exactly, or the count shown
     * will not match this list. The leading slash bypasses any base URL path prefix.
     */
    @GET("/fcar/anon/getCarsByFinancePlane")
    k<BaseDataResponse<List<ConditionCarBean>>> getCarsByFinancePlane(@Query("downPayment") String downPayment,
                                                                    @Query("downPaymentAmountFrom") String downPaymentAmountFrom,
                                                                    @Query("downPaymentAmountTo") String downPaymentAmountTo,
                                                                    @Query("stageCount") String stageCount,
                                                                    @Query("monthDevoteFrom") String monthDevoteFrom,
                                                                    @Query("monthDevoteTo") String monthDevoteTo,
                                                                    @Query("page") int page,
                                                                    @Query("rows") int rows);

    /**
     * This path has no leading slash, unlike getCarsByFinancePlane, so the two resolve differently
     * when the base URL has a path prefix.
     */
    @GET("fcar/anon/sizeCarsByFinancePlane")
    k<BaseDataResponse<Integer>> getFinancePlaneCarCount(@Query("downPayment") String downPayment,
                                                        @Query("downPaymentAmountFrom") String downPaymentAmountFrom,
                                                        @Query("downPaymentAmountTo") String downPaymentAmountTo,
                                                        @Query("stageCount") String stageCount,
                                                        @Query("monthDevoteFrom") String monthDevoteFrom,
                                                        @Query("monthDevoteTo") String monthDevoteTo);

    @GET("fselectpage/anon/getSelectParams")
    k<BaseDataResponse<List<CarConditionGroup>>> getSelectParams();

    @FormUrlEncoded
    @POST("front/member/modifyPassword")
    k<BaseDataResponse<ModifyPassBean>> modifyPassword(@Field("oldPassword") String oldPassword,
                                            @Field("newPassword") String newPassword,
                                            @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("front/member/avatar")
    k<BaseDataResponse<ChangePhotoBean>> updateAvatar(@Field("avatar") String avatar);

    @GET("front/member/memberInfo")
    k<BaseDataResponse<LoginBean>> getMemberInfo();

    @FormUrlEncoded
    @POST("front/member/modifyPhone")
    k<BaseDataResponse<ModifyPhoneBean>> modifyPhone(@Field("newPhone") String newPhone,
                                            @Field("code") String code, @Field("ticket") String ticket);

    /**
     * The request has no parameters and an empty POST body, so the server can only identify the
     * member from request state added outside this interface.
     */
    @POST("front/member/shareCar")
    k<BaseDataResponse<LogoutBean>> shareCar();

    @POST("front/member/shareFriend")
    k<BaseDataResponse<LogoutBean>> shareToFriend();

    @GET("front/common/anon/version")
    k<BaseDataResponse<VersionBean>> getVersion();

    @POST("front/member/logout")
    k<BaseDataResponse<LogoutBean>> logout();

    @GET("front/member/anon/passwordCode")
    k<BaseDataResponse<String>> getPasswordCode(@Query("imgCode") String imgCode, @Query("phone") String phone);

    @FormUrlEncoded
    @POST("front/member/anon/forgetPassword")
    k<BaseDataResponse<LoginBean>> resetPassword(@Field("phone") String phone,
                                                    @Field("code") String code, @Field("ticket") String ticket);

    @GET("front/memberRecord/scoreRecord")
    k<BaseDataResponse<ScoreBean>> getScoreRecords(@Query("page") int page, @Query("rows") int rows);

    @GET("front/memberRecord/rechargeOpen")
    k<BaseDataResponse<List<RechargeBean>>> getRechargeRecords(@Query("page") int page, @Query("rows") int rows, @Query("cardId") String cardId);

    @GET("front/memberRecord/tradeRecord")
    k<BaseDataResponse<List<AccountDetailBean>>> getAccountDetails(@Query("page") int page, @Query("rows") int rows, @Query("cardId") String cardId);

    /**
     * The leading slash resolves this call from the host root rather than under the base URL path.
     */
    @GET("/front/memberRecord/tradeDetail")
    k<BaseDataResponse<MinePayDetailBean>> getTradeDetail(@Query("tradeId") String tradeId);

    @GET("fcar/anon/getBrandConfig")
    k<BaseDataResponse<List<BrandListBean>>> getBrandConfig();

    @GET("fcar/anon/getCarInfosByBrand")
    k<BaseDataResponse<List<CarListBean>>> getCarsByBrand(@Query("brandId") String brandId, @Query("page") int page, @Query("rows") int rows);

    @GET("fcar/anon/getCarsFromSearchPage")
    k<BaseDataResponse<List<ConditionCarBean>>> searchCars(@Query("param") String param, @Query("page") int page, @Query("rows") int rows);

    @GET("fcar/anon/getCarsSortByHeadChar")
    k<BaseDataResponse<List<CarGroupBean>>> getCarsSortedByHeadChar();

    @GET("newslist/anon/list")
    k<BaseDataResponse<List<NewsBean>>> getNewsList(@Query("page") int page, @Query("rows") int rows);

    @GET("front/common/anon/scoreMallDomain")
    k<BaseDataResponse<ScoreMallUrlBean>> getScoreMallDomain();

    @GET("front/member/scoreMallToken")
    k<BaseDataResponse<String>> getScoreMallToken();

    /**
     * The leading slash resolves this call from the host root, and the path sits outside the front
     * and fcar groups used elsewhere.
     */
    @FormUrlEncoded
    @POST("/ali/key/code")
    k<BaseDataResponse<AliAuthBean>> getAliAuthCode(@Field("dir") String dir);

    @GET("fSysConfig/anon/getServiceCharge")
    k<BaseDataResponse<List<CarFinancalConfig>>> getServiceCharge();

}
