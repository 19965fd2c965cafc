package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

import payment.WalletAutoRefillRequest;

public interface WalletCreateReplenishUseCase {
    /**
     * Suspend call; returns the result or the coroutine suspension marker.
     */
    Object execute(WalletAutoRefillRequest walletAutoRefillRequest, Continuation continuation);
}
