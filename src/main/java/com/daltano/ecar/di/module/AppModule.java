/*
 * Supplies the application instance kept from construction, and wraps a given ApiService in an
 * ApiRepository. Each provideApiRepository call creates a new repository.
 */
package com.daltano.ecar.di.module;

import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.api.ApiService;

public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    MyApplication provideApplication() {
        return this.application;
    }

    ApiRepository provideApiRepository(ApiService apiService) {
        return new ApiRepository(apiService);
    }
}
