/*
 * Static provider that gets an AccountServiceV2 from AccountModule using the given OkHttpClient
 * and AppConfig, failing through checkNotNullFromProvides if the module returns null.
 */
package di;

import okhttp3.OkHttpClient;

import com.elteren.teldevik.data.account.api.AccountServiceV2;

import appconfig.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModuleAccountV2Provider implements Factory {
    public static AccountServiceV2 provideAccountServiceV2(OkHttpClient environment, AppConfig apiConfig) {
        return (AccountServiceV2) Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideAccountServiceV2(environment, apiConfig));
    }
}
