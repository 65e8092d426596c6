package di;

import api.ApiEnvironment;

import com.elteren.teldevik.data.account.api.AccountService;

import config.ApiConfig;

import provision.ProviderFactory;
import provision.Provisions;

public abstract class ModuleAccountProvider implements ProviderFactory {
    public static AccountService provideAccountService(ApiEnvironment environment, ApiConfig apiConfig) {
        return (AccountService) Provisions.checkProvided(AccountModule.INSTANCE.provideAccountService(environment, apiConfig));
    }
}
