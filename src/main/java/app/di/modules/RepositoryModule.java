/*
 * Turns a provided OkHttpClient.Builder plus PrimaryUrlInterceptor into the finished OkHttpClient
 * via buildApiV1Client; StorageModule does the same with SecondaryUrlInterceptor and
 * buildApiV2Client. Null results throw.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import networking.interceptors.PrimaryUrlInterceptor;

import okhttp3.OkHttpClient;

public abstract class RepositoryModule implements Factory {

    public static OkHttpClient provideRepository(OkHttpClient.Builder okHttpBuilder, PrimaryUrlInterceptor primaryUrlInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.buildApiV1Client(okHttpBuilder, primaryUrlInterceptor));
    }
}
