/*
 * Builds the remote-config chain in three steps: the Firebase remote-config instance, then a
 * RemoteConfigManager wrapping it, then a RemoteConfigRepository wrapping that manager. Each
 * provider needs the previous one's result.
 */
package app.config

import remoteconfig.RemoteConfigManager
import repository.RemoteConfigRepository
import repository.RemoteConfigRepositoryImpl
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig

object FirebaseRemoteConfigModule {

    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig
    }

    fun provideRemoteConfigManager(firebaseRemoteConfig: FirebaseRemoteConfig): RemoteConfigManager {
        // The name is fully qualified because the imported repository.RemoteConfigRepository has
        // the same simple name.
        return remoteconfig.RemoteConfigRepository(firebaseRemoteConfig)
    }

    fun provideRemoteConfigRepository(remoteConfigManager: RemoteConfigManager): RemoteConfigRepository {
        return RemoteConfigRepositoryImpl(remoteConfigManager)
    }
}
