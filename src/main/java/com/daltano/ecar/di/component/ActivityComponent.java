/*
 * Gives each activity type that ActivityVisitor covers a newly built presenter. A caller passes an
 * activity to the matching visit method. That method calls the injectMembers overload for the same
 * type, which builds a presenter through one providerFor method and passes both to
 * ActivityPresenterInjector.injectPresenter. Every presenter constructor receives whatever the
 * HttpRequestProvider set on the Builder returns from getHttpRequest at that moment. Components
 * are created only by Builder.build, which requires both an ActivityModule and an
 * HttpRequestProvider.
 */
package com.daltano.ecar.di.component;

import android.app.Activity;

import com.daltano.ecar.MainActivity;
import com.daltano.ecar.base.activity.ActivityPresenterInjector;
import com.daltano.ecar.di.module.ActivityModule;
import com.daltano.ecar.di.module.ActivityModuleFactory;
import com.daltano.ecar.presenter.HomePresenter;
import com.daltano.ecar.presenter.MainPresenter;
import com.daltano.ecar.presenter.account.LoginPresenter;
import com.daltano.ecar.presenter.account.VerifyCodePresenter;
import com.daltano.ecar.presenter.choice.BrandPresenter;
import com.daltano.ecar.presenter.choice.CarDetailPresenter;
import com.daltano.ecar.presenter.choice.CarListPresenter;
import com.daltano.ecar.presenter.choice.CarSettingPresenter;
import com.daltano.ecar.presenter.choice.ChoicePresenter;
import com.daltano.ecar.presenter.choice.FilterPresenter;
import com.daltano.ecar.presenter.condition.ConditionCarPresenter;
import com.daltano.ecar.presenter2.CityStoreCarPresenter;
import com.daltano.ecar.presenter2.CityStorePresenter;
import com.daltano.ecar.presenter2.NewsPresenter;
import com.daltano.ecar.presenter2.SearchPresenter;
import com.daltano.ecar.presenter.login.PasswordLoginPresenter;
import com.daltano.ecar.presenter.login.SmsLoginPresenter;
import com.daltano.ecar.presenter.login.SmsRegisterPresenter;
import com.daltano.ecar.presenter.mine.AccountDetailPresenter;
import com.daltano.ecar.presenter.mine.AccountPresenter;
import com.daltano.ecar.presenter.mine.AliAuthPresenter;
import com.daltano.ecar.presenter.mine.BindAccountPresenter;
import com.daltano.ecar.presenter.mine.ChangePasswordPresenter;
import com.daltano.ecar.presenter.mine.CollectionPresenter;
import com.daltano.ecar.presenter.mine.LogoutPresenter;
import com.daltano.ecar.presenter.mine.PayDetailPresenter;
import com.daltano.ecar.presenter.mine.PhonePresenter;
import com.daltano.ecar.presenter.mine.RechargeListPresenter;
import com.daltano.ecar.presenter.mine.RegisterPresenter;
import com.daltano.ecar.presenter.mine.ScorePresenter;
import com.daltano.ecar.presenter.mine.StubPresenter;
import com.daltano.ecar.presenter.mine.SubscribePresenter;
import com.daltano.ecar.presenter.mine.UserPresenter;
import com.daltano.ecar.presenter.mine.WishPresenter;
import com.daltano.ecar.presenter.settings.SettingsPresenter;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no presenter between calls. Each visit builds a new one, so visiting the same activity
 * twice gives it two distinct presenter objects.
 */
public final class ActivityComponent implements ActivityVisitor {
  /**
   * Supplies the request object passed to every presenter constructor. It is assigned once in
   * initialize and never replaced, so a component stays tied to one HttpRequestProvider for its
   * whole life.
   */
  private HttpRequestProvider appComponent;

