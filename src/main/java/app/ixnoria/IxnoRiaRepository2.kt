/*
 * Routes stock-sharing chat events to two kinds of observers, a Flow for coroutines and LiveData
 * for views, after recording in the chat cache which offer's chat is open. It also reads the
 * message polling interval from remote config and stores the sharing choice locally.
 */
package app.ixnoria

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ixnoria.IxnoRiaCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import remoteconfig.RemoteConfigManager

/**
 * Layers the stock-sharing data source, remote config, the local store and the chat cache: it
 * passes chat events to whoever listens and remembers which offer's chat is open.
 */
class IxnoRiaRepository2(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val ixnoRiaDataStore: IxnoRiaDataStore,
    private val chatMessageCache: IxnoRiaCache,
) : IxnoRiaRepositoryContract {

    companion object {
        const val POLLING_INTERVAL_KEY = "stock_sharing_chat_polling_interval"
        /**
         * In milliseconds. A remote value of 0 or below falls back to this, so 0 gives 10000.
         */
        const val DEFAULT_POLLING_INTERVAL = 10_000L
    }

    /**
     * There is no replay, so a collector only gets events emitted after it subscribes. The 16-slot
     * buffer lets tryEmit succeed without suspending while collectors catch up.
     */
    private val eventFlow = MutableSharedFlow<SharingEvent>(extraBufferCapacity = 16)
    /**
     * postValue can be called from any thread but delivers on the main thread. If several events
     * are posted before it runs, observers see only the last one.
     */
    private val eventLiveData = MutableLiveData<SharingEvent>()

    override fun events(): Flow<SharingEvent> = eventFlow

    override fun liveEvents(): LiveData<SharingEvent> = eventLiveData

    override fun emit(event: SharingEvent) {
        // The cache is updated before broadcasting, so a listener reacting to ChatOpened already
        // finds that offer open.
        when (event) {
            is SharingEvent.ChatOpened -> chatMessageCache.openOfferId = event.offerId
            SharingEvent.ChatClosed -> chatMessageCache.openOfferId = null
            is SharingEvent.OfferChanged -> Unit
        }
        eventFlow.tryEmit(event)
        eventLiveData.postValue(event)
    }

    /** Remote config can set the interval; without a value the default is used. */
    override fun pollingInterval(): Long =
        remoteConfigManager.getLong(POLLING_INTERVAL_KEY).takeIf { it > 0 } ?: DEFAULT_POLLING_INTERVAL

    override suspend fun startSync(shouldShare: Boolean) {
        // Only stores the choice; nothing is fetched here.
        ixnoRiaDataStore.setShouldShare(shouldShare)
    }

    override fun selectOffer(offerId: String) {
        // Sets the open offer without emitting ChatOpened, so event listeners are not told.
        chatMessageCache.openOfferId = offerId
    }
}
