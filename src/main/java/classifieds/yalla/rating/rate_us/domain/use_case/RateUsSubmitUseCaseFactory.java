/*
 * Dagger factory: get() reads storageProvider, casts its value to RateUsStorage and passes it to
 * newInstance, which calls the MarkRateUsDialogShownUseCaseImpl constructor.
 */
package classifieds.yalla.rating.rate_us.domain.use_case;

import classifieds.yalla.rating.rate_us.data.storage.RateUsStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new MarkRateUsDialogShownUseCaseImpl per get() from the RateUsStorage that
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

    /**
     * The caller supplies the storage itself, with no provider and no cast.
     */
    public static MarkRateUsDialogShownUseCaseImpl newInstance(RateUsStorage rateUsController) {
        return new MarkRateUsDialogShownUseCaseImpl(rateUsController);
    }

    @Override
    public MarkRateUsDialogShownUseCaseImpl get() {
        // A provider of another type fails this cast with ClassCastException.
        return newInstance((RateUsStorage) this.storageProvider.get());
    }
}
