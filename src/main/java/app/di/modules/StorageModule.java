/*
 * Builds an OkHttpClient from the injected builder and SecondaryUrlInterceptor through
 * NetworkModule2.INSTANCE.buildApiV2Client, the counterpart of RepositoryModule's V1 client;
 * checkNotNullFromProvides rejects a null client.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import networking.interceptors.SecondaryUrlInterceptor;

import okhttp3.OkHttpClient;

public abstract class StorageModule implements Factory {
    public static OkHttpClient provideStorage(OkHttpClient.Builder okHttpBuilder, SecondaryUrlInterceptor secondaryUrlInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.buildApiV2Client(okHttpBuilder, secondaryUrlInterceptor));
    }
}
