/*
 * Static provider that gets an AccountService from AccountModule using the given OkHttpClient and
 * AppConfig, failing through checkNotNullFromProvides if the module returns null.
 */
package di;

import okhttp3.OkHttpClient;

import com.elteren.teldevik.data.account.api.AccountService;

import appconfig.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModuleAccountProvider implements Factory {
    public static AccountService provideAccountService(OkHttpClient environment, AppConfig apiConfig) {
        return (AccountService) Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideAccountService(environment, apiConfig));
    }
}
