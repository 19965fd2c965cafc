/*
 * Clears cached app state in groups and tells listeners to reload by posting a ReloadAction on the
 * event bus. clearApiDependentCache wipes the API-bound caches and then falls through to the
 * user-data wipe, which posts the reload event as its last step. clearLanguageDependentCache drops
 * the categories, posts the event, then clears the feed badges. On an API reset the experiments
 * resolver is called twice: resetCache first, then clearCache during the user-data step.
 */
package classifieds.yalla.shared

import categories.CategoriesRepository
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.MyAdsCache
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations
import classifieds.yalla.features.cart.storage.CartStorage
import classifieds.yalla.features.location.LocationStorage
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import classifieds.yalla.presentation_base.model.ReloadAction
import experiments.ExperimentsResolver
import storage.ChatStorage

class CacheInspector(
	private val locationStorage: LocationStorage,
	private val eventBus: EventBus,
	private val categoriesRepository: CategoriesRepository,
	private val favoriteOperations: FavoriteOperations,
	private val adsStorage: MyAdsCache,
	private val paymentFeaturesOperation: PaymentFeaturesOperationV2,
	private val experimentsResolver: ExperimentsResolver,
	private val chatStorage: ChatStorage,
	private val businessProfileFeedOperation: BusinessProfileFeedOperations,
	private val unreadMessagesCounterStorage: ChatUnreadCounterStorage,
	private val subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage,
	private val businessOperations: BusinessOperations,
	private val feedUiDataHolder: FeedUiDataHolder,
	private val cartStorage: CartStorage,
) {

	/**
	 * The API-bound caches are cleared first. User data goes last, and that step posts the reload
	 * event unless notifyListeners is false, so listeners reload only from cleared caches.
	 */
	suspend fun clearApiDependentCache(notifyListeners: Boolean = true) {
		locationStorage.clear()
		categoriesRepository.clear()
		businessProfileFeedOperation.clearCache()
		paymentFeaturesOperation.clear()
		experimentsResolver.resetCache()
		clearUserDataCache(notifyListeners)
	}

	/**
	 * Only the categories are cleared before the event is posted; the feed badges are cleared
	 * after listeners have been notified.
	 */
	suspend fun clearLanguageDependentCache() {
		categoriesRepository.clear()
		notifyAccountConfigurationChanged()
		feedUiDataHolder.clearBadges()
	}

	private suspend fun clearUserDataCache(notifyListeners: Boolean = true) {
		adsStorage.clear()
		favoriteOperations.clearFavoriteIds()
		experimentsResolver.clearCache()
		chatStorage.clear()
		unreadMessagesCounterStorage.resetCounters()
		subscriptionsUnreadCounterStorage.resetUnreadCount()
		businessOperations.clearBusinessProfile()
		cartStorage.resetCartCount()
		// With notifyListeners false, no event is posted here, so a caller that still wants
		// listeners to reload must call notifyAccountConfigurationChanged itself.
		if (notifyListeners) {
			notifyAccountConfigurationChanged()
		}
	}

	/**
	 * Public entry to the user-data wipe. It always posts the reload event because it relies on
	 * the default notifyListeners of true.
	 */
	suspend fun clearUserData() {
		clearUserDataCache()
	}

	/**
	 * Posts a new ReloadAction to the ACCOUNT_CONFIGURATION_CHANGED_EVENT queue. It is not a
	 * suspend function, so it can also be called outside a coroutine.
	 */
	fun notifyAccountConfigurationChanged() {
		eventBus.register(
			QueueRegistry.getQueue(
				"ACCOUNT_CONFIGURATION_CHANGED_EVENT",
				ReloadAction::class.java,
				true
			),
			ReloadAction()
		)
	}
}
