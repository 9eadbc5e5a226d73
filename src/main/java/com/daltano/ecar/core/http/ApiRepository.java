/*
 * Wraps one ApiService, passed into the constructor, and gives callers one method per remote call;
 * each returns the service's Observable of BaseDataResponse directly, without subscribing to it or
 * transforming it. Most methods forward their arguments in the same order, often to a service
 * method with a different name. getCityStores, getCityStoresByCarId, getCityDetail and
 * getCarDetail first read the static MyApplication.Latitude and Longitude, and they null out both
 * passed coordinates when either static is -1. The only instance state is the apiService
 * reference.
 */
package com.daltano.ecar.core.http;

import com.daltano.ecar.app.MyApplication;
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
import com.daltano.ecar.core.http.api.ApiService;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Data Repository, delegating to ApiService
 */
public class ApiRepository {

	/**
	 * Set once by the constructor and used by every method; the class never reassigns it or checks
	 * it for null.
	 */
	private ApiService apiService;

	/**
	 * 构造方法, 初始化 ApiService
	 */
	public ApiRepository(ApiService apiService) {
		// Stores the given service as is; a null here surfaces only later, when a method
		// dereferences it.
		this.apiService = apiService;
	}

	/**
	 * 用户登录
	 *
	 * @param phone    手机号码
	 * @param password 密码
	 */
	public Observable<BaseDataResponse<LoginBean>> login(String phone,
	                                                                String password) {
		// Phone and password go to the service unchanged; no trimming or validation happens here.
		return apiService.login(phone, password);
	}

	/**
	 * 获取首页banner
	 */
	public Observable<BaseDataResponse<List<BannerBean>>> getBanners(String city) {
		// city is forwarded unchanged, including null or empty values.
		return apiService.getBannerList(city);
	}

	/**
	 * 获取热门车
	 */
	public Observable<BaseDataResponse<List<HotCarBean>>> getHotCars(String draw, int page, int rows, String cityName) {
		// The four arguments keep their order; nothing here checks page, rows or cityName.
		return apiService.getHotCars( draw,  page,  rows,  cityName);
	}

	/**
	 * 获取门店列表, 未定位时不传经纬度
	 */
	public Observable<BaseDataResponse<List<CityStoreBean>>> getCityStores(String draw, int page, int rows, Double longitude, Double latitude, String cityName) {

		// The check reads MyApplication's static coordinates, not the longitude and latitude
		// arguments: with Latitude at -1 and Longitude at 120.5, both arguments become null even
		// if the caller passed real values. When neither static is -1, the caller's values pass
		// through, nulls included.
		if (MyApplication.Latitude == -1 || MyApplication.Longitude == -1) {
			latitude = null;
			longitude = null;
		}
		// Longitude goes before latitude, matching this method's own parameter order.
		return apiService.getShopList( draw,  page,  rows,  longitude,  latitude,  cityName);
	}

	/**
	 * 根据城市查门店列表, 未定位时不传经纬度
	 */
	public Observable<BaseDataResponse<List<CityStoreBean>>> getCityStoresByCarId(String draw, long carId, int page, int rows, Double longitude, Double latitude, String cityName) {

		// Same rule as getCityStores: a -1 in either app-wide coordinate clears both latitude and
		// longitude. carId and the paging values pass through untouched.
		if (MyApplication.Latitude == -1 || MyApplication.Longitude == -1) {
			latitude = null;
			longitude = null;
		}

		// Forwards carId, placed right after draw, with the same paging, coordinate and city
		// values that getCityStores uses.
		return apiService.getShopListByCar( draw,  carId,  page,  rows,  longitude,  latitude,  cityName);
	}

	/**
	 * 获取浏览记录
	 */
	public Observable<BaseDataResponse<List<HistoryBean>>> getBrowseHistory(int page, int rows) {
		// page and rows get no range check anywhere in this class, so zero or negative
		// values reach apiService as given.
		return apiService.getBrowseHistory(page, rows);
	}

	/**
	 * 获取资讯列表
	 */
	public Observable<BaseDataResponse<List<NewsBean>>> getNews(int page, int rows) {
		return apiService.getNewsList(page, rows);
	}

	/**
	 * Renamed pass-through: getBrandList calls getBrandConfig with no arguments.
	 */
	public Observable<BaseDataResponse<List<BrandListBean>>> getBrandList() {
		return apiService.getBrandConfig();
	}

