/*
 * Drives the home screen: one call fetches six sections at once and spreads them over the view,
 * and another checks for a newer app version. loadHomeData zips banners, search tags, hot cars,
 * nearby stores, browse history and news into one map keyed by section. deliverHomeData then casts
 * each entry back to its response type and calls the matching view method. checkVersion compares
 * the server's version record with the installed version name and then either clears downloaded
 * files or starts one of two update flows, chosen by the force-download flag.
 */
package com.daltano.ecar.presenter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.home.HomeContract;
import com.daltano.ecar.core.Model.Mine.VersionBean;
import com.daltano.ecar.core.Model.home.HotCarBean;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.core.Model.home.HistoryBean;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;
import com.daltano.ecar.utils.AppInfo;
import com.daltano.ecar.utils.AppUpdater;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.utils.CacheUtils;
import com.daltano.ecar.utils.UpdateManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    private ApiRepository apiService;
    public HomePresenter(ApiRepository apiService){this.apiService = apiService;}
    @SuppressLint("CheckResult")
    @Override
    public void loadHomeData(Context ctx, int page, int pageSize, String tag) {
        // zip needs one response from each of the six requests. A failure in any one of them sends
        // the whole load to onError, and no section is delivered.
        addDisposable(Observable.zip(apiService.getBanners( tag),
              apiService.getSearchTags(),
                apiService.getHotCars("", page, pageSize, tag),
                apiService.getCityStores("", page, 10, MyApplication.Longitude, MyApplication.Latitude, tag),
                apiService.getBrowseHistory(page, pageSize),
                apiService.getNews(page, pageSize),
                (banners, keyWords, hotCars, cityStores,history,news) -> {
                    // The map keeps the raw BaseDataResponse wrappers, since these streams skip
                    // unwrapResponse, so deliverHomeData calls getData itself.
                    HashMap<String, Object> map = new HashMap<>(6);
                    map.put("home_banner", banners);
                    // Search tags are stored under home_discount; deliverHomeData reads them back
                    // by that key and passes them to showDiscounts.
                    map.put("home_discount", keyWords);
                    map.put("home_car", hotCars);
                    map.put("home_city", cityStores);
                    map.put("home_history",history);
                    map.put("home_news",news);
                    return map;
                })
                .compose(HttpTransformers.schedulersTransformer())
                .subscribeWith(new HttpObserver<HashMap<String, Object>>(view, ctx) {
                    @Override
                    public void onNext(HashMap<String, Object> stringObjectHashMap) {
                        deliverHomeData(stringObjectHashMap);
                    }

                    public void deliverHomeData(HashMap<String, Object> stringObjectHashMap) {
                        // Each entry is cast back with AppUtils.cast and checked for null before
                        // its data is read. A missing section is skipped without stopping the
                        // others, which are handled in a fixed order: banners, discounts, hot
                        // cars, stores, news, history.
                        BaseDataResponse<List> bannerResponse = AppUtils.cast(stringObjectHashMap.get("home_banner"));
                        if (bannerResponse != null) {
                            List bannerBeans = bannerResponse.getData();
                            Log.v("Home","banner---"+bannerBeans.size());
                            view.showBanners(bannerBeans);
                        }
                        BaseDataResponse<List<String>> discountResponse =
                                AppUtils.cast(stringObjectHashMap.get("home_discount"));
                        if (discountResponse != null) {
                            List<String> discounts = discountResponse.getData();
                            // Logs every discount. An empty list logs nothing and still reaches the
                            // view.
                            for (int i = 0; i < discounts.size(); i++) {
                                Log.e("Hg", discounts.get(i));
                            }
                            view.showDiscounts(discounts);
                        }
                        BaseDataResponse<List<HotCarBean>> hotCarResponse = AppUtils
                                .cast(stringObjectHashMap.get("home_car"));
                        if (hotCarResponse != null) {
                            List<HotCarBean> hotCarDetails = hotCarResponse.getData();
                            Log.v("Home","hotCar---"+hotCarDetails.size());
                            view.showHotCars(hotCarDetails);
                        }
                        BaseDataResponse<List<CityStoreBean>> cityStoreListResponse = AppUtils
                                .cast(stringObjectHashMap.get("home_city"));
                        if (cityStoreListResponse != null) {
                            List<CityStoreBean> cityStoreList = cityStoreListResponse.getData();
                            Log.v("Home","cityStoreList---"+cityStoreList.size());
                            view.showCityStoreList(cityStoreList);
                        }

                        // News is delivered before history, the reverse of the order in which the
                        // map was filled; the view calls happen in this sequence.
                        BaseDataResponse<List<NewsBean>> newsListDataResponse = AppUtils
                                .cast(stringObjectHashMap.get("home_news"));
                        if (newsListDataResponse != null) {
                            List<NewsBean> newsBeanList = newsListDataResponse.getData();
                            Log.v("Home","newsBeanList---"+newsBeanList.size());
                            view.showNews(newsBeanList);
                        }

                        BaseDataResponse<List<HistoryBean>> historyBeanDataResponse = AppUtils
                                .cast(stringObjectHashMap.get("home_history"));
                        if (historyBeanDataResponse != null) {
                            List<HistoryBean> historyBeanList = historyBeanDataResponse.getData();
                            // Only the first history entry carries the section title
                            for (int i = 0; i<historyBeanList.size(); i++) {
                                if (i == 0) {
                                    historyBeanList.get(i).setHistoryTittle(true);
                                } else {
                                    historyBeanList.get(i).setHistoryTittle(false);
                                }
                            }
                            view.showHistoryList(historyBeanList);
                        }


                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // HttpObserver's handling runs first, then showEmpty. onError fires at
                        // most once for the zipped stream, so one failed load gives a single
                        // showEmpty call.
                        view.showEmpty();
                    }
                }));
    }

    @Override
    public void checkVersion(Context ctx) {
        // The response is unwrapped to a single VersionBean before the observer sees it.
        addDisposable(apiService.getVersion()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.<VersionBean>unwrapResponse())
                .subscribeWith(new HttpObserver<VersionBean>(view, ctx) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        deliverVersion(versionBean);
                    }

                    public void deliverVersion(VersionBean versionBean) {
                        // Versions are compared part by part as numbers, so "3.0.0" is newer
                        // than "2.10.0".
                        String serverVer = versionBean.getVersion();
                        String currentVer = AppInfo.getVersionName(ctx);
                        // The file name is app_ followed by the server's version string and .apk,
                        // so it names the build being offered.
                        String downloadUrl = AppConfig.serverUrl + "/common/apk/app_"+
                                versionBean.getVersion()+".apk";
                        Log.v("Hg","最新版本---"+serverVer);
                        Log.v("Hg","本地版本---"+currentVer);
                        Log.v("Hg","下载地址---"+downloadUrl);
                        // Installed version first, server version second. A result of zero or
                        // above takes the no-update branch, which only clears downloaded files,
                        // and below zero offers the update.
                        if (AppInfo.compareVersions(currentVer, serverVer) >= 0) {
                            try {
                                // Any exception from clearing downloaded files is caught and
                                // dropped, so the version check ends quietly either way.
                                CacheUtils.clearDownloadFiles(ctx);
                            } catch (Exception ignored) {
                            }
                        } else {
                            // A force-download value of exactly 1 routes to UpdateManager; any
                            // other value, including 0, gets the AppUpdater prompt. Both flows
                            // receive the same description and download address.
                            if (versionBean.getForceDownload() == 1) {
                                UpdateManager updateManager = new UpdateManager(ctx);
                                updateManager.setMessage(versionBean.getVersionDesc());
                                updateManager.setUrl(downloadUrl);
                                updateManager.checkUpdate();
                            } else {
                                AppUpdater appUpdater = new AppUpdater(ctx);
                                appUpdater.setUpdateMessage(versionBean.getVersionDesc());
                                appUpdater.setApkUrl(downloadUrl);
                                appUpdater.showUpdatePrompt();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Only HttpObserver's handling runs; a failed check leaves the view
                        // untouched.
                        super.onError(ex);
                    }
                })
        );
    }
}
