/*
 * Supplies AdsOperations instances from seven stored providers. get resolves them in field order
 * and passes the values to newInstance, which calls the AdsOperations constructor in the same
 * order. An AdMapper_Factory can fill the AdMapper slot, in which case every get also builds a
 * fresh AdMapper with its own ten dependencies.
 */
package classifieds.yalla.features.ad;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsOperations_Factory implements Factory<AdsOperations> {
    private final Provider<APIManagerType> apiManagerProvider;

    /**
     * Despite its name, this provider supplies ApiEndpoints, the second constructor argument.
     */
    private final Provider<ApiEndpoints> networkProvider;

    private final Provider<AdMapper> adMapperProvider;

    private final Provider<FavoriteOperations> favoriteOperationsProvider;

    private final Provider<UserStorage> userStorageProvider;

    private final Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider;

    /**
     * Supplies CoroutineDispatchers even though it is named for analytics; it becomes the seventh
     * constructor argument.
     */
    private final Provider<CoroutineDispatchers> analyticsProvider;

    /**
     * Keeps the providers only; none is called until get.
     */
    public AdsOperations_Factory(Provider<APIManagerType> apiManagerProvider, Provider<ApiEndpoints> networkProvider, Provider<AdMapper> adMapperProvider, Provider<FavoriteOperations> favoriteOperationsProvider, Provider<UserStorage> userStorageProvider, Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider, Provider<CoroutineDispatchers> analyticsProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.networkProvider = networkProvider;
        this.adMapperProvider = adMapperProvider;
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.paymentFeaturesProvider = paymentFeaturesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AdsOperations_Factory create(Provider<APIManagerType> apiManagerProvider, Provider<ApiEndpoints> networkProvider, Provider<AdMapper> adMapperProvider, Provider<FavoriteOperations> favoriteOperationsProvider, Provider<UserStorage> userStorageProvider, Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider, Provider<CoroutineDispatchers> analyticsProvider) {
        return new AdsOperations_Factory(apiManagerProvider, networkProvider, adMapperProvider, favoriteOperationsProvider, userStorageProvider, paymentFeaturesProvider, analyticsProvider);
    }

    /**
     * Works on built values, not providers. apiManagerProvider and paymentFeaturesProvider are
     * plain instances here, and analytics receives the CoroutineDispatchers.
     */
    public static AdsOperations newInstance(APIManagerType apiManagerProvider, ApiEndpoints network, AdMapper adMapper, FavoriteOperations favoriteOperations, UserStorage userStorage, PaymentFeaturesOperationV2 paymentFeaturesProvider, CoroutineDispatchers analytics) {
        return new AdsOperations(apiManagerProvider, network, adMapper, favoriteOperations, userStorage, paymentFeaturesProvider, analytics);
    }

    @Override
    public AdsOperations get() {
        // Resolves the seven providers once each, left to right, and returns a new AdsOperations
        // per call. A throwing provider aborts the call before construction.
        return newInstance(apiManagerProvider.get(), networkProvider.get(), adMapperProvider.get(), favoriteOperationsProvider.get(), userStorageProvider.get(), paymentFeaturesProvider.get(), analyticsProvider.get());
    }
}
