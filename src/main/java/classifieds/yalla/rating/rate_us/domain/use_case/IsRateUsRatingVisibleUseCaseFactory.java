package classifieds.yalla.rating.rate_us.domain.use_case;

import rateus.RateUsController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new IsRateUsRatingVisibleUseCaseImpl per get(). It uses the RateUsController that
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

    public static IsRateUsRatingVisibleUseCaseImpl newInstance(RateUsController rateUsController) {
        return new IsRateUsRatingVisibleUseCaseImpl(rateUsController);
    }

    @Override
    public IsRateUsRatingVisibleUseCaseImpl get() {
        return newInstance((RateUsController) this.storageProvider.get());
    }
}
