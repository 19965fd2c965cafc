/*
 * Dagger factory for IsCsatVisibleUseCaseImpl: each get() asks counterUseCaseProvider for its
 * value, casts it to CsatLoadUseCase and builds a fresh instance through newInstance, so no
 * instance is shared between calls.
 */
package classifieds.yalla.rating.csat.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsCsatVisibleUseCaseFactory implements Factory {
    private final Provider counterUseCaseProvider;

    public IsCsatVisibleUseCaseFactory(Provider counterUseCaseProvider) {
        this.counterUseCaseProvider = counterUseCaseProvider;
    }

    public static IsCsatVisibleUseCaseFactory create(Provider counterUseCaseProvider) {
        return new IsCsatVisibleUseCaseFactory(counterUseCaseProvider);
    }

    public static IsCsatVisibleUseCaseImpl newInstance(CsatLoadUseCase csatLoadUseCase) {
        return new IsCsatVisibleUseCaseImpl(csatLoadUseCase);
    }

    @Override
    public IsCsatVisibleUseCaseImpl get() {
        // A provider value of any other type fails this cast with ClassCastException.
        return newInstance((CsatLoadUseCase) this.counterUseCaseProvider.get());
    }
}
