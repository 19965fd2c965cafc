package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletWithdrawBonusesUseCase {
    /**
     * Suspend function: Object is the value or the suspension marker.
     */
    Object execute(Continuation continuation);
}
