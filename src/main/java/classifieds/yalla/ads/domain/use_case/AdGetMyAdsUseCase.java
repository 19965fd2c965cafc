package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Takes no ad id; only the Continuation is passed.
 */
public interface AdGetMyAdsUseCase {
    Object execute(Continuation continuation);
}
