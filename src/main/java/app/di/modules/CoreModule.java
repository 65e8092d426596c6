package app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public abstract class CoreModule implements Factory {

    /**
     * Dagger provider for the Interceptor. A null result from the factory call throws here rather than being
     * injected.
     */
    public static Interceptor provideSession(Context context) {

        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createCertTransparencyInterceptor(context));

    }

}
