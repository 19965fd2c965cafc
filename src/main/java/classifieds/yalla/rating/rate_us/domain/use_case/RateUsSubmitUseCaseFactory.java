package classifieds.yalla.rating.rate_us.domain.use_case;

import rateus.RateUsController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new MarkRateUsDialogShownUseCaseImpl per get() from the RateUsController that
 * storageProvider returns.
 */
public final class RateUsSubmitUseCaseFactory implements Factory {
    private final Provider storageProvider;

    public RateUsSubmitUseCaseFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static RateUsSubmitUseCaseFactory create(Provider storageProvider) {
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
