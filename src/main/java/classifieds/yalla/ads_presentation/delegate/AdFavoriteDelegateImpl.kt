/*
 * Keeps a list of ad ids in a StateFlow and changes it locally before calling the matching use
 * case, so observers see the change at once. setPagingData fills the list from a use case in the
 * caller's scope, while onAdLoaded, onAdDeleted and refresh run in appCoroutineScope. After a
 * successful use case call, these three post a ReloadAction to the "FAVORITES_CHANGED" queue. The
 * second lambda given to exceptionsHandler logs the failure and, for those three methods, reverts
 * the local change.
 */
package classifieds.yalla.ads_presentation.delegate

import classifieds.yalla.ads.domain.use_case.AdAddToCartUseCase
import classifieds.yalla.ads.domain.use_case.AdCleanFavoritesUseCase
import classifieds.yalla.ads.domain.use_case.AdDeleteAdUseCase
import classifieds.yalla.ads.domain.use_case.AdGetMyAdsUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.exception.exceptionsHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.scope.AppCoroutineScope

class AdFavoriteDelegateImpl(
    private val getFavoriteAdIdsUseCase: AdGetMyAdsUseCase,
    private val deleteFavoriteAdUseCase: AdDeleteAdUseCase,
    private val cleanFavoritesAdUseCase: AdCleanFavoritesUseCase,
    private val addFavoriteAdUseCase: AdAddToCartUseCase,
    private val appCoroutineScope: AppCoroutineScope,
    private val eventBus: EventBus
) : AdDelegate {

    /**
     * Every write assigns a new list instead of mutating the current one, so a list already handed
     * to collectors is never changed in place.
     */
    private val mutableFavoriteIds = MutableStateFlow<List<Long>>(emptyList())
    override val adsState: StateFlow<List<Long>> = mutableFavoriteIds

    /**
     * Unlike the other methods, this runs in the scope passed in, not in appCoroutineScope.
     */
    override fun setPagingData(scope: CoroutineScope) {
        scope.launch {
            // Replaces the whole list with the use case result; on failure the list keeps its
            // previous value.
            exceptionsHandler({ mutableFavoriteIds.value = getFavoriteAdIdsUseCase() }, {
                it.printStackTrace()
            })
        }
    }

    override fun onAdLoaded(id: Long) {
        appCoroutineScope.launch {
            exceptionsHandler({
                // Appends only when the id is not already present, so repeated calls leave no duplicates.
                mutableFavoriteIds.value = mutableFavoriteIds.value.toMutableList().also { if (id !in it) it += id }
                // Runs after the local update, so the id is already visible while this call is in
                // progress.
                addFavoriteAdUseCase(id)
                // Reached only if the use case returned without throwing, so a failed add posts no
                // reload event.
                eventBus.register(
                    QueueRegistry.getQueue(
                        "FAVORITES_CHANGED",
                        ReloadAction::class.java,
                        true
                    ), ReloadAction()
                )
            }, {
                it.printStackTrace()
                // Roll back the optimistic add
                mutableFavoriteIds.value = mutableFavoriteIds.value.toMutableList().apply { if (this.contains(id)) this -= id }
            })
        }
    }

    override fun onAdDeleted(id: Long) {
        appCoroutineScope.launch {
            exceptionsHandler({
                // Removes the first match only; an id that is not in the list leaves it unchanged.
                mutableFavoriteIds.value = mutableFavoriteIds.value.toMutableList().apply { this -= id }
                deleteFavoriteAdUseCase(id)
                eventBus.register(
                    QueueRegistry.getQueue(
                        "FAVORITES_CHANGED",
                        ReloadAction::class.java,
                        true
                    ), ReloadAction()
                )
            }, {
                // Roll back the optimistic removal
                mutableFavoriteIds.value = mutableFavoriteIds.value.toMutableList().apply { if (this.contains(id).not()) this += id }
                // The id is re-added at the end, so [1, 2, 3] with a failed delete of 2 becomes
                // [1, 3, 2].
                it.printStackTrace()
            })
        }
    }

    override fun refresh() {
        appCoroutineScope.launch {
            // Captured before clearing so a failure can restore this exact list.
            val prevState = mutableFavoriteIds.value
            exceptionsHandler({
                mutableFavoriteIds.update { emptyList() }
                cleanFavoritesAdUseCase()
                eventBus.register(
                    QueueRegistry.getQueue(
                        "FAVORITES_CHANGED",
                        ReloadAction::class.java,
                        true
                    ), ReloadAction()
                )
            }, {
                it.printStackTrace()
                // Restores the snapshot from before the clear.
                mutableFavoriteIds.update { prevState }
            })
        }
    }
}
