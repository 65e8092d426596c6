/*
 * Static provider that asks AccountModule for a SessionDataSource built on the given
 * SessionManager, passing it through Provisions.checkProvided before the cast.
 */
package di;

import datasource.SessionDataSource;

import provision.ProviderFactory;
import provision.Provisions;

import session.SessionManager;

public abstract class ModuleSessionProvider implements ProviderFactory {
    public static SessionDataSource provideDataSource(SessionManager sessionManager) {
        return (SessionDataSource) Provisions.checkProvided(AccountModule.INSTANCE.provideDataSource(sessionManager));
    }
}
