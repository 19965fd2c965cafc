package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletSetAutoRefillUseCase {
    /**
     * Suspend function; Object is the result or the suspension marker.
     */
    Object execute(boolean enabled, Continuation continuation);
}
