package classifieds.yalla.categories.domain.usecase;

import business.BusinessProfileChecker;
import businessprofile.CybeMexFetcher;

import kotlin.coroutines.Continuation;

/**
 * Tells the top-categories screen whether business profiles are offered in the current country;
 * the country answers through CybeMexFetcher.loadCybeMex.
 */
public final class GetCountryUseCase implements BusinessProfileChecker {
    private final CybeMexFetcher cybeMexFetcher;

    public GetCountryUseCase(CybeMexFetcher cybeMexFetcher) {
        this.cybeMexFetcher = cybeMexFetcher;
    }

    @Override
    public Object isBusinessProfileAvailable(Continuation continuation) {
        return this.cybeMexFetcher.loadCybeMex(continuation);
    }
}
