// Stand-in for Stetho's OkHttp 2 interceptor (not served by any registry here): passes every request through unchanged.
package com.facebook.stetho.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
