package classifieds.yalla.rating.rate_us.domain.use_case;

import rateus.RateUsController;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new MarkRateUsDialogShownUseCaseImpl per get() from the RateUsController that
 * storageProvider returns.
 */
public final class RateUsSubmitUseCaseFactory implements c_2 {
    private final f_2 storageProvider;

    public RateUsSubmitUseCaseFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static RateUsSubmitUseCaseFactory create(f_2 storageProvider) {
        return new RateUsSubmitUseCaseFactory(storageProvider);
    }

    public static MarkRateUsDialogShownUseCaseImpl newInstance(RateUsController rateUsController) {
        return new MarkRateUsDialogShownUseCaseImpl(rateUsController);
    }

    @Override
    public MarkRateUsDialogShownUseCaseImpl get() {
        return newInstance((RateUsController) this.storageProvider.get());
    }
}