  /**
   * Wraps the provider from ActivityModuleFactory in DoubleCheck. The first get() therefore fixes
   * one Activity for this component, and every later get() returns that same object.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private so that only Builder.build can create a component, and only after it has checked that
   * both inputs are set.
   */
  private ActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call; no state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new MainPresenter on every call rather than reusing one. If getHttpRequest returns
   * null, checkNotNull throws a NullPointerException carrying the given message. A missing request
   * object therefore fails here, during injection, instead of later inside the presenter. Every
   * providerFor method below follows this same pattern.
   */
  private MainPresenter providerForMain() {
    return new MainPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SearchActivity, and the object built is a SettingsPresenter. Read the return type, not
   * the method name, to see what an activity receives.
   */
  private SettingsPresenter providerForSearch() {
    return new SettingsPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RechargeRecordActivity with a RechargeListPresenter.
   */
  private RechargeListPresenter providerForRechargeRecord() {
    return new RechargeListPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RechargeDetailActivity, which receives an AccountPresenter.
   */
  private AccountPresenter providerForRechargeDetail() {
    return new AccountPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SettingActivity, which receives a UserPresenter rather than a SettingsPresenter.
   */
  private UserPresenter providerForSetting() {
    return new UserPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChangePasswordPresenter providerForModifyPw() {
    return new ChangePasswordPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhonePresenter providerForModifyPhone() {
    return new PhonePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves MessageActivity with a StubPresenter built from the same request object as the others.
   */
  private StubPresenter providerForMessage() {
    return new StubPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountDetailPresenter providerForAccountDetail() {
    return new AccountDetailPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private PayDetailPresenter providerForPayDetail() {
    return new PayDetailPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private CarDetailPresenter providerForCarDetail() {
    return new CarDetailPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private CarSettingPresenter providerForCarSettingMore() {
    return new CarSettingPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChoicePresenter providerForCarPicture() {
    return new ChoicePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves FogetPassActivity with a VerifyCodePresenter.
   */
  private VerifyCodePresenter providerForFogetPass() {
    return new VerifyCodePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RegistActivityNextActivity, which receives a PasswordLoginPresenter.
   */
  private PasswordLoginPresenter providerForRegistActivityNext() {
    return new PasswordLoginPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the RegisterPresenter imported from the mine package. The login package's
   * RegisterPresenter is a different class, used by providerForWxLoginBind; the two must not be
   * swapped.
   */
  private RegisterPresenter providerForForgetPassNext() {
    return new RegisterPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called by two overloads, ShareActivity and ShareActivity2. Each call still builds its own
   * LogoutPresenter, so the two activities never share an instance.
   */
  private LogoutPresenter providerForShare() {
    return new LogoutPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private SubscribePresenter providerForSubscribe() {
    return new SubscribePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private WishPresenter providerForWish() {
    return new WishPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves AuthenticationActivity with a BindAccountPresenter.
   */
  private BindAccountPresenter providerForAuthentication() {
    return new BindAccountPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves FeedbackActivity, which receives an AliAuthPresenter.
   */
  private AliAuthPresenter providerForFeedback() {
    return new AliAuthPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves FinanceDetailActivity with a FilterPresenter.
   */
  private FilterPresenter providerForFinanceDetail() {
    return new FilterPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrandPresenter providerForBrandMore() {
    return new BrandPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private CarListPresenter providerForCarList() {
    return new CarListPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter providerForLogin() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private SmsRegisterPresenter providerForRegist() {
    return new SmsRegisterPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves CityStoreActivity with a CityStoreCarPresenter from presenter2, while
   * providerForCityStoreList builds the separate CityStorePresenter.
   */
  private CityStoreCarPresenter providerForCityStore() {
    return new CityStoreCarPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves QueryResultActivity with a ConditionCarPresenter.
   */
  private ConditionCarPresenter providerForQueryResult() {
    return new ConditionCarPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private NewsPresenter providerForNewsList() {
    return new NewsPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called for both WebViewLoadActivity and WebViewMallActivity. Each gets a separate
   * HomePresenter built on demand.
   */
  private HomePresenter providerForWebViewLoad() {
    return new HomePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private ScorePresenter providerForScore() {
    return new ScorePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called for both CollectionActivity and CollectionActivity2, building a fresh
   * CollectionPresenter each time.
   */
  private CollectionPresenter providerForCollection() {
    return new CollectionPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fully qualified because the imported simple name RegisterPresenter already refers to the mine
   * package class. Changing this to the short name would silently switch WXLoginBindActivity to
   * that other presenter.
   */
  private com.daltano.ecar.presenter.login.RegisterPresenter providerForWxLoginBind() {
    return new com.daltano.ecar.presenter.login.RegisterPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private SmsLoginPresenter providerForWxLoginBindPhone() {
    return new SmsLoginPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  private CityStorePresenter providerForCityStoreList() {
    return new CityStorePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves ChangeCityActivity, which receives a SearchPresenter.
   */
  private SearchPresenter providerForChangeCity() {
    return new SearchPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fully qualified because the imported CarDetailPresenter is the choice package class, used by
   * providerForCarDetail. CarClassListActivity gets the presenter2 class instead.
   */
  private com.daltano.ecar.presenter2.CarDetailPresenter providerForCarClassList() {
    return new com.daltano.ecar.presenter2.CarDetailPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once, from the constructor. The builder has already rejected null inputs, so both builder
   * fields are non-null here. Wrapping the factory in DoubleCheck does not create the Activity
   * yet; that happens only on the first activityProvider.get().
   */
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(builder.activityModule));
    // Stores the builder's reference itself. Later getHttpRequest calls go to the same provider
    // object the builder held.
    this.appComponent = builder.appComponent;
  }

  /**
   * Each visit method only forwards to the injectMembers overload for its own class. Java chooses
   * the overload from the parameter's declared type. Supporting a new activity therefore needs a
   * visit method, an injectMembers overload and a providerFor method that all agree.
   */
  @Override
  public void visitMainActivity(MainActivity mainActivity) {
    injectMembers(mainActivity);
  }

  @Override
  public void visitSearchActivity(SearchActivity searchActivity) {
    injectMembers(searchActivity);
  }

  @Override
  public void visitRechargeRecordActivity(RechargeRecordActivity rechargeRecordActivity) {
    injectMembers(rechargeRecordActivity);
  }

  @Override
  public void visitRechargeDetailActivity(RechargeDetailActivity rechargeDetailActivity) {
    injectMembers(rechargeDetailActivity);
  }

  @Override
  public void visitSettingActivity(SettingActivity settingActivity) {
    injectMembers(settingActivity);
  }

  @Override
  public void visitModifyPWActivity(ModifyPWActivity modifyPWActivity) {
    injectMembers(modifyPWActivity);
  }

  @Override
  public void visitModifyPhoneActivity(ModifyPhoneActivity modifyPhoneActivity) {
    injectMembers(modifyPhoneActivity);
  }

  @Override
  public void visitMessageActivity(MessageActivity messageActivity) {
    injectMembers(messageActivity);
  }

  @Override
  public void visitAccountDetailActivity(AccountDetailActivity accountDetailActivity) {
    injectMembers(accountDetailActivity);
  }

  @Override
  public void visitPayDetailActivity(PayDetailActivity payDetailActivity) {
    injectMembers(payDetailActivity);
  }

  @Override
  public void visitCarDetailActivity(CarDetailActivity carDetailActivity) {
    injectMembers(carDetailActivity);
  }

  @Override
  public void visitCarSettingMoreActivity(CarSettingMoreActivity carSettingMoreActivity) {
    injectMembers(carSettingMoreActivity);
  }

  @Override
  public void visitCarPictureActivity(CarPictureActivity carPictureActivity) {
    injectMembers(carPictureActivity);
  }

  @Override
  public void visitFogetPassActivity(FogetPassActivity fogetPassActivity) {
    injectMembers(fogetPassActivity);
  }

  @Override
  public void visitRegistActivityNextActivity(RegistActivityNextActivity registActivityNextActivity) {
    injectMembers(registActivityNextActivity);
  }

  @Override
  public void visitForgetPassNextActivity(ForgetPassNextActivity forgetPassNextActivity) {
    injectMembers(forgetPassNextActivity);
  }

  @Override
  public void visitShareActivity(ShareActivity shareActivity) {
    injectMembers(shareActivity);
  }

  /**
   * ShareActivity2 has its own overload, but that overload reuses providerForShare.
   */
  @Override
  public void visitShareActivity2(ShareActivity2 shareActivity2) {
    injectMembers(shareActivity2);
  }

  @Override
  public void visitSubscribeActivity(SubscribeActivity subscribeActivity) {
    injectMembers(subscribeActivity);
  }

  @Override
  public void visitWishActivity(WishActivity wishActivity) {
    injectMembers(wishActivity);
  }

  @Override
  public void visitAuthenticationActivity(AuthenticationActivity authenticationActivity) {
    injectMembers(authenticationActivity);
  }

  @Override
  public void visitFeedbackActivity(FeedbackActivity feedbackActivity) {
    injectMembers(feedbackActivity);
  }

  @Override
  public void visitFinanceDetailActivity(FinanceDetailActivity financeDetailActivity) {
    injectMembers(financeDetailActivity);
  }

  @Override
  public void visitBrandMoreActivity(BrandMoreActivity brandMoreActivity) {
    injectMembers(brandMoreActivity);
  }

  @Override
  public void visitCarListActivity(CarListActivity carListActivity) {
    injectMembers(carListActivity);
  }

  @Override
  public void visitLoginActivity(LoginActivity loginActivity) {
    injectMembers(loginActivity);
  }

  @Override
  public void visitRegistActivity(RegistActivity registActivity) {
    injectMembers(registActivity);
  }

  @Override
  public void visitCityStoreActivity(CityStoreActivity cityStoreActivity) {
    injectMembers(cityStoreActivity);
  }

  @Override
  public void visitQueryResultActivity(QueryResultActivity queryResultActivity) {
    injectMembers(queryResultActivity);
  }

  @Override
  public void visitNewsListActivity(NewsListActivity newsListActivity) {
    injectMembers(newsListActivity);
  }

  @Override
  public void visitWebViewLoadActivity(WebViewLoadActivity webViewLoadActivity) {
    injectMembers(webViewLoadActivity);
  }

  @Override
  public void visitScoreActivity2(ScoreActivity2 scoreActivity2) {
    injectMembers(scoreActivity2);
  }

  /**
   * CollectionActivity2 and CollectionActivity below both end up with a CollectionPresenter.
   */
  @Override
  public void visitCollectionActivity2(CollectionActivity2 collectionActivity2) {
    injectMembers(collectionActivity2);
  }

  @Override
  public void visitCollectionActivity(CollectionActivity collectionActivity) {
    injectMembers(collectionActivity);
  }

  @Override
  public void visitWXLoginBindActivity(WXLoginBindActivity wxloginBindActivity) {
    injectMembers(wxloginBindActivity);
  }

  @Override
  public void visitWXLoginBindPhoneActivity(WXLoginBindPhoneActivity wxloginBindPhoneActivity) {
    injectMembers(wxloginBindPhoneActivity);
  }

  /**
   * WebViewMallActivity is injected through providerForWebViewLoad, the same path as
   * WebViewLoadActivity.
   */
  @Override
  public void visitWebViewMallActivity(WebViewMallActivity webViewMallActivity) {
    injectMembers(webViewMallActivity);
  }

  @Override
  public void visitCityStoreListActivity(CityStoreListActivity cityStoreListActivity) {
    injectMembers(cityStoreListActivity);
  }

  @Override
  public void visitChangeCityActivity(ChangeCityActivity changeCityActivity) {
    injectMembers(changeCityActivity);
  }

  @Override
  public void visitCarClassListActivity(CarClassListActivity carClassListActivity) {
    injectMembers(carClassListActivity);
  }

  /**
   * Builds the presenter first, then passes it with the activity to
   * ActivityPresenterInjector.injectPresenter, and returns the activity it was given. If
   * getHttpRequest yields null, the NullPointerException from the providerFor call is thrown
   * before injectPresenter runs, so the activity is left without a presenter. Every overload below
   * has this shape.
   */
  private MainActivity injectMembers(MainActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForMain());
    return instance;
  }

  private SearchActivity injectMembers(SearchActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForSearch());
    return instance;
  }

  private RechargeRecordActivity injectMembers(RechargeRecordActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForRechargeRecord());
    return instance;
  }

  private RechargeDetailActivity injectMembers(RechargeDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForRechargeDetail());
    return instance;
  }

  private SettingActivity injectMembers(SettingActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForSetting());
    return instance;
  }

  private ModifyPWActivity injectMembers(ModifyPWActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForModifyPw());
    return instance;
  }

  private ModifyPhoneActivity injectMembers(ModifyPhoneActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForModifyPhone());
    return instance;
  }

  private MessageActivity injectMembers(MessageActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForMessage());
    return instance;
  }

  private AccountDetailActivity injectMembers(AccountDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForAccountDetail());
    return instance;
  }

  private PayDetailActivity injectMembers(PayDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForPayDetail());
    return instance;
  }

  private CarDetailActivity injectMembers(CarDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCarDetail());
    return instance;
  }

  private CarSettingMoreActivity injectMembers(CarSettingMoreActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCarSettingMore());
    return instance;
  }

  private CarPictureActivity injectMembers(CarPictureActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCarPicture());
    return instance;
  }

  private FogetPassActivity injectMembers(FogetPassActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForFogetPass());
    return instance;
  }

  private RegistActivityNextActivity injectMembers(RegistActivityNextActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForRegistActivityNext());
    return instance;
  }

  private ForgetPassNextActivity injectMembers(ForgetPassNextActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForForgetPassNext());
    return instance;
  }

  private ShareActivity injectMembers(ShareActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForShare());
    return instance;
  }

  /**
   * Uses providerForShare like the ShareActivity overload above, giving this activity its own
   * LogoutPresenter.
   */
  private ShareActivity2 injectMembers(ShareActivity2 instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForShare());
    return instance;
  }

  private SubscribeActivity injectMembers(SubscribeActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForSubscribe());
    return instance;
  }

  private WishActivity injectMembers(WishActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForWish());
    return instance;
  }

  private AuthenticationActivity injectMembers(AuthenticationActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForAuthentication());
    return instance;
  }

  private FeedbackActivity injectMembers(FeedbackActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForFeedback());
    return instance;
  }

  private FinanceDetailActivity injectMembers(FinanceDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForFinanceDetail());
    return instance;
  }

  private BrandMoreActivity injectMembers(BrandMoreActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForBrandMore());
    return instance;
  }

  private CarListActivity injectMembers(CarListActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCarList());
    return instance;
  }

  private LoginActivity injectMembers(LoginActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForLogin());
    return instance;
  }

  private RegistActivity injectMembers(RegistActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForRegist());
    return instance;
  }

  private CityStoreActivity injectMembers(CityStoreActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCityStore());
    return instance;
  }

  private QueryResultActivity injectMembers(QueryResultActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForQueryResult());
    return instance;
  }

  private NewsListActivity injectMembers(NewsListActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForNewsList());
    return instance;
  }

  private WebViewLoadActivity injectMembers(WebViewLoadActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForWebViewLoad());
    return instance;
  }

  private ScoreActivity2 injectMembers(ScoreActivity2 instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForScore());
    return instance;
  }

  /**
   * Shares providerForCollection with the CollectionActivity overload that follows. Both
   * activities get the same presenter type but separate instances.
   */
  private CollectionActivity2 injectMembers(CollectionActivity2 instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCollection());
    return instance;
  }

  private CollectionActivity injectMembers(CollectionActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCollection());
    return instance;
  }

