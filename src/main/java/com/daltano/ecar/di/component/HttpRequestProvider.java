/*
 * Exposes a single accessor that hands out the ApiRepository used for network requests.
 */
package com.daltano.ecar.di.component;

import com.daltano.ecar.core.http.ApiRepository;

/**
 * 网络请求
 */

public interface HttpRequestProvider {
    ApiRepository getHttpRequest();
}
