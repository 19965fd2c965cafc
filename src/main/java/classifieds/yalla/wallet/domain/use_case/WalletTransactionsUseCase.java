/*
 * Suspending transactions fetch by a String cursor: the Continuation receives the result.
 */
package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletTransactionsUseCase {
    Object execute(String cursor, Continuation continuation);
}
