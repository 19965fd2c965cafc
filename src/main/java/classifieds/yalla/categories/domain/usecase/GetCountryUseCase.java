package classifieds.yalla.categories.domain.usecase;

import business.BusinessProfileChecker;
import businessprofile.BusinessProfilesFetcher;

import kotlin.coroutines.Continuation;

/**
 * Tells the top-categories screen whether business profiles are offered in the current country;
 * the country answers through BusinessProfilesFetcher.loadBusinessProfiles.
 */
public final class GetCountryUseCase implements BusinessProfileChecker {
    private final BusinessProfilesFetcher businessProfilesFetcher;

    public GetCountryUseCase(BusinessProfilesFetcher businessProfilesFetcher) {
        this.businessProfilesFetcher = businessProfilesFetcher;
    }

    @Override
    public Object isBusinessProfileAvailable(Continuation continuation) {
        return this.businessProfilesFetcher.loadBusinessProfiles(continuation);
    }
}
