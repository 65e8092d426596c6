package di;

import api.ApiEnvironment;

import com.elteren.teldevik.data.account.api.AccountServiceV2;

import config.ApiConfig;

import provision.ProviderFactory;
import provision.Provisions;

public abstract class ModuleAccountV2Provider implements ProviderFactory {
    public static AccountServiceV2 provideAccountServiceV2(ApiEnvironment environment, ApiConfig apiConfig) {
        return (AccountServiceV2) Provisions.checkProvided(AccountModule.INSTANCE.provideAccountServiceV2(environment, apiConfig));
    }
}