	/**
	 * Any ordering by head character comes from the service response; no code here sorts.
	 */
	public Observable<BaseDataResponse<List<CarGroupBean>>> getCarGroups() {
		return apiService.getCarsSortedByHeadChar();
	}

	/**
	 * Takes no draw, paging or city; only the store id and the coordinates go to getShopDetail.
	 */
	public Observable<BaseDataResponse<CityDetailbean>> getCityDetail(long id, Double longitude, Double latitude) {
		// A -1 in either app-wide coordinate clears both longitude and latitude, not just the matching one.
		if(MyApplication.Latitude == -1 || MyApplication.Longitude == -1){
			latitude = null;
			longitude = null;
		}
		return apiService.getShopDetail( id,  longitude,  latitude);
	}

	/**
	 * rows is a long here while page is an int; both pass unchanged to getShopCars.
	 */
	public Observable<BaseDataResponse<List<CityDetailCarBean>>> getCityDetailCars(long id, int page, long rows) {
		return apiService.getShopCars( id,  page,  rows);
	}

	public Observable<BaseDataResponse<CarDetailBean>> getCarDetail(long id, Double longitude, Double latitude) {
		// Same clearing as getCityDetail: either app-wide coordinate at -1 nulls both longitude and latitude
		// before forwarding.
		if(MyApplication.Latitude == -1 || MyApplication.Longitude == -1){
			latitude = null;
			longitude = null;
		}
		return apiService.getCarDetail( id,  longitude,  latitude);
	}

	/**
	 * Six booking fields go to submitDriveBooking in the same order; sex and shopId are strings
	 * here, unlike submitWish, where sex is an int.
	 */
	public Observable<BaseDataResponse<SubscribeSuccessBean>> submitSubscribe(String name, String sex, String shopId, String driveTime, String phone, String remark) {
		return apiService.submitDriveBooking( name,  sex,  shopId,  driveTime,  phone,  remark);
	}

	public Observable<BaseDataResponse<List<SubscribeShopBean>>> getSubscribeShops() {
		return apiService.getSubscribeShops();
	}

	/**
	 * Takes no arguments; the response wraps a List of String.
	 */
	public Observable<BaseDataResponse<List<String>>> getCities() {
		return apiService.getCities();
	}


	/**
	 * Both values are single strings, forwarded as given.
	 */
	public Observable<BaseDataResponse<SuggesSuccessData>> submitSuggestion(String sugges, String imgs) {
		return apiService.submitSuggestion( sugges,  imgs);
	}

	public Observable<BaseDataResponse<WishSuccessBean>> submitWish(String name, int sex, String city, String carInfo, String phone, String remark) {
		return apiService.submitWish( name,  sex,  city,  carInfo,  phone,  remark);
	}

	/**
	 * 实名认证
	 * @param name 姓名
	 * @param idCardNo 身份证号
	 */
	public Observable<BaseDataResponse<Boolean>> checkAuthentication(String name, String idCardNo) {
		// The response wraps a Boolean; no local check of the id number runs before the call.
		return apiService.checkAuthentication( name,  idCardNo);
	}

	/**
	 * Renamed: user info comes from getMemberInfo and arrives as a LoginBean, the same type that
	 * login returns.
	 */
	public Observable<BaseDataResponse<LoginBean>> getUserInfo() {
		return apiService.getMemberInfo();
	}

    /**
     * pageNum and pageSize go unchanged to getScoreRecords; the result is one ScoreBean, not a
     * list.
     */
    public Observable<BaseDataResponse<ScoreBean>> getScore(int pageNum, int pageSize){
        return apiService.getScoreRecords(pageNum, pageSize);
    }

	public Observable<BaseDataResponse<List<CollectionBean>>> getCollections(int pageNum, int pageSize){
		return apiService.getCollectionList(pageNum, pageSize);
	}

    /**
     * cardId is the third argument to both getRechargeRecords and getAccountDetails, after the
     * paging pair.
     */
    public Observable<BaseDataResponse<List<RechargeBean>>> getRechargeRecords(int pageNum, int pageSize, String cardId){
        return apiService.getRechargeRecords(pageNum, pageSize, cardId);
    }

    public Observable<BaseDataResponse<List<AccountDetailBean>>> getAccountDetails(int pageNum, int pageSize, String cardId){
        return apiService.getAccountDetails(pageNum, pageSize, cardId);
    }

