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
	 * This is the only state, and it is assigned only in the constructor. Only the location-taking
	 * methods alter arguments before forwarding. Every other method passes its arguments through
	 * as given and adds no caching, retries or checks.
	 */
	private ApiService apiService;

	/**
	 * 构造方法, 初始化 ApiService
	 */
	public ApiRepository(ApiService apiService) {
		// Requires a non-null ApiService. It is stored without a check, and every method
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
		return apiService.login(phone, password);
	}

	/**
	 * 获取首页banner
	 */
	public Observable<BaseDataResponse<List<BannerBean>>> getBanners(String type) {
		// type is forwarded unchanged, including null or empty values.
		return apiService.getBannerList(type);
	}

	/**
	 * 获取热门车
	 */
	public Observable<BaseDataResponse<List<HotCarBean>>> getHotCars(String limit, int page, int pageNum, String type) {
		return apiService.getHotCars( limit,  page,  pageNum,  type);
	}

	/**
	 * 获取门店列表, 未定位时不传经纬度
	 */
	public Observable<BaseDataResponse<List<CityStoreBean>>> getCityStores(String flag, int pageNum, int pageSize, Double latitude, Double longitude, String phone) {

		// The check reads the app-wide MyApplication coordinates, not the arguments. If either one
		// is -1, both latitude and longitude become null, even when the caller passed real values.
		// Otherwise the arguments go through unchanged, nulls included.
		if (MyApplication.Latitude == -1 || MyApplication.Longitude == -1) {
			latitude = null;
			longitude = null;
		}
		return apiService.getShopList( flag,  pageNum,  pageSize,  latitude,  longitude,  phone);
	}

	/**
	 * 根据城市查门店列表, 未定位时不传经纬度
	 */
	public Observable<BaseDataResponse<List<CityStoreBean>>> getCityStoresByCityId(String flag, long cityId, int pageNum, int pageSize, Double latitude, Double longitude, String phone) {

		// Same rule as getCityStores: a -1 in either app-wide coordinate clears both latitude and
		// longitude. cityId and the paging values pass through untouched.
		if (MyApplication.Latitude == -1 || MyApplication.Longitude == -1) {
			latitude = null;
			longitude = null;
		}

		return apiService.getShopListByCar( flag,  cityId,  pageNum,  pageSize,  latitude,  longitude,  phone);
	}

	/**
	 * 获取浏览记录
	 */
	public Observable<BaseDataResponse<List<HistoryBean>>> getBrowseHistory(int pageNum, int pageSize) {
		// pageNum and pageSize get no range check anywhere in this class, so zero or negative
		// values reach apiService as given.
		return apiService.getBrowseHistory(pageNum, pageSize);
	}

	/**
	 * 获取资讯列表
	 */
	public Observable<BaseDataResponse<List<NewsBean>>> getNews(int pageNum, int pageSize) {
		return apiService.getNewsList(pageNum, pageSize);
	}

	public Observable<BaseDataResponse<List<BrandListBean>>> getBrandList() {
		return apiService.getBrandConfig();
	}

	public Observable<BaseDataResponse<List<CarGroupBean>>> getCarGroups() {
		return apiService.getCarsSortedByHeadChar();
	}

	public Observable<BaseDataResponse<CityDetailbean>> getCityDetail(long id, Double lan, Double lng) {
		// A -1 in either app-wide coordinate clears both lan and lng, not just the matching one.
		if(MyApplication.Latitude == -1 || MyApplication.Longitude == -1){
			lng = null;
			lan = null;
		}
		return apiService.getShopDetail( id,  lan,  lng);
	}

	public Observable<BaseDataResponse<List<CityDetailCarBean>>> getCityDetailCars(long id, int pageNum, long carId) {
		return apiService.getShopCars( id,  pageNum,  carId);
	}

	public Observable<BaseDataResponse<CarDetailBean>> getCarDetail(long id, Double lan, Double lng) {
		// Same clearing as getCityDetail: either app-wide coordinate at -1 nulls both lan and lng
		// before forwarding.
		if(MyApplication.Latitude == -1 || MyApplication.Longitude == -1){
			lng = null;
			lan = null;
		}
		return apiService.getCarDetail( id,  lan,  lng);
	}

	public Observable<BaseDataResponse<SubscribeSuccessBean>> submitSubscribe(String id, String type, String flag, String phone, String carId, String userName) {
		return apiService.submitDriveBooking( id,  type,  flag,  phone,  carId,  userName);
	}

	public Observable<BaseDataResponse<List<SubscribeShopBean>>> getSubscribeShops() {
		return apiService.getSubscribeShops();
	}

	public Observable<BaseDataResponse<List<String>>> getHotKeywords() {
		return apiService.getCities();
	}


	public Observable<BaseDataResponse<SuggesSuccessData>> submitSuggestion(String id, String type) {
		return apiService.submitSuggestion( id,  type);
	}

	public Observable<BaseDataResponse<WishSuccessBean>> submitWish(String method, int pageNum, String id, String sign, String type, String flag) {
		return apiService.submitWish( method,  pageNum,  id,  sign,  type,  flag);
	}

	/**
	 * 校验手机验证码
	 * @param phone 手机号码
	 * @param code 验证码
	 */
	public Observable<BaseDataResponse<Boolean>> checkCode(String phone, String code) {
		return apiService.checkAuthentication( phone,  code);
	}

	public Observable<BaseDataResponse<LoginBean>> getUserInfo() {
		return apiService.getMemberInfo();
	}

    public Observable<BaseDataResponse<ScoreBean>> getScore(int pageNum, int pageSize){
        return apiService.getScoreRecords(pageNum, pageSize);
    }

	public Observable<BaseDataResponse<List<CollectionBean>>> getCollections(int pageNum, int pageSize){
		return apiService.getCollectionList(pageNum, pageSize);
	}

    public Observable<BaseDataResponse<List<RechargeBean>>> getRechargeRecords(int pageNum, int pageSize, String accountType){
        return apiService.getRechargeRecords(pageNum, pageSize, accountType);
    }

    public Observable<BaseDataResponse<List<AccountDetailBean>>> getAccountDetails(int pageNum, int pageSize, String accountType){
        return apiService.getAccountDetails(pageNum, pageSize, accountType);
    }

    public Observable<BaseDataResponse<ModifyPassBean>> modifyPassword(String password, String token, String type){
        return apiService.modifyPassword(password, token, type);
    }

    public Observable<BaseDataResponse<LogoutBean>> logout(){
        return apiService.logout();
    }

    public Observable<BaseDataResponse<LoginBean>> getLoginInfo(){
        return apiService.unbindWx();
    }

    public Observable<BaseDataResponse<VersionBean>> getVersion(){
        return apiService.getVersion();
    }

    public Observable<BaseDataResponse<Boolean>> checkMobile(String mobile){
        return apiService.deleteCollect(mobile);
    }

    public Observable<BaseDataResponse<CollectSuccBean>> addCollect(long id){
        return apiService.addCollect(id);
    }

    public Observable<BaseDataResponse<AliAuthBean>> getAliAuth(String infoCode){
        return apiService.getAliAuthCode(infoCode);
    }

    public Observable<BaseDataResponse<MinePayDetailBean>> getPayDetail(String mobile){
        return apiService.getTradeDetail(mobile);
    }

    public Observable<BaseDataResponse<String>> getPhoneCode(String phone, String sign){
        return apiService.getPhoneCode(phone, sign);
    }

    public Observable<BaseDataResponse<String>> getPicCode(String phone, String sign){
        return apiService.getPasswordCode(phone, sign);
    }

    public Observable<BaseDataResponse<LoginBean>> loginByCode(String phone, String password, String sign){
        return apiService.resetPassword(phone, password, sign);
    }

    public Observable<BaseDataResponse<String>> getVerifyCode(String sign, String phone) {
        // Takes sign before phone, the reverse of getPhoneCode and getPicCode, and that order is
        // forwarded unchanged.
        return apiService.getSignCode(sign, phone);
    }

    public Observable<BaseDataResponse<LoginBean>> register(String signature, String inviteCode, String param, String sign){
        return apiService.signUp(signature, inviteCode, param, sign);
    }

    public Observable<BaseDataResponse<LoginBean>> bindPhone(String param, String sign, String verifyCode){
        return apiService.setPassword(param, sign, verifyCode);
    }

    public Observable<BaseDataResponse<ModifyPhoneBean>> modifyPhone( String param, String sign, String verifyCode){
        return apiService.modifyPhone( param, sign, verifyCode);
    }

    public Observable<BaseDataResponse<LogoutBean>> cancelAccount(){
        return apiService.shareToFriend();
    }

    public Observable<BaseDataResponse<ChangePhotoBean>> changeAvatar(String imagePath) {
		return apiService.updateAvatar(imagePath);
	}

    public Observable<BaseDataResponse<LogoutBean>> deleteCollect(){
        return apiService.shareCar();
    }

    public Observable<BaseDataResponse<LoginBean>> updateUserInfo(String phone, String smsCode, String ticket, String unionId, int sex, String avatar, String nickName){
        return apiService.bindWxUnionId(phone, smsCode, ticket, unionId, sex, avatar, nickName);
    }

    public Observable<BaseDataResponse<LoginBean>> registerFull(String phone, String password, String unionId, int sex, String avatar, String nickName){
        return apiService.bindWxUnlogged(phone, password, unionId, sex, avatar, nickName);
    }

	public Observable<BaseDataResponse<LoginBean>> loginWithCode(String param, int sign, String verifyCode, String email) {
		// sign is an int here, unlike the String sign taken by the other code and signup methods.
		return apiService.wxLoginBindLogined( param,  sign,  verifyCode,  email);
	}

	public Observable<BaseDataResponse<WxLoginBean>> loginWeChat(String flag) {
		return apiService.loginByWxUnionId(flag);
	}

	public Observable<BaseDataResponse<List<CarConditionGroup>>> getCarConditions() {
		return apiService.getSelectParams();
	}

	public Observable<BaseDataResponse<List<ConditionCarBean>>> getConditionCars(String param, int pageNum, int pageSize) {
		return apiService.getCarsByParams( param, pageNum, pageSize);
	}

	public Observable<BaseDataResponse<List<ConditionCarBean>>> searchCars(String param, String carBrand, String carSeries, String priceRange, String carLevel, String keyWord, int pageIndex, int pageSize) {
		// The filters are forwarded by position, so swapping two of the String filters still
		// compiles but sends values into the wrong slots.
		return apiService.getCarsByFinancePlane( param,
				 carBrand,
				 carSeries,
				 priceRange,
				 carLevel,
				 keyWord,
				 pageIndex,
				 pageSize);
	}

	public Observable<BaseDataResponse<List<CarSettingGroup>>> getCarSettings(long id) {
		return apiService.getAllCarConfigure(id);
	}

	public Observable<BaseDataResponse<Integer>> getMessageCount(String param) {
		return apiService.getCarCountByParams( param);
	}

	public Observable<BaseDataResponse<Integer>> getFinancePlaneCarCount(String param, String carBrand, String carSeries, String priceRange, String carLevel, String keyWord) {
		// Takes the same six filters in the same order as searchCars, without the paging pair, so
		// one filter set can produce both a count and a result page.
		return apiService.getFinancePlaneCarCount( param,
				 carBrand,
				 carSeries,
				 priceRange,
				 carLevel,
				 keyWord);
	}



	public Observable<BaseDataResponse<List<ConditionCarBean>>> getConditionCarsByBrand(String carBrand, int pageNum, int pageSize) {
		return apiService.searchCars(carBrand, pageNum, pageSize);
	}

	public Observable<BaseDataResponse<List<CarListBean>>> getCarList(String priceRange, int pageNum, int pageSize) {
		return apiService.getCarsByBrand(priceRange, pageNum, pageSize);
	}

	public Observable<BaseDataResponse<List<CarFinancalConfig>>> getFinancialConfigs() {
		return apiService.getServiceCharge();
	}

    public Observable<BaseDataResponse<String>> getServiceProtocol() {
        return apiService.getScoreMallToken();
    }

    public Observable<BaseDataResponse<ScoreMallUrlBean>> getScoreMallUrl() {
        return apiService.getScoreMallDomain();
    }


    public Observable<BaseDataResponse<List<CarDetailBean>>> getRecommendedCars(int carId, int pageNum, int pageSize) {
        // carId is an int here, unlike the long ids taken elsewhere in this class, so values
        // beyond int range cannot be passed.
        return apiService.getCarsByRecommendTag(carId, pageNum, pageSize);
    }

	public Observable<BaseDataResponse<List<String>>> getSearchTags() {
		return apiService.getSuperDiscountTags();
	}
}
