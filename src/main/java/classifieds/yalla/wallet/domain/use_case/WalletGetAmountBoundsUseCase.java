package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletGetAmountBoundsUseCase {
    /**
     * Suspend call; Object is the outcome or the suspension marker.
     */
    Object execute(Continuation continuation);
}
