/*
 * Dagger factory for the rate-us visibility use case. create only wraps the provider, and nothing
 * is read until get(). get() then reads the provider and delegates to newInstance, which calls the
 * IsRateUsRatingVisibleUseCaseImpl constructor with the storage.
 */
package classifieds.yalla.rating.rate_us.domain.use_case;

import classifieds.yalla.rating.rate_us.data.storage.RateUsStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new IsRateUsRatingVisibleUseCaseImpl per get(). It uses the RateUsStorage that
 * storageProvider returns; any other type fails the cast.
 */
public final class IsRateUsRatingVisibleUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public IsRateUsRatingVisibleUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static IsRateUsRatingVisibleUseCaseFactory create(Provider storageProvider) {
        return new IsRateUsRatingVisibleUseCaseFactory(storageProvider);
    }

    /**
     * Takes the storage directly and skips the provider and the cast that get() performs.
     */
    public static IsRateUsRatingVisibleUseCaseImpl newInstance(RateUsStorage rateUsController) {
        return new IsRateUsRatingVisibleUseCaseImpl(rateUsController);
    }

    @Override
    public IsRateUsRatingVisibleUseCaseImpl get() {
        return newInstance((RateUsStorage) this.storageProvider.get());
    }
}
