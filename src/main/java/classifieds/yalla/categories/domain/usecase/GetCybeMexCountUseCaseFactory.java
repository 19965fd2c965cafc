package classifieds.yalla.categories.domain.usecase;

import businessprofile.CybeMexCounter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Makes a new GetCybeMexCountUseCase on every get(). The provider must yield a
 * CybeMexCounter, or the cast throws ClassCastException.
 */
public final class GetCybeMexCountUseCaseFactory implements Factory {
    private final Provider provider;

    public GetCybeMexCountUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetCybeMexCountUseCaseFactory create(Provider provider) {
        return new GetCybeMexCountUseCaseFactory(provider);
    }

    public static GetCybeMexCountUseCase newInstance(CybeMexCounter cybeMexCounter) {
        return new GetCybeMexCountUseCase(cybeMexCounter);
    }

    @Override
    public GetCybeMexCountUseCase get() {
        return newInstance((CybeMexCounter) this.provider.get());
    }
}
