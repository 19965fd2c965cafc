package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletGetWalletAutoRefillNewUseCase {
    /**
     * Suspend call; returns the value or the suspension marker.
     */
    Object execute(Continuation continuation);
}
