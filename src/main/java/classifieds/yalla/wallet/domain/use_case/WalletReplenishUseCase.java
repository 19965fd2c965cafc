package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

import payment.BusinessModelMapper;

public interface WalletReplenishUseCase {
    /**
     * Suspend function; the Object is the result or the suspension marker.
     */
    Object execute(BusinessModelMapper businessModelMapper, Continuation continuation);
}
