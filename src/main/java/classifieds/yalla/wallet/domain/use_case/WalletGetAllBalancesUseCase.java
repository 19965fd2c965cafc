/*
 * Suspending all-balances fetch: the Continuation receives the result.
 */
package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletGetAllBalancesUseCase {
    Object execute(Continuation continuation);
}
