/*
 * Builds a CacheInspector for Dagger from fourteen providers. get() reads each provider once,
 * casts its value to the constructor parameter in the same position and passes all fourteen to
 * newInstance, which calls the constructor, so every get() yields a new inspector. The constructor
 * and create take the providers in that parameter order, while the fields are declared
 * alphabetically, so field order says nothing about pairing. Several provider names differ from
 * the type they supply, and only position decides which value lands where.
 */
package classifieds.yalla.shared;

import ad.renderer.FeedUiDataHolder;

import categories.CategoriesRepository;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.MyAdsCache;
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations;
import classifieds.yalla.features.cart.storage.CartStorage;
import classifieds.yalla.features.location.LocationStorage;
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage;
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage;

import experiments.ExperimentsResolver;

import storage.ChatStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CacheInspectorFactory implements Factory {
    /**
     * Cast to CategoriesRepository in get(), the third constructor argument.
     */
    private final Provider addressStorageProvider;
    /**
     * Cast to MyAdsCache, the fifth constructor argument.
     */
    private final Provider adFeatureProvider;
    /**
     * Cast to ChatStorage, the eighth constructor argument.
     */
    private final Provider adStatisticsProvider;
    /**
     * Cast to FeedUiDataHolder, the thirteenth constructor argument.
     */
    private final Provider bannerProvider;
    /**
     * Cast to BusinessProfileFeedOperations, the ninth argument.
     */
    private final Provider businessFeedProvider;
    private final Provider businessOperationsProvider;
    private final Provider cartStorageProvider;
    /**
     * Cast to ChatUnreadCounterStorage, the tenth argument.
     */
    private final Provider chatCounterProvider;
    private final Provider eventBusProvider;
    private final Provider experimentProvider;
    private final Provider favoriteOperationsProvider;
    private final Provider locationStorageProvider;
    /**
     * Cast to PaymentFeaturesOperationV2, the sixth argument.
     */
    private final Provider paymentOperationsProvider;
    /**
     * Cast to SubscriptionsUnreadCounterStorage, the eleventh argument.
     */
    private final Provider subscriptionCounterProvider;

    /**
     * Parameters follow constructor order, not field order. Each one is a raw Provider, so passing
     * two in swapped positions compiles and fails only later, as ClassCastException, when get()
     * casts the values.
     */
    public CacheInspectorFactory(Provider locationStorageProvider, Provider eventBusProvider, Provider addressStorageProvider, Provider favoriteOperationsProvider, Provider adFeatureProvider, Provider paymentOperationsProvider, Provider experimentProvider, Provider adStatisticsProvider, Provider businessFeedProvider, Provider chatCounterProvider, Provider subscriptionCounterProvider, Provider businessOperationsProvider, Provider bannerProvider, Provider cartStorageProvider) {
        this.locationStorageProvider = locationStorageProvider;
        this.eventBusProvider = eventBusProvider;
        this.addressStorageProvider = addressStorageProvider;
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.adFeatureProvider = adFeatureProvider;
        this.paymentOperationsProvider = paymentOperationsProvider;
        this.experimentProvider = experimentProvider;
        this.adStatisticsProvider = adStatisticsProvider;
        this.businessFeedProvider = businessFeedProvider;
        this.chatCounterProvider = chatCounterProvider;
        this.subscriptionCounterProvider = subscriptionCounterProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.bannerProvider = bannerProvider;
        this.cartStorageProvider = cartStorageProvider;
    }

    /**
     * Takes the same order as the constructor and only stores the providers; none of them is read
     * until get().
     */
    public static CacheInspectorFactory create(Provider locationStorageProvider, Provider eventBusProvider, Provider addressStorageProvider, Provider favoriteOperationsProvider, Provider adFeatureProvider, Provider paymentOperationsProvider, Provider experimentProvider, Provider adStatisticsProvider, Provider businessFeedProvider, Provider chatCounterProvider, Provider subscriptionCounterProvider, Provider businessOperationsProvider, Provider bannerProvider, Provider cartStorageProvider) {
        return new CacheInspectorFactory(locationStorageProvider, eventBusProvider, addressStorageProvider, favoriteOperationsProvider, adFeatureProvider, paymentOperationsProvider, experimentProvider, adStatisticsProvider, businessFeedProvider, chatCounterProvider, subscriptionCounterProvider, businessOperationsProvider, bannerProvider, cartStorageProvider);
    }

    /**
     * Takes ready instances in the same fourteen-position order, with no providers and no casts
     * involved.
     */
    public static CacheInspector newInstance(LocationStorage locationStorage, EventBus eventBus, CategoriesRepository categoriesRepository, FavoriteOperations favoriteOperations, MyAdsCache myAdsCache, PaymentFeaturesOperationV2 paymentFeaturesOperationV2, ExperimentsResolver experimentsResolver, ChatStorage chatStorage, BusinessProfileFeedOperations businessProfileFeedOperations, ChatUnreadCounterStorage chatUnreadCounterStorage, SubscriptionsUnreadCounterStorage subscriptionsUnreadCounterStorage, BusinessOperations businessOperations, FeedUiDataHolder feedUiDataHolder, CartStorage cartStorage) {
        return new CacheInspector(locationStorage, eventBus, categoriesRepository, favoriteOperations, myAdsCache, paymentFeaturesOperationV2, experimentsResolver, chatStorage, businessProfileFeedOperations, chatUnreadCounterStorage, subscriptionsUnreadCounterStorage, businessOperations, feedUiDataHolder, cartStorage);
    }

    @Override
    public CacheInspector get() {
        // Providers are read left to right, location storage first and cart storage last. A
        // failing cast or a provider that throws ends the call before the constructor runs, so no
        // inspector is built and any values fetched earlier go unused.
        return newInstance((LocationStorage) this.locationStorageProvider.get(), (EventBus) this.eventBusProvider.get(), (CategoriesRepository) this.addressStorageProvider.get(), (FavoriteOperations) this.favoriteOperationsProvider.get(), (MyAdsCache) this.adFeatureProvider.get(), (PaymentFeaturesOperationV2) this.paymentOperationsProvider.get(), (ExperimentsResolver) this.experimentProvider.get(), (ChatStorage) this.adStatisticsProvider.get(), (BusinessProfileFeedOperations) this.businessFeedProvider.get(), (ChatUnreadCounterStorage) this.chatCounterProvider.get(), (SubscriptionsUnreadCounterStorage) this.subscriptionCounterProvider.get(), (BusinessOperations) this.businessOperationsProvider.get(), (FeedUiDataHolder) this.bannerProvider.get(), (CartStorage) this.cartStorageProvider.get());
    }
}