    /**
     * All three password strings are sent; nothing here compares newPassword with confirmPassword.
     */
    public Observable<BaseDataResponse<ModifyPassBean>> modifyPassword(String oldPassword, String newPassword, String confirmPassword){
        return apiService.modifyPassword(oldPassword, newPassword, confirmPassword);
    }

    public Observable<BaseDataResponse<LogoutBean>> logout(){
        return apiService.logout();
    }

    /**
     * Unbinding returns a LoginBean, the same type as login.
     */
    public Observable<BaseDataResponse<LoginBean>> unbindWx(){
        return apiService.unbindWx();
    }

    public Observable<BaseDataResponse<VersionBean>> getVersion(){
        return apiService.getVersion();
    }

    /**
     * deleteCollect takes the car id as a String, while addCollect takes it as a long.
     */
    public Observable<BaseDataResponse<Boolean>> deleteCollect(String carId){
        return apiService.deleteCollect(carId);
    }

    public Observable<BaseDataResponse<CollectSuccBean>> addCollect(long carId){
        return apiService.addCollect(carId);
    }

    public Observable<BaseDataResponse<AliAuthBean>> getAliAuth(String dir){
        return apiService.getAliAuthCode(dir);
    }

    public Observable<BaseDataResponse<MinePayDetailBean>> getPayDetail(String tradeId){
        return apiService.getTradeDetail(tradeId);
    }

    /**
     * getPhoneCode, getPasswordCode and getVerifyCode all take imgCode then phone and return a
     * String payload; they differ only in which service method they call.
     */
    public Observable<BaseDataResponse<String>> getPhoneCode(String imgCode, String phone){
        return apiService.getPhoneCode(imgCode, phone);
    }

    public Observable<BaseDataResponse<String>> getPasswordCode(String imgCode, String phone){
        return apiService.getPasswordCode(imgCode, phone);
    }

    public Observable<BaseDataResponse<LoginBean>> resetPassword(String phone, String code, String ticket){
        return apiService.resetPassword(phone, code, ticket);
    }

    public Observable<BaseDataResponse<String>> getVerifyCode(String imgCode, String phone) {
        return apiService.getSignCode(imgCode, phone);
    }

    /**
     * Renamed: register calls signUp, with inviteCode placed first.
     */
    public Observable<BaseDataResponse<LoginBean>> register(String inviteCode, String phone, String code, String ticket){
        return apiService.signUp(inviteCode, phone, code, ticket);
    }

    /**
     * No comparison of password with confirmPassword happens here; both are sent.
     */
    public Observable<BaseDataResponse<LoginBean>> setPassword(String id, String password, String confirmPassword){
        return apiService.setPassword(id, password, confirmPassword);
    }

    /**
     * Only the new phone, code and ticket are sent; the current phone is not a parameter.
     */
    public Observable<BaseDataResponse<ModifyPhoneBean>> modifyPhone( String newPhone, String code, String ticket){
        return apiService.modifyPhone( newPhone, code, ticket);
    }

    public Observable<BaseDataResponse<LogoutBean>> shareToFriend(){
        return apiService.shareToFriend();
    }

    /**
     * Renamed: changeAvatar calls updateAvatar with the avatar string unchanged.
     */
    public Observable<BaseDataResponse<ChangePhotoBean>> changeAvatar(String avatar) {
		return apiService.updateAvatar(avatar);
	}

    public Observable<BaseDataResponse<LogoutBean>> shareCar(){
        return apiService.shareCar();
    }

    /**
     * The seven arguments keep their order and end with sex, avatar and nickName, as in the other
     * bind calls.
     */
    public Observable<BaseDataResponse<LoginBean>> bindWxUnionId(String phone, String smsCode, String ticket, String unionId, int sex, String avatar, String nickName){
        return apiService.bindWxUnionId(phone, smsCode, ticket, unionId, sex, avatar, nickName);
    }

    /**
     * Differs from bindWxUnionId by sending a password in place of an SMS code and ticket.
     */
    public Observable<BaseDataResponse<LoginBean>> bindWxUnlogged(String phone, String password, String unionId, int sex, String avatar, String nickName){
        return apiService.bindWxUnlogged(phone, password, unionId, sex, avatar, nickName);
    }

