/*
 * Static provider that asks AccountModule for a DataCache built from the given CacheTypeAdapter,
 * passing it through Provisions.checkProvided before the cast.
 */
package di;

import datasource.CacheTypeAdapter;
import datasource.DataCache;

import provision.ProviderFactory;
import provision.Provisions;

public abstract class ModuleCacheProvider implements ProviderFactory {
    public static DataCache provideCache(CacheTypeAdapter typeAdapter) {
        return (DataCache) Provisions.checkProvided(AccountModule.INSTANCE.provideCache(typeAdapter));
    }
}
