/*
 * Declares a visitor contract with one separately named method per concrete screen class, covering
 * 40 activity types across the app's main, buy, choice, home, login, mine, regist, search and web
 * packages. An implementer receives the concrete activity instance, so each callback can use that
 * subclass's own members without casting. The interface holds no state and fixes no order among
 * the calls.
 */
package com.daltano.ecar.di.component;

import com.daltano.ecar.MainActivity;
import com.daltano.ecar.ui.buy.activity.QueryResultActivity;
import com.daltano.ecar.ui.choice.activity.BrandMoreActivity;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarListActivity;
import com.daltano.ecar.ui.choice.activity.CarPictureActivity;
import com.daltano.ecar.ui.choice.activity.CarSettingMoreActivity;
import com.daltano.ecar.ui.choice.activity.FinanceDetailActivity;
import com.daltano.ecar.ui.home.activity.CarClassListActivity;
import com.daltano.ecar.ui.home.activity.ChangeCityActivity;
import com.daltano.ecar.ui.home.activity.CityStoreActivity;
import com.daltano.ecar.ui.home.activity.CityStoreListActivity;
import com.daltano.ecar.ui.home.activity.NewsListActivity;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.AccountDetailActivity;
import com.daltano.ecar.ui.mine.activity.AuthenticationActivity;
import com.daltano.ecar.ui.mine.activity.CollectionActivity;
import com.daltano.ecar.ui.mine.activity.CollectionActivity2;
import com.daltano.ecar.ui.mine.activity.FeedbackActivity;
import com.daltano.ecar.ui.mine.activity.FogetPassActivity;
import com.daltano.ecar.ui.mine.activity.ForgetPassNextActivity;
import com.daltano.ecar.ui.mine.activity.MessageActivity;
import com.daltano.ecar.ui.mine.activity.ModifyPWActivity;
import com.daltano.ecar.ui.mine.activity.ModifyPhoneActivity;
import com.daltano.ecar.ui.mine.activity.PayDetailActivity;
import com.daltano.ecar.ui.mine.activity.RechargeDetailActivity;
import com.daltano.ecar.ui.mine.activity.RechargeRecordActivity;
import com.daltano.ecar.ui.mine.activity.ScoreActivity2;
import com.daltano.ecar.ui.mine.activity.SettingActivity;
import com.daltano.ecar.ui.mine.activity.ShareActivity;
import com.daltano.ecar.ui.mine.activity.ShareActivity2;
import com.daltano.ecar.ui.mine.activity.SubscribeActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.daltano.ecar.ui.regist.RegistActivity;
import com.daltano.ecar.ui.regist.RegistActivityNextActivity;
import com.daltano.ecar.ui.regist.WXLoginBindActivity;
import com.daltano.ecar.ui.regist.WXLoginBindPhoneActivity;
import com.daltano.ecar.ui.search.SearchActivity;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.daltano.ecar.web.WebViewMallActivity;

/**
 * Every non-abstract implementer must supply all 40 methods, so adding a screen here forces each
 * implementation to handle it. Method names are distinct per type, so a caller picks the target by
 * name rather than by overload resolution.
 */
public interface ActivityVisitor {

    /**
     * Root activity from the base package, the only entry outside the ui and web subpackages.
     */
    void visitMainActivity(MainActivity activity);

    /**
     * Only entry drawn from the buy package.
     */
    void visitQueryResultActivity(QueryResultActivity activity);

    /**
     * Entries from here through the finance detail screen take classes from the choice package.
     */
    void visitBrandMoreActivity(BrandMoreActivity activity);

    void visitCarDetailActivity(CarDetailActivity activity);

    void visitCarListActivity(CarListActivity activity);

    void visitCarPictureActivity(CarPictureActivity activity);

    void visitCarSettingMoreActivity(CarSettingMoreActivity activity);

    void visitFinanceDetailActivity(FinanceDetailActivity activity);

    /**
     * The next five methods cover the home package.
     */
    void visitCarClassListActivity(CarClassListActivity activity);

    void visitChangeCityActivity(ChangeCityActivity activity);

    void visitCityStoreActivity(CityStoreActivity activity);

    void visitCityStoreListActivity(CityStoreListActivity activity);

    void visitNewsListActivity(NewsListActivity activity);

    void visitLoginActivity(LoginActivity activity);

    /**
     * From here through the wish screen, methods cover the mine package; classes ending in 2 are
     * distinct types with their own methods.
     */
    void visitAccountDetailActivity(AccountDetailActivity activity);

    void visitAuthenticationActivity(AuthenticationActivity activity);

    /**
     * Listed before its unnumbered counterpart, but order here carries no meaning because each
     * method is called by name.
     */
    void visitCollectionActivity2(CollectionActivity2 activity);

    void visitCollectionActivity(CollectionActivity activity);

    void visitFeedbackActivity(FeedbackActivity activity);

    void visitFogetPassActivity(FogetPassActivity activity);

    void visitForgetPassNextActivity(ForgetPassNextActivity activity);

    void visitMessageActivity(MessageActivity activity);

    void visitModifyPWActivity(ModifyPWActivity activity);

    void visitModifyPhoneActivity(ModifyPhoneActivity activity);

    void visitPayDetailActivity(PayDetailActivity activity);

    void visitRechargeDetailActivity(RechargeDetailActivity activity);

    void visitRechargeRecordActivity(RechargeRecordActivity activity);

    void visitScoreActivity2(ScoreActivity2 activity);

    void visitSettingActivity(SettingActivity activity);

    void visitShareActivity2(ShareActivity2 activity);

    void visitShareActivity(ShareActivity activity);

    void visitSubscribeActivity(SubscribeActivity activity);

    void visitWishActivity(WishActivity activity);

    /**
     * The four entries from here through the bind-phone screen come from the regist package.
     */
    void visitRegistActivity(RegistActivity activity);

    void visitRegistActivityNextActivity(RegistActivityNextActivity activity);

    void visitWXLoginBindActivity(WXLoginBindActivity activity);

    void visitWXLoginBindPhoneActivity(WXLoginBindPhoneActivity activity);

    /**
     * Sole entry from the search package.
     */
    void visitSearchActivity(SearchActivity activity);

    /**
     * The last two methods take web-view activities from the web package.
     */
    void visitWebViewLoadActivity(WebViewLoadActivity activity);

    void visitWebViewMallActivity(WebViewMallActivity activity);

}
