package classifieds.yalla.rating.rate_us.domain.use_case;

import rateus.RateUsController;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new IsRateUsRatingVisibleUseCaseImpl per get(). It uses the RateUsController that
 * storageProvider returns; any other type fails the cast.
 */
public final class IsRateUsRatingVisibleUseCaseFactory implements c_2 {
    private final f_2 storageProvider;

    public IsRateUsRatingVisibleUseCaseFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static IsRateUsRatingVisibleUseCaseFactory create(f_2 storageProvider) {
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
