package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletGetWalletAutoRefillInfoUseCase {
    /**
     * Suspending; Object carries the result or the suspension marker.
     */
    Object execute(Continuation continuation);
}
