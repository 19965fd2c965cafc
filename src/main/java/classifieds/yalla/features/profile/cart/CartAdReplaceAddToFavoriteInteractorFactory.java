/*
 * Supplies CartAdReplaceAddToFavoriteInteractor to dagger. Three providers, for favorite
 * operations, user storage and ad analytics, are stored at construction and read only when get()
 * runs. get() passes one value from each, in that order, through provideInteractor to the
 * interactor constructor, so every call produces a new object.
 */
package classifieds.yalla.features.profile.cart;

import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link FavoriteOperations} as the first argument and then calls
 * {@link #provideInteractor(FavoriteOperations, UserStorage, AdAnalytics)}
 * passing arguments in given order.
 */
public final class CartAdReplaceAddToFavoriteInteractorFactory implements Factory<CartAdReplaceAddToFavoriteInteractor> {
    private final Provider<FavoriteOperations> favoriteOperationsProvider;

    /**
     * userStorageProvider supplies the UserStorage, passed second.
     */
    private final Provider<UserStorage> userStorageProvider;

    /**
     * adAnalyticsProvider supplies the AdAnalytics, passed third.
     */
    private final Provider<AdAnalytics> adAnalyticsProvider;

    public CartAdReplaceAddToFavoriteInteractorFactory(
        final Provider<FavoriteOperations> favoriteOperationsProvider,
        final Provider<UserStorage> userStorageProvider,
        final Provider<AdAnalytics> adAnalyticsProvider) {

        super();
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.adAnalyticsProvider = adAnalyticsProvider;
    }

    public static CartAdReplaceAddToFavoriteInteractorFactory create(
        final Provider<FavoriteOperations> favoriteOperationsProvider,
        final Provider<UserStorage> userStorageProvider,
        final Provider<AdAnalytics> adAnalyticsProvider) {

        return new CartAdReplaceAddToFavoriteInteractorFactory(favoriteOperationsProvider, userStorageProvider, adAnalyticsProvider);
    }

    /**
     * Static entry point that takes plain values. It does nothing beyond calling the constructor
     * with its arguments in the same order.
     */
    public static CartAdReplaceAddToFavoriteInteractor provideInteractor(
        final FavoriteOperations favoriteOperations, final UserStorage userStorage,
        final AdAnalytics adAnalytics) {

        return new CartAdReplaceAddToFavoriteInteractor(favoriteOperations, userStorage, adAnalytics);
    }

    @Override
    public CartAdReplaceAddToFavoriteInteractor get() {
        // Providers are read in field order on every call; nothing is cached.
        return provideInteractor(
            favoriteOperationsProvider.get(),
            userStorageProvider.get(),
            adAnalyticsProvider.get()
        );
    }
}
