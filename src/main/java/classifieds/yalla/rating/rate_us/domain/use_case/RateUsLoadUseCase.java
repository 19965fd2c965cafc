/*
 * One load call that takes a Kotlin Continuation and returns Object.
 */
package classifieds.yalla.rating.rate_us.domain.use_case;

import kotlin.coroutines.Continuation;

public interface RateUsLoadUseCase {
    Object load(Continuation continuation);
}
