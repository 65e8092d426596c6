package app.di.modules;

import Nh.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import networking.interceptors.AuthTokenInterceptor;
import networking.interceptors.ConnectivityInterceptor;

import okhttp3.OkHttpClient;

import zh.w_2;

public abstract class FeedModule implements Factory {

    /**
     * Builds the shared OkHttp builder from four interceptors. The order they are passed in is the
     * order createOkHttpBuilder receives them, and null results are rejected.
     */
    public static OkHttpClient.Builder provideFeedUseCase(ConnectivityInterceptor connectivityInterceptor, AuthTokenInterceptor authTokenInterceptor, a_2 loggingInterceptor, w_2 certTransparencyInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createOkHttpBuilder(connectivityInterceptor, authTokenInterceptor, loggingInterceptor, certTransparencyInterceptor));
    }
}
