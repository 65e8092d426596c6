/*
 * Dagger provider for the HttpLoggingInterceptor from NetworkModule2.INSTANCE; a null result
 * throws in checkNotNullFromProvides instead of being injected.
 */
package app.di.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkModule3 implements Factory {

    public static HttpLoggingInterceptor provideApi() {

        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createLoggingInterceptor());

    }

}
