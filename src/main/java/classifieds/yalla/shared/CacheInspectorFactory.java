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

import chat.ChatStorage;

import qb.c_2;
import qb.f_2;

/**
 * The field names do not match the types they supply. addressStorageProvider gives
 * CategoriesRepository, adFeatureProvider gives MyAdsCache and adStatisticsProvider gives
 * ChatStorage. bannerProvider gives FeedUiDataHolder and experimentProvider gives
 * ExperimentsResolver.
 */
public final class CacheInspectorFactory implements c_2 {
    private final f_2 addressStorageProvider;
    private final f_2 adFeatureProvider;
    private final f_2 adStatisticsProvider;
    private final f_2 bannerProvider;
    private final f_2 businessFeedProvider;
    private final f_2 businessOperationsProvider;
    private final f_2 cartStorageProvider;
    private final f_2 chatCounterProvider;
    private final f_2 eventBusProvider;
    private final f_2 experimentProvider;
    private final f_2 favoriteOperationsProvider;
    private final f_2 locationStorageProvider;
    private final f_2 paymentOperationsProvider;
    private final f_2 subscriptionCounterProvider;

    /**
     * This parameter order, not the field list, is the order create, newInstance and get() follow.
     * Passing two providers swapped in create compiles, because every parameter has the same type.
     */
    public CacheInspectorFactory(f_2 locationStorageProvider, f_2 eventBusProvider, f_2 addressStorageProvider, f_2 favoriteOperationsProvider, f_2 adFeatureProvider, f_2 paymentOperationsProvider, f_2 experimentProvider, f_2 adStatisticsProvider, f_2 businessFeedProvider, f_2 chatCounterProvider, f_2 subscriptionCounterProvider, f_2 businessOperationsProvider, f_2 bannerProvider, f_2 cartStorageProvider) {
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

    public static CacheInspectorFactory create(f_2 locationStorageProvider, f_2 eventBusProvider, f_2 addressStorageProvider, f_2 favoriteOperationsProvider, f_2 adFeatureProvider, f_2 paymentOperationsProvider, f_2 experimentProvider, f_2 adStatisticsProvider, f_2 businessFeedProvider, f_2 chatCounterProvider, f_2 subscriptionCounterProvider, f_2 businessOperationsProvider, f_2 bannerProvider, f_2 cartStorageProvider) {
        return new CacheInspectorFactory(locationStorageProvider, eventBusProvider, addressStorageProvider, favoriteOperationsProvider, adFeatureProvider, paymentOperationsProvider, experimentProvider, adStatisticsProvider, businessFeedProvider, chatCounterProvider, subscriptionCounterProvider, businessOperationsProvider, bannerProvider, cartStorageProvider);
    }

    public static CacheInspector newInstance(LocationStorage locationStorage, EventBus eventBus, CategoriesRepository categoriesRepository, FavoriteOperations favoriteOperations, MyAdsCache myAdsCache, PaymentFeaturesOperationV2 paymentFeaturesOperationV2, ExperimentsResolver experimentsResolver, ChatStorage chatStorage, BusinessProfileFeedOperations businessProfileFeedOperations, ChatUnreadCounterStorage chatUnreadCounterStorage, SubscriptionsUnreadCounterStorage subscriptionsUnreadCounterStorage, BusinessOperations businessOperations, FeedUiDataHolder feedUiDataHolder, CartStorage cartStorage) {
        return new CacheInspector(locationStorage, eventBus, categoriesRepository, favoriteOperations, myAdsCache, paymentFeaturesOperationV2, experimentsResolver, chatStorage, businessProfileFeedOperations, chatUnreadCounterStorage, subscriptionsUnreadCounterStorage, businessOperations, feedUiDataHolder, cartStorage);
    }

    /**
     * Every get() asks all fourteen providers once, in constructor order, and builds a new
     * CacheInspector. A provider of the wrong type fails only here, with ClassCastException.
     */
    @Override
    public CacheInspector get() {
        return newInstance((LocationStorage) this.locationStorageProvider.get(), (EventBus) this.eventBusProvider.get(), (CategoriesRepository) this.addressStorageProvider.get(), (FavoriteOperations) this.favoriteOperationsProvider.get(), (MyAdsCache) this.adFeatureProvider.get(), (PaymentFeaturesOperationV2) this.paymentOperationsProvider.get(), (ExperimentsResolver) this.experimentProvider.get(), (ChatStorage) this.adStatisticsProvider.get(), (BusinessProfileFeedOperations) this.businessFeedProvider.get(), (ChatUnreadCounterStorage) this.chatCounterProvider.get(), (SubscriptionsUnreadCounterStorage) this.subscriptionCounterProvider.get(), (BusinessOperations) this.businessOperationsProvider.get(), (FeedUiDataHolder) this.bannerProvider.get(), (CartStorage) this.cartStorageProvider.get());
    }
}
