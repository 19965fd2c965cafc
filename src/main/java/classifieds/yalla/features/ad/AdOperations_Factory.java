/*
 * Supplies AdOperations instances from twelve stored providers, among them the API manager, an
 * AdMapper, payment features, a MyAdsCache and contacts, banner, cart and country services.
 * Construction and create only keep the providers. get resolves every one and passes the values
 * positionally to newInstance, which forwards them to the AdOperations constructor.
 * AdMapper_Factory, BusinessContactsMapper_Factory and AdViesBannerOperations_Factory in this
 * document can fill the matching slots, so a single get may build a whole chain of new objects.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdOperations_Factory implements Factory<AdOperations> {
    private final Provider<APIManagerType> apiManagerProvider;

    private final Provider<AdMapper> adMapperProvider;

    private final Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider;

    /**
     * Despite its name, this provider supplies the MyAdsCache, which is given as the fourth
     * constructor argument.
     */
    private final Provider<MyAdsCache> adDependencyProvider;

    private final Provider<ExtendedContactsOperations> contactsOperationsProvider;

    private final Provider<FreedomItemOperations> freedomOperationsProvider;

    private final Provider<BusinessContactsMapper> businessContactsMapperProvider;

    /**
     * Despite the analytics name, this provider supplies CoroutineDispatchers, the eighth
     * constructor argument. Cart analytics come from cartAnalyticsProvider.
     */
    private final Provider<CoroutineDispatchers> analyticsProvider;

    private final Provider<AdViesBannerOperations> adViesBannerProvider;

    private final Provider<CountryManager> countryManagerProvider;

    private final Provider<CartAdReplaceAnalytics> cartAnalyticsProvider;

    private final Provider<CartOperations> cartOperationsProvider;

    /**
     * Stores the twelve providers without calling any, so a failure in building a dependency
     * surfaces only when get runs.
     */
    public AdOperations_Factory(Provider<APIManagerType> apiManagerProvider, Provider<AdMapper> adMapperProvider, Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider, Provider<MyAdsCache> adDependencyProvider, Provider<ExtendedContactsOperations> contactsOperationsProvider, Provider<FreedomItemOperations> freedomOperationsProvider, Provider<BusinessContactsMapper> businessContactsMapperProvider, Provider<CoroutineDispatchers> analyticsProvider, Provider<AdViesBannerOperations> adViesBannerProvider, Provider<CountryManager> countryManagerProvider, Provider<CartAdReplaceAnalytics> cartAnalyticsProvider, Provider<CartOperations> cartOperationsProvider) {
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

    /**
     * Same effect as the constructor; no provider is wrapped or resolved.
     */
    public static AdOperations_Factory create(Provider<APIManagerType> apiManagerProvider, Provider<AdMapper> adMapperProvider, Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider, Provider<MyAdsCache> adDependencyProvider, Provider<ExtendedContactsOperations> contactsOperationsProvider, Provider<FreedomItemOperations> freedomOperationsProvider, Provider<BusinessContactsMapper> businessContactsMapperProvider, Provider<CoroutineDispatchers> analyticsProvider, Provider<AdViesBannerOperations> adViesBannerProvider, Provider<CountryManager> countryManagerProvider, Provider<CartAdReplaceAnalytics> cartAnalyticsProvider, Provider<CartOperations> cartOperationsProvider) {
        return new AdOperations_Factory(apiManagerProvider, adMapperProvider, paymentFeaturesProvider, adDependencyProvider, contactsOperationsProvider, freedomOperationsProvider, businessContactsMapperProvider, analyticsProvider, adViesBannerProvider, countryManagerProvider, cartAnalyticsProvider, cartOperationsProvider);
    }

    /**
     * Takes values that are already built. Despite their names, apiManagerProvider and
     * countryManagerProvider are plain instances here, and analytics is the CoroutineDispatchers.
     */
    public static AdOperations newInstance(APIManagerType apiManagerProvider, AdMapper adMapper, PaymentFeaturesOperationV2 paymentFeaturesProvider, MyAdsCache adDependency, ExtendedContactsOperations contactsOperations, FreedomItemOperations freedomOperations, BusinessContactsMapper businessContactsMapper, CoroutineDispatchers analytics, AdViesBannerOperations adViesBannerOperations, CountryManager countryManagerProvider, CartAdReplaceAnalytics cartAnalytics, CartOperations cartOperations) {
        return new AdOperations(apiManagerProvider, adMapper, paymentFeaturesProvider, adDependency, contactsOperations, freedomOperations, businessContactsMapper, analytics, adViesBannerOperations, countryManagerProvider, cartAnalytics, cartOperations);
    }

    @Override
    public AdOperations get() {
        // Calls each of the twelve providers once, in field order, then constructs a new
        // AdOperations. If any provider throws, the ones after it are not called and no object is
        // returned.
        return newInstance(apiManagerProvider.get(), adMapperProvider.get(), paymentFeaturesProvider.get(), adDependencyProvider.get(), contactsOperationsProvider.get(), freedomOperationsProvider.get(), businessContactsMapperProvider.get(), analyticsProvider.get(), adViesBannerProvider.get(), countryManagerProvider.get(), cartAnalyticsProvider.get(), cartOperationsProvider.get());
    }
}
