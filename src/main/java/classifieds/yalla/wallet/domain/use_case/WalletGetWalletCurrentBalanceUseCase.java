package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletGetWalletCurrentBalanceUseCase {
    /**
     * Suspending; result or suspension marker comes back as Object.
     */
    Object execute(Continuation continuation);
}
