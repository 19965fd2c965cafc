package classifieds.yalla.features.ad;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.ad.page.AdViesBannerOperations;
import classifieds.yalla.features.business.contacts.data.ExtendedContactsOperations;
import classifieds.yalla.features.cart.data.CartOperations;
import classifieds.yalla.features.freedom.FreedomItemOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics;

import di.Factory;
import di.Provider2;

/**
 * Builds an AdOperations from twelve dependencies, creating a new instance per get(). The AdMapper
 * comes from its own provider, so one get() here can also build a whole AdMapper and its ten
 * dependencies.
 */
public final class AdOperations_Factory implements Factory<AdOperations> {
    private final Provider2<APIManagerType> apiManagerProvider;

    private final Provider2<AdMapper> adMapperProvider;

    private final Provider2<PaymentFeaturesOperationV2> paymentFeaturesProvider;

    private final Provider2<MyAdsCache> adDependencyProvider;

    private final Provider2<ExtendedContactsOperations> contactsOperationsProvider;

    private final Provider2<FreedomItemOperations> freedomOperationsProvider;

    private final Provider2<BusinessContactsMapper> businessContactsMapperProvider;

    private final Provider2<CoroutineDispatchers> analyticsProvider;

    private final Provider2<AdViesBannerOperations> adViesBannerProvider;

    private final Provider2<CountryManager> countryManagerProvider;

    private final Provider2<CartAdReplaceAnalytics> cartAnalyticsProvider;

    private final Provider2<CartOperations> cartOperationsProvider;

    /**
     * Field names do not always match their types; for example, analyticsProvider carries
     * CoroutineDispatchers and adDependencyProvider carries MyAdsCache. When wiring or renaming,
     * go by the declared type.
     */
    public AdOperations_Factory(Provider2<APIManagerType> apiManagerProvider, Provider2<AdMapper> adMapperProvider, Provider2<PaymentFeaturesOperationV2> paymentFeaturesProvider, Provider2<MyAdsCache> adDependencyProvider, Provider2<ExtendedContactsOperations> contactsOperationsProvider, Provider2<FreedomItemOperations> freedomOperationsProvider, Provider2<BusinessContactsMapper> businessContactsMapperProvider, Provider2<CoroutineDispatchers> analyticsProvider, Provider2<AdViesBannerOperations> adViesBannerProvider, Provider2<CountryManager> countryManagerProvider, Provider2<CartAdReplaceAnalytics> cartAnalyticsProvider, Provider2<CartOperations> cartOperationsProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.adMapperProvider = adMapperProvider;
        this.paymentFeaturesProvider = paymentFeaturesProvider;
        this.adDependencyProvider = adDependencyProvider;
        this.contactsOperationsProvider = contactsOperationsProvider;
        this.freedomOperationsProvider = freedomOperationsProvider;
        this.businessContactsMapperProvider = businessContactsMapperProvider;
        this.analyticsProvider = analyticsProvider;
        this.adViesBannerProvider = adViesBannerProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.cartAnalyticsProvider = cartAnalyticsProvider;
        this.cartOperationsProvider = cartOperationsProvider;
    }

    public static AdOperations_Factory create(Provider2<APIManagerType> apiManagerProvider, Provider2<AdMapper> adMapperProvider, Provider2<PaymentFeaturesOperationV2> paymentFeaturesProvider, Provider2<MyAdsCache> adDependencyProvider, Provider2<ExtendedContactsOperations> contactsOperationsProvider, Provider2<FreedomItemOperations> freedomOperationsProvider, Provider2<BusinessContactsMapper> businessContactsMapperProvider, Provider2<CoroutineDispatchers> analyticsProvider, Provider2<AdViesBannerOperations> adViesBannerProvider, Provider2<CountryManager> countryManagerProvider, Provider2<CartAdReplaceAnalytics> cartAnalyticsProvider, Provider2<CartOperations> cartOperationsProvider) {
        return new AdOperations_Factory(apiManagerProvider, adMapperProvider, paymentFeaturesProvider, adDependencyProvider, contactsOperationsProvider, freedomOperationsProvider, businessContactsMapperProvider, analyticsProvider, adViesBannerProvider, countryManagerProvider, cartAnalyticsProvider, cartOperationsProvider);
    }

    /**
     * The order must mirror the AdOperations constructor. BusinessContactsMapper is passed here
     * and is also inside the AdMapper. Both are the same object only if its provider hands back a
     * shared instance.
     */
    public static AdOperations newInstance(APIManagerType apiManagerProvider, AdMapper adMapper, PaymentFeaturesOperationV2 paymentFeaturesProvider, MyAdsCache adDependency, ExtendedContactsOperations contactsOperations, FreedomItemOperations freedomOperations, BusinessContactsMapper businessContactsMapper, CoroutineDispatchers analytics, AdViesBannerOperations adViesBannerOperations, CountryManager countryManagerProvider, CartAdReplaceAnalytics cartAnalytics, CartOperations cartOperations) {
        return new AdOperations(apiManagerProvider, adMapper, paymentFeaturesProvider, adDependency, contactsOperations, freedomOperations, businessContactsMapper, analytics, adViesBannerOperations, countryManagerProvider, cartAnalytics, cartOperations);
    }

    @Override
    public AdOperations get() {
        // Arguments are fetched left to right in constructor order. All twelve types are distinct,
        // so a reordering mistake fails to compile.
        return newInstance(apiManagerProvider.get(), adMapperProvider.get(), paymentFeaturesProvider.get(), adDependencyProvider.get(), contactsOperationsProvider.get(), freedomOperationsProvider.get(), businessContactsMapperProvider.get(), analyticsProvider.get(), adViesBannerProvider.get(), countryManagerProvider.get(), cartAnalyticsProvider.get(), cartOperationsProvider.get());
    }
}