	/**
	 * Takes no phone or credentials, only unionId and the profile fields sex, avatar and nickName.
	 */
	public Observable<BaseDataResponse<LoginBean>> wxLoginBindLogined(String unionId, int sex, String avatar, String nickName) {
		return apiService.wxLoginBindLogined( unionId,  sex,  avatar,  nickName);
	}

	/**
	 * Returns a WxLoginBean, unlike the bind calls, which return a LoginBean.
	 */
	public Observable<BaseDataResponse<WxLoginBean>> loginWeChat(String unionId) {
		return apiService.loginByWxUnionId(unionId);
	}

	public Observable<BaseDataResponse<List<CarConditionGroup>>> getCarConditions() {
		return apiService.getSelectParams();
	}

	/**
	 * jsonParam goes as one opaque string; this class neither builds nor checks the JSON.
	 */
	public Observable<BaseDataResponse<List<ConditionCarBean>>> getConditionCars(String jsonParam, int page, int rows) {
		return apiService.getCarsByParams( jsonParam, page, rows);
	}

	/**
	 * All six finance filters are strings, forwarded in order before page and rows; no check such
	 * as From not above To happens here.
	 */
	public Observable<BaseDataResponse<List<ConditionCarBean>>> getCarsByFinancePlane(String downPayment, String downPaymentAmountFrom, String downPaymentAmountTo, String stageCount, String monthDevoteFrom, String monthDevoteTo, int page, int rows) {
		return apiService.getCarsByFinancePlane( downPayment,
				 downPaymentAmountFrom,
				 downPaymentAmountTo,
				 stageCount,
				 monthDevoteFrom,
				 monthDevoteTo,
				 page,
				 rows);
	}

	/**
	 * The single id goes to getAllCarConfigure; the result is a list of CarSettingGroup.
	 */
	public Observable<BaseDataResponse<List<CarSettingGroup>>> getCarSettings(long id) {
		return apiService.getAllCarConfigure(id);
	}

	/**
	 * Counts cars for the same jsonParam string that getConditionCars takes, without paging.
	 */
	public Observable<BaseDataResponse<Integer>> getCarCountByParams(String jsonParam) {
		return apiService.getCarCountByParams( jsonParam);
	}

	public Observable<BaseDataResponse<Integer>> getFinancePlaneCarCount(String downPayment, String downPaymentAmountFrom, String downPaymentAmountTo, String stageCount, String monthDevoteFrom, String monthDevoteTo) {
		// Takes the same six filters in the same order as getCarsByFinancePlane, without the paging pair, so
		// one filter set can produce both a count and a result page.
		return apiService.getFinancePlaneCarCount( downPayment,
				 downPaymentAmountFrom,
				 downPaymentAmountTo,
				 stageCount,
				 monthDevoteFrom,
				 monthDevoteTo);
	}



	/**
	 * param is forwarded as given, with no trimming or empty check.
	 */
	public Observable<BaseDataResponse<List<ConditionCarBean>>> searchCars(String param, int page, int rows) {
		return apiService.searchCars(param, page, rows);
	}

	/**
	 * brandId is a String here, while CarGroupBean stores brandId as a long.
	 */
	public Observable<BaseDataResponse<List<CarListBean>>> getCarList(String brandId, int page, int rows) {
		return apiService.getCarsByBrand(brandId, page, rows);
	}

	/**
	 * Renamed: getServiceCharge supplies the CarFinancalConfig list.
	 */
	public Observable<BaseDataResponse<List<CarFinancalConfig>>> getFinancialConfigs() {
		return apiService.getServiceCharge();
	}

    /**
     * The token and the domain come from two separate calls; nothing here combines them.
     */
    public Observable<BaseDataResponse<String>> getScoreMallToken() {
        return apiService.getScoreMallToken();
    }

    public Observable<BaseDataResponse<ScoreMallUrlBean>> getScoreMallUrl() {
        return apiService.getScoreMallDomain();
    }


    /**
     * tag goes last, after the paging pair.
     */
    public Observable<BaseDataResponse<List<CarDetailBean>>> getRecommendedCars(int page, int rows, int tag) {
        return apiService.getCarsByRecommendTag(page, rows, tag);
    }

	/**
	 * Renamed: search tags come from getSuperDiscountTags.
	 */
	public Observable<BaseDataResponse<List<String>>> getSearchTags() {
		return apiService.getSuperDiscountTags();
	}
}