  /**
   * Calls providerForWxLoginBind, which yields the login package RegisterPresenter, not the one
   * ForgetPassNextActivity receives.
   */
  private WXLoginBindActivity injectMembers(WXLoginBindActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForWxLoginBind());
    return instance;
  }

  private WXLoginBindPhoneActivity injectMembers(WXLoginBindPhoneActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForWxLoginBindPhone());
    return instance;
  }

  /**
   * Reuses providerForWebViewLoad, so WebViewMallActivity receives a HomePresenter of its own.
   */
  private WebViewMallActivity injectMembers(WebViewMallActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForWebViewLoad());
    return instance;
  }

  private CityStoreListActivity injectMembers(CityStoreListActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCityStoreList());
    return instance;
  }

  private ChangeCityActivity injectMembers(ChangeCityActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForChangeCity());
    return instance;
  }

  /**
   * Calls providerForCarClassList for the presenter2 CarDetailPresenter. CarDetailActivity, above,
   * gets the choice package class of the same simple name.
   */
  private CarClassListActivity injectMembers(CarClassListActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, providerForCarClassList());
    return instance;
  }

  /**
   * Collects the two required inputs. Setters may be called in any order and more than once, and
   * the last value set wins. Each build call makes an independent component from the values held
   * at that moment.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private HttpRequestProvider appComponent;

    private Builder() {
    }

    /**
     * Checks activityModule before appComponent, so when both are unset the exception names
     * ActivityModule. Neither input has a default, unlike AppComponent.Builder, which falls back
     * to a new NetworkModule.
     */
    public ActivityVisitor build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(HttpRequestProvider.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so an explicit null never reaches
     * build. The field is null at build time only if this setter was never called.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Accepts any HttpRequestProvider, such as the one AppComponent.Builder.build returns. Its
     * getHttpRequest is then called once for every presenter this component builds.
     */
    public Builder setAppComponent(HttpRequestProvider appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
