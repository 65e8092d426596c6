package app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zh.w_2;

public abstract class CoreModule implements Factory {

    /**
     * Dagger provider for w_2. A null result from the factory call throws here rather than being
     * injected.
     */
    public static w_2 provideSession(Context context) {

        return Preconditions.checkNotNullFromProvides(NetworkModule2.INSTANCE.createCertTransparencyInterceptor(context));

    }

}
