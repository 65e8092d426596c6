/*
 * Combines one list fetch with two settings streams, and maps each list through toCartItemModel
 * with the current settings.
 */
package app.mylists.domain

import app.favorites.FavoritesList
import app.lists.ListRepository
import app.mapping.toCartItemModel
import app.mylist.MyList
import app.result2.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import settingsdata.SettingsRepository

/**
 * The user's lists with their totals as the customer sees them (hidden or marked up by the
 * customer-mode settings); the lists are loaded once per collection and shown again whenever a
 * setting changes.
 */
class GetMyListsUseCase(
    private val listRepository: ListRepository,
    private val settingsRepository: SettingsRepository,
) {
    /**
     * combine emits nothing until all three sources have emitted once. After that, a settings
     * change re-maps the same fetched lists without fetching again. Items that are not MyList are
     * dropped, and an Error passes through unchanged.
     */
    operator fun invoke(): Flow<Result2<List<FavoritesList>>> = combine(
        flow { emit(listRepository.getMyLists()) },
        settingsRepository.observeHiddenPrice(),
        settingsRepository.observeMarkUpFactor(),
    ) { result, isPriceHidden, markUpFactor ->
        when (result) {
            is Result2.Success -> Result2.Success(
                (result.data as List<*>).filterIsInstance<MyList>().map { it.toCartItemModel(isPriceHidden, markUpFactor) }
            )
            is Result2.Error -> result
        }
    }
}
