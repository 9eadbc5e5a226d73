/*
 * Builds the app's networking chain and hands out its end product, an ApiRepository, through
 * getHttpRequest. Each link is a DoubleCheck-wrapped provider that receives the providers it
 * depends on, so objects are made lazily on first get() and then reused for this component.
 * Instances come from Builder.build, which requires an AppModule and falls back to a new
 * NetworkModule.
 */
package com.daltano.ecar.di.component;

import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.api.ApiService;
import com.daltano.ecar.di.module.AppModule;
import com.daltano.ecar.di.module.AppModuleApiRepositoryFactory;
import com.daltano.ecar.di.module.AppModuleApplicationFactory;
import com.daltano.ecar.di.module.NetworkModule;
import com.daltano.ecar.di.module.NetworkModuleApiServiceFactory;
import com.daltano.ecar.di.module.NetworkModuleOkHttpBuilderFactory;
import com.daltano.ecar.di.module.NetworkModuleOkHttpClientFactory;
import com.daltano.ecar.di.module.NetworkModuleRetrofitBuilderFactory;
import com.daltano.ecar.di.module.NetworkModuleRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponent implements HttpRequestProvider {
  private Provider<MyApplication> application;

  private Provider<Retrofit.Builder> retrofitBuilder;

  private Provider<OkHttpClient.Builder> okHttpBuilder;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  private Provider<ApiService> apiService;

  private Provider<ApiRepository> apiRepository;

  private AppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {

    this.application =
        DoubleCheck.provider(AppModuleApplicationFactory.create(builder.appModule));

    this.retrofitBuilder =
        DoubleCheck.provider(NetworkModuleRetrofitBuilderFactory.create(builder.networkModule));

    this.okHttpBuilder =
        DoubleCheck.provider(NetworkModuleOkHttpBuilderFactory.create(builder.networkModule));

    // okHttpBuilder must be assigned before this line because this factory receives that field's
    // current value. The same ordering holds for retrofit and apiService below.
    this.okHttpClient =
        DoubleCheck.provider(NetworkModuleOkHttpClientFactory.create(builder.networkModule, okHttpBuilder));

    this.retrofit =
        DoubleCheck.provider(
            NetworkModuleRetrofitFactory.create(
                builder.networkModule, retrofitBuilder, okHttpClient));

    this.apiService =
        DoubleCheck.provider(NetworkModuleApiServiceFactory.create(builder.networkModule, retrofit));

    // Last in the chain. Its factory takes both appModule and the memoized apiService.
    this.apiRepository =
        DoubleCheck.provider(AppModuleApiRepositoryFactory.create(builder.appModule, apiService));
  }

  @Override
  public ApiRepository getHttpRequest() {
    // Returns the same ApiRepository on every call for this component, since apiRepository is
    // memoized by DoubleCheck.
    return apiRepository.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    public HttpRequestProvider build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing NetworkModule is not an error; a default one is created here. A missing
      // AppModule, by contrast, throws above.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new AppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
