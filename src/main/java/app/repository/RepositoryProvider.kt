/*
 * Groups the app's interactors on one object, each wrapping a repository implementation.
 * Dependencies come from TeldevikApp.getInstance() and NetworkRequest.service, read when each
 * field is initialized, in declaration order. Every new RepositoryProvider builds fresh
 * interactors and a fresh SharedState, so two providers share none of these objects. They do share
 * whatever the app singleton hands out.
 */
package app.repository

import app.interactors.AccountInteractor
import app.interactors.AlternativeItemInteractor
import app.interactors.CategorySyncInteractor
import app.interactors.ContactInteractor
import app.interactors.CountryInteractor
import app.interactors.DeviceInteractor
import app.interactors.ItemUnitInteractor
import app.interactors.OrderInteractor
import app.interactors.PaymentInteractor
import app.interactors.SessionInteractor
import app.interactors.TopicInteractor
import app.state.SharedState
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest

/**
 * Builds every interactor once, when the provider is constructed, so TeldevikApp.getInstance() must already be
 * usable at that point.
 */
class RepositoryProvider {
    /**
     * Receives the same applicationScope and commonDataStore as commonRepository, so the two share those dependencies.
     */
    val userRepository: AccountInteractor = AccountInteractor(
        AuthRepositoryImpl(
            NetworkRequest.service,
            TeldevikApp.getInstance().applicationScope,
            TeldevikApp.getInstance().commonDataStore
        )
    )
    /**
     * ItemRepositoryImpl takes no arguments and reaches NetworkRequest.service itself instead of
     * having it injected.
     */
    val itemRepository: AlternativeItemInteractor = AlternativeItemInteractor(
        ItemRepositoryImpl()
    )
    val cartRepository: ItemUnitInteractor = ItemUnitInteractor(
        CartRepositoryImpl(
            TeldevikApp.getInstance().cartService,
        )
    )
    /**
     * The field named commonRepository holds a CountryInteractor backed by CountryRepositoryImpl.
     */
    val commonRepository: CountryInteractor = CountryInteractor(
        CountryRepositoryImpl(
            TeldevikApp.getInstance().applicationScope,
            TeldevikApp.getInstance().commonDataStore,
        )
    )
    /**
     * This is a third holder of the app's commonDataStore, after userRepository and
     * commonRepository.
     */
    val preferencesRepository: CategorySyncInteractor = CategorySyncInteractor(
        AppConfigRepositoryImpl(
            TeldevikApp.getInstance().commonDataStore,
        )
    )
    /**
     * The field named sessionRepository holds a TopicInteractor over BannerRepositoryImpl; go by
     * the types here, not the field names.
     */
    val sessionRepository: TopicInteractor = TopicInteractor(
        BannerRepositoryImpl()
    )
    val storeRepository: SessionInteractor = SessionInteractor(
        OtpRepositoryImpl()
    )
    val stockRepository: DeviceInteractor = DeviceInteractor(
        DeviceInfoRepositoryImpl()
    )
    val notificationRepository: PaymentInteractor = PaymentInteractor(
        CreditNoteRepositoryImpl()
    )
    val checkoutRepository: OrderInteractor = OrderInteractor(
        SalesRepositoryImpl()
    )
    /**
     * The field named authRepository holds a ContactInteractor whose DispatchRepositoryImpl
     * receives the network service explicitly.
     */
    val authRepository: ContactInteractor = ContactInteractor(
        DispatchRepositoryImpl(
            NetworkRequest.service,
        )
    )
    /**
     * A new SharedState is created per provider rather than taken from the app instance.
     */
    val sharedState: SharedState = SharedState()
}
