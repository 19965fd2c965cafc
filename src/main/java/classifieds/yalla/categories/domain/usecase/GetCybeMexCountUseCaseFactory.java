package classifieds.yalla.categories.domain.usecase;

import businessprofile.CybeMexCounter;

import qb.c_2;
import qb.f_2;

/**
 * Makes a new GetCybeMexCountUseCase on every get(). The provider must yield a
 * CybeMexCounter, or the cast throws ClassCastException.
 */
public final class GetCybeMexCountUseCaseFactory implements c_2 {
    private final f_2 provider;

    public GetCybeMexCountUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static GetCybeMexCountUseCaseFactory create(f_2 provider) {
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
