package classifieds.yalla.rating.csat.domain.use_case;

import kotlin.coroutines.Continuation;

public interface BrasaTorVisibilityUseCase {
    /**
     * Suspend function; the three flags are positional, so argument order matters.
     */
    Object evaluate(boolean firstFlag, boolean secondFlag, boolean thirdFlag, Continuation continuation);
}
