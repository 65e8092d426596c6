/*
 * Dagger provider that builds an OkHttpClient.Builder from four interceptors by delegating to
 * NetworkModule2.INSTANCE. Its HttpLoggingInterceptor and plain Interceptor parameter types match
 * what NetworkModule3 and CoreModule provide, and the Builder it returns is the input type of
 * RepositoryModule and StorageModule.
 */
package app.di.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import networking.interceptors.AuthTokenInterceptor;
import networking.interceptors.ConnectivityInterceptor;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

public abstract class FeedModule implements Factory {

    public static OkHttpClient.Builder provideFeedUseCase(ConnectivityInterceptor connectivityInterceptor, AuthTokenInterceptor authTokenInterceptor, HttpLoggingInterceptor loggingInterceptor, Interceptor certTransparencyInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createOkHttpBuilder(connectivityInterceptor, authTokenInterceptor, loggingInterceptor, certTransparencyInterceptor));
    }
}
