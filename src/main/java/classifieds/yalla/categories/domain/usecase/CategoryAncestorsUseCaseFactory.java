package classifieds.yalla.categories.domain.usecase;

import businessprofile.CybeMexFetcher;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetCountryUseCase from a CybeMexFetcher, a new one per get(). Any other
 * provided type throws ClassCastException at the cast.
 */
public final class CategoryAncestorsUseCaseFactory implements c_2 {
    private final f_2 provider;

    public CategoryAncestorsUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static CategoryAncestorsUseCaseFactory create(f_2 provider) {
        return new CategoryAncestorsUseCaseFactory(provider);
    }

    public static GetCountryUseCase newInstance(CybeMexFetcher cybeMexFetcher) {
        return new GetCountryUseCase(cybeMexFetcher);
    }

    @Override
    public GetCountryUseCase get() {
        return newInstance((CybeMexFetcher) this.provider.get());
    }
}
