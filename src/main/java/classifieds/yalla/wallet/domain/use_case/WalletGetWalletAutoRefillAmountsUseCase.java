/*
 * Suspending auto-refill amounts fetch: the Continuation receives the result.
 */
package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletGetWalletAutoRefillAmountsUseCase {
    Object execute(Continuation continuation);
}
