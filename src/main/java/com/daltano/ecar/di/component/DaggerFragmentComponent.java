/*
 * Builds the fragment-level injector. A Builder collects a FragmentModule and an
 * HttpRequestProvider, build() checks that both are set, and the constructor copies them into
 * fields. Each inject overload passes its fragment to a private helper. The helper makes a fresh
 * presenter from the provider's HTTP request object and stores it in the fragment through
 * FragmentPresenterInjector. Presenters are never cached here, so every inject call creates a new
 * one, while the activity lookup is memoized once per component.
 */
package com.daltano.ecar.di.component;

import android.app.Activity;

import com.daltano.ecar.base.fragment.FragmentPresenterInjector;
import com.daltano.ecar.di.module.FragmentActivityFactory;
import com.daltano.ecar.di.module.FragmentModule;
import com.daltano.ecar.presenter.choice.ChoiceDataPresenter;
import com.daltano.ecar.presenter.choice.ChoicePresenter;
import com.daltano.ecar.presenter.choice.ConditionGroupPresenter;
import com.daltano.ecar.presenter.condition.LoanPresenter;
import com.daltano.ecar.presenter2.HomePresenter;
import com.daltano.ecar.presenter.info.InfoPresenter;
import com.daltano.ecar.presenter.mine.ProfilePresenter;
import com.daltano.ecar.ui.buy.fragment.FinancialServiceFragment;
import com.daltano.ecar.ui.choice.fragment.CarPicktureFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByBrandFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByConditionFragment;
import com.daltano.ecar.ui.home.HomeFragment;
import com.daltano.ecar.ui.mine.MineFragment;
import com.daltano.ecar.ui.store.ScoreMallFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * DoubleCheck wraps the fragment module's activity lookup. The first get() asks the fragment
     * for its activity, and later calls reuse that same result.
     */
    private Provider<Activity> activityProvider;
    /**
     * Source of the HTTP request object that every presenter receives. It is set once in
     * initialize and is never null, because build() rejects a missing provider.
     */
    private HttpRequestProvider appComponent;

    /**
     * Each presenter getter creates a new presenter per call. If the provider returns null for its
     * HTTP request, checkNotNull throws a NullPointerException with the given message instead of
     * passing null to the presenter.
     */
    private HomePresenter getHomePresenter() {
        return new HomePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProfilePresenter getProfilePresenter() {
        return new ProfilePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    private ChoiceDataPresenter getChoiceDataPresenter() {
        return new ChoiceDataPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    private ConditionGroupPresenter getConditionGroupPresenter() {
        return new ConditionGroupPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    private ChoicePresenter getChoicePresenter() {
        return new ChoicePresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    private LoanPresenter getLoanPresenter() {
        return new LoanPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    private InfoPresenter getInfoPresenter() {
        return new InfoPresenter(Preconditions.checkNotNull(appComponent.getHttpRequest(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Runs once, from the constructor, after the builder has guaranteed that both inputs are
     * non-null. DoubleCheck defers the activity lookup until it is first requested, so the
     * fragment does not need an activity yet.
     */
    private void initialize(Builder builder) {
        this.activityProvider = DoubleCheck.provider(FragmentActivityFactory.create(builder.fragmentModule));
        this.appComponent = builder.appComponent;
    }

    /**
     * Each public overload only forwards to its private helper. The mapping from fragment to
     * presenter lives in those helpers; for example, MineFragment gets a ProfilePresenter and
     * ScoreMallFragment gets an InfoPresenter.
     */
    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        injectMineFragment(mineFragment);
    }

    @Override
    public void inject(ChooseByBrandFragment chooseByBrandFragment) {
        injectChooseByBrandFragment(chooseByBrandFragment);
    }

    @Override
    public void inject(ChooseByConditionFragment chooseByConditionFragment) {
        injectChooseByConditionFragment(chooseByConditionFragment);
    }

    @Override
    public void inject(CarPicktureFragment carPicktureFragment) {
        injectCarPicktureFragment(carPicktureFragment);
    }

    @Override
    public void inject(FinancialServiceFragment financialServiceFragment) {
        injectFinancialServiceFragment(financialServiceFragment);
    }

    @Override
    public void inject(ScoreMallFragment scoreMallFragment) {
        injectScoreMallFragment(scoreMallFragment);
    }

    /**
     * Returns the fragment it received after a new presenter has been stored into it. The inject
     * overloads ignore this return value.
     */
    private HomeFragment injectHomeFragment(HomeFragment homeFragment) {
        FragmentPresenterInjector.injectPresenter(homeFragment, getHomePresenter());
        return homeFragment;
    }

    private MineFragment injectMineFragment(MineFragment mineFragment) {
        FragmentPresenterInjector.injectPresenter(mineFragment, getProfilePresenter());
        return mineFragment;
    }

    private ChooseByBrandFragment injectChooseByBrandFragment(ChooseByBrandFragment chooseByBrandFragment) {
        FragmentPresenterInjector.injectPresenter(chooseByBrandFragment, getChoiceDataPresenter());
        return chooseByBrandFragment;
    }

    private ChooseByConditionFragment injectChooseByConditionFragment(ChooseByConditionFragment chooseByConditionFragment) {
        FragmentPresenterInjector.injectPresenter(chooseByConditionFragment, getConditionGroupPresenter());
        return chooseByConditionFragment;
    }

    private CarPicktureFragment injectCarPicktureFragment(CarPicktureFragment carPicktureFragment) {
        FragmentPresenterInjector.injectPresenter(carPicktureFragment, getChoicePresenter());
        return carPicktureFragment;
    }

    private FinancialServiceFragment injectFinancialServiceFragment(FinancialServiceFragment financialServiceFragment) {
        FragmentPresenterInjector.injectPresenter(financialServiceFragment, getLoanPresenter());
        return financialServiceFragment;
    }

    private ScoreMallFragment injectScoreMallFragment(ScoreMallFragment scoreMallFragment) {
        FragmentPresenterInjector.injectPresenter(scoreMallFragment, getInfoPresenter());
        return scoreMallFragment;
    }

    /**
     * Private, so instances come only from Builder.build(), which has already validated the
     * builder.
     */
    private DaggerFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable collector for the two required inputs. Each setter rejects null at once with a
     * NullPointerException, and calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private HttpRequestProvider appComponent;
        private FragmentModule fragmentModule;

        private Builder() {
        }

        public Builder setFragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder setAppComponent(HttpRequestProvider httpRequestProvider) {
            this.appComponent = Preconditions.checkNotNull(httpRequestProvider);
            return this;
        }

        /**
         * Checks fragmentModule before appComponent, so when both are missing the exception names
         * FragmentModule. A component is created only when both are set.
         */
        public FragmentComponent build() {
            if (this.fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerFragmentComponent(this);
            } else {
                throw new IllegalStateException(HttpRequestProvider.class.getCanonicalName() + " must be set");
            }
        }
    }
}
