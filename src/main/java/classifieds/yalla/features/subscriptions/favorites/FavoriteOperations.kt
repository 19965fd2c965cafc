/*
 * Keeps the signed-in user's favorite ads in step with the server and tells the app when they
 * change. favoriteIds loads the id list into an in-memory cache. isFavorite reads that cache, and
 * add, delete and updateFavoriteIds change it only once it exists. clearFavoriteIds drops the
 * cache, so the next favoriteIds call fetches again. handleFavorites sends a toggle to add or
 * delete, or to sign-in when userStorage.loadTop() is false, and each successful change posts a
 * ReloadAction to the "FAVORITES_CHANGED" queue.
 */
package classifieds.yalla.features.subscriptions.favorites

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.messenger.trigger_chat.ChatNotifierOperations
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.network.ApiEndpoints
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class FavoriteOperations(
    private val eventBus: EventBus,
    private val chatNotifier: ChatNotifierOperations,
    private val userStorage: UserStorage,
    private val apiManager: APIManagerType,
    private val urlManager: ApiEndpoints,
    private val paymentFeaturesOperation: PaymentFeaturesOperationV2,
    private val adMapper: AdMapper,
    private val flagResolver: CompositeFlagStateResolver,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    // Favorite ad ids of the signed-in user; null until loaded from the API.
    private var cachedFavoriteIds: MutableList<Long>? = null

    /**
     * Calls the API on the io dispatcher and touches the cache only after the server call
     * succeeds, so a failed request leaves local state unchanged. Any failure is logged, but only
     * a BaseApiException shows its message to the listener, on the main thread.
     */
    suspend fun addToFavorites(
        ad: AdModel,
        listener: FavoritesView? = null,
        analyticsFunc: (suspend (Boolean) -> Unit)? = null
    ) {
        withContext(coroutineDispatchers.io()) {
            exceptionsHandler({
                apiManager.createFavorite(ad.id)

                cachedFavoriteIds?.add(ad.id)
                withContext(coroutineDispatchers.main()) {
                    analyticsFunc?.invoke(true)
                    eventBus.register(
                        QueueRegistry.getQueue<ReloadAction?>(
                            "FAVORITES_CHANGED",
                            ReloadAction::class.java,
                            true
                        ),
                        ReloadAction()
                    )
                    // The chat trigger is sent only when the flag is on and the ad is still
                    // active.
                    if (flagResolver.isEnabled(FeatureFlag.NOTIFY_WHEN_CONTACT) && !ad.isDeactivated) {
                        chatNotifier.sendTriggerMessage(ad.id, 2)
                    }
                }
            }, {
                RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    withContext(coroutineDispatchers.main()) {
                        listener?.showInfoMessage(it.message)
                    }
                }
            })
        }
    }

    /**
     * Mirrors addToFavorites, reporting false to analytics. It sends no chat trigger.
     */
    private suspend fun deleteFromFavorites(model: AdModel, listener: FavoritesView, analyticsFunc: suspend (Boolean) -> Unit) {
        withContext(coroutineDispatchers.io()) {
            exceptionsHandler({
                apiManager.deleteFavorite(model.id)

                cachedFavoriteIds?.remove(model.id)
                withContext(coroutineDispatchers.main()) {
                    analyticsFunc.invoke(false)
                    eventBus.register(
                        QueueRegistry.getQueue<ReloadAction?>(
                            "FAVORITES_CHANGED", ReloadAction::class.java, true
                        ), ReloadAction()
                    )

                }
            }, {
                RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    withContext(coroutineDispatchers.main()) {
                        listener.showInfoMessage(it.message)
                    }
                }
            })
        }
    }

    fun updateFavoriteIds(adIds: List<Long>) {
        // If the cache has not been loaded, the ids are dropped but the change event is still
        // posted. Ids already cached are added again, not merged.
        cachedFavoriteIds?.addAll(adIds)
        eventBus.register(
            QueueRegistry.getQueue<ReloadAction?>(
                "FAVORITES_CHANGED", ReloadAction::class.java, true
            ), ReloadAction()
        )
    }

    fun clearFavoriteIds() {
        cachedFavoriteIds = null
    }

    /**
     * Returns an empty list for a signed-out user. Otherwise it returns a copy of the cache, so
     * callers never hold the live list.
     */
    suspend fun favoriteIds(): List<Long> = withContext(coroutineDispatchers.io()) {
        if (!userStorage.loadTop()) return@withContext emptyList<Long>()
        cachedFavoriteIds?.toList()?.let { return@withContext it }

        try {
            val favoriteIds = apiManager.favoriteIds().ids
            // A CopyOnWriteArrayList lets isFavorite read while add or remove run on another
            // thread without a ConcurrentModificationException.
            cachedFavoriteIds = CopyOnWriteArrayList(favoriteIds)
            favoriteIds
        } catch (throwable: Throwable) {
            RxErrorReporter.logThrowable(throwable, RxCrimeScene.create())
            emptyList<Long>()
        }
    }

    suspend fun handleFavorites(isChecked: Boolean, model: AdModel, listener: FavoritesView, analyticsFunc: suspend (Boolean) -> Unit) {
        // An unauthenticated user is sent to sign-in with the requested state and ad, and no API
        // call is made.
        if (!userStorage.loadTop()) {
            withContext(coroutineDispatchers.main()) {
                listener.navigateToAuth(isChecked, model)
            }
            return
        }
        if (isChecked) {
            addToFavorites(model, listener, analyticsFunc)
        } else {
            deleteFromFavorites(model, listener, analyticsFunc)
        }
    }

    /**
     * Returns false until favoriteIds has filled the cache, even for ads that are favorites on the
     * server.
     */
    fun isFavorite(id: Long): Boolean {
        return cachedFavoriteIds?.contains(id) ?: false
    }
}
