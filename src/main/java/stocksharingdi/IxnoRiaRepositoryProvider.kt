/*
 * Static factory that hands the remote source, remote config, local store and cache to
 * IxnoRiaModule to build the repository contract.
 */
package stocksharingdi

import app.ixnoria.IxnoRiaDataStore
import app.ixnoria.IxnoRiaRepository
import app.ixnoria.IxnoRiaRepositoryContract
import ixnoria.IxnoRiaCache
import ixnoria.di.IxnoRiaModule
import remoteconfig.RemoteConfigManager

object IxnoRiaRepositoryProvider {
    /**
     * JvmStatic compiles provide as a Java static method, so Java wiring code calls it without
     * INSTANCE.
     */
    @JvmStatic
    fun provide(
        remote: IxnoRiaRepository,
        remoteConfigManager: RemoteConfigManager,
        local: IxnoRiaDataStore,
        cache: IxnoRiaCache,
    ): IxnoRiaRepositoryContract = IxnoRiaModule.createIxnoRiaRepository(remote, remoteConfigManager, local, cache)
}
